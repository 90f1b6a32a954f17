/*
 * An ORMLite entity with public fields and matching getters and setters, one column per
 * @DatabaseField named after the field. Nothing here computes or checks values. Unlike
 * AdverDataClass it is not Serializable, so it cannot be put into a Bundle whole as a
 * Serializable.
 */
package com.teltavia.qijiang.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * What initStart last answered about the app (row 1 of tb_app): column and splash versions, the
 * splash ad, the home pop-up and the newest app version.
 */
@DatabaseTable(tableName = "tb_app")
public class AppClass {

    /**
     * id = true: the code supplies the key itself, and ORMLite does not generate one.
     */
    @DatabaseField(id = true)
    public int id;

    /**
     * colVersionNo, imgVersion and vesionNo are ints and read 0 until set. viewVersion and
     * minVersion are kept as text, and nothing here relates the two kinds.
     */
    @DatabaseField
    public int colVersionNo;

    @DatabaseField
    public int imgVersion;

    @DatabaseField
    public String loadImageUrl;

    @DatabaseField
    public String loadLinkUrl;

    /** 1 the token has expired */
    @DatabaseField
    public int isExpired;

    @DatabaseField
    public String popImgUrl;

    @DatabaseField
    public String popLinkUrl;

    /**
     * Kept as text, so any time arithmetic needs it parsed first.
     */
    @DatabaseField
    public String popLastOpenTime;

    /**
     * The column takes the field's name, vesionNo, so renaming the field would leave the stored
     * value behind.
     */
    @DatabaseField
    public int vesionNo;

    @DatabaseField
    public String viewVersion;

    @DatabaseField
    public String minVersion;

    /**
     * updateContext, url, name and publishTime are free text, stored and returned as given.
     */
    @DatabaseField
    public String updateContext;

    @DatabaseField
    public String url;

    @DatabaseField
    public String name;

    @DatabaseField
    public String publishTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getColVersionNo() {
        return colVersionNo;
    }

    public void setColVersionNo(int colVersionNo) {
        this.colVersionNo = colVersionNo;
    }

    public int getImgVersion() {
        return imgVersion;
    }

    public void setImgVersion(int imgVersion) {
        this.imgVersion = imgVersion;
    }

    public String getLoadImageUrl() {
        return loadImageUrl;
    }

    public void setLoadImageUrl(String loadImageUrl) {
        this.loadImageUrl = loadImageUrl;
    }

    public String getLoadLinkUrl() {
        return loadLinkUrl;
    }

    public void setLoadLinkUrl(String loadLinkUrl) {
        this.loadLinkUrl = loadLinkUrl;
    }

    public int getIsExpired() {
        return isExpired;
    }

    /**
     * Takes any int; only the field's own comment gives 1 a meaning.
     */
    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public String getPopImgUrl() {
        return popImgUrl;
    }

    public void setPopImgUrl(String popImgUrl) {
        this.popImgUrl = popImgUrl;
    }

    public String getPopLinkUrl() {
        return popLinkUrl;
    }

    public void setPopLinkUrl(String popLinkUrl) {
        this.popLinkUrl = popLinkUrl;
    }

    public String getPopLastOpenTime() {
        return popLastOpenTime;
    }

    public void setPopLastOpenTime(String popLastOpenTime) {
        this.popLastOpenTime = popLastOpenTime;
    }

    public int getVesionNo() {
        return vesionNo;
    }

    public void setVesionNo(int vesionNo) {
        this.vesionNo = vesionNo;
    }

    public String getViewVersion() {
        return viewVersion;
    }

    public void setViewVersion(String viewVersion) {
        this.viewVersion = viewVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getUpdateContext() {
        return updateContext;
    }

    public void setUpdateContext(String updateContext) {
        this.updateContext = updateContext;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
