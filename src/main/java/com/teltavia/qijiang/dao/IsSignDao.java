/*
 * Gives create, delete, update and read access to IsSignClass rows through one ORMLite Dao
 * obtained from DatabaseHelper in the constructor. Every method prints and swallows SQLException,
 * so a failure shows up only as a null or empty result, or not at all.
 */
package com.teltavia.qijiang.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teltavia.qijiang.dataclass.IsSignClass;
import com.teltavia.qijiang.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class IsSignDao {
    /**
     * Holds the Dao instance despite sharing the class name; the constructor sets it and every
     * other method calls through it.
     */
    private Dao<IsSignClass, Integer> IsSignDao;
    private DatabaseHelper dbHelper;

    public IsSignDao(Context context) {
        try {
            dbHelper = DatabaseHelper.getHelper(context);
            IsSignDao = dbHelper.getDao(IsSignClass.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    //添加数据
    public void create(IsSignClass isc) {
        try {
            IsSignDao.create(isc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(IsSignClass isc) {
        try {
            IsSignDao.delete(isc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(IsSignClass isc) {
        try {
            IsSignDao.update(isc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * null means either no row with this id or a failed query.
     */
    public IsSignClass queryForId(int id) {
        IsSignClass isc = null;
        try {
            isc = IsSignDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isc;
    }

    //查找全部数据
    public List<IsSignClass> queryForAll() {
        // Kept as the result when the query throws, so callers get an empty list rather than null.
        List<IsSignClass> infos = new ArrayList<IsSignClass>();
        try {
            infos = IsSignDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

}
