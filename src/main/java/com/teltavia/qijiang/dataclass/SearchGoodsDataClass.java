/*
 * An ORMLite row of tb_search_goods that holds one searched string, with getters and setters over
 * public fields.
 */
package com.teltavia.qijiang.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One entry of the points-mall search history.
 */
@DatabaseTable(tableName = "tb_search_goods")
public class SearchGoodsDataClass {

    /**
     * Generated by the database on insert; a new entry keeps 0 until it is created, when ORMLite
     * writes the new key back.
     */
    @DatabaseField(generatedId = true)
    public int id;

    /** the searched text */
    @DatabaseField
    public String record;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
