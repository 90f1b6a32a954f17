/*
 * Reads and writes SettingClass rows through an ORMLite Dao taken from DatabaseHelper once in the
 * constructor. Each method catches SQLException and only prints it, so create, update and delete
 * give no sign of failure, and reads fall back to null or an empty list.
 */
package com.teltavia.qijiang.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SettingDao {
    private Dao<SettingClass, Integer> settingDao;
    private DatabaseHelper dbHelper;

    /**
     * A failure here is only printed and leaves settingDao null, and every other method depends on
     * that field.
     */
    public SettingDao(Context context) {
        try {
            dbHelper = DatabaseHelper.getHelper(context);
            settingDao = dbHelper.getDao(SettingClass.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //添加数据
    public void create(SettingClass sc) {
        try {
            settingDao.create(sc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(SettingClass sc) {
        try {
            settingDao.delete(sc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(SettingClass sc) {
        try {
            settingDao.update(sc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * null covers both an unknown id and a failed query.
     */
    public SettingClass queryForId(int id) {
        SettingClass sc = null;
        try {
            sc = settingDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return sc;
    }

    //查找全部数据
    public List<SettingClass> queryForAll() {
        // Kept as the result if the query throws, so callers never get null here.
        List<SettingClass> infos = new ArrayList<SettingClass>();
        try {
            infos = settingDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }


}
