/*
 * Answers a shared shell component's requests with this app's own screens and storage. JSON
 * strings that come in are parsed with Gson into the app's data classes, and screens are started
 * from whatever activity ActivityUtils reports as on top. Settings are split between row 1 of the
 * SettingClass table, read and written through SettingDao, and the SPreferencesmyy preferences;
 * getSettingValue reads back the same places that changeSettingValue writes. Every column lookup
 * goes through the private columns query on the local column table, sorted by sortid. That query
 * feeds the web fragment, the home tab focus and the child-column JSON.
 */
package com.teltavia.qijiang.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.teltavia.basecomponet.config.SettingType;
import com.teltavia.basecomponet.entity.ColumnsInfo;
import com.teltavia.basecomponet.utils.KtExtKt;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.fragement.SceneryFragment;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.service.shellcomponent.ShellService;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.teltavia.qijiang.activity.NewCommentActivity;
import com.teltavia.qijiang.activity.firstpage.F1_firstf;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.AdverDataClass;
import com.teltavia.qijiang.dataclass.AppClass;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.activity.welcome.WelcomeActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.find.controller.activity.MomentsDetailActivity;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the shell service by mapping its calls onto this app's own screens, user storage,
 * settings, column table and share dialog. Methods with empty bodies do nothing, and the stubbed
 * getters return false, an empty string or null.
 */
public class ShellImpl implements ShellService {

    @Override
    public void openShareDialogWithPoster(String shareBeanJson, String posterTypeJson, boolean isSign, boolean isPunch) {

    }

    @Override
    public String getUserInfo() {
        // Serializes whatever Configs.getUserInfo returns; Gson turns a null user into the text
        // "null" rather than throwing.
        UserClass userInfo = Configs.getUserInfo();
        Gson gson = new Gson();
        return gson.toJson(userInfo);
    }

    @Override
    public void saveUser(String userInfo) {
        Gson gson = new Gson();
        // Gson gives null for a null or empty string, so such input writes nothing; malformed JSON
        // throws JsonSyntaxException out of this method.
        UserClass userClass = gson.fromJson(userInfo, UserClass.class);
        if (userClass != null) {
            UserDao userDao = new UserDao(Utils.getApp());
            userDao.update(userClass);
        }
    }

    @Override
    public void jumpToUserCenterPage() {

    }

    @Override
    public void jumpToMallDetail() {

    }

    @Override
    public void jumpToMallDescription() {

    }

    @Override
    public boolean getSignStatus() {
        return false;
    }

    @Override
    public void newsToZhuanTi(String columnID, String title, boolean isNeedHideBottomBar) {

    }

    @Override
    public void jumpMallSearch() {

    }

    @Override
    public String shieldIdInfo() {
        return "";
    }

    @Override
    public void jumpNewEraCivilizationCenter() {

    }

    @Override
    public void jumpScholarlyBN() {

    }

    @Override
    public void jumpDianJiangContribution() {

    }

    @Override
    public void openDefaultWebview(String title, String url) {
        // The web view opens over the current top activity with the top bar and the given title
        // shown, and the bottom bar and the top bar's extra menu hidden.
        WebViewIntentParam param = new WebViewIntentParam();
        param.setHideBottom(true);
        param.setHideTop(false);
        param.setHideTopMore(true);
        param.setTitleTop(title);
        IntentManager.intentToX5WebView(ActivityUtils.getTopActivity(), param, IntentManager.setInfoUrl(url));
    }

    @Override
    public void jumpAppHomePage() {

    }

    @Override
    public void saveSignStatus(boolean status) {

    }

    @Override
    public boolean gotoSpecifiedNewsSearchActivityInPrivacy() {
        return false;
    }

    @Override
    public void judgeUmengRegisterOrNot(String channel) {

    }

    @Override
    public void gotoTopicDetailActivity(String momentsID) {

    }

    @Override
    public String getActivityUrl() {
        return null;
    }

    @Override
    public void openShareDialog(String boxShareData, CharSequence[] shareMenus) {
        // The box share JSON becomes the ShareDialogBean that the share dialog is built from,
        // opened over the top activity.
        ShareDialogBean bean = GsonUtils.fromJson(boxShareData, ShareDialogBean.class);
        BaseTools.getInstance().openShareDialog(ActivityUtils.getTopActivity(),
                null,
                null,
                bean,
                null,
                0,
                null,
                null,
                null);

    }

