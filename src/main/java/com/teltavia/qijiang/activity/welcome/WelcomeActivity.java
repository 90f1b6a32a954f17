/*
 * Runs the launch splash screen. It first exits when several system-property checks suggest an
 * emulator, and on a first run it seeds the local database. It then asks for privacy consent and
 * posts an init request; the response rewrites the stored columns, the AppClass row with id 1
 * (versions, popup and launch-image data), the login fields and the session id. The skip countdown
 * starts when that request finishes, unless skip was already tapped, and restarts on each later
 * resume. The countdown's end, the skip button or a tap on the ad image opens the main screen. The
 * fields num, isJump, isNetCallBack, loadingImg and isAdverOnLine are written by the request
 * callback and read by the click handler, onResume and the timer.
 */
package com.teltavia.qijiang.activity.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.api.utils.JCollectionAuth;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.blankj.utilcode.util.GsonUtils;
import com.iflytek.cloud.SpeechUtility;
import com.j256.ormlite.dao.Dao;
import com.teltavia.basecomponet.utils.ForceLoginSingletonDialog;
import com.teltavia.basecomponet.utils.XHLColumnInitializer;
import com.teltavia.privacypolicydialog.fragment.PrivacyPolicyDialogFragment;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.application.XinhualongApplication;
import com.teltavia.qijiang.bean.response.ChannelManage;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.ChannelDao;
import com.teltavia.qijiang.dao.MenuDao;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.AppClass;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.db.DBInitDatas;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.CommandUtil;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.PingBiTool;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.webview.model.APIWebviewTBS;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @类名 : WelcomeActivity.class
 * @作用 : 欢迎界面Activity
 */

