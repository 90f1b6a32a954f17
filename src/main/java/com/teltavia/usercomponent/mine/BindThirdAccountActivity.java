/*
 * Shows which phone number, QQ, WEIXIN and SINA accounts are linked to the signed-in user, and
 * lets the user link or unlink them. getTabs loads a list of key/value maps from the server. Keys
 * "10", "20", "21" and "30" select the phone, QQ, WEIXIN and SINA rows, and each value is a status
 * code. setShowBindOperation stores each code in a bindStatue field, and setShowTextOrEnableClick
 * updates that row's text. onClick reads those fields: linking starts platform authorization,
 * whose callback umAuthListener calls getBindoa, and unlinking asks for confirmation before
 * getUnboa. accountType and platform are written in onClick and read later by these callbacks, so
 * they always describe the row clicked last. Every successful bind, unbind or phone-screen result
 * calls getTabs again so the rows match the server.
 */
package com.teltavia.usercomponent.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.alrilia.umengsharecomponent.impl.XHLUMAuthListenerImpl;
import com.alrilia.umengsharecomponent.option.UMAuthVerifyUtils;
import com.teltavia.basecomponet.config.RequestCodeCons;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.customview.DialogView;
import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.utils.BaseTools;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserComponentConfigs;
import com.xiaojinzi.component.impl.Router;

import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Response;

/**
 * 绑定第三方账号
 */
