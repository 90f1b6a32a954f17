package com.teltavia.qijiang.common;

import android.app.Activity;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.teltavia.qijiang.activity.HomeWindowDialog;
import com.teltavia.qijiang.dataclass.AppClass;
import com.teltavia.qijiang.db.DatabaseHelper;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @类名 : AddHomeWindow.class
 * @作用 : 首页弹屏：启动接口（initStart）保存的弹屏图片每天显示一次，点击打开弹屏链接
 */
public class AddHomeWindow {

    private static AddHomeWindow instance;

    private AddHomeWindow() {
    }

    public static synchronized AddHomeWindow getInstance() {
        if (instance == null) {
            instance = new AddHomeWindow();
        }
        return instance;
    }

    public void createHomeWindow(Activity activity) {
        try {
            Dao<AppClass, Integer> dao = DatabaseHelper.getHelper(activity).getDao(AppClass.class);
            AppClass ac = dao.queryForId(1);
            if (ac == null || TextUtils.isEmpty(ac.getPopImgUrl())) {
                return;
            }
            // 最后一次打开时间为今天则不再弹出
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (today.equals(ac.getPopLastOpenTime())) {
                return;
            }
            ac.setPopLastOpenTime(today);
            dao.update(ac);
            new HomeWindowDialog(activity, ac.getPopImgUrl(), ac.getPopLinkUrl());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
