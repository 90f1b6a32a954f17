/*
 * Shows and edits the app's settings screen: push, night tint, no-picture mode, location and share
 * authorization switches, font size, cache, account rows, and logout. initView binds every view
 * and attaches listeners, then initUserData fills them from the user record, the settings record
 * and preferences; it runs again on each resume so changes made on other screens show when the
 * user returns. Each database read and write targets record id 1 in both the user and settings
 * tables. Logout posts to the server, and callBack clears the stored user and switches to the
 * login screen on success.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.privacypolicydialog.fragment.PrivacyJPushDialogFragment;
import com.teltavia.privacypolicydialog.fragment.PrivacyUMengDialogFragment;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.application.XinhualongApplication;
import com.teltavia.qijiang.bean.ChangeTextSizeData;
import com.teltavia.qijiang.bean.response.AllBackData;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.user.UserEvent;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.DataCleanManager;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.UpdataAPP;
import com.teltavia.qijiang.view.BottomDiaogThreeButton;
import com.teltavia.basecomponet.customview.slideswitch.SlideSwitch;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Handles row clicks in onClick. Each switch has its own SlideListener that writes its change
 * straight to storage, so there is no separate save step.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title, tv_logout, tv_version, tv_cache, tv_fontSize, tv_changePhoneNum;
    private LinearLayout liner_changePwd, liner_cache, liner_version, liner_xieyi, liner_yins, liner_yins_setting, liner_fontSize, liner_changePhoneNum;
    private SlideSwitch switch_push, switch_night, switch_noPic, switch_location, switch_umeng;
    /**
     * Holds this activity so that anonymous listeners and callbacks can pass it as a context to
     * the DAOs.
     */
    private FragmentActivity activity;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 12;
    /**
     * Gets its view from the ID annotation rather than from initView. Both night-mode listeners
     * check it for null before tinting it.
     */
    @BaseActivity.ID("lldaynighmode")
    private LinearLayout mLinearLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initUserData because initUserData writes to fields that
        // initView assigns; calling them in the other order would dereference null views.
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.setting_activity);
        initView();
        initUserData();
    }

    @Override
    protected void onResume() {
        // Refreshes before the base resume so that a phone number changed on
        // ChangPhoneNumActivity, which does not finish this screen, is shown on return. On first
        // launch it runs twice: once from onCreate and once here.
        initUserData();
        super.onResume();
    }

    /**
     * Fills the screen in three separately guarded blocks: account rows, settings values, then
     * cache size. A failure in one block is caught and printed, so the blocks after it still run.
     */
    private void initUserData() {
        UserClass uc = new UserDao(activity).queryForId(1);
        try {
            // A missing record or an empty token means no one is logged in, so logout and both
            // account rows are hidden.
            if (uc == null || uc.getToken() == null || uc.getToken().equals("")) {
                tv_logout.setVisibility(View.GONE);
                liner_changePwd.setVisibility(View.GONE);
                liner_changePhoneNum.setVisibility(View.GONE);
            }
            if (uc.getTelephone() != null && !uc.getTelephone().equals("")) {
                tv_changePhoneNum.setText(uc.getTelephone());
            }
            // A non-zero login_type hides the account rows. The telephone check below runs last
            // and overrides this, so login_type 2 with a stored number still ends with both rows
            // visible.
            if (uc.login_type != 0) {
                liner_changePwd.setVisibility(View.GONE);
                liner_changePhoneNum.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(uc.getTelephone())) {
                liner_changePwd.setVisibility(View.VISIBLE);
                //手机号打码显示
                tv_changePhoneNum.setText(BaseTools.getInstance().dealPhoneShowStar(uc.getTelephone()));
                liner_changePhoneNum.setVisibility(View.VISIBLE);
            } else {
                liner_changePwd.setVisibility(View.GONE);
                liner_changePhoneNum.setVisibility(View.GONE);
                tv_changePhoneNum.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Switch positions come from integer flags where any non-zero value means on. fontsize
        // maps 1 to small, 2 to medium and 3 to large; any other value leaves the label unchanged.
        SettingClass sc = new SettingDao(activity).queryForId(1);
        try {
            switch_push.setState(sc.isPush != 0, false);
            switch_night.setState(sc.isNightStyle != 0);
            switch_noPic.setState(sc.isNoPic != 0);
            if (sc.fontsize == 1) {
                tv_fontSize.setText("小");
            } else if (sc.fontsize == 2) {
                tv_fontSize.setText("中");
            } else if (sc.fontsize == 3) {
                tv_fontSize.setText("大");
            }
            // The version label is fixed text and is not read from the installed package.
            tv_version.setText("3.1.2");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String cacheSize = DataCleanManager.getAllCacheSize(activity);
            tv_cache.setText("" + cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads each flag with a default of false and writes the same value back. After this the
        // key holds an explicit value even on first launch, when it was only defaulted.
        if (((Boolean) SPreferencesmyy.getData(mContext, Configs.LOCATION_AUTHORIZE, false))) {
            switch_location.setState(true);
            SPreferencesmyy.setData(mContext, Configs.LOCATION_AUTHORIZE, true);
        } else {
            switch_location.setState(false);
            SPreferencesmyy.setData(mContext, Configs.LOCATION_AUTHORIZE, false);
        }
        if (((Boolean) SPreferencesmyy.getData(mContext, Configs.SHARE_AUTHORIZE, false))) {
            switch_umeng.setState(true, false);
            SPreferencesmyy.setData(mContext, Configs.SHARE_AUTHORIZE, true);
        } else {
            switch_umeng.setState(false, false);
            SPreferencesmyy.setData(mContext, Configs.SHARE_AUTHORIZE, false);
        }
    }

    private void initView() {
        // Closing uses slide animations that mirror those used when opening the detail screens.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_top_title);
        tv_title.setText("设置");

        liner_changePhoneNum = (LinearLayout) findViewById(R.id.liner_changePhoneNum);
        liner_changePhoneNum.setOnClickListener(this);
        liner_changePwd = (LinearLayout) findViewById(R.id.liner_changePwd);
        liner_changePwd.setOnClickListener(this);
        tv_logout = (TextView) findViewById(R.id.tv_logout);
        tv_logout.setOnClickListener(this);
        tv_version = (TextView) findViewById(R.id.tv_version);
        liner_version = (LinearLayout) findViewById(R.id.liner_version);
        liner_version.setOnClickListener(this);
        liner_xieyi = (LinearLayout) findViewById(R.id.liner_xieyi);
        liner_xieyi.setOnClickListener(this);
        tv_changePhoneNum = (TextView) findViewById(R.id.tv_changePhoneNum);
        liner_cache = (LinearLayout) findViewById(R.id.liner_cache);
        liner_cache.setOnClickListener(this);
        liner_yins = (LinearLayout) findViewById(R.id.liner_yins);
        liner_yins.setOnClickListener(this);
        liner_yins_setting = (LinearLayout) findViewById(R.id.liner_yins_setting);
        liner_yins_setting.setOnClickListener(this);
        tv_cache = (TextView) findViewById(R.id.tv_cache);
        liner_fontSize = (LinearLayout) findViewById(R.id.liner_fontSize);
        liner_fontSize.setOnClickListener(this);
        tv_fontSize = (TextView) findViewById(R.id.tv_fontSize);

        switch_push = (SlideSwitch) findViewById(R.id.switch_push);

        // Turning push on does not take effect at once. The first dialog callback enables it, and
        // the second puts the switch back to off.
        switch_push.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                PrivacyJPushDialogFragment.show(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The first callback loads the settings, sets isPush to 1, initializes and
                        // resumes push, saves, sets the switch on, and stores KET_JPUSH2 as true.
                        SettingClass sc = new SettingDao(activity).queryForId(1);
                        sc.setId(1);
                        sc.setIsPush(1);
                        XinhualongApplication.getApp().initJpush();
                        JPushInterface.resumePush(mContext);
                        new SettingDao(activity).update(sc);
                        switch_push.setState(true ,false);
                        XHLSPUtils.getInstance().put("KET_JPUSH2",true);
                        return null;
                    }
                },new Function0<Unit>(){
                    @Override
                    public Unit invoke() {
                        // The second callback only moves the switch back and stores KET_JPUSH2 as
                        // false; the settings record is not touched.
                        switch_push.setState(false,false);
                        XHLSPUtils.getInstance().put("KET_JPUSH2",false);
                        return null;
                    }

                });
            }

            @Override
            public void close() {
                // Turning push off stops JPush, saves isPush as 0 and clears PUSH_AUTHORIZE. No
                // dialog is shown.
                SettingClass sc = new SettingDao(activity).queryForId(1);
                sc.setId(1);
                sc.setIsPush(0);
                JPushInterface.stopPush(mContext);
                new SettingDao(activity).update(sc);
                SPreferencesmyy.setData(SettingActivity.this, Configs.PUSH_AUTHORIZE, false);
            }
        });

        switch_night = (SlideSwitch) findViewById(R.id.switch_night);
        switch_night.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // Night mode saves the flag and tints the annotated layout. The color is ARGB, so
                // 0x99 alpha (153 of 255, about 60%) gives a translucent black, and #00000000 on
                // close removes the tint.
                SettingClass sc = new SettingDao(activity).queryForId(1);
                sc.setId(1);
                sc.setIsNightStyle(1);
                new SettingDao(activity).update(sc);
                if (mLinearLayout != null) {
                    mLinearLayout.setBackgroundColor(Color.parseColor("#99000000"));
                }
            }

            @Override
            public void close() {
                SettingClass sc = new SettingDao(activity).queryForId(1);
                sc.setId(1);
                sc.setIsNightStyle(0);
                new SettingDao(activity).update(sc);
                if (mLinearLayout != null) {
                    mLinearLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });


        switch_noPic = (SlideSwitch) findViewById(R.id.switch_noPic);

        switch_noPic.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // No-picture mode only saves isNoPic; this screen makes no visible change for it.
                SettingClass sc = new SettingDao(activity).queryForId(1);
                sc.setId(1);
                sc.setIsNoPic(1);
                new SettingDao(activity).update(sc);
            }

            @Override
            public void close() {
                SettingClass sc = new SettingDao(activity).queryForId(1);
                sc.setId(1);
                sc.setIsNoPic(0);
                new SettingDao(activity).update(sc);
            }
        });

        switch_location = (SlideSwitch) findViewById(R.id.switch_location);
        switch_location.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // Location authorization lives only in preferences under LOCATION_AUTHORIZE, and
                // initUserData reads the switch back from that key.
                SPreferencesmyy.setData(SettingActivity.this, Configs.LOCATION_AUTHORIZE, true);
            }

            @Override
            public void close() {
                SPreferencesmyy.setData(SettingActivity.this, Configs.LOCATION_AUTHORIZE, false);
            }
        });

        switch_umeng = (SlideSwitch) findViewById(R.id.switch_umeng);
        switch_umeng.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // As with push, share authorization waits for the dialog. The first callback
                // initializes the share settings and stores SHARE_AUTHORIZE as true; the second
                // stores false through XHLSPUtils and puts the switch back.
                PrivacyUMengDialogFragment.show(() -> {
                    XinhualongApplication.getInstance().initUmengSetting();
                    SPreferencesmyy.setData(SettingActivity.this, Configs.SHARE_AUTHORIZE, true);
                    return null;
                }, () -> {
                    XHLSPUtils.getInstance().put(Configs.SHARE_AUTHORIZE, false);
                    switch_umeng.setState(false, false);
                    return null;
                });
            }

            @Override
            public void close() {
                // Turning share off stores SHARE_AUTHORIZE as false directly, without a dialog.
                SPreferencesmyy.setData(SettingActivity.this, Configs.SHARE_AUTHORIZE, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The font dialog lists sizes from large to small, so button 1 stores fontsize 3 with
            // TEXT_SIZE_BIG and button 3 stores fontsize 1 with TEXT_SIZE_SMALL. Each choice
            // updates the label, sets the shared TEXT_SIZE, posts ChangeTextSizeData so other
            // screens can resize, and dismisses the dialog.
            case R.id.liner_fontSize:
                final BottomDiaogThreeButton dialog = new BottomDiaogThreeButton(this);
                Button btn_1 = (Button) dialog.getButton1();
                Button btn_2 = (Button) dialog.getButton2();
                Button btn_3 = (Button) dialog.getButton3();
                btn_1.setText("大");
                btn_2.setText("中");
                btn_3.setText("小");
                dialog.btn_1_Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingClass sc = new SettingDao(activity).queryForId(1);
                        // Only fontsize changes on the loaded record, so its other settings are
                        // saved back unchanged.
                        sc.fontsize = 3;
                        new SettingDao(activity).update(sc);
                        tv_fontSize.setText("大");
                        // TEXT_SIZE is set before the event is posted, so subscribers that read it
                        // while handling the event see the new size.
                        Configs.TEXT_SIZE = Configs.TEXT_SIZE_BIG;
                        EventBus.getDefault().post(new ChangeTextSizeData(true));
                        dialog.dismiss();
                    }
                });
                dialog.btn_2_Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingClass sc = new SettingDao(activity).queryForId(1);
                        sc.fontsize = 2;
                        new SettingDao(activity).update(sc);
                        tv_fontSize.setText("中");
                        Configs.TEXT_SIZE = Configs.TEXT_SIZE_NORMAL;
                        EventBus.getDefault().post(new ChangeTextSizeData(true));
                        dialog.dismiss();
                    }
                });
                dialog.btn_3_Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingClass sc = new SettingDao(activity).queryForId(1);
                        sc.fontsize = 1;
                        new SettingDao(activity).update(sc);
                        tv_fontSize.setText("小");
                        Configs.TEXT_SIZE = Configs.TEXT_SIZE_SMALL;
                        EventBus.getDefault().post(new ChangeTextSizeData(true));
                        dialog.dismiss();
                    }
                });
                dialog.btn_cancel_Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.liner_cache:
                // Cleans the app data under the path /data/data/ plus the package name, then reads
                // the size again to update the label.
                DataCleanManager.cleanAllAppData(activity, "" + new File("/data/data/" + activity.getPackageName()));
                try {
                    String cacheSize = DataCleanManager.getAllCacheSize(activity);
                    if ("0.0".equals(cacheSize)) {
                        tv_cache.setText("" + cacheSize);
                    } else {
                        tv_cache.setText("0MB");
                    }
                    BaseTools.getInstance().showToast(activity, "缓存已清除");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Image loader caches are cleared separately, both on disk and in memory, after
                // the data clean and whether or not reading the size failed.
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                break;
            case R.id.liner_changePwd:
                //修改密码
                startActivity(new Intent(this, ChangPassWordActivity.class));
                // This screen finishes here, unlike the phone-number case, so returning from the
                // password screen does not come back to settings.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.liner_version:
                //升级
                new UpdataAPP(this, true).updateAPP();
                break;
            case R.id.liner_xieyi:
                // The agreement and privacy rows open the same web view setup: bottom bar and top
                // menu hidden, top bar shown. Only the title and the URL differ.
                WebViewIntentParam param = new WebViewIntentParam();
                param.setHideBottom(true);
                param.setHideTop(false);
                param.setHideTopMore(true);
                param.setTitleTop("用户协议");
                IntentManager.intentToX5WebView(mContext, param, IntentManager.setInfoUrl(Net.USER_PROTOCOL_URL));
                break;
            case R.id.liner_yins:
                //隐私政策
                WebViewIntentParam param1 = new WebViewIntentParam();
                param1.setHideBottom(true);
                param1.setHideTop(false);
                param1.setHideTopMore(true);
                param1.setTitleTop("隐私政策");
                IntentManager.intentToX5WebView(mContext, param1, IntentManager.setInfoUrl(Net.PRIVACY_URL));
                break;
            case R.id.liner_yins_setting:
                // Opens the system details page for this package. FLAG_ACTIVITY_NEW_TASK starts it
                // as a separate task.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.liner_changePhoneNum:
                //修改手机号
                startActivity(new Intent(this, ChangPhoneNumActivity.class));
                // This screen stays open, so onResume shows the new masked number when the user
                // comes back.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.tv_logout:
                //退出登录
                logOut();
                break;
            default:
                break;
        }
    }

    /* **********************************退出登录********************** */
    private void logOut() {
        // Sends appId with the sessionId and token of user record 1, and passes the request
        // through HttpsUtils before posting. Flag 1 routes the reply to the logout branch of
        // callBack.
        String urlString = Net.URL + "logout.html";
        RequestParams params = new RequestParams(urlString);

        params.addBodyParameter("appId", Configs.appId);
        UserClass uc = new UserDao(activity).queryForId(1);
        params.addBodyParameter("sessionId", uc.getSessionId());
        params.addBodyParameter("token", uc.getToken());

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new callBack(1));
    }

    /**
     * Shared response handler; flag selects how a successful body is handled, and only 1 (logout)
     * does anything. onWaiting opens a progress dialog and onFinished closes it.
     */
    private class callBack extends MainCallBack {
        int flag = -1;

        public callBack(int flag) {
            this.flag = flag;
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            // Any transport error only shows the generic network error text. The stored user is
            // left logged in.
            BaseTools.getInstance().showToast(SettingActivity.this, Configs.INTENT_ERROR);
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0) {

        }

        @Override
        public void onFinished() {
            BaseTools.getInstance().closeProgressDialog();
        }

        @Override
        public void onLoading(long arg0, long arg1, boolean arg2) {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onWaiting() {
            BaseTools.getInstance().openProgressDialog(SettingActivity.this, null, "正在退出登录，请稍后...");
        }

        @Override
        public void onMySuccess(String arg0) {
            try {
                if (flag == 1) {
                    Gson gson = new Gson();
                    AllBackData data = gson.fromJson(arg0, AllBackData.class);
                    // A WANT_LOGIN_CODE reply sends the user to log in. Code 0 counts as a
                    // successful logout, and any other code shows the server's message.
                    if (data != null && data.code == Configs.WANT_LOGIN_CODE) {
                        Configs.gotoLogin(activity);
                    } else if (data != null && data.code == 0) {
                        // Clears the token, login flag, avatar, phone and union id on record 1 and
                        // saves it before anyone is notified, so subscribers to the logout event
                        // read the cleared state.
                        UserClass uc = new UserDao(activity).queryForId(1);
                        uc.setId(1);
                        uc.setToken("");
                        uc.setIs_login(0);
                        uc.setImg_url("");
                        uc.setTelephone("");
                        uc.setUnionId("");
                        new UserDao(activity).update(uc);
                        // The event is posted before the login screen starts, and this screen
                        // finishes last.
                        EventBus.getDefault().post(UserEvent.logoutEvent());
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    } else {
                        BaseTools.getInstance().showToast(activity, data.message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parsing failures and errors in the steps above end here with one generic
                // parse-error toast.
                BaseTools.getInstance().showToast(activity, "数据解析错误");
            }
        }

    }
/* **********************************退出登录********************** */

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returning false reports the fling as not consumed.
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to request code 10086 with a result other than OK, asking the user to allow
        // installing unknown apps. Other codes are ignored.
        if (resultCode != Activity.RESULT_OK && requestCode == 10086) {
            showToast("请设置允许安装未知应用");
        }
    }
}
