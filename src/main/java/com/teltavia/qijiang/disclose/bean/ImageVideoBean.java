/*
 * Describes one image or video entry with an integer type, a description, a file path and an
 * optional thumbnail bitmap, and implements Parcelable so it can be passed in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must use the same field order: type, then desc, then
 * path, then the bitmap. When unparceling, CREATOR calls that constructor.
 */
package com.teltavia.qijiang.disclose.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageVideoBean implements Parcelable {
    private int type;//类型，根据类型判断如何处理数据
    private String desc;
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    private String path;
    //视频缩略图
    private Bitmap videoImgDec;

    public Bitmap getVideoImgDec() {
        return videoImgDec;
    }

    public void setVideoImgDec(Bitmap bitmap) {
        videoImgDec = bitmap;
    }

    public ImageVideoBean(int type, String desc, String path) {
        this.type = type;
        this.desc = desc;
        this.path = path;
    }

    /**
     * Only type is set here; desc, path and the thumbnail stay null.
     */
    public ImageVideoBean(int type) {
        this.type = type;
    }

    public ImageVideoBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public static final Creator<ImageVideoBean> CREATOR = new Creator<ImageVideoBean>() {
        @Override
        public ImageVideoBean createFromParcel(Parcel in) {
            return new ImageVideoBean(in);
        }

        @Override
        public ImageVideoBean[] newArray(int size) {
            return new ImageVideoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(desc);
        dest.writeString(path);
        // writeParcelable accepts a null value, so an entry without a thumbnail can still be
        // parceled.
        dest.writeParcelable(videoImgDec, flags);
    }

    protected ImageVideoBean(Parcel in) {
        type = in.readInt();
        desc = in.readString();
        path = in.readString();
        // Passes Bitmap's class loader so the nested Parcelable can be rebuilt; this read must
        // stay fourth to match the write order.
        videoImgDec = in.readParcelable(Bitmap.class.getClassLoader());

    }

}
