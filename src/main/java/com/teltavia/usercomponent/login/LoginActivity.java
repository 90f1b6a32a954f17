/*
 * Shows the login screen and runs two kinds of sign-in against the user service: a password login
 * and a third-party login through Umeng for QQ, WeChat or Sina Weibo. A password login starts from
 * the login button, which checks the inputs and the agreement checkbox, gets a visitor session
 * first when none exists, and then calls sendLogin. A third-party login starts from doAuthVerify;
 * its listener fills openId, type, nickName and imgUrl and then calls the same sendLogin. After a
 * successful login, the returned profile is merged into the stored UserClass. getui then fetches
 * the user id, marks the user logged in, posts a LOGIN_SUCCESS event and finishes with RESULT_OK.
 */
package com.teltavia.usercomponent.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alrilia.umengsharecomponent.impl.XHLUMAuthListenerImpl;
import com.alrilia.umengsharecomponent.option.UMAuthVerifyUtils;
import com.teltavia.basecomponet.config.RequestCodeCons;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.base.EventBusEntity;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.interfacer.CommonInterface;
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService;
import com.teltavia.basecomponet.utils.BaseTools;
import com.teltavia.basecomponet.utils.ForceLoginSingletonDialog;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserRequest;
import com.teltavia.usercomponent.UserServiceImpl;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;

    private EditText edit_useName = null; // 输入用户名
    private EditText edit_passWord = null; // 输入密码
    private CheckBox cb_rember;
    private TextView bt_login;

    /**
     * Loaded in onCreate from the "remember" preference, which defaults to true when it has never
     * been written.
     */
    private boolean remember_flag = true; // 是否保存用户名密码

    private String useName = null;
    private String passWord = null;
    private boolean ischeck = false;
    private TextView forgetPassword;
    private TextView register;
    /**
     * Read from the intent extra in initView. The third-party row is hidden when either this or
     * the static isNeedThirdLoginCons is false.
     */
    private boolean isNeedThirdLogin = true;

    private UMShareAPI mShareAPI = null;

    /**
     * Static, so a value set here applies to every LoginActivity created later in the process,
     * whatever its intent says.
     */
    public static boolean isNeedThirdLoginCons = true; // 是否需要第三方登录
    private LinearLayout linearlayoutOtherLogin;

    private View qqLl;
    private View wxLl;
    private View sinaLl;
    CheckedTextView ctv_isagree;
    ImageView checkImg;
    TextView tv_privacy_check;
    private TextView login_user_agreement;

    private TextView tv_loginQQ;
    private TextView tv_loginWeChat;
    private TextView tv_loginSina;
    private TextView tv_loginHuaLongWang;
    /**
     * Filled by umAuthListenergetInfo after a platform authorizes, and sent by sendLogin with null
     * replaced by "". Nothing here clears them, so values from one authorization stay for later
     * sendLogin calls in the same activity.
     */
    private String imgUrl;
    private String nickName;
    private String type;
    private String openId;
    private String unionId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.login_activity_layout);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = getSharedPreferences("SAVE_USENAME", 0);
        remember_flag = sharedPreferences.getBoolean("remember", true);
        // initView runs before mShareAPI is set. The debug auto-login it schedules fires 500 ms
        // later, so it does not depend on mShareAPI.
        initView();
        mShareAPI = UMShareAPI.get(this);

    }


    private void initView() {

        //隐私政策
        ctv_isagree = (CheckedTextView) findViewById(R.id.ctv_isagree);
        checkImg = (ImageView) findViewById(R.id.checkImg);
        // Both checkImg and ctv_isagree go to onClick. The checkImg branch there re-clicks
        // ctv_isagree, so both views flip the same checked state.
        checkImg.setOnClickListener(this);
        ctv_isagree.setOnClickListener(this);
        tv_privacy_check = (TextView) findViewById(R.id.tv_privacy_check);
        tv_privacy_check.setOnClickListener(this);

        linearlayoutOtherLogin = (LinearLayout) findViewById(R.id.linearlayoutOtherLogin);
        isNeedThirdLogin = getIntent().getBooleanExtra("loginactivity_is_need_third_login_params", true);
        if (!isNeedThirdLogin || !isNeedThirdLoginCons){
            linearlayoutOtherLogin.setVisibility(View.GONE);
        }
        forgetPassword = findViewById(R.id.forgetPassword);
        forgetPassword.setOnClickListener(this);

        login_user_agreement = findViewById(R.id.login_user_agreement);
        login_user_agreement.setOnClickListener(this);

        register = findViewById(R.id.register);
        register.setOnClickListener(this);

        // 保存用户名和密码的控件
        cb_rember = findViewById(R.id.cbrember);
        // Tracks the checkbox state in ischeck only. The login flow below does not read it.
        cb_rember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ischeck = b;
            }
        });

        edit_useName = (EditText) findViewById(R.id.et_name);
        edit_passWord = (EditText) findViewById(R.id.et_pwd);
        bt_login = (TextView) findViewById(R.id.tv_login);
        // 如果选择了保存密码显示以下的数据
        if (remember_flag && ObjectUtils.isNotEmpty(useName)) {
            cb_rember.setChecked(true);
            edit_useName.setText(useName);
            edit_useName.setSelection(useName.length());
            edit_passWord.setText(passWord);
        } else {
            edit_useName.setText("");
            edit_passWord.setText("");
        }

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(LoginActivity.this);

                // These locals shadow the useName and passWord fields. The fields are not updated
                // here, and sendLogin reads the EditTexts again itself.
                String useName = edit_useName.getText().toString().trim();
                String passWord = edit_passWord.getText().toString().trim();
                // Checks run in order and only the first failure is shown. For example, an empty
                // name with a filled password shows "请输入用户名！", and the agreement is checked only
                // once both fields are filled.
                if (TextUtils.isEmpty(useName) && TextUtils.isEmpty(passWord)) {
                    ToastUtils.showLong("请输入账号和密码");
                } else if (TextUtils.isEmpty(useName)) {
                    ToastUtils.showLong("请输入用户名！");
                } else if (TextUtils.isEmpty(passWord)) {
                    ToastUtils.showLong("请输入密码！");
                } else if (!ctv_isagree.isChecked()){
                    ToastUtils.showLong("请阅读并同意用户协议和隐私政策");
                } else {

                    // Without a session id, a visitor session is requested first, and
                    // visitCallback then calls sendLogin. That path shows no progress until
                    // sendLogin shows it.
                    if (UserUtils.hasSessionId()) {
                        showLoadingProgress();
                        sendLogin();
                    } else {
                        new UserServiceImpl().getUserVisit(visitCallback);
                    }
                }
            }

        });

        tv_loginQQ = findViewById(R.id.tv_loginQQ);
        tv_loginQQ.setOnClickListener(this);

        tv_loginWeChat = findViewById(R.id.tv_loginWeChat);
        tv_loginWeChat.setOnClickListener(this);

        tv_loginSina = findViewById(R.id.tv_loginSina);
        tv_loginSina.setOnClickListener(this);

        tv_loginHuaLongWang = findViewById(R.id.tv_loginHuaLongWang);
        tv_loginHuaLongWang.setOnClickListener(this);

        qqLl = findViewById(R.id.ll_loginQQ);
        wxLl = findViewById(R.id.ll_loginWeChat);
        sinaLl = findViewById(R.id.ll_loginSina);
        initOtherLoginViews(qqLl, wxLl, sinaLl);

        // 调试环境下直接登录
        if (Configs.getNetState() == 1 && AppUtils.isAppDebug()) {

            edit_useName.setText(StringUtils.getString(R.string.debug_username_str));
            edit_passWord.setText(StringUtils.getString(R.string.debug_pwd_str));
                edit_passWord.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clicking checkImg toggles the agreement instead of setting it, so this
                        // ticks it only if it starts unchecked.
                        checkImg.callOnClick();
                        bt_login.callOnClick();
                    }
                },500);
            }

    }

    /**
     * 登录请求
     */
    private void sendLogin() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The login name is trimmed. Both password and third-party logins send the same set of
        // keys, with empty strings where a value is absent.
        paramsMap.put("loginName", edit_useName.getText().toString().trim());

        UserRequest apiService = RetrofitUtil.createRequest(UserRequest.class);

        // Emptiness is tested on the raw text, but the trimmed text is hashed. For example, "
        // ab12  " is sent as the MD5 of "ab12", and a spaces-only password is sent as the MD5 of
        // "".
        if (!TextUtils.isEmpty(edit_passWord.getText().toString())) {
            paramsMap.put("pwd", BaseTools.getMD5(edit_passWord.getText().toString().trim()));
        } else {
            paramsMap.put("pwd", "");
        }

        paramsMap.put("place", Configs.getPlace());
        paramsMap.put("lng", Configs.getLng());
        paramsMap.put("lat", Configs.getLat());
        paramsMap.put("openId", openId == null ? "" : openId);
        paramsMap.put("type", type == null ? "" : type);
        paramsMap.put("nickName", nickName == null ? "" : nickName);
        paramsMap.put("imgUrl", imgUrl == null ? "" : imgUrl);

        Call<CustomResponse<UserClass>> call = apiService.login(paramsMap);

        showLoadingProgress();
        KeyboardUtils.hideSoftInput(this);
        RetrofitUtil.post(call, new HttpCallBack<CustomResponse<UserClass>>() {
            @Override
            public void onSuccess(Response<CustomResponse<UserClass>> response) {
                // Success requires code 0 and a non-null data object. Any other body is reported
                // with toastResponseMsg and the activity stays open.
                if (response.body().code == 0 && response.body().data != null) {
                    if (ForceLoginSingletonDialog.INSTANCE.isShowing()) {
                        // 强制登录dialog弹框消失
                        ForceLoginSingletonDialog.INSTANCE.disMiss();
                    }

                    //判断是否为第三方登陆
                    if (TextUtils.isEmpty(openId)) {
                        //判断密码是否为字母数字组合
                        if (!BaseTools.isLetterDigit(edit_passWord.getText().toString())) {
                            ForceLoginSingletonDialog.INSTANCE.showDialog(2);
                            edit_passWord.setText("");
                            dismissLoadingProgress();
                            return;
                        }
                    }else{
                        // Blanks the stored token, user id, phone, image and unionId and sets
                        // is_login to 0. Values from an earlier account then cannot survive into
                        // the merge below.
                        UserClass userClass = UserUtils.getUserInfo();
                        userClass.setId(1);
                        userClass.setToken("");
                        userClass.setIs_login(0);
                        userClass.setImg_url("");
                        userClass.setTelephone("");
                        userClass.setUnionId("");
                        userClass.setUserId("");
                        UserUtils.saveUserInfo(userClass);

                    }

                    UserClass userClass = response.body().data;

                    dismissLoadingProgress();

                    ToastUtils.showLong("登录成功");
                    // Starts from the stored record and overwrites only the listed fields. Fields
                    // the server did not return keep their stored values.
                    UserClass newUserClass = UserUtils.getUserInfo();
                    newUserClass.setNickName(userClass.getNickName());
                    newUserClass.setImg_url(userClass.getImg_url());
                    newUserClass.setId(1);
                    // unionId is set only by the WEIXIN branch of the auth listener. For other
                    // logins it is null, or left over from an earlier WeChat authorization.
                    newUserClass.setUnionId(unionId);
                    newUserClass.authStatus = userClass.authStatus;
                    newUserClass.email = userClass.email;
                    newUserClass.setSourceType(userClass.getSourceType());
                    newUserClass.setStatus(userClass.getStatus());
                    newUserClass.setGender(userClass.getGender());
                    newUserClass.setPhone(userClass.getPhone());
                    // Both phone and telephone are taken from the server's phone value.
                    newUserClass.setTelephone(userClass.getPhone());
                    newUserClass.setToken(userClass.getToken());

                   // Gender maps 0 to "保密", 1 to "男" and 2 to "女". For example, gender 2 stores
                   // "女", while any other value leaves the stored sex unchanged.
                   if(userClass.gender==0)
                    {
                        newUserClass.setSex("保密");
                    }
                    else if (userClass.gender==1)
                    {
                        newUserClass.setSex("男");
                    }
                    else if (userClass.gender==2){

                        newUserClass.setSex("女");
                    }

                    // The stored loginType is the opposite of the server's: a server value of 1
                    // stores 0, and every other value stores 1.
                    if (userClass.loginType == 1){
                        newUserClass.setLoginType(0);
                    }else{
                        newUserClass.setLoginType(1);
                    }
                    UserUtils.saveUserInfo(newUserClass);
                    if (ForceLoginSingletonDialog.INSTANCE.isShowing()) {
                        // 强制登录dialog弹框消失
                        ForceLoginSingletonDialog.INSTANCE.disMiss();
                    }
                    // The record saved above has no userId and no is_login of 1 yet. getui
                    // completes both fields.
                    getui();
                } else {
                    BaseTools.toastResponseMsg(response.body());
                    dismissLoadingProgress();
                }

            }

            @Override
            public void onFailed(String msg) {
                dismissLoadingProgress();
            }
        });
    }


    private void getui() {

        UserRequest apiService = RetrofitUtil.createRequest(UserRequest.class);
        Call<CustomResponse<Map<String, String>>> call = apiService.getUi();
        RetrofitUtil.post(call, new HttpCallBack<CustomResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(Response<CustomResponse<Map<String, String>>> response) {
                // Progress is dismissed before the body is checked, so the spinner also stops when
                // the code is non-zero.
                dismissLoadingProgress();
                if (response.body().data != null && response.body().code == 0) {
                    UserClass userClass = UserUtils.getUserInfo();
                    // Takes the "id" entry of the returned map as the user id. Only here is
                    // is_login set to 1.
                    userClass.setUserId(response.body().data.get("id"));
                    userClass.setIs_login(1);
                    UserUtils.saveUserInfo(userClass);
                    // LOGIN_SUCCESS is posted before setResult and finish, so subscribers hear of
                    // the login while this activity is still alive.
                    EventBusEntity eventBusEntity = new EventBusEntity("LOGIN_SUCCESS");
                    EventBus.getDefault().post(eventBusEntity);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    BaseTools.toastResponseMsg(response.body());
                }
            }


            @Override
            public void onFailed(String msg) {
                dismissLoadingProgress();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs first, for every view.
        super.onClick(v);
        int id = v.getId();

        // The privacy and agreement links return right away. Each opens its page only when a
        // WebComponentService is registered, and otherwise does nothing.
        if (id == R.id.tv_privacy_check) {
            WebComponentService mWebComponentService = ServiceManager.get(WebComponentService.class);
            if (mWebComponentService != null){
                mWebComponentService.openWebActivity("http://app.example/online/privacy/index.html","隐私协议");
            }
            return;
        } else if (id == R.id.login_user_agreement) {

            WebComponentService mWebComponentService = ServiceManager.get(WebComponentService.class);
            if (mWebComponentService != null){
                mWebComponentService.openWebActivity("http://app.example/online/agreement/index.html","用户协议");
            }
            return;
        }


        // Both the label and its enclosing row open the same platform authorization. The result
        // arrives at umAuthListenergetInfo.
        if (id == R.id.tv_loginQQ || id == R.id.ll_loginQQ) {
            //qq登陆
            UMAuthVerifyUtils.getInstance().doAuthVerify(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListenergetInfo);

        } else if (id == R.id.tv_loginWeChat || id == R.id.ll_loginWeChat) {
            //微信登陆

            UMAuthVerifyUtils.getInstance().doAuthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListenergetInfo);

        } else if (id == R.id.tv_loginSina || id == R.id.ll_loginSina) {
            //微博登陆

            UMAuthVerifyUtils.getInstance().doAuthVerify(LoginActivity.this, SHARE_MEDIA.SINA, umAuthListenergetInfo);

        } else if (id == R.id.tv_loginHuaLongWang) {

        } else if (id == R.id.checkImg) {

            ctv_isagree.callOnClick();

        } else if (id == R.id.forgetPassword) {

            // Passes the current trimmed username text as "phoneNum", so the reset screen opens
            // with whatever was typed.
            Router.with(this)
                    .host("user")
                    .path("user.forgetpwdactivity")
                    .putString("phoneNum", edit_useName.getText().toString().trim())
                    .forward();

        } else if (id == R.id.register) {

            Router.with(this)
                    .host("user")
                    .path("user.registactivity")
                    .requestCode(RequestCodeCons.REGIST_REQUEST_CODE)
                    .afterAction(new Action() {
                        @Override
                        public void run() {
                            //跳转完成后关闭当前页面
                            finish();
                        }
                    })
                    .forward();


        }

        else if(id==R.id.ctv_isagree)
        {
            // The checked state is toggled here by hand, and the icon and login-button background
            // are kept in step with it. The login button reads only ctv_isagree.isChecked().
            if (ctv_isagree.isChecked()) {
                ctv_isagree.setChecked(false);
                checkImg.setImageResource(R.drawable.icon_cb_unsel);
                bt_login.setBackgroundResource(R.drawable.bg_yuanjiao_privacy_bt);
            } else {
                checkImg.setImageResource(R.drawable.icon_cb_seled);
                ctv_isagree.setChecked(true);
                bt_login.setBackgroundResource(R.drawable.bg_yuanjiao_blue);
            }
        }
    }

    // 游客登录完成后继续登录
    private CommonInterface visitCallback = new CommonInterface() {
        @Override
        public void callback(Object object) {
            sendLogin();
        }
    };


    /**
     * Shared by all three platforms. onComplete fills the third-party fields and then starts the
     * same sendLogin used for password login.
     */
    private XHLUMAuthListenerImpl umAuthListenergetInfo = new XHLUMAuthListenerImpl() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

            // The parent's onStart handling runs for every platform except WEIXIN.
            if (platform != SHARE_MEDIA.WEIXIN) {
                super.onStart(platform);
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            super.onComplete(platform, action, data);
            // The platform is matched by the enum's name string. QQ sets type "2", WEIXIN sets "0"
            // and also records unionId, and SINA sets "1".
            if (!TextUtils.isEmpty(platform.toString()) && platform.toString().equals("QQ")) {

                openId = data.get("openid");
                type = "2";
                nickName = data.get("screen_name");
                imgUrl = data.get("profile_image_url");

            } else if (!TextUtils.isEmpty(platform.toString()) && platform.toString().equals("WEIXIN")) {

                openId = data.get("openid");
                unionId = data.get("unionId");
                type = "0";
                nickName = data.get("screen_name");
                imgUrl = data.get("profile_image_url");

            } else if (!TextUtils.isEmpty(platform.toString()) && platform.toString().equals("SINA")) {

                // Only the SINA branch checks for a null data map, and it returns before
                // sendLogin. Its fields are copied only when present, so a missing "idstr" keeps
                // whatever openId was held before.
                if (data == null) {
                    ToastUtils.showLong("新浪微博登录失败");
                    return;
                }
                if (data.get("idstr") != null) {
                    openId = data.get("idstr");
                }

                if (data.get("screen_name") != null) {
                    nickName = data.get("screen_name");
                }

                if (data.get("profile_image_url") != null) {
                    imgUrl = data.get("profile_image_url");
                }
                type = "1";
            }
            // Runs for any platform that reaches this point, including one matching no branch
            // above, in which case the earlier third-party fields are sent.
            sendLogin();

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            super.onError(platform, action, t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            super.onCancel(platform, action);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to UMShareAPI so the platform authorization started by
        // doAuthVerify can report back to its listener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The third-party login entries answer taps as their labels do.
     */
    private void initOtherLoginViews(View... views) {
        // Each row view must be non-null, because every passed view gets this activity as its
        // click listener.
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }
}
