/*
 * ORMLite entity for one bottom-menu row; it carries no JSON annotations and is filled field by
 * field from a root column. An id of 0 lets the database pick the key, while a nonzero id, such as
 * 3, is stored as key 3, so a second row with the same id fails to insert.
 */
package com.teltavia.qijiang.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A bottom-menu entry (a root column of initStart), stored in table "menu" in server order.
 */
@DatabaseTable(tableName = "menu")
public class MenuClass {

    /**
     * Generated unless the caller sets one (DBInitDatas uses the menu code as id).
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    public int id;

    /** the root column's code */
    @DatabaseField
    public String parentId;

    @DatabaseField
    public String name;

    @DatabaseField
    public String imageUrl;

    @DatabaseField
    public String columnsUrl;
}
