/*
 * Compares the version record stored locally in row 1 with the installed version code. When the
 * record is newer, it shows UpdataDialog, whose action opens the record's address. When there is
 * no newer version, a manual check shows only the latest-version toast, and an automatic check
 * shows the home pop-up instead.
 */
package com.teltavia.qijiang.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.UpdataDialog;
import com.teltavia.qijiang.common.AddHomeWindow;
import com.teltavia.qijiang.dataclass.AppClass;
import com.teltavia.qijiang.db.DatabaseHelper;

import java.sql.SQLException;

/**
 * @类名 : UpdataAPP.class
 * @作用 : 检查更新：启动接口（initStart）保存的版本比当前版本新时弹出更新提示，低于最低版本时强制更新；
 * 没有新版本时，手动检查提示已是最新版本，否则显示首页弹屏
 */
public class UpdataAPP {

    private Activity mActivity;
    /**
     * 手动检查更新（设置页）
     */
    private boolean isShowToast;

    public UpdataAPP(Activity activity, boolean isShowToast) {
        this.mActivity = activity;
        this.isShowToast = isShowToast;
    }

    public void updateAPP() {
        AppClass ac = null;
        try {
            // A database error leaves ac null, which counts as no newer version.
            ac = (AppClass) DatabaseHelper.getHelper(mActivity).getDao(AppClass.class).queryForId(1);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        int versionCode = AppUtils.getAppVersionCode();
        if (ac != null && ac.getVesionNo() > versionCode) {
            final String url = ac.getUrl();
            // 当前版本低于最低版本时只能更新
            boolean isForce = !TextUtils.isEmpty(ac.getMinVersion())
                    && Integer.parseInt(ac.getMinVersion()) > versionCode;
            new UpdataDialog(mActivity, ac.getUpdateContext(), ac.getViewVersion(),
                    new UpdataDialog.HandleCallBack() {
                        @Override
                        public void handle() {
                            // 下载安装包
                            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }, isForce);
        } else if (isShowToast) {
            BaseTools.getInstance().showToast(mActivity, mActivity.getString(R.string.updata_latest));
        } else {
            AddHomeWindow.getInstance().createHomeWindow(mActivity);
        }
    }
}
