/*
 * Each call goes straight to the ORMLite Dao for UserClass, taken from DatabaseHelper's shared
 * helper. A SQLException is printed and swallowed, so callers see no error: writes don't happen,
 * queryForId returns null and queryForAll returns an empty list.
 */
package com.teltavia.qijiang.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息（第 1 行为当前用户）
 */
public class UserDao {
    private Dao<UserClass, Integer> userDao;
    private DatabaseHelper dbHelper;

    public UserDao(Context context) {
        try {
            // If this fails, userDao stays null and every later call throws NullPointerException,
            // which the catch blocks here don't cover.
            dbHelper = DatabaseHelper.getHelper(context);
            userDao = dbHelper.getDao(UserClass.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //添加数据
    public void create(UserClass uc) {
        try {
            userDao.create(uc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(UserClass uc) {
        try {
            userDao.delete(uc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(UserClass uc) {
        try {
            userDao.update(uc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when there is no row with this id or the query fails.
     */
    public UserClass queryForId(int id) {
        UserClass uc = null;
        try {
            uc = userDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return uc;
    }

    //查找全部数据
    public List<UserClass> queryForAll() {
        // Starts empty so that a failed query still returns a list, not null.
        List<UserClass> infos = new ArrayList<UserClass>();
        try {
            infos = userDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }
}
