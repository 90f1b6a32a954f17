/*
 * Stores the user's display and notification preferences as one ORMLite row of tb_setting. Each
 * option is an int flag where 1 means on, as the field comments give, and fontsize runs from 1 to
 * 3. vesionNo and viewVersion keep version data beside the flags, and every reader and writer must
 * use the same id to reach the one row.
 */
package com.teltavia.qijiang.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The app's settings, row 1 of tb_setting (DBInitDatas seeds it).
 */
@DatabaseTable(tableName = "tb_setting")
public class SettingClass {

    /**
     * id = true makes this a primary key the caller assigns; nothing is generated, so creating a
     * second row with an id already stored fails instead of adding a row.
     */
    @DatabaseField(id = true)
    public int id;

    /** 1 small, 2 normal, 3 big */
    @DatabaseField
    public int fontsize;

    /** 1 night style on */
    @DatabaseField
    public int isNightStyle;

    /** 1 no-image mode on */
    @DatabaseField
    public int isNoPic;

    /** 1 push on */
    @DatabaseField
    public int isPush;

    /** 1 no hint of new community messages */
    @DatabaseField
    public int isNoNewMessage;

    /**
     * The column name comes from the field name, so renaming this field would leave existing
     * databases without a matching column.
     */
    @DatabaseField
    public int vesionNo;

    @DatabaseField
    public String viewVersion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFontsize() {
        return fontsize;
    }

    public void setFontsize(int fontsize) {
        this.fontsize = fontsize;
    }

    public int getIsNightStyle() {
        return isNightStyle;
    }

    public void setIsNightStyle(int isNightStyle) {
        this.isNightStyle = isNightStyle;
    }

    public int getIsNoPic() {
        return isNoPic;
    }

    public void setIsNoPic(int isNoPic) {
        this.isNoPic = isNoPic;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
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
}
