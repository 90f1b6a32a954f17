/*
 * Every method gets the database from SQLHelper on each call and works on TABLE_CHANNEL only.
 * Writes report success as a boolean taken from Android's return values. Reads turn each row into
 * a map from column name to string value, with rows ordered by SQLHelper.ID.
 */
package com.teltavia.qijiang.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teltavia.qijiang.bean.response.ChannelItem;
import com.teltavia.qijiang.db.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel table of SQLHelper; selections are a where clause ("name=?") with its arguments.
 */
public class ChannelDao implements ChannelDaoInface {

    private final SQLHelper helper;

    public ChannelDao(SQLHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean addCache(ChannelItem item) {
        ContentValues values = new ContentValues();
        values.put(SQLHelper.NAME, item.getName());
        values.put(SQLHelper.SELECTED, item.getSelected());
        // SQLiteDatabase.insert returns -1 on failure, such as a broken constraint, instead of
        // throwing.
        return helper.getWritableDatabase().insert(SQLHelper.TABLE_CHANNEL, null, values) != -1;
    }

    @Override
    public boolean deleteCache(String whereClause, String[] whereArgs) {
        // True only when at least one row matched. A null clause deletes every row.
        return helper.getWritableDatabase().delete(SQLHelper.TABLE_CHANNEL, whereClause, whereArgs) > 0;
    }

    @Override
    public boolean updateCache(ContentValues values, String whereClause, String[] whereArgs) {
        return helper.getWritableDatabase().update(SQLHelper.TABLE_CHANNEL, values, whereClause, whereArgs) > 0;
    }

    @Override
    public Map<String, String> viewCache(String selection, String[] selectionArgs) {
        List<Map<String, String>> rows = listCache(selection, selectionArgs);
        // Gives the first row in ID order, or an empty map (never null) when nothing matches.
        return rows.isEmpty() ? new HashMap<String, String>() : rows.get(0);
    }

    @Override
    public List<Map<String, String>> listCache(String selection, String[] selectionArgs) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // A null column list fetches every column.
        Cursor cursor = db.query(SQLHelper.TABLE_CHANNEL, null, selection, selectionArgs, null, null, SQLHelper.ID);
        try {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<String, String>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString returns every column as text and null for SQL NULL, so numeric
                    // columns come back in their text form.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    @Override
    public void clearFeedTable() {
        // A null where clause removes all rows of the channel table.
        helper.getWritableDatabase().delete(SQLHelper.TABLE_CHANNEL, null, null);
    }
}
