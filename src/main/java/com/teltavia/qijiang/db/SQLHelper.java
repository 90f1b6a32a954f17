/*
 * Opens channel.db through a plain SQLiteOpenHelper and keeps one table, channel, with an
 * autoincrement id, a name and a selected column, all named by the public constants. onCreate
 * makes the table if it is absent. Any version change drops it and calls onCreate, so stored
 * channel choices are lost.
 */
package com.teltavia.qijiang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the user's channel choice (table channel: name, selected 1 or 0).
 */
public class SQLHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "channel.db";
    public static final int VERSION = 1;
    public static final String TABLE_CHANNEL = "channel";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String SELECTED = "selected";

    public SQLHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHANNEL + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NAME + " TEXT, " + SELECTED + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before onCreate means the new table starts empty, with AUTOINCREMENT ids
        // counting from 1 again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHANNEL);
        onCreate(db);
    }
}
