/*
 * Maps the reply of the start-up call: data carries the columns, the version numbers, the splash
 * and pop-up settings, the token flags and the newest app record. ColumnsInfo is also the ORMLite
 * entity for tb_columns, so the objects parsed from the reply can be saved as they are. isSelected
 * and sortid carry no @Expose and hold the user's local state instead. An absent key leaves
 * objects and Strings null, ints 0 and booleans false.
 */
package com.teltavia.qijiang.dataclass;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of initStart: the column tree, the splash ad, the home pop-up, the newest app
 * version and whether the token has expired.
 */
public class GetColumnRequestDataClass extends DataClass {

    @Expose
    public String sessionId;

    @Expose
    public InitInfo data;

    public static class InitInfo {
        @Expose
        public List<ColumnsInfo> columns;

        /**
         * colVersionNo and imgVersion are plain ints, so an absent key reads as 0, the same as a
         * real version 0.
         */
        @Expose
        public int colVersionNo;

        @Expose
        public int imgVersion;

        @Expose
        public LoadingImgInfo loadingImg;

        /** 1 the splash shows the full-screen ad image */
        @Expose
        public int isShowAdver;

        /**
         * Both default to false when the reply omits them, so an absent flag never reads as failed
         * or expired.
         */
        @Expose
        public boolean isTokenFail;

        @Expose
        public boolean isExpired;

        /**
         * popImgUrl and popLinkUrl are independent; either is null when the reply leaves it out.
         */
        @Expose
        public String popImgUrl;

        @Expose
        public String popLinkUrl;

        @Expose
        public AppInfo app;
    }

    /**
     * The splash image and what tapping it opens.
     */
    public static class LoadingImgInfo implements Serializable {
        /**
         * Fixed so Java serialization does not derive a new version each time the class changes,
         * which would make reading an older stream fail.
         */
        private static final long serialVersionUID = 1L;
        @Expose
        public String imageUrl;
        @Expose
        public String fullImageUrl;
        @Expose
        public String linkUrl;
        @Expose
        public String title;
        @Expose
        public String sourceId;
        @Expose
        public String sourceType;
        @Expose
        public String detailViewType;
        /** seconds the splash stays */
        @Expose
        public String showTime;
    }

    /**
     * The newest published app version.
     */
    public static class AppInfo {
        /**
         * vesionNo is an int and compares numerically; viewVersion and minVersion are text, where
         * "1.10" sorts before "1.9", so compare them only after splitting into numbers.
         */
        @Expose
        public int vesionNo;
        @Expose
        public String viewVersion;
        @Expose
        public String minVersion;
        @Expose
        public String updateContext;
        @Expose
        public String url;
        @Expose
        public String name;
        @Expose
        public String publishTime;

        public String getPublishTime() {
            return publishTime;
        }
    }

    /**
     * A column; the tree is flat, each column naming its parent's code ("0" for the bottom-menu
     * roots). Stored in tb_columns with the user's choice (isSelected) and order (sortid).
     */
    @DatabaseTable(tableName = "tb_columns")
    public static class ColumnsInfo extends BaseDaoEnabled<ColumnsInfo, Integer> implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Row key assigned by ORMLite on create(); it is not exposed, so it is 0 on a column fresh
         * from the reply, and update() and delete() find the row by it.
         */
        @DatabaseField(generatedId = true)
        public int index;

        @Expose
        @DatabaseField
        public String id;

        /**
         * code and parentCode carry no unique constraint, so creating the same reply's columns
         * twice stores every column twice.
         */
        @Expose
        @DatabaseField
        public String code;

        @Expose
        @DatabaseField
        public String parentCode;

        @Expose
        @DatabaseField
        public String name;

        @Expose
        @DatabaseField
        public String imageUrl;

        @Expose
        @DatabaseField
        public String columnsUrl;

        @Expose
        @DatabaseField
        public String columnsType;

        @Expose
        @DatabaseField
        public String templetCode;

        /**
         * Server order as text: "10" sorts before "2" as a String, so parse it before ordering;
         * the user's order lives in the int sortid.
         */
        @Expose
        @DatabaseField
        public String sortNo;

        @Expose
        @DatabaseField
        public String viewCountType;

        /** 1 shown in the column bar, 0 hidden by the user */
        @DatabaseField
        public int isSelected;

        /** position chosen by the user */
        @DatabaseField
        public int sortid;

        /**
         * ORMLite needs this no-argument constructor to build rows when reading tb_columns;
         * declaring the three-argument one removes Java's default, so this must stay.
         */
        public ColumnsInfo() {
        }

        /**
         * Fills only the three given fields; code and parentCode stay null and isSelected 0, so a
         * column built this way has no place in the tree and counts as hidden.
         */
        public ColumnsInfo(String templetCode, String columnsUrl, String name) {
            this.templetCode = templetCode;
            this.columnsUrl = columnsUrl;
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Setting index chooses the row that update() or delete() touch; create() assigns a new
         * one.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getColumnsUrl() {
            return columnsUrl;
        }

        public void setColumnsUrl(String columnsUrl) {
            this.columnsUrl = columnsUrl;
        }

        public String getColumnsType() {
            return columnsType;
        }

        public void setColumnsType(String columnsType) {
            this.columnsType = columnsType;
        }

        public String getTempletCode() {
            return templetCode;
        }

        public void setTempletCode(String templetCode) {
            this.templetCode = templetCode;
        }

        public String getSortNo() {
            return sortNo;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public String getViewCountType() {
            return viewCountType;
        }

        public void setViewCountType(String viewCountType) {
            this.viewCountType = viewCountType;
        }

        public int getIsSelected() {
            return isSelected;
        }

        /**
         * Changes only the field; the stored row keeps the old value until update() is called.
         */
        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public int getSortid() {
            return sortid;
        }

        public void setSortid(int sortid) {
            this.sortid = sortid;
        }
    }
}
