/*
 * A mutable pair of share-target name and int picture value, set and read through plain accessors
 * with no checks; sharePicture stays 0 until set.
 */
package com.teltavia.qijiang.dataclass;

/**
 * One entry of the share sheet: its name and icon.
 */
public class ShareItemDataClass {

    private String shareName;
    private int sharePicture;

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public int getSharePicture() {
        return sharePicture;
    }

    public void setSharePicture(int sharePicture) {
        this.sharePicture = sharePicture;
    }
}