@SuppressLint("HandlerLeak") public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_parent;
    /**
     * Countdown length in seconds. readShowTime fills it from the stored "showTime" value, a
     * response with a showTime replaces it, and a response without an ad or loading image resets
     * it to 3.
     */
    private int num = 3;// 倒计时时间
    private TextView tv_time;// 时间textview
    private CountDownTimer countDownTimer;
    private Activity activity;
    /**
     * Holds the columns of the latest response while updateColumns copies them into the
     * ColumnsInfo table; it is cleared before each copy.
     */
    private List<GetColumnRequestDataClass.ColumnsInfo> mListColumnsInfo;
    private FrameLayout fl_ad;
    private FrameLayout fl_xiangqing;
    private ArrayList<String> mListData;
    private ChannelDao channelDao;
    private ImageView iv_ad;
    private String sessionId = "";
    View view;
    /**
     * Launch-image info from the latest init response. It stays null until onMySuccess runs, so
     * taps on the image before then do nothing.
     */
    private GetColumnRequestDataClass.LoadingImgInfo loadingImg;
    String sessionid = "";
    /**
     * Set when the skip button is tapped, so that the init request's onFinished does not start a
     * countdown after this screen has moved on.
     */
    boolean isJump = false;
    /**
     * Becomes true once the init request has finished without a skip; onResume restarts the
     * countdown only after that.
     */
    boolean isNetCallBack = false;
    private String registerDevices = "IS_REGISTER_DEVICES";
    private LinearLayout ll_infoLabel_advertising;

    /**
     * Set to true in updateAppVersion when the response's loading image has a full-image URL. It
     * decides whether the advertising label shows and whether a tap opens the ad as a news item or
     * as a plain link page. Nothing in this class sets it back to false.
     */
    private boolean isAdverOnLine;


    /**
     * Cancelling here stops gotoNext from firing while another screen, such as the ad page or the
     * guide pager, is in front; onResume later starts a fresh countdown from num.
     */
    @Override protected void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Re-reads the session id of user row 1 on every resume; a failed query is only printed. The
     * countdown restarts only when the init request has finished, privacy consent is stored and
     * the force-login dialog is not showing. For example, with num = 5 from the server, it
     * restarts as a 5500 ms timer.
     */
    @Override protected void onResume() {
        super.onResume();
        try {
            UserClass uc = new UserDao(activity).queryForId(1);
            if (uc != null) {
                sessionid = uc.getSessionId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isNetCallBack) {
            Boolean isAgree = (Boolean) SPreferencesmyy.getData(mContext, Configs.KET_AGREE_PRIVACY, false);
            if (isAgree && !ForceLoginSingletonDialog.INSTANCE.isShowing()) {
                startTimer();
            }

        }


    }

    /**
     * The order matters. The layout is inflated before the emulator check but attached only after
     * it. initView must follow setContentView because it looks views up on the activity.
     * checkIsFirstOpen needs iv_ad and fl_ad from initView. readShowTime sets num before any
     * countdown can start.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
        view = View.inflate(this, R.layout.welcome_activity, null);
        /**
         * 检测到模拟器环境则直接退出
         */
        if (readSysProperty()) {
            finish();
            return;
        }
        // 隐藏状态栏
        setContentView(view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 清楚列表
        PingBiTool.clearList();
        mListColumnsInfo = new ArrayList<GetColumnRequestDataClass.ColumnsInfo>();

        initView();
        mListData = new ArrayList<String>();
        readShowTime();

        checkIsFirstOpen();
        SPreferencesmyy.setData(getApplicationContext(), "isUpdateShow", true);
        // Either initializes right away or waits for the user to accept the privacy dialog.
        showFirstOpenDialog();

    }

    /**
     * 提示没有网络，并跳转
     */
    private void alertNoNet() {
        // The dialog cannot be cancelled; its only button opens the system settings screen and
        // closes the splash screen.
        AlertDialog builder = new AlertDialog.Builder(this).setIcon(R.drawable.icon_alert)
                .setTitle("请连接网络").setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override public void onClick(DialogInterface dialog, int whichButton) {
                        //跳转到网络设置界面
                        Intent intent = new Intent("android.settings.SETTINGS");
                        startActivity(intent);
                        //关闭当前页面
                        finish();

                    }

                }).create();
        builder.show();
    }

    /**
     * 请求初始化数据，登录了则传sessionid和token，否则传空
     */
    private void getDataInitStart() {
        //以前初始化栏目放到栏目管理页，现在在这里需要获取栏目时赋值一份预制栏目，用来判断哪些栏目不能删
        XHLColumnInitializer.getInstance().loadPresetColumns();

        // Builds the POST to Net.URL + "initStart.html" with the app id, session id, token, a
        // fixed app version and the versions of the cached loading image and columns. It is sent
        // through the HttpsUtils wrapper with a callBack of flag 2, the only flag that onMySuccess
        // and onFinished act on.
        RequestParams params = new RequestParams(Net.URL + "initStart.html");
        params.addBodyParameter("appId", Configs.appId);
        // 获取用户信息
        UserClass uc = new UserDao(activity).queryForId(1);
        params.addBodyParameter("sessionId", (uc == null ? "" : uc.getSessionId()));

        params.addBodyParameter("token",
                (uc != null && uc.getToken() != null ? uc.getToken().toString() : ""));
        params.addBodyParameter("appVersion", String.valueOf(3012));

        //获取appversion，栏目从本地取，没有则取0
        AppClass ac = null;
        try {
            ac = (AppClass) DatabaseHelper.getHelper(activity).getDao(AppClass.class).queryForId(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends "0" for both versions when there is no AppClass row or
        // XHLColumnInitializer.appUpdate() returns true. Otherwise the stored values go out; for
        // example, a stored imgVersion 7 and colVersionNo 12 are sent as "7" and "12".
        if (ac == null || XHLColumnInitializer.appUpdate()) {
            params.addBodyParameter("loadingImgVersion", "0");
            params.addBodyParameter("columnsVersion", "0");

        } else {
            params.addBodyParameter("loadingImgVersion", "" + ac.getImgVersion());
            params.addBodyParameter("columnsVersion", "" + ac.getColVersionNo());

        }
        params.addBodyParameter("type", "1");
        RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params1, new callBack(2));
    }

    /**
     * 读取闪屏页显示时间
     */
    private void readShowTime() {
        // The value is a string saved from an earlier response. "5" gives num = 5, empty gives 3,
        // and a non-numeric value would make Integer.parseInt throw here.
        String data = (String) SPreferencesmyy.getData(getApplicationContext(), "showTime", "");
        if (!TextUtils.isEmpty(data)) {
            num = Integer.parseInt(data);
        } else {
            num = 3;
        }
    }

    /**
     * 判断是否是第一次打开应用
     */
    private void checkIsFirstOpen() {
        // The flag lives in the "isFirst" preferences file under "firstOpen" and defaults to true.
        // A first launch runs DBInitDatas.initDB, stores false, and writes AppClass row 1 with
        // column version 0, so the next init request finds a row.
        SharedPreferences sp = getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        // 如果是第一次打开，初始化资讯表
        if (Boolean.valueOf(sp.getBoolean("firstOpen", true))) {
            DBInitDatas init = new DBInitDatas(activity);
            init.initDB();

            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("firstOpen", false);
            editor.commit();
            try {
                AppClass ac = new AppClass();

                ac.setId(1);
                ac.setColVersionNo(0);

                if (DatabaseHelper.getHelper(activity).getDao(AppClass.class).queryForId(1)
                        == null) {
                    DatabaseHelper.getHelper(activity).getDao(AppClass.class).create(ac);
                } else {
                    DatabaseHelper.getHelper(activity).getDao(AppClass.class).update(ac);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With the guide enabled, the ad views are hidden and the guide pager opens after 2000
            // ms. Opening it finishes this screen, which pauses it and cancels any countdown
            // already running.
            if (Configs.needGuideImage) {
                iv_ad.setVisibility(View.GONE);
                fl_ad.setVisibility(View.GONE);
                iv_ad.postDelayed(new Runnable() {

                    @Override public void run() {
                        Intent intent = new Intent(activity, GuideViewPagerActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }
                }, 2000);

            }

        }

    }

    /**
     * Runs on the main thread. It handles only message 1048, which updateAppVersion sends to show
     * the skip frame.
     */
    Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1048) {
                fl_ad.setVisibility(View.VISIBLE);

            }
        }
    };

    /**
     * Setting the background alpha to 30 and 50 out of 255 makes the skip and detail frames
     * translucent. The cached AppClass row is read so a stored launch image can show before the
     * network answers; it is loaded only when its URL is non-empty and isExpired is 0.
     * isAdverOnLine is still false at this point, so showAdverLabel keeps the advertising label
     * hidden for a cached image.
     */
    private void initView() {
        ll_infoLabel_advertising = (LinearLayout) findViewById(R.id.ll_infoLabel_advertising);
        fl_ad = (FrameLayout) findViewById(R.id.fl_ad);
        fl_ad.getBackground().setAlpha(30);
        fl_ad.setOnClickListener(this);
        fl_xiangqing = (FrameLayout) findViewById(R.id.fl_xiangqing);
        fl_xiangqing.getBackground().setAlpha(50);
        fl_xiangqing.setOnClickListener(this);
        iv_ad = (ImageView) findViewById(R.id.iv_ad);
        tv_time = (TextView) findViewById(R.id.tv_time);
        rl_parent = (RelativeLayout) view.findViewById(R.id.rl_parent);
        rl_parent.setOnClickListener(this);
        iv_ad.setOnClickListener(this);
        //查看有无开屏广告内容
        try {
            AppClass ac = (AppClass) DatabaseHelper.getHelper(activity).getDao(AppClass.class).queryForId(1);
            //填充图片
            if (ac != null && ac.loadImageUrl != null && !"".equals(ac.loadImageUrl)
                    && ac.isExpired == 0) {

                GlideImageLoader.getInstance()
                        .loadImage(ac.loadImageUrl, iv_ad, R.drawable.icon_welcome_default);
                if (!TextUtils.isEmpty(ac.loadImageUrl)) {
                    rl_parent.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    rl_parent.setBackground(
                            getResources().getDrawable(R.drawable.icon_welcome_default));
                }
                showAdverLabel();
            }
            // When there is no link, or the image has expired, the detail button is hidden and
            // taps on the parent layout stop. iv_ad keeps its own listener.
            if (ac == null || ac.loadLinkUrl == null || "".equals(ac.loadLinkUrl)
                    || ac.isExpired == 1) {
                fl_xiangqing.setVisibility(View.GONE);
                rl_parent.setClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始倒计时
     */
    private void startTimer() {
        // Uses num as it stands when called, so a showTime from the response counts once it has
        // been applied.
        timeCountDown(num);
    }

    /**
     * 跳转到主页
     */
    private void gotoNext() {
        // Finishing removes the splash screen, so the back key does not return to it.
        Intent intent = new Intent(getApplicationContext(), MainActicityBottomMenu.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override protected void onDestroy() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

    /**
     * The fl_ad frame is the skip button. The timer is cancelled and isJump is set before
     * gotoNext, so neither the timer nor the request callback opens the main screen a second time.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_ad:

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // 跳过按钮
                isJump = true;
                gotoNext();

                break;
            case R.id.iv_ad:
            case R.id.rl_parent:
                //点击图片的广告链接
                if (loadingImg != null && iv_ad.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(loadingImg.linkUrl)) {
                        return;
                    }
                    // The main screen opens under the ad page, as the countdown's end would open
                    // it, also when the countdown never started; a running timer is cancelled
                    // when this screen pauses.
                    gotoNext();
                    // An online ad is opened as a news item built from loadingImg, with the
                    // "advWelcomeActivity" marker saved in preferences first. Any other link opens
                    // in a link page titled "精彩链接", with the top bar shown, the bottom hidden and
                    // back leading to the main screen.
                    if (isAdverOnLine) {
                        Bundle nb = new Bundle();
                        NewListItemDataClass.NewListInfo info =
                                new NewListItemDataClass.NewListInfo();
                        info.id = loadingImg.sourceId;
                        info.informationId = loadingImg.sourceId;
                        info.sourceType = loadingImg.sourceType;
                        info.synopsis = loadingImg.title;
                        info.detailViewType = loadingImg.detailViewType;
                        info.url = loadingImg.linkUrl;
                        info.shareUrl = loadingImg.linkUrl;
                        info.shareImgUrl = loadingImg.imageUrl;

                        info.url = loadingImg.linkUrl;
                        info.shareTitle = loadingImg.title;
                        info.title = loadingImg.title;
                        SPreferencesmyy.setData(getApplicationContext(), "advWelcomeActivity",
                                "advWelcomeActivity");
                        IntentManager.intentToX5WebView(this,
                                IntentManager.nothideTopAndBottom(info.getTitle()), info);

                        num = 0;

                    } else {
                        WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                        webViewIntentParam.setTitleTop("精彩链接");
                        webViewIntentParam.setBackMenu(true);
                        webViewIntentParam.setBackMain(true);
                        webViewIntentParam.setHideTopMore(true);
                        webViewIntentParam.setHideTop(false);
                        webViewIntentParam.setHideBottom(true);

                        IntentManager.intentToX5WebView(activity,webViewIntentParam,
                                IntentManager.setInfoUrl(loadingImg.linkUrl));


                    }
                }
                break;
        }
    }

    /**
     *  右下角显示广告
     */
    private void showAdverLabel() {

        // Always makes the image visible. Only an online ad shows the advertising label and makes
        // the parent layout clickable; otherwise the parent's clickability is left as it was.
        iv_ad.setVisibility(View.VISIBLE);
        if (isAdverOnLine) {
            rl_parent.setClickable(true);
            ll_infoLabel_advertising.setVisibility(View.VISIBLE);
        } else {
            ll_infoLabel_advertising.setVisibility(View.GONE);
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        getDataInitStart();
    }


    //首次打开
    private void showFirstOpenDialog() {
        // On accept, consent and location authorization are stored as true and sharing and push as
        // false, then initializeApp runs. On decline, only JCollectionAuth.setAuth(false) is
        // called. No request is sent, so no countdown starts and the splash screen stays up.
        Boolean agree = (Boolean) SPreferencesmyy.getData(mContext, Configs.KET_AGREE_PRIVACY,
                false);
        if (!agree) {
            PrivacyPolicyDialogFragment.show(this,
                    () -> {
                        SPreferencesmyy.setData(this, Configs.KET_AGREE_PRIVACY, true);
                        SPreferencesmyy.setData(this, Configs.LOCATION_AUTHORIZE, true);
                        SPreferencesmyy.setData(this, Configs.SHARE_AUTHORIZE, false);
                        SPreferencesmyy.setData(this, Configs.PUSH_AUTHORIZE, false);
                        initializeApp();
                        return null;
                    },
                    () -> {
                        JCollectionAuth.setAuth(this, false);
                        return null;
                    });
        } else {
            initializeApp();
        }
    }

    /**
     * 完成应用的初始化操作，包括webview加载，语音服务初始化，获取数据，默认字号切换
     *
     */
    private void initializeApp() {
        // The init request is asynchronous, so the font size below is applied before the response
        // arrives. Setting row 1 chooses the size: 1 small, 2 normal, 3 big; any other value
        // leaves Configs.TEXT_SIZE unchanged.
        APIWebviewTBS.getAPIWebview().initTbs(getApplicationContext());
        // 设置APPID
        SpeechUtility.createUtility(XinhualongApplication.getInstance(), "appid=YOUR_IFLYTEK_APP_ID");
        // 获取数据

        getData();

        //设置默认字号
        final SettingClass sc = new SettingDao(activity).queryForId(1);
        if (sc.fontsize == 1) {
            Configs.TEXT_SIZE = Configs.TEXT_SIZE_SMALL;
        } else if (sc.fontsize == 2) {
            Configs.TEXT_SIZE = Configs.TEXT_SIZE_NORMAL;
        } else if (sc.fontsize == 3) {
            Configs.TEXT_SIZE = Configs.TEXT_SIZE_BIG;
        }
    }

    /**
     * 倒计时
     */
    private void timeCountDown(int tiemNumber) {
        // Shows the skip frame before the first tick writes its text.
        fl_ad.setVisibility(View.VISIBLE);
        // The timer runs num seconds plus 500 ms so the first tick shows the full count: with num
        // = 3 the total is 3500 ms and ticks read 3s, 2s, 1s before onFinish. Each call cancels
        // the timer it replaces, so only one countdown runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(tiemNumber * 1000 + 500, 1000) {

            @Override public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2499 ms left reads "跳过2s".
                tv_time.setText("跳过" + millisUntilFinished / 1000 + "s");
            }

            @Override public void onFinish() {
                gotoNext();
            }
        };
        countDownTimer.start();
    }

    /**
     * The flag passed to the constructor tells which request this callback serves; only 2 is used
     * here.
     */
    private class callBack extends MainCallBack {

        int flag = -1;

        public callBack(int flag) {
            super();
            this.flag = flag;
        }

        @Override public void onStarted() {
        }

        @Override public void onLoading(long total, long current, boolean isDownloading) {
        }

        /**
         * When the init request fails, the column initializer runs with an empty string, and the
         * JSON it produces is parsed and passed to updateColumns. onFinished still starts the
         * countdown afterwards.
         */
        @Override
        public void onError(Throwable arg0, boolean arg1) {
            super.onError(arg0, arg1);

            //如果获取初始化栏目失败，就用本地预制配置进行初始化
            XHLColumnInitializer.getInstance()
                    .startColumnProcessing("", str -> {
                        updateColumns(GsonUtils.fromJson(str, GetColumnRequestDataClass.class));
                        return null;
                    });
        }

        @Override public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

        }

        @Override public void onWaiting() {
        }

        /**
         * Closes the progress dialog. The countdown waits while the force-login dialog is showing;
         * isNetCallBack then lets onResume start it later.
         */
        @Override public void onFinished() {
            BaseTools.getInstance().closeProgressDialog();
            // 初始化请求结束且未点击跳过，则开始倒计时
            if (flag == 2 && !isJump) {
                isNetCallBack = true;
                if (!ForceLoginSingletonDialog.INSTANCE.isShowing()) {
                    startTimer();
                }
            }
        }

        /**
         * The ad flag must be set in Configs before updateAppVersion, which reads it to pick the
         * image URL. Configs.isShowAdver becomes 1 only when the server sends 1 and the loading
         * image has a full-image URL; otherwise it becomes 0 and num goes back to 3.
         */
        @Override public void onMySuccess(final String result) {

            if (this.flag == 2) {
                GetColumnRequestDataClass gcrdc = new GetColumnRequestDataClass();
                gcrdc.getDataClassFromStr(result);
                if (gcrdc != null && gcrdc.data != null && gcrdc.data.loadingImg != null) {
                    loadingImg = gcrdc.data.loadingImg;
                }
                // The stored user's login fields are cleared when the server reports the token as failed.
                if (gcrdc != null && gcrdc.data != null && gcrdc.data.isTokenFail) {
                    UserClass uc = new UserDao(activity).queryForId(1);
                    uc.setId(1);
                    uc.setToken("");
                    uc.setIs_login(0);
                    uc.setImg_url("");
                    uc.setTelephone("");
                    uc.setUnionId("");
                    uc.setUserId("");
                    uc.setNickname("");
                    new UserDao(activity).update(uc);

                }

                if (gcrdc != null
                        && gcrdc.data != null
                        && gcrdc.data.loadingImg != null
                        && gcrdc.data.isShowAdver == 1
                        && !TextUtils.isEmpty(gcrdc.data.loadingImg.fullImageUrl)) {
                    Configs.isShowAdver = gcrdc.data.isShowAdver;
                } else {
                    Configs.isShowAdver = 0;
                    num = 3;
                }

                UserClass uc = Configs.getUserInfo();

                // A user without a session id is given a random UUID, stored in the user table.
                if (TextUtils.isEmpty(uc.getSessionId())) {
                    uc.setSessionId(UUID.randomUUID().toString());
                    new UserDao(WelcomeActivity.this).update(uc);
                }

                //用网络数据的更新栏目
                //修改后的栏目更新，启动栏目初始化器
                XHLColumnInitializer.getInstance()
                        .startColumnProcessing(result, str -> {
                            updateColumns(GsonUtils.fromJson(str, GetColumnRequestDataClass.class));
                            return null;
                        });
                updateAppVersion(gcrdc);
            }

        }

        /**
         * Runs only when the response has at least one column. It clears the menu table and
         * inserts each root column, meaning parentCode "0" with an image URL, as a MenuClass. When
         * the response code is "0", it also replaces the whole ColumnsInfo table. An exception
         * part way is printed, and writes from earlier steps stay in place.
         */
        private void updateColumns(GetColumnRequestDataClass gcrdc) {
            try {
                //删除原始子栏目，xml
                if (gcrdc != null
                        && gcrdc.data != null
                        && gcrdc.data.columns != null
                        && gcrdc.data.columns.size() > 0) {
                    //表一
                    new MenuDao(activity).clearTable(activity);
                    for (int j = 0; j < gcrdc.data.columns.size(); j++) {
                        //根栏目文件设置
                        if (gcrdc.data.columns.get(j).getParentCode().equals("0")
                                && gcrdc.data.columns.get(j).imageUrl != null) {
                            MenuClass mc = new MenuClass();
                            mc.imageUrl = gcrdc.data.columns.get(j).imageUrl;
                            mc.name = gcrdc.data.columns.get(j).name;
                            mc.parentId = gcrdc.data.columns.get(j).code;
                            mc.columnsUrl = gcrdc.data.columns.get(j).columnsUrl;
                            new MenuDao(activity).create(mc);
                        }
                    }
                    //表二
                    mListColumnsInfo.clear();
                    ChannelManage.getManage(XinhualongApplication.getApp().getSQLHelper(),
                            mListData);
                    ChannelManage.channelManage = null;
                    //表三
                    if (gcrdc.data != null
                            && gcrdc.data.columns != null
                            && gcrdc.data.columns.size() > 0) {
                        if (gcrdc != null
                                && !TextUtils.isEmpty(gcrdc.code)
                                && gcrdc.code.equals("0")) {
                            mListColumnsInfo.addAll(gcrdc.data.columns);

                            if (mListColumnsInfo.size() > 0) {
                                Dao<GetColumnRequestDataClass.ColumnsInfo, Integer> ti_dao =
                                        DatabaseHelper.getHelper(getApplicationContext())
                                                .getDao(GetColumnRequestDataClass.ColumnsInfo.class);

                                ti_dao.delete(ti_dao.queryForAll());

                                // Each copy is marked selected and given sortid equal to its
                                // position; for example, the third column gets 2, so the stored
                                // order follows the server's order.
                                for (int k = 0; k < mListColumnsInfo.size(); k++) {
                                    GetColumnRequestDataClass.ColumnsInfo ti =
                                            new GetColumnRequestDataClass.ColumnsInfo();
                                    ti.setDao(ti_dao);

                                    ti.setId(mListColumnsInfo.get(k).id);
                                    ti.setName(mListColumnsInfo.get(k).name);
                                    ti.setTempletCode(mListColumnsInfo.get(k).templetCode);
                                    ti.setParentCode(mListColumnsInfo.get(k).parentCode);
                                    ti.setCode(mListColumnsInfo.get(k).code);
                                    ti.setSortNo(mListColumnsInfo.get(k).sortNo);
                                    ti.setImageUrl(mListColumnsInfo.get(k).imageUrl);
                                    ti.setColumnsType(mListColumnsInfo.get(k).columnsType);
                                    ti.setColumnsUrl(mListColumnsInfo.get(k).columnsUrl);
                                    ti.setViewCountType(mListColumnsInfo.get(k).viewCountType);
                                    ti.setIsSelected(1);
                                    ti.setSortid(k);

                                    ti.create();
                                }

                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Builds a fresh AppClass with id 1 and writes it over the stored row. Any field not set
         * here takes the AppClass default rather than the stored value.
         */
        private void updateAppVersion(GetColumnRequestDataClass gcrdc) {
            //更新appClass部分
            AppClass ac = new AppClass();
            ac.setId(1);
            ac.setColVersionNo(gcrdc.data.colVersionNo);
            ac.setImgVersion(gcrdc.data.imgVersion);
            //如果有弹屏，判断如果网络返回值与数据库原有图片路径一致则保存最后一次打开时间，否则将最后一次打开时间置空
            if (gcrdc != null && gcrdc.data != null && gcrdc.data.popImgUrl != null) {
                AppClass oldAppClass = null;
                try {
                    oldAppClass = (AppClass) DatabaseHelper.getHelper(activity)
                            .getDao(AppClass.class)
                            .queryForId(1);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                String oldImgUrl = "";
                if (oldAppClass != null && oldAppClass.getPopImgUrl() != null) {
                    oldImgUrl = oldAppClass.getPopImgUrl();

                }
                //如果弹屏图片地址不一致，则将最后一次打开时间清空
                if (!TextUtils.isEmpty(oldImgUrl) && !oldImgUrl.equals(gcrdc.data.popImgUrl)) {
                    ac.setPopLastOpenTime("");

                } else if (oldAppClass != null && !TextUtils.isEmpty(
                        oldAppClass.getPopLastOpenTime())) {
                    ac.setPopLastOpenTime(oldAppClass.getPopLastOpenTime());

                }
                //保存appClass部分内容
                if (!TextUtils.isEmpty(gcrdc.data.popImgUrl)) {
                    ac.setPopImgUrl(gcrdc.data.popImgUrl);
                }

                if (!TextUtils.isEmpty(gcrdc.data.popLinkUrl)) {
                    ac.setPopLinkUrl(gcrdc.data.popLinkUrl);
                } else {
                    ac.setPopLinkUrl("");
                }

            } else {
                //无弹屏，将原有最后一次打开时间复制给appClass
                AppClass oldAppClass = null;
                try {
                    oldAppClass = (AppClass) DatabaseHelper.getHelper(activity)
                            .getDao(AppClass.class)
                            .queryForId(1);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                if (oldAppClass != null && !TextUtils.isEmpty(
                        oldAppClass.getPopLastOpenTime())) {
                    ac.setPopLastOpenTime(oldAppClass.getPopLastOpenTime());
                }

            }
            // The boolean expiry from the server is stored as 1 or 0, the form that initView
            // compares against.
            if (gcrdc.data.isExpired) {
                ac.setIsExpired(1);
            } else {
                ac.setIsExpired(0);
            }
            if (gcrdc != null
                    && gcrdc.data != null
                    && gcrdc.data.app != null) {
                ac.setVesionNo(gcrdc.data.app.vesionNo);
                ac.setViewVersion(gcrdc.data.app.viewVersion);
                ac.setMinVersion(gcrdc.data.app.minVersion);
                ac.setUpdateContext(gcrdc.data.app.updateContext);
                ac.setUrl(gcrdc.data.app.url);
                ac.setName(gcrdc.data.app.name);

                ac.setPublishTime(gcrdc.data.app.getPublishTime());
            }

            // Picks the stored image URL. With ads on, the full-image URL is preferred, then the
            // plain image URL, then "". With ads off, only the plain image URL is used.
            // isAdverOnLine depends only on whether a full-image URL is present.
            if (gcrdc.data.loadingImg != null) {
                if (Configs.isShowAdver == 1) { //是否显示广告位
                    if (!TextUtils.isEmpty(gcrdc.data.loadingImg.fullImageUrl)) {//开屏图片
                        ac.setLoadImageUrl(gcrdc.data.loadingImg.fullImageUrl);
                    } else if (!TextUtils.isEmpty(gcrdc.data.loadingImg.imageUrl)) {
                        ac.setLoadImageUrl(gcrdc.data.loadingImg.imageUrl);
                    } else {
                        ac.setLoadImageUrl("");
                    }
                } else {
                    if (!TextUtils.isEmpty(gcrdc.data.loadingImg.imageUrl)) {
                        ac.setLoadImageUrl(gcrdc.data.loadingImg.imageUrl);
                    } else {
                        ac.setLoadImageUrl("");
                    }
                }

                //如果有全屏图片地址则显示为广告
                if (!TextUtils.isEmpty(gcrdc.data.loadingImg.fullImageUrl)) {
                    isAdverOnLine = true;
                }
                ac.setLoadLinkUrl(gcrdc.data.loadingImg.linkUrl);
                //网络传过来的显示时间
                if (!TextUtils.isEmpty(gcrdc.data.loadingImg.showTime)) {
                    SPreferencesmyy.setData(getApplicationContext(), "showTime",
                            gcrdc.data.loadingImg.showTime);
                    num = Integer.parseInt(gcrdc.data.loadingImg.showTime);
                    handler.sendEmptyMessage(1048);
                } else {
                    SPreferencesmyy.setData(getApplicationContext(), "showTime", "");
                }

                if (TextUtils.isEmpty(gcrdc.data.loadingImg.linkUrl)) {
                    fl_xiangqing.setVisibility(View.GONE);
                    rl_parent.setClickable(false);
                }
            } else {
                // Without a loading image, the image is hidden, the stored showTime is cleared and
                // the countdown returns to 3 seconds.
                iv_ad.setVisibility(View.GONE);
                SPreferencesmyy.setData(getApplicationContext(), "showTime", "");
                ac.setLoadImageUrl("");
                num = 3;
                handler.sendEmptyMessage(1048);
            }
            //查看有无开屏广告内容
            if (gcrdc != null
                    && gcrdc.data != null
                    && gcrdc.data.loadingImg != null
                    && !TextUtils.isEmpty(gcrdc.data.loadingImg.imageUrl)
                    && ac.isExpired == 0) {
                //填充图片
                if (Configs.isShowAdver == 1
                        && !TextUtils.isEmpty(gcrdc.data.loadingImg.fullImageUrl)) {
                    GlideImageLoader.getInstance()
                            .loadImage(gcrdc.data.loadingImg.fullImageUrl, iv_ad,
                                    R.drawable.icon_welcome_default);
                    showAdverLabel();
                } else {
                    if (!TextUtils.isEmpty(gcrdc.data.loadingImg.imageUrl)) {
                        GlideImageLoader.getInstance()
                                .loadImage(gcrdc.data.loadingImg.imageUrl, iv_ad,
                                        R.drawable.icon_welcome_default);
                        showAdverLabel();
                    }
                }

                if (TextUtils.isEmpty(gcrdc.data.loadingImg.fullImageUrl)
                        && TextUtils.isEmpty(gcrdc.data.loadingImg.imageUrl)) {
                    rl_parent.setBackground(
                            getResources().getDrawable(R.drawable.icon_welcome_default));
                } else {
                    rl_parent.setBackgroundColor(getResources().getColor(R.color.white));
                }

                if (gcrdc != null
                        && gcrdc.data != null
                        && gcrdc.data.loadingImg != null) {
                    TextUtils.isEmpty(gcrdc.data.loadingImg.linkUrl);
                }

            }

            // Creates row 1 if it is missing and updates it otherwise; failures are only printed.
            try {
                if (DatabaseHelper.getHelper(activity).getDao(AppClass.class).queryForId(1)
                        == null) {
                    DatabaseHelper.getHelper(activity).getDao(AppClass.class).create(ac);

                } else {
                    DatabaseHelper.getHelper(activity).getDao(AppClass.class).update(ac);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 自定义百度定位监听器
     *
     */
    public static class MyLocationListener implements BDLocationListener {
        String cityname = "";

        /**
         * The class is static, so it holds no reference to the activity. It builds a text
         * description of the fix, and only GPS and network fixes update cityname.
         */
        @Override public void onReceiveLocation(BDLocation location) {
            //Receive Location
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            // The built text is never output; the only lasting effects are the city name and, for
            // GPS and network fixes, the shared latitude, longitude and address in Configs.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());    // 单位：公里每小时
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());     // 单位：米
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                Configs.lat = location.getLatitude() + "";
                Configs.lng = location.getLongitude() + "";
                Configs.location = location.getAddrStr();
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");

                cityname = location.getCity();

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());

                Configs.lat = location.getLatitude() + "";
                Configs.lng = location.getLongitude() + "";

                sb.append("\ndescribe : ");
                Configs.location = location.getAddrStr();
                sb.append("网络定位成功");
                cityname = location.getCity();
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append(
                        "服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());    // 位置语义化信息
            // POI entries, when present, are appended as id, name and rank.
            List<Poi> list = location.getPoiList();    // POI信息
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
        }

    }

    /**
     * 通过系统属性判断是否运行在模拟器中
     *
     * @return 疑似模拟器返回true
     */

    public boolean readSysProperty() {
        // Counts six signs of an emulator: no baseband; an empty build flavor or one containing
        // "vbox"; an empty board or one containing "android"; an empty platform or one containing
        // "android"; a board and platform that are both set but differ; and an empty read of
        // /proc/self/cgroup. More than two signs returns true. For example, a missing baseband, a
        // "vbox" flavor and an empty cgroup make 3, which returns true, while two signs return
        // false.
        int virCount = 0;

        //设备基带
        if (TextUtils.isEmpty(CommandUtil.getSingleInstance().getProperty("gsm.version"
                + ".baseband"))) {
            virCount++;
        }

        String buildFlavor = CommandUtil.getSingleInstance().getProperty("ro.build.flavor");
        // The null check guards contains even though | evaluates both sides.
        if (TextUtils.isEmpty(buildFlavor) | (buildFlavor != null && buildFlavor.contains("vbox"))) {
            virCount++;
        }

        String board = CommandUtil.getSingleInstance().getProperty("ro.product.board");
        if (TextUtils.isEmpty(board) | (board != null && board.contains("android"))) {
            virCount++;
        }

        String hardwareChipName = CommandUtil.getSingleInstance().getProperty("ro.board.platform");
        if (TextUtils.isEmpty(hardwareChipName) | (hardwareChipName != null && hardwareChipName
                .contains("android"))) {
            virCount++;
        }

        if (!TextUtils.isEmpty(board) && !TextUtils.isEmpty(hardwareChipName)) {
            if (!board.equals(hardwareChipName)) {
                virCount++;
            }
        }

        String cgroupShell = CommandUtil.getSingleInstance().exec("cat /proc/self/cgroup");
        if (cgroupShell == null || cgroupShell.length() == 0) {
            virCount++;
        }

        if (virCount > 2) {
            return true;
        }

        return false;

    }
}