    @Override
    public void changeSettingValue(SettingType type, Object value) {
        // 与设置页存在同一处：夜间、无图、推送、字号在设置表第 1 行，定位、分享在偏好里
        SettingDao settingDao = new SettingDao(Utils.getApp());
        SettingClass sc = settingDao.queryForId(1);
        // 设置行在首次启动时写入（DBInitDatas），之前没有可改的设置
        if (sc == null) {
            // This return comes before the switch, so even the preference-backed LocateEnabled and
            // ShareEnabled values are dropped while the row is missing.
            return;
        }
        // The three toggles are stored as 1 or 0 and expect a Boolean value, and FontSize expects
        // an Integer; any other value type fails with ClassCastException at the cast.
        switch (type) {
            case NoImageMode: sc.setIsNoPic((Boolean) value ? 1 : 0); break;
            case NightMode: sc.setIsNightStyle((Boolean) value ? 1 : 0); break;
            case PushEnabled: sc.setIsPush((Boolean) value ? 1 : 0); break;
            case FontSize:
                sc.fontsize = (Integer) value;
                // Font size codes map 1 to small, 3 to big and anything else, e.g. 2, to normal;
                // the in-memory Configs.TEXT_SIZE changes at once, before the row is saved.
                Configs.TEXT_SIZE = sc.fontsize == 1 ? Configs.TEXT_SIZE_SMALL : sc.fontsize == 3 ? Configs.TEXT_SIZE_BIG : Configs.TEXT_SIZE_NORMAL;
                break;
            // Preference-backed settings return here, so the settings row is not rewritten for
            // them.
            case LocateEnabled: SPreferencesmyy.setData(Utils.getApp(), Configs.LOCATION_AUTHORIZE, value); return;
            case ShareEnabled: SPreferencesmyy.setData(Utils.getApp(), Configs.SHARE_AUTHORIZE, value); return;
        }
        // Reached only for the four table-backed settings, which persist the edited row.
        settingDao.update(sc);
    }

    @Override
    public Fragment getX5Fragment(ColumnsInfo info) {
        // 网页栏目的地址在本应用的栏目表里
        for (GetColumnRequestDataClass.ColumnsInfo column : columns("code", info.getCode())) {
            // Returns on the first pass, so only the first matching column in sortid order is
            // used; with no match the method returns null.
            return IntentManager.getX5Fragment(column.columnsUrl, info.getTempletCode());
        }
        return null;
    }

    @Override
    public Fragment getSceneryFragment(ColumnsInfo info) {
        // The shell's ColumnsInfo is converted into this app's column type before the fragment is
        // built.
        return new SceneryFragment(KtExtKt.parseObjToObj(info, GetColumnRequestDataClass.ColumnsInfo.class));
    }

    @Override
    public void gotoTvChildNewListActivity(ColumnsInfo info) {

    }

    @Override
    public void gotoDYDetailActivity(List<NewsEntity> categList, int position, boolean isFill) {

    }

    @Override
    public void gotoBigPicActivity(String columnCode, String newsID, int newsPosition, String strCallBack) {

    }

    @Override
    public void gotoFindBigPicActivity(String imgUrl, int newsPosition) {

    }

    @Override
    public void newsItemJumpWithSourceType25(Intent intent) {
        // A null intent is ignored; otherwise the caller's intent keeps its extras and is only
        // retargeted at MomentsDetailActivity.
        if (intent != null) {
            intent.setClass(ActivityUtils.getTopActivity(), MomentsDetailActivity.class);
            ActivityUtils.getTopActivity().startActivity(intent);
        }
    }

    @Override
    public String getXCQRefreshImg() {
        return null;
    }

    @Override
    public void openPoliticsAffairsGradeDialog(String momentsInfo) {

    }

    @Override
    public void newsItemJumpToH5(String paramsData, String newsInfoJson) {
        // Both JSON strings must be non-empty or nothing opens; the first becomes the web view
        // options, the second the news item passed with them.
        if (!ObjectUtils.isEmpty(paramsData) && !ObjectUtils.isEmpty(newsInfoJson)) {
            WebViewIntentParam webViewParams = GsonUtils.fromJson(paramsData, WebViewIntentParam.class);
            NewListItemDataClass.NewListInfo newsInfo = GsonUtils.fromJson(newsInfoJson, NewListItemDataClass.NewListInfo.class);
            IntentManager.intentToX5WebView(ActivityUtils.getTopActivity(), webViewParams, newsInfo);
        }
    }

