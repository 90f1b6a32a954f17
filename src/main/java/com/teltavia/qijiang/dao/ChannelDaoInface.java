/*
 * Declares cache operations for ChannelItem rows: add one, delete or update with SQL-style where
 * clauses and bound arguments, read one row or many as column-to-value string maps, and clear the
 * feed table.
 */
package com.teltavia.qijiang.dao;

import android.content.ContentValues;

import com.teltavia.qijiang.bean.response.ChannelItem;

import java.util.List;
import java.util.Map;

/**
 *  数据库帮助类对应的接口
 */
public interface ChannelDaoInface {
    boolean addCache(ChannelItem item);
    boolean deleteCache(String whereClause, String[] whereArgs);
    boolean updateCache(ContentValues values, String whereClause, String[] whereArgs);
    Map<String, String> viewCache(String selection, String[] selectionArgs);
    List<Map<String, String>> listCache(String selection, String[] selectionArgs);
    void clearFeedTable();
}