public class BindThirdAccountActivity extends BaseActivity {
    /**
     * Row containers; their clickable flag is changed by setShowTextOrEnableClick, and every click
     * on them reaches onClick.
     */
    private LinearLayout llBindPhoneNumber, llBindWeiXin, llBindQQ, llBindSina;
    /**
     * The last five views live in the inflated dialog layout mShowView, not in the activity
     * layout, so each prompt rewrites the same TextViews.
     */
    private TextView tvPhoneNumber, tvBindWeiXin, tvBindQQ, tvBindAccountSina, tvBindShowMsg, tvBindShowMsgTwo,
            tvBindAcooundOk, tvBindAcooundCancel;
    private UserClass user;
    private String sessionId = "";
    private String token = "";
    private String nickName;
    private String phone;
    /**
     * nickName and imgUrl are filled from the authorization data, but getBindoa sends only openId,
     * unionId and accountType.
     */
    private String imgUrl;
    private String tokenParams;
    /**
     * Each status stays -1 until getTabs succeeds. onClick acts on a platform row only for 0, 1 or
     * 6, so clicking before the data loads does nothing there. A phone status of -1 falls into the
     * change-phone branch.
     */
    private int bindStatueQQ = -1;//QQ绑定状态
    private int bindStatuePhone = -1;//phone绑定状态
    private int bindStatueWexin = -1;//微信绑定状态
    private int bindStatueSina = -1;//新浪微博绑定状态
    /**
     * Wraps mShowView; its two buttons are handled in onClick, and the confirm action is chosen by
     * operationId.
     */
    private DialogView mDialogView;
    private View mShowView;
    /**
     * Set on each platform click before any check, so the confirm callbacks and umAuthListener use
     * the row clicked last.
     */
    private String accountType = "";//绑定第三方账号被的类型20=QQ  21=微信 30=新浪微博
    private SHARE_MEDIA platform = null;//保存的第三方平台类型,根据t授权后选择的第三方账号json里面的openId 进行接口调用
    private String openId;
    /**
     * umAuthListener also sets "1" for SINA.
     */
    private String type;//微信登录type=0  qq登录type=2
    private String unionId;
    /**
     * Holds the most recent list from getTabs; each reload replaces it.
     */
    private List<Map<String, String>> mArrayKeyValue;
    /**
     * These three values are the only ones operationId takes here. They decide what the custom
     * dialog's confirm button does.
     */
    private static final int NOOPERATIONG = 0;//无操作
    private static final int UNBINDACCOUNTTOBINDPHONE = 100;//未绑定手机账号
    private static final int UNBINDACCPUNT = 101;//解除绑定第三方账号
    private int operationId = NOOPERATIONG;
    private View viewBindLine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after setContentView, because its findViewById calls look up views in
        // this layout.
        setContentView(R.layout.bindthirdaccount_activity_layout);
        initView();
    }

    /**
     * Registers the activity as the click listener for all four rows and both dialog buttons,
     * builds the dialog once, then starts the first load.
     */
    private void initView() {
        llBindPhoneNumber = findViewById(R.id.llBindPhoneNumber);
        llBindPhoneNumber.setOnClickListener(this);
        llBindWeiXin = findViewById(R.id.llBindWeiXin);
        llBindWeiXin.setOnClickListener(this);
        llBindQQ = findViewById(R.id.llBindQQ);
        llBindQQ.setOnClickListener(this);
        llBindSina = findViewById(R.id.llBindSina);
        llBindSina.setOnClickListener(this);
        tvPhoneNumber = findViewById(R.id.tvPhoneNumber);
        tvBindWeiXin = findViewById(R.id.tvBindWeiXin);
        tvBindQQ = findViewById(R.id.tvBindQQ);
        tvBindAccountSina = findViewById(R.id.tvBindAccountSina);
        // Inflated a single time and reused, so gotoBindPhone, unbindAccount and the failure paths
        // each overwrite the texts and visibilities left by the previous prompt.
        mShowView = LayoutInflater.from(this).inflate(R.layout.item_bindacountdialog_layout, null);
        tvBindShowMsg = mShowView.findViewById(R.id.tvBindShowMsg);
        tvBindShowMsgTwo = mShowView.findViewById(R.id.tvBindShowMsgTwo);
        tvBindAcooundOk = mShowView.findViewById(R.id.tvBindAcooundOk);
        tvBindAcooundOk.setOnClickListener(this);
        tvBindAcooundCancel = mShowView.findViewById(R.id.tvBindAcooundCancel);
        tvBindAcooundCancel.setOnClickListener(this);
        viewBindLine = mShowView.findViewById(R.id.viewBindLine);
        mDialogView = new DialogView(this, mShowView);
        // getTabs dismisses this progress indicator on both success and failure.
        showLoadingProgress();
        getTabs();
    }

    private void getTabs() {
        // Each call replaces mArrayKeyValue and re-applies every row. The activity calls it on
        // start, after a bind or unbind with code 0, and after an RESULT_OK return from the phone
        // screens.
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().getTabs(), new HttpCallBack<CustomResponse<TabBean>>() {
            @Override
            public void onSuccess(Response<CustomResponse<TabBean>> response) {
                mArrayKeyValue = response.body().data.dataList;
                // An empty or null list leaves every row and status unchanged and only shows the
                // server's message.
                if (mArrayKeyValue != null && mArrayKeyValue.size() > 0) {
                    setShowBindOperation(mArrayKeyValue);
                } else {
                    BaseTools.toastResponseMsg(response.body());
                }
                dismissLoadingProgress();
            }

            @Override
            public void onFailed(String msg) {
                dismissLoadingProgress();
            }
        });
    }

    /**
     * Walks every key of every map, so one map may carry several rows. Keys outside 10/20/21/30
     * and empty values are ignored, which leaves that row's earlier status in place. Value "6" is
     * stored directly and applied with isClick false. Any other value is parsed and applied with
     * isClick true. Example: {"20":"0"} sets bindStatueQQ to 0, and the QQ row shows the bind
     * prompt.
     */
    private void setShowBindOperation(List<Map<String, String>> mArrayKeyValue) {
        if (mArrayKeyValue != null && mArrayKeyValue.size() > 0) {
            Set<String> setKeys = null;
            String key = "";
            String value = "";
            for (Map<String, String> mMap : mArrayKeyValue) {
                setKeys = mMap.keySet();
                for (String keys : setKeys) {
                    if (!TextUtils.isEmpty(keys)) {
                        key = keys;
                        value = mMap.get(keys);
                        // The phone status is stored before its text is set because
                        // setShowTextOrEnableClick reads bindStatuePhone when bindType is 10.
                        if (key.equals("10")) {//绑定手机账号
                            if (!TextUtils.isEmpty(value)) {
                                if (value.equals("6")) {
                                    bindStatuePhone = 6;
                                    setShowTextOrEnableClick(10, tvPhoneNumber, llBindPhoneNumber, value, false);
                                } else {
                                    // A non-numeric value keeps the previous status, but the row
                                    // text is still refreshed from the raw string.
                                    try {
                                        bindStatuePhone = Integer.parseInt(value);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    setShowTextOrEnableClick(10, tvPhoneNumber, llBindPhoneNumber, value, true);
                                }
                            }
                        } else if (key.equals("20")) {//绑定qq
                            if (!TextUtils.isEmpty(value)) {
                                if (value.equals("6")) {
                                    bindStatueQQ = 6;
                                    setShowTextOrEnableClick(20, tvBindQQ, llBindQQ, value, false);
                                } else {
                                    try {
                                        bindStatueQQ = Integer.parseInt(value);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    setShowTextOrEnableClick(20, tvBindQQ, llBindQQ, value, true);
                                }
                            }
                        } else if (key.equals("21")) {//绑定微信
                            if (!TextUtils.isEmpty(value)) {
                                if (value.equals("6")) {
                                    bindStatueWexin = 6;
                                    setShowTextOrEnableClick(21, tvBindWeiXin, llBindWeiXin, value, false);
                                } else {
                                    try {
                                        bindStatueWexin = Integer.parseInt(value);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    setShowTextOrEnableClick(21, tvBindWeiXin, llBindWeiXin, value, true);
                                }
                            }
                        } else if (key.equals("30")) {//绑定新浪微博
                            if (!TextUtils.isEmpty(value)) {
                                if (value.equals("6")) {
                                    bindStatueSina = 6;
                                    setShowTextOrEnableClick(30, tvBindAccountSina, llBindSina, value, false);
                                } else {
                                    try {
                                        bindStatueSina = Integer.parseInt(value);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    setShowTextOrEnableClick(30, tvBindAccountSina, llBindSina, value, true);
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * 刷新点击方式
     *
     * @param bindType
     * @param mTextView
     * @param linearLayout
     * @param bindStatuThird 0=未绑定 1=正常绑定
     */
    private void setShowTextOrEnableClick(int bindType, TextView mTextView, LinearLayout linearLayout, String bindStatuThird, boolean isClick) {
        // With isClick true, the row becomes clickable. "0" shows the bind prompt, and "1" shows
        // "解绑" for platforms, or the masked stored phone number for the phone row when the cached
        // user has one. Any other code leaves the text as it was.
        if (isClick) {
            linearLayout.setClickable(true);
            if (!TextUtils.isEmpty(bindStatuThird) && mTextView != null) {
                if (bindStatuThird.equals("0")) {//未绑定
                    mTextView.setText("点击绑定");
                    mTextView.setTextColor(getResources().getColor(R.color.app_theme_color));
                } else if (bindStatuThird.equals("1")) {//已绑定
                    if (bindType == 10) {
                        // When called from setShowBindOperation with "1", bindStatuePhone has just
                        // been parsed to 1, so this test holds and the stored phone number decides
                        // the text.
                        if (bindStatuePhone == 1 || bindStatuePhone == 6) {
                            UserClass user = UserUtils.getUserInfo();
                            if (user != null && !TextUtils.isEmpty(user.getTelephone())) {
                                mTextView.setText(BaseTools.dealPhoneShowStar(user.getTelephone()));
                                mTextView.setTextColor(getResources().getColor(R.color.app_theme_color));
                                linearLayout.setClickable(true);
                            }else{
                                mTextView.setText("点击绑定");
                                mTextView.setTextColor(getResources().getColor(R.color.app_theme_color));
                            }
                        } else {
                            mTextView.setText("解绑");
                            mTextView.setTextColor(Color.parseColor("#333333"));
                        }
                    } else {
                        mTextView.setText("解绑");
                        mTextView.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        } else {
            // isClick false arrives only for status "6". Platform rows then show "解绑". The phone
            // row changes its text only when the cached user has a telephone; otherwise both text
            // and clickable flag keep their earlier values.
            if (bindType != 10) {
                if (mTextView != null) {
                    mTextView.setText("解绑");
                    mTextView.setTextColor(Color.parseColor("#333333"));
                    linearLayout.setClickable(true);
                }
            } else {//绑定手机账号
                if (bindStatuePhone == 1 || bindStatuePhone == 6) {
                    UserClass user = UserUtils.getUserInfo();
                    if (user != null && !TextUtils.isEmpty(user.getTelephone())) {
                        mTextView.setText(BaseTools.dealPhoneShowStar(user.getTelephone()));
                        mTextView.setTextColor(getResources().getColor(R.color.app_theme_color));
                        linearLayout.setClickable(true);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Phone status 0 opens the bind screen, and any other value opens the change screen. Both
        // use BIND_PHONE_REQUEST_CODE, so onActivityResult reloads after a successful return.
        if (id == R.id.llBindPhoneNumber) {
            if (bindStatuePhone == 0) {
                Router.with(this).host("user").path("user.bindphoneaccountactivity").requestCode(RequestCodeCons.BIND_PHONE_REQUEST_CODE).forward();
            } else {
                Router.with(this).host("user").path("user.changebindphoneaccountactivity").requestCode(RequestCodeCons.BIND_PHONE_REQUEST_CODE).forward();
            }
        } else if (id == R.id.llBindWeiXin) {
            accountType = "21";
            if (bindStatueWexin == 0) {
                // A phone status of 0 blocks both linking and unlinking of every platform and
                // shows the bind-phone prompt instead.
                if (bindStatuePhone == 0) {
                    gotoBindPhone();
                    return;
                }
                // The authorization result arrives later in umAuthListener, which reads this
                // platform field rather than its own share_media argument.
                platform = SHARE_MEDIA.WEIXIN;
                UMAuthVerifyUtils.getInstance().doAuthVerify(this, platform, umAuthListener);
            } else if (bindStatueWexin == 1 || bindStatueWexin == 6) {//解绑微信
                if (bindStatuePhone == 0) {
                    gotoBindPhone();
                } else {
                    unbindAccount();
                }
            }
        } else if (id == R.id.llBindQQ) {
            accountType = "20";
            if (bindStatueQQ == 0) {//绑定qq
                if (bindStatuePhone == 0) {
                    gotoBindPhone();
                    return;
                }
                platform = SHARE_MEDIA.QQ;
                UMAuthVerifyUtils.getInstance().doAuthVerify(this, platform, umAuthListener);
            } else if (bindStatueQQ == 1 || bindStatueQQ == 6) {
                if (bindStatuePhone == 0) {
                    gotoBindPhone();
                } else {
                    unbindAccount();
                }
            }
        } else if (id == R.id.llBindSina) {
            accountType = "30";
            if (bindStatueSina == 0) {//新浪微博绑定
                if (bindStatuePhone == 0) {
                    gotoBindPhone();
                    return;
                }
                platform = SHARE_MEDIA.SINA;
                UMAuthVerifyUtils.getInstance().doAuthVerify(this, platform, umAuthListener);
            } else if (bindStatueSina == 1 || bindStatueSina == 6) {//解绑新浪微博
                if (bindStatuePhone == 0) {
                    gotoBindPhone();
                } else {
                    unbindAccount();
                }
            }
        } else if (id == R.id.tvBindAcooundOk) {
            // After any case the dialog is dismissed again, so each confirm press closes it.
            switch (operationId) {
                case NOOPERATIONG:
                    mDialogView.dismiss();
                    break;
                case UNBINDACCOUNTTOBINDPHONE:
                    // Same request code as the row click, so a successful bind triggers getTabs
                    // through onActivityResult.
                    Router.with(this).host("user").path("user.bindphoneaccountactivity").requestCode(RequestCodeCons.BIND_PHONE_REQUEST_CODE).forward();
                    break;
                case UNBINDACCPUNT:
                    // Uses the accountType of the platform row clicked last.
                    getUnboa(accountType);
                    break;
                default:
                    mDialogView.dismiss();
                    break;
            }
            mDialogView.dismiss();
        } else if (id == R.id.tvBindAcooundCancel) {
            mDialogView.dismiss();
        }
    }

    /**
     * Fills the custom dialog for the bind-phone prompt and sets operationId, but the prompt the
     * user actually sees is an AlertDialog. Its positive button opens the bind-phone screen with
     * BIND_PHONE_REQUEST_CODE, so a successful return reloads the states.
     */
    private void gotoBindPhone() {
        operationId = UNBINDACCOUNTTOBINDPHONE;
        tvBindShowMsg.setText("请先绑定手机号");
        tvBindShowMsgTwo.setVisibility(View.GONE);
        tvBindAcooundOk.setText("立即绑定");
        // The bind-phone prompt offers a single action, so the cancel button and its divider are
        // hidden.
        hideCancelButton();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("请先绑定手机号")
                .setPositiveButton("立即绑定", (dialog, which) -> {
                    Router.with(this).host("user").path("user.bindphoneaccountactivity").requestCode(RequestCodeCons.BIND_PHONE_REQUEST_CODE).forward();
                });
        builder.show();
    }

    /**
     * 检验String 是否为单个英文字母
     */
    private boolean matches(String s) {
        // String.matches needs the whole string to match, so "a" gives true, while "ab" and ""
        // give false.
        boolean matchesTag = s.matches("[a-zA-Z]");
        return matchesTag;
    }

    /**
     * Chooses the branch by the text of platform.toString(). Only the SINA branch checks data for
     * null; on null it shows a toast and returns before any bind request. The QQ and WEIXIN
     * branches read data directly.
     */
    private XHLUMAuthListenerImpl umAuthListener = new XHLUMAuthListenerImpl() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
            super.onComplete(share_media, action, data);
            if (!TextUtils.isEmpty(platform.toString()) && platform.toString().equals("QQ")) {
                openId = data.get("openid");
                type = "2";
                nickName = data.get("screen_name");
                imgUrl = data.get("profile_image_url");
                // Only the WEIXIN branch reads a unionid; QQ and SINA send an empty unionId.
                unionId = "";
            } else if (!TextUtils.isEmpty(platform.toString()) && platform.toString().equals("WEIXIN")) {
                openId = data.get("openid");
                unionId = data.get("unionid");
                type = "0";
                nickName = data.get("screen_name");
                imgUrl = data.get("profile_image_url");
            } else if (!TextUtils.isEmpty(platform.toString()) && platform.toString().equals("SINA")) {
                unionId = "";
                if (data == null) {
                    ToastUtils.showLong("新浪微博登录失败");
                    return;
                }
                // For SINA, a missing idstr, screen_name or profile_image_url keeps the value left
                // by an earlier authorization.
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
            // accountType is "20", "21" or "30", set by onClick before authorization started.
            getBindoa(openId, unionId, accountType);
        }
    };


    /**
     * Response code 0 counts as success: it shows a toast and reloads all rows. Any other code
     * rewrites the custom dialog's message, hides its cancel button, and resets operationId so its
     * confirm only dismisses.
     */
    private void getBindoa(String openId, String unionId, String accountType) {
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().bindThirdAccount(openId, unionId, accountType), new HttpCallBack<CustomResponse<Object>>() {
            @Override
            public void onSuccess(Response<CustomResponse<Object>> response) {
                if (response.body().code == 0) {
                    ToastUtils.showLong("绑定成功");
                    getTabs();
                } else {
                    tvBindShowMsg.setText("账号绑定失败");
                    hideCancelButton();
                    tvBindShowMsgTwo.setVisibility(View.GONE);
                    operationId = NOOPERATIONG;
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Hides the cancel button and its divider together, so the dialog shows a single full-width
     * action. Each view is checked for null first.
     */
    private void hideCancelButton() {
        if (tvBindAcooundCancel != null) {
            tvBindAcooundCancel.setVisibility(View.GONE);
        }
        if (viewBindLine != null) {
            viewBindLine.setVisibility(View.GONE);
        }
    }


    /**
     * Sets operationId and fills the custom dialog for the unbind case, then shows an AlertDialog.
     * Its positive button calls getUnboa with the accountType field read when pressed. Its
     * negative button only closes the dialog, which AlertDialog does by itself.
     */
    private void unbindAccount() {
        operationId = UNBINDACCPUNT;
        tvBindShowMsg.setText("确认解绑？");
        tvBindShowMsgTwo.setVisibility(View.VISIBLE);
        tvBindShowMsgTwo.setText("解绑将清除此账号信息");
        // The second line is shown here and hidden by gotoBindPhone and getBindoa, so every prompt
        // sets its visibility explicitly.
        tvBindShowMsgTwo.setTextColor(Color.parseColor("#000000"));
        showCancelButton();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("确认解绑？\n解绑将清除此账号信息")
                .setPositiveButton("确定", (dialog, which) -> {
                    getUnboa(accountType);
                })
                .setNegativeButton("取消", (dialog, which) -> {

                });
        builder.show();
    }

    /**
     * Sends only the account type. The progress indicator is dismissed on both outcomes. Code 0
     * shows a toast and reloads the rows; any other code updates the dialog message and shows the
     * server's message.
     */
    private void getUnboa(String accountType) {
        showLoadingProgress();
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().unBindThirdAccount(accountType), new HttpCallBack<CustomResponse<Object>>() {
            @Override
            public void onSuccess(Response<CustomResponse<Object>> response) {
                dismissLoadingProgress();
                if (response.body().code == 0) {
                    ToastUtils.showLong("解绑成功");
                    getTabs();
                } else {
                    tvBindShowMsg.setText("账号解绑失败");
                    BaseTools.toastResponseMsg(response.body());
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissLoadingProgress();
            }
        });
    }

    /**
     * Counterpart of hideCancelButton; unbindAccount needs both buttons because unlinking can be
     * declined.
     */
    private void showCancelButton() {
        if (tvBindAcooundCancel != null) {
            tvBindAcooundCancel.setVisibility(View.VISIBLE);
        }
        if (viewBindLine != null) {
            viewBindLine.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // BIND_PHONE_REQUEST_CODE is the request code every route to the phone-binding or
        // change-phone screens uses, so a successful return from any of them reloads the binding
        // states from the server. UMShareAPI must also see every result, because the QQ, WeChat
        // and Weibo authorization callbacks are delivered through it.
        if (resultCode == RESULT_OK && requestCode == RequestCodeCons.BIND_PHONE_REQUEST_CODE) {
            getTabs();
        }
    }

    /**
     * Response payload for getTabs: each map links a row key ("10", "20", "21", "30") to a status
     * string such as "0", "1" or "6".
     */
    public class TabBean {
        public List<Map<String, String>> dataList;
    }
}
