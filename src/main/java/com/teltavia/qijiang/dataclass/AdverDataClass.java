/*
 * ORMLite maps each @DatabaseField to a tb_adver column named after the field. Renaming a field
 * such as colseTime changes its column, which then no longer matches a table already on the
 * device.
 */
package com.teltavia.qijiang.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The floating ad on the main screen (data of AdverBack); row 1 of tb_adver keeps it with the
 * time the user closed it.
 */
@DatabaseTable(tableName = "tb_adver")
public class AdverDataClass implements Serializable {
    /**
     * Kept fixed so serialized copies stay readable as fields change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id = true makes this field the key the code sets itself; ORMLite does not generate it.
     */
    @DatabaseField(id = true)
    public int id;

    @DatabaseField
    public String positionId;

    @DatabaseField
    public String title;

    @DatabaseField
    public String imageUrl;

    @DatabaseField
    public String link;

    @DatabaseField
    public String shareTitle;

    @DatabaseField
    public String shareDescription;

    @DatabaseField
    public String shareImgUrl;

    @DatabaseField
    public String shareUrlQQ;

    /** when the user closed the ad, in milliseconds as text */
    @DatabaseField
    public String colseTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColseTime() {
        return colseTime;
    }

    public void setColseTime(String colseTime) {
        this.colseTime = colseTime;
    }
}
