/*
 * An ORMLite row of tb_search_sp that holds one searched string. Extending BaseDaoEnabled lets an
 * entry create, update or delete itself once a DAO is set on it, and the id is generated on
 * insert.
 */
package com.teltavia.qijiang.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One entry of the news search history.
 */
@DatabaseTable(tableName = "tb_search_sp")
public class SearchSpDataClass extends BaseDaoEnabled<SearchSpDataClass, Integer> {

    @DatabaseField(generatedId = true)
    public int id;

    /** the searched text */
    @DatabaseField
    public String record;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
