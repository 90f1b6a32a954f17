/*
 * Drives the settings screen: it shows rows that depend on the stored login, a masked phone number
 * and the disk cache size, and it reacts to taps on those rows. onCreate calls initView, which
 * binds the views and the share-consent switch, before initUserData, because initUserData writes
 * to the bound views. onResume runs initUserData again, so changes made on other screens, such as
 * a new phone number, show on return; on first launch it therefore runs twice. Taps open web pages
 * through WebComponentService, route to other user screens, clear caches, or log out. On logout,
 * logOut wipes the stored user, broadcasts LOGIN_OUT_SUCCESS and routes to the login screen.
 */
package com.teltavia.usercomponent.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.alrilia.umengsharecomponent.UmengConstant;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.base.EventBusEntity;
import com.teltavia.basecomponet.customview.slideswitch.SlideSwitch;
import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService;
import com.teltavia.basecomponet.utils.BaseTools;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserComponentConfigs;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout liner_changePhoneNum;
    private LinearLayout liner_changePwd;
    private TextView tv_logout;
    private LinearLayout liner_version;
    private LinearLayout liner_xieyi;
    private LinearLayout llPrivacyPolicy;
    private TextView tv_changePhoneNum;
    private LinearLayout liner_cache;
    private TextView tv_cache;
    private LinearLayout liner_fontSize;
    private TextView tv_fontSize;
    private SlideSwitch switch_push;
    private SlideSwitch switch_location;
    private SlideSwitch switch_night;
    private SlideSwitch switch_newmessage;
    private SlideSwitch switch_noPic;
    private SlideSwitch switch_umeng;
    private LinearLayout mLinearLayout;
    private ImageView iv_redPiont;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;
    private FragmentActivity activity;
    /**
     * user is read in initView and reloaded in onResume, so onResume compares against the
     * current stored user.
     */
    UserClass user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_layout);
        initView();
        initUserData();
    }

    private void initView() {
        // Read before the views are bound so the field is set for later use; onResume replaces it
        // with a fresh copy.
        user = UserUtils.getUserInfo();
        liner_changePhoneNum = (LinearLayout) findViewById(R.id.liner_changePhoneNum);
        liner_changePhoneNum.setOnClickListener(this);
        liner_changePwd = (LinearLayout) findViewById(R.id.liner_changePwd);
        liner_changePwd.setOnClickListener(this);
        tv_logout = (TextView) findViewById(R.id.tv_logout);
        tv_logout.setOnClickListener(this);
        liner_version = (LinearLayout) findViewById(R.id.liner_version);
        liner_version.setOnClickListener(this);


        iv_redPiont = findViewById(R.id.iv_redPiont);

        // isUpdataApp returns false, so the red dot ends up hidden both here and in onResume.
        if (isUpdataApp()) {
            iv_redPiont.setVisibility(View.VISIBLE);
        } else {
            iv_redPiont.setVisibility(View.GONE);
        }
        liner_xieyi = (LinearLayout) findViewById(R.id.liner_xieyi);
        liner_xieyi.setOnClickListener(this);
        llPrivacyPolicy = findViewById(R.id.llPrivacyPolicy);
        llPrivacyPolicy.setOnClickListener(this);
        tv_changePhoneNum = (TextView) findViewById(R.id.tv_changePhoneNum);
        liner_cache = (LinearLayout) findViewById(R.id.liner_cache);
        liner_cache.setOnClickListener(this);
        tv_cache = (TextView) findViewById(R.id.tv_cache);
        liner_fontSize = (LinearLayout) findViewById(R.id.liner_fontSize);
        liner_fontSize.setOnClickListener(this);
        tv_fontSize = (TextView) findViewById(R.id.tv_fontSize);
//        开关按钮
        switch_push = (SlideSwitch) findViewById(R.id.switch_push);
        switch_push.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {

            }

            @Override
            public void close() {

            }
        });
        switch_location = (SlideSwitch) findViewById(R.id.switch_location);
        switch_location.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {

            }

            @Override
            public void close() {

            }
        });
        switch_umeng = (SlideSwitch) findViewById(R.id.switch_umeng);
        // Reads the stored consent with false as the default and writes the same value back, so
        // the key has a stored value after this screen opens.
        if (SPUtils.getInstance().getBoolean("SHARE_AUTHORIZE", false)) {
            switch_umeng.setState(true);
            BaseTools.putSp("SHARE_AUTHORIZE", true);
        } else {
            switch_umeng.setState(false);
            BaseTools.putSp("SHARE_AUTHORIZE", false);
        }
        // Turning the switch on both initializes Umeng and stores consent; turning it off only
        // stores false and makes no Umeng call.
        switch_umeng.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                UmengConstant.doUmengInit();//用户同意后 初始化友盟
                BaseTools.putSp("SHARE_AUTHORIZE", true);//同时改变友盟开关状态
            }

            @Override
            public void close() {
                BaseTools.putSp("SHARE_AUTHORIZE", false);//同时改变友盟开关状态
            }
        });
        switch_night = (SlideSwitch) findViewById(R.id.switch_night);
        switch_night.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {

            }

            @Override
            public void close() {

            }
        });
        switch_newmessage = (SlideSwitch) findViewById(R.id.switch_newmessage);
        switch_newmessage.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {

            }

            @Override
            public void close() {

            }
        });
        switch_noPic = (SlideSwitch) findViewById(R.id.switch_noPic);
        switch_noPic.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {

            }

            @Override
            public void close() {

            }
        });

    }




    /*
     * 获取用户登陆信息 判断是否登陆
     * */
    private void initUserData() {
        // Decides which account rows show: a missing token hides logout, change password and
        // change phone, and a non-zero login type hides the last two. The final if/else then sets
        // those two rows and the phone text again from the telephone alone, so it overrides the
        // earlier checks.
        UserClass userClass = UserUtils.getUserInfo();
        try {
            // tv_logout is only ever hidden here; nothing in this method makes it visible again.
            if (userClass == null || userClass.getToken() == null || userClass.getToken().equals("")) {
//                未登录
                tv_logout.setVisibility(View.GONE);//隐藏退出登录按钮
                liner_changePwd.setVisibility(View.GONE);//隐藏修改密码
                liner_changePhoneNum.setVisibility(View.GONE);//隐藏修改手机号码
            }
            // A null userClass makes this call throw after the rows above were hidden; the catch
            // below absorbs it, so the later checks do not run in that case.
            if (userClass.getTelephone() != null && !userClass.getTelephone().equals("")) {
                tv_changePhoneNum.setText(BaseTools.dealPhoneShowStar(userClass.getTelephone()));
            }
            if (userClass.getLoginType() != 0) {
                liner_changePwd.setVisibility(View.GONE);
                liner_changePhoneNum.setVisibility(View.GONE);
            }
            // Example: a token with an empty telephone still ends with both rows gone and blank
            // phone text, and a telephone with loginType 1 still ends with both rows shown.
            if (userClass != null && !TextUtils.isEmpty(userClass.getTelephone())) {
                liner_changePwd.setVisibility(View.VISIBLE);//显示修改密码
                tv_changePhoneNum.setText(BaseTools.dealPhoneShowStar(userClass.getTelephone()));
                liner_changePhoneNum.setVisibility(View.VISIBLE);//显示修改手机号码
            } else {
                liner_changePwd.setVisibility(View.GONE);
                liner_changePhoneNum.setVisibility(View.GONE);
                tv_changePhoneNum.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
//        缓存大小显示
        try {
            // Has its own try block, so a failure while reading the cache size leaves the label
            // unchanged and does not affect the account rows above.
            String fileSize = BaseTools.getFormatSize(CacheDiskUtils.getInstance().getCacheSize());
            tv_cache.setText("" + fileSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Re-runs the full account check on every return to the screen.
        initUserData();
        if (isUpdataApp()) {
            iv_redPiont.setVisibility(View.VISIBLE);
        } else {
            iv_redPiont.setVisibility(View.GONE);
        }
        // Reloads the stored user so the masked number matches what initUserData just set.
        user = UserUtils.getUserInfo();
        // The phone text is decided here by whether a token is present, after initUserData set it
        // from the telephone; with a token the masked number wins, and without one the label is
        // blanked.
        if (!TextUtils.isEmpty(user.getToken())) {
            tv_changePhoneNum.setText(BaseTools.dealPhoneShowStar(user.getTelephone()));
        } else {
            tv_changePhoneNum.setText("");
        }
        // super.onResume is called last, after the views have been updated.
        super.onResume();
    }

    public boolean isUpdataApp() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // BaseActivity receives the click first, and the dispatch by id below runs after it.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.llPrivacyPolicy) {
            //隐私政策
            WebComponentService webView = ServiceManager.get(WebComponentService.class);
            // ServiceManager.get can return null, and then the tap does nothing.
            if (webView != null) {
                webView.openWebActivity("http://app.example/online/privacy/index.html", "隐私政策");
            }
        } else if (i == R.id.liner_xieyi) {
            //注册协议
            WebComponentService web = ServiceManager.get(WebComponentService.class);
            if (web != null) {
                web.openWebActivity("http://app.example/online/agreement/index.html", "用户协议");
            }
        } else if (i == R.id.liner_version) {
        } else if (i == R.id.liner_changePhoneNum) {
            //绑定更换手机
            Router.with(this)
                    .host(("user"))
                    .path("user.changebindphoneaccountactivity")
                    .forward();
        } else if (i == R.id.liner_changePwd) {

            //修改密码
            Router.with(this)
                    .host("user")
                    .path("user.modifypasswordactivity")
                    .forward();
        } else if (i == R.id.liner_cache) {
            //清除本地缓存
            CacheDiskUtils.getInstance().clear();
            // The disk cache was cleared just above, so the size read here is the size after
            // clearing.
            try {
                // The label becomes the formatted size only when it is exactly "0.0"; any other
                // value shows "0MB", so the label reads as zero either way.
                String fileSize = BaseTools.getFormatSize(CacheDiskUtils.getInstance().getCacheSize());
//            将获取到的缓存数字和'MB'字母转换为字串并显示在界面上
                if ("0.0".equals(fileSize)) {
                    tv_cache.setText("" + fileSize);//缓存大小显示
                } else {
                    tv_cache.setText("0MB");//缓存大小显示
                }
                ToastUtils.showLong("缓存已清除");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Glide requires clearDiskCache to run off the main thread, hence the separate thread;
            // the toast above is shown without waiting for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(SettingActivity.this).clearDiskCache();

                }
            }).start();
        } else if (i == R.id.liner_fontSize) {

            //直接在退出登陆成功后将本地信息清除 退出页面 展示登录页
        } else if (i == R.id.tv_logout) {
            logOut();
        }
    }
    /*
     * 退出登录接口
     * */

    private void logOut() {
        // Local data is cleared only when the server call succeeds; onFailed does nothing, so a
        // failed request leaves the user logged in locally.
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().loginOut(), new HttpCallBack<CustomResponse<Object>>() {
            @Override
            public void onSuccess(Response<CustomResponse<Object>> response) {
                ToastUtils.showLong("已退出");
                // Keeps the stored user record but resets it: id is set to 1, token, userId,
                // unionId, image, phone and nickname are emptied, and is_login becomes 0.
                final UserClass user = UserUtils.getUserInfo();
                user.setId(1);
                user.setToken("");
                user.setUserId("");
                user.setIs_login(0);
                user.setImg_url("");
                user.setTelephone("");
                user.setUnionId("");
                user.setNickName("");
                UserUtils.saveUserInfo(user);
                setResult(RESULT_OK);
                // Posted on the default EventBus so that any subscribed screen can react to the
                // logout.
                EventBusEntity eventBusEntity = new EventBusEntity("LOGIN_OUT_SUCCESS");
                EventBus.getDefault().post(eventBusEntity);

                // finish runs in afterAction, after the route to the login screen has been issued,
                // so this screen closes only once that navigation has started.
                Router.with(SettingActivity.this)
                        .host("user")
                        .path("user.loginactivity")
                        .afterAction(new Action() {
                            @Override
                            public void run() {
                                SettingActivity.this.finish();
                            }
                        })
                        .forward();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
}
