/*
 * Plain holder for one video download record: the download path, an int state, the size text, the
 * cover image and the title. Each private field has one getter and one setter that store and
 * return the value unchanged, with no validation. No state codes are defined here, so any int is
 * accepted.
 */
package com.teltavia.videocomponet.entity;

public class VideoDownloadBean {
    public String getVideoDownloadPath() {
        return videoDownloadPath;
    }

    public void setVideoDownloadPath(String videoDownloadPath) {
        this.videoDownloadPath = videoDownloadPath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    private String videoDownloadPath; //下载地址
    private int state; //状态
    private String videoSize; //视频大小
    private String coverImg; //封面
    private String titleStr; //标题
}
