/*
 * Gives create, delete, update and read access to AdverDataClass rows keyed by Integer, through
 * one ORMLite Dao fetched from DatabaseHelper in the constructor. Each method passes its call to
 * that Dao and catches SQLException, printing the stack trace instead of passing it on, so callers
 * cannot tell a failed write from one that worked.
 */
package com.teltavia.qijiang.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teltavia.qijiang.dataclass.AdverDataClass;
import com.teltavia.qijiang.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AdverDao {
    private Dao<AdverDataClass, Integer> adverInfoData;
    private DatabaseHelper dbHelper;

    /**
     * If the helper or Dao lookup throws, the error is only printed and adverInfoData stays null;
     * every other method here relies on it being set.
     */
    public AdverDao(Context context) {
        try {
            dbHelper = DatabaseHelper.getHelper(context);
            adverInfoData = dbHelper.getDao(AdverDataClass.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //添加数据
    public void create(AdverDataClass adc) {
        try {
            adverInfoData.create(adc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(AdverDataClass adc) {
        try {
            adverInfoData.delete(adc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(AdverDataClass adc) {
        try {
            adverInfoData.update(adc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no row has this id and when the query throws.
     */
    public AdverDataClass queryForId(int id) {
        AdverDataClass adc = null;
        try {
            adc = adverInfoData.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return adc;
    }

    //查找全部数据
    public List<AdverDataClass> queryForAll() {
        // This empty list is what the caller gets if queryForAll throws; otherwise the Dao's own
        // list replaces it.
        List<AdverDataClass> infos = new ArrayList<AdverDataClass>();
        try {
            infos = adverInfoData.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }
}
