/*
 * Stores and reads MenuClass rows through an ORMLite Dao taken from DatabaseHelper at
 * construction. Most methods print and swallow SQLException, but create rethrows it, so callers
 * must handle a failed insert. clearTable looks up its own Dao from the given Activity rather than
 * using the field.
 */
package com.teltavia.qijiang.dao;

import android.app.Activity;
import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存菜单列表
 */
public class MenuDao {
    private Dao<MenuClass, Integer> classDao;
    private DatabaseHelper dbHelper;

    public static final String TABLE_MENU = "menu";

    public MenuDao(Context context) {
        try {
            dbHelper = DatabaseHelper.getHelper(context);
            classDao = dbHelper.getDao(MenuClass.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //添加数据
    public void create(MenuClass mc) throws SQLException {
        try{
            classDao.create(mc);
        } catch (SQLException e) {
            e.printStackTrace();
            // Rethrown after printing, as the throws clause declares, so an insert failure reaches
            // the caller, unlike the other methods here.
            throw e;
        }
    }

    public void delete(MenuClass mc) {
        try {
            classDao.delete(mc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    public void clearTable(Activity context)
    {
    	try
		{
	        DatabaseHelper db = DatabaseHelper.getHelper(context);
	        Dao<MenuClass, Integer> menuDao = db.getDao(MenuClass.class);
	        // Loads every row first and then deletes that list in one call, so rows added between
	        // the two steps are kept.
	        menuDao.delete(menuDao.queryForAll())  ;
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
        
    }

    public void update(MenuClass mc) {
        try {
            classDao.update(mc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * null covers both a missing id and a failed query.
     */
    public MenuClass queryForId(int id) {
        MenuClass info = null;
        try {
            info = classDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return info;
    }

    //查找全部数据
    public List<MenuClass> queryForAll() {
        // Returned as is if the query throws, so the caller gets an empty list.
        List<MenuClass> infos = new ArrayList<MenuClass>();
        try {
            infos = classDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }
}
