/*
 * Holds the original content of a question being edited, as read back from the server. Each field
 * is set one by one through its setter, and most have a getter; questionId, type and collectInfo
 * have setters only. collectInfo keeps the very JSONArray passed in, so later changes to that
 * array show through.
 */
package com.teltavia.qijiang.dataclass;

import org.json.JSONArray;

/**
 * 修改问政时从 wz/modify 读回的原内容
 */
public class PoliticsIssueUpdateVo {
    private long questionId;
    private String title;
    private String content;
    private String images;
    private String videoUrl;
    /**
     * type and typeStr are stored apart; setting one never updates the other, so both must be set
     * together to stay consistent.
     */
    private int type;
    private String typeStr;
    /**
     * regionCode and regionName are likewise independent; a new region needs both setters.
     */
    private String regionCode;
    private String regionName;
    private String creatorPhone;
    private String place;
    private String wzObjName;
    /**
     * An org.json array, not a typed list; its entries must be read with the JSONArray getters.
     */
    private JSONArray collectInfo;

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getCreatorPhone() {
        return creatorPhone;
    }

    public void setCreatorPhone(String creatorPhone) {
        this.creatorPhone = creatorPhone;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getWzObjName() {
        return wzObjName;
    }

    public void setWzObjName(String wzObjName) {
        this.wzObjName = wzObjName;
    }

    public void setCollectInfo(JSONArray collectInfo) {
        this.collectInfo = collectInfo;
    }
}
