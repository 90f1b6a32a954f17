package com.teltavia.qijiang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.teltavia.qijiang.dataclass.AdverDataClass;
import com.teltavia.qijiang.dataclass.AppClass;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.IsSignClass;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SearchGoodsDataClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.UserClass;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's ORMLite database: the user, settings, menu, app, column, news-cache, ad, sign-in and
 * search-history tables. A table for any other class is created the first time its DAO is asked
 * for.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "qijiang.db";
    private static final int DATABASE_VERSION = 1;

    private static final Class<?>[] TABLES = {
            UserClass.class,
            SettingClass.class,
            MenuClass.class,
            AppClass.class,
            GetColumnRequestDataClass.ColumnsInfo.class,
            NewListItemDataClass.NewListInfo.class,
            AdverDataClass.class,
            IsSignClass.class,
            SearchGoodsDataClass.class
    };

    private static DatabaseHelper instance;
    private static Context instanceContext;

    private final Map<String, Dao> daos = new HashMap<String, Dao>();

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * One helper per application, bound to the application context.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        // a caller that has no context at hand (null) gets the application's
        Context app = context != null ? context.getApplicationContext() : com.blankj.utilcode.util.Utils.getApp();
        if (instance == null || instanceContext != app) {
            instance = new DatabaseHelper(app);
            instanceContext = app;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
            // Row 1 is the current user; until a login fills it the visitor is logged out.
            UserClass visitor = new UserClass();
            visitor.setId(1);
            visitor.setIs_login(0);
            visitor.setToken("");
            visitor.setSessionId("");
            visitor.setUserId("");
            getDao(UserClass.class).createIfNotExists(visitor);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.dropTable(connectionSource, table, true);
            }
            synchronized (this) {
                daos.clear();
            }
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The DAO of a table class, made once; the table is created first if it does not exist.
     */
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        String className = clazz.getName();
        Dao dao = daos.get(className);
        if (dao == null) {
            TableUtils.createTableIfNotExists(getConnectionSource(), clazz);
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return dao;
    }
}
