/*
 * Manages SearchGoodsDataClass rows through an ORMLite Dao fetched from DatabaseHelper in the
 * constructor, with single and bulk delete and a lookup by the record column. Every method prints
 * and swallows SQLException, so failure results differ: queryForId and queryForInfo give null,
 * queryForAll gives an empty list, and writes just return.
 */
package com.teltavia.qijiang.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teltavia.qijiang.dataclass.SearchGoodsDataClass;
import com.teltavia.qijiang.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchGoodsDao {
    private Dao<SearchGoodsDataClass, Integer> searchGoodsDao;
    private DatabaseHelper dbHelper;

    public SearchGoodsDao(Context context) {
        try {
            dbHelper = DatabaseHelper.getHelper(context);
            searchGoodsDao = dbHelper.getDao(SearchGoodsDataClass.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //添加数据
    public void create(SearchGoodsDataClass sgdc) {
        try {
            searchGoodsDao.create(sgdc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(SearchGoodsDataClass sgdc) {
        try {
            searchGoodsDao.delete(sgdc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Passes the whole list to a single Dao delete call instead of deleting rows one at a time.
     */
    public void deleteAll(List<SearchGoodsDataClass> list) {
        try {
            searchGoodsDao.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(SearchGoodsDataClass sgdc) {
        try {
            searchGoodsDao.update(sgdc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public SearchGoodsDataClass queryForId(int id) {
        SearchGoodsDataClass sgdc = null;
        try {
            sgdc = searchGoodsDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return sgdc;
    }

    //根据条件获取数据
    public List<SearchGoodsDataClass> queryForInfo(String record) {
        // Starts as null, so when the query throws the caller gets null and must check before
        // iterating.
        List<SearchGoodsDataClass> list = null;
        try {
            // A single equality test on the column named record; matching is exact, so "shoe" does
            // not find a row holding "shoes".
            list = searchGoodsDao.queryBuilder().where().eq("record",record).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    //查找全部数据
    public List<SearchGoodsDataClass> queryForAll() {
        // Empty fallback returned when the query throws.
        List<SearchGoodsDataClass> infos = new ArrayList<SearchGoodsDataClass>();
        try {
            infos = searchGoodsDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

}
