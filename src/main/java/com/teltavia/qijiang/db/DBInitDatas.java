/*
 * Seeds the local ORMLite database with a default settings row and four default menu entries.
 * Callers use initDB, which runs initSetting before initMenu; both get their DAOs from
 * DatabaseHelper.getHelper with the stored Context. Each step catches SQLException, prints it and
 * carries on, so a failure leaves that table as it was without stopping the next step.
 */
package com.teltavia.qijiang.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.dataclass.SettingClass;

import java.sql.SQLException;

/**
 * 数据库初始化
 */
public class DBInitDatas {
	/**
	 * Passed to DatabaseHelper.getHelper on every DAO lookup below.
	 */
	public Context context;
	
	/**
	 * 数据库初始化实体
	 * @param context
	 */
	public DBInitDatas(Context context) {
		this.context = context;
	}

	public void initDB(){
		initSetting();
		initMenu();
	}
	
	/**
	 * 设置类
	 */
	public void initSetting(){
		try {
			Dao<SettingClass, Integer> settingDao = DatabaseHelper.getHelper(context).getDao(SettingClass.class);
			// Leftover settings rows are cleared only when no row with id 1 exists, so saved
			// settings are kept and the defaults are written only once.
			if (settingDao.queryForId(1) == null) {
				settingDao.delete(settingDao.queryForAll());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// This is a separate try block, so a failed cleanup above still lets the default row be
		// written. When no row 1 exists, it writes id 1 with font size 2, isNightStyle 0, isNoPic
		// 0, isPush 1, version 1 and view version 1.0.0.
		try {
			// 如果已经有了设置，就跳过
			SettingClass s = (SettingClass) DatabaseHelper.getHelper(context).getDao(SettingClass.class).queryForId(1);
			if(s != null){
				return;
			}
            SettingClass sc = new SettingClass();
            sc.setId(1);
            sc.setFontsize(2);
            sc.setIsNightStyle(0);
            sc.setIsNoPic(0);
            sc.setIsPush(1);
            sc.setVesionNo(1);
            sc.setViewVersion("1.0.0");
			DatabaseHelper.getHelper(context).getDao(SettingClass.class).create(sc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
	}

	private void initMenu(){
	    try {
	    	Dao<MenuClass, Integer> menuDao = DatabaseHelper.getHelper(context).getDao(MenuClass.class);
			// 先清空上一次缓存数据
	    	menuDao.delete(menuDao.queryForAll());
				
	    	MenuClass menu = (MenuClass) DatabaseHelper.getHelper(context).getDao(MenuClass.class).queryForId(1);
	    	if(menu != null){
	    		return;
	    	}
	    	
	    	// These are parallel arrays: index i pairs a menu number with its name. The number
	    	// becomes both parentId and the integer id, so "1220" gives id 1220 under the name 新闻.
	    	String[] menuNoStrs = {"1220","1226","1236","1230"};
	    	String[] menuNameStrs = {"新闻","问政","活动","生活"};
	    	MenuClass[] m = new MenuClass[4];
	    	for(int i=0;i<menuNoStrs.length;i++){
	    		m[i] = new MenuClass();
	    	}
	    	
	    	for(int i=0;i<m.length;i++){
	    		m[i].parentId = menuNoStrs[i];
	    		m[i].imageUrl = "";
				m[i].name = menuNameStrs[i];
				m[i].id = Integer.parseInt(menuNoStrs[i]);
		    	DatabaseHelper.getHelper(context).getDao(MenuClass.class).create(m[i]);
	    	}
	    } catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