    @Override
    public void gotoFriendCircleDetail(String object, int share) {
        if (ObjectUtils.isEmpty(object)) {
            return;
        }

        // A null result, from empty or unparseable JSON, means no screen is opened.
        MomentsParamsDataLisInfo momentsParamsDataLisInfo = getDataClassFromStr2(object);
        if (momentsParamsDataLisInfo != null) {
            Activity activity = ActivityUtils.getTopActivity();
            Intent intent = new Intent(activity, MomentsDetailActivity.class);
            Bundle bundle = new Bundle();
            // The detail screen gets the parsed object under "gotomomentsdetail" and its status as
            // a separate extra.
            bundle.putSerializable("gotomomentsdetail", momentsParamsDataLisInfo);
            intent.putExtra("status", momentsParamsDataLisInfo.status);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    public MomentsParamsDataLisInfo getDataClassFromStr2(String object) {
        MomentsParamsDataLisInfo result = null;
        try {
            if (!TextUtils.isEmpty(object)) {
                result = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(object,
                        MomentsParamsDataLisInfo.class);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Object getSettingValue(SettingType settingType) {
        // A missing settings row yields null for every type, including the two that live in
        // preferences.
        SettingClass sc = new SettingDao(Utils.getApp()).queryForId(1);
        if (sc == null) {
            return null;
        }
        // Toggles come back as Boolean, true for any nonzero column, and FontSize as the stored
        // integer; the two permissions are preference values defaulting to false, and default
        // covers ShareEnabled and any other type.
        switch (settingType) {
            case NoImageMode: return sc.isNoPic != 0;
            case NightMode: return sc.isNightStyle != 0;
            case PushEnabled: return sc.isPush != 0;
            case FontSize: return sc.fontsize;
            case LocateEnabled: return SPreferencesmyy.getData(Utils.getApp(), Configs.LOCATION_AUTHORIZE, false);
            default: return SPreferencesmyy.getData(Utils.getApp(), Configs.SHARE_AUTHORIZE, false);
        }
    }

    @Override
    public String focusColumnsPage(String childCode) {
        // 首页切到这个栏目的页签
        for (GetColumnRequestDataClass.ColumnsInfo column : columns("code", childCode)) {
            // Each matching column, in sortid order, asks the home fragment to jump to its id, but
            // only while a home instance exists; the method always returns null.
            if (F1_firstf.instance != null) {
                F1_firstf.instance.jumpToColumn(column.id);
            }
        }
        return null;
    }

    @Override
    public void gotoWelcomeActivity() {
        ActivityUtils.startActivity(WelcomeActivity.class);
    }

    @Override
    public void clearShellDB() {
        // 换了接口地址：从服务端缓存来的菜单、栏目、新闻、广告和版本记录都清掉，下次启动重新取
        try {
            ConnectionSource source = DatabaseHelper.getHelper(Utils.getApp()).getConnectionSource();
            // clearTable deletes rows but keeps each table, and the settings and user tables are
            // not in this list, so their rows survive. A SQLException ends the loop, leaving
            // earlier tables cleared and later ones untouched.
            for (Class<?> table : new Class<?>[]{MenuClass.class, AppClass.class, GetColumnRequestDataClass.ColumnsInfo.class,
                    NewListItemDataClass.NewListInfo.class, AdverDataClass.class}) {
                TableUtils.clearTable(source, table);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getXHLJavascriptInterfaceUtils(Object javaScriptInterface) {
        return null;
    }

    @Override
    public void toCommentListPage(String columnsId, String newsInfo) {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), NewCommentActivity.class);
        intent.putExtra("columnsId", columnsId);
        Bundle bundle = new Bundle();
        // The news JSON is parsed into a NewListInfo and passed as a Serializable under
        // "newscontent", alongside the columns id and the fixed fromType value
        // NEED_UPDATE_COMMENT_COUNT.
        bundle.putSerializable("newscontent",
                GsonUtils.fromJson(newsInfo, NewListItemDataClass.NewListInfo.class));
        intent.putExtra("fromType", "NEED_UPDATE_COMMENT_COUNT");
        intent.putExtras(bundle);
        ActivityUtils.getTopActivity().startActivity(intent);
    }

    @Override
    public String getColunmsByParentCode(String path, int type) {
        // 本应用栏目表里这个父栏目下的子栏目（type 为 isSelected），按排序
        List<GetColumnRequestDataClass.ColumnsInfo> children = new ArrayList<>();
        for (GetColumnRequestDataClass.ColumnsInfo column : columns("parentCode", path)) {
            // Only children whose isSelected equals type are kept, e.g. type 1 keeps isSelected ==
            // 1; with no match the result is the JSON text [].
            if (column.isSelected == type) {
                children.add(column);
            }
        }
        return GsonUtils.toJson(children);
    }

    /**
     * 本应用栏目表中某列等于该值的栏目，按 sortid 排序；查不到时为空。
     */
    private static List<GetColumnRequestDataClass.ColumnsInfo> columns(String field, String value) {
        try {
            // SelectArg binds the value as a query argument instead of writing it into the SQL
            // text, and field must name a column of the table. A SQLException yields a new empty
            // list, so callers loop zero times.
            return DatabaseHelper.getHelper(Utils.getApp()).getDao(GetColumnRequestDataClass.ColumnsInfo.class)
                    .queryBuilder().orderBy("sortid", true).where().eq(field, new SelectArg(value)).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
