/*
 * Shows which sign-in methods (phone, WeChat, QQ, Weibo) are linked to the current account and
 * lets the user bind or unbind them. On creation it loads the session values from the local user
 * record and posts them to the getabs endpoint. CallBackGetTabs turns the reply into key/value
 * pairs, and setShowBindOperation turns those into the bindStatue* fields and the row labels. Row
 * taps read those fields. If the phone is unbound, the user is first sent to bind a phone.
 * Otherwise a social bind goes through UMeng platform info and then the bindoa endpoint, and an
 * unbind posts to unboa. Each success fetches the status again, so the social rows do nothing
 * until the first status reply arrives.
 */
package com.teltavia.qijiang.activity;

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
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.ChangPhoneNumActivity;
import com.teltavia.qijiang.application.XinhualongApplication;
import com.teltavia.qijiang.common.ActContainer;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.AbsDataClass;
import com.teltavia.qijiang.dataclass.AuthenticatedDataClass;
import com.teltavia.qijiang.dataclass.BindoaDataClass;
import com.teltavia.qijiang.dataclass.UnBindoaDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.UMengShareUtil;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 绑定第三方账号管理
 */
public class BindThirdAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code shared by the bind-phone and change-phone screens; onActivityResult refreshes
     * status and authentication only when this code comes back with RESULT_OK.
     */
    public static final int BINDPHONEFLAG = 1000;
    /**
     * operationId value: the reusable dialog's confirm button opens the phone-binding screen.
     */
    private static final int UNBINDACCOUNTTOBINDPHONE = 100;
    /**
     * operationId value: the reusable dialog's confirm button shows progress and sends the unbind
     * request for the current accountType.
     */
    private static final int UNBINDACCPUNT = 101;
    /**
     * operationId value and initial state: the reusable dialog's confirm button only closes the
     * dialog.
     */
    private static final int NOOPERATIONG = 0;

    /**
     * Set to the most recently created screen in initControl so that other code can reach it
     * statically.
     */
    public static BindThirdAccountActivity instance;
    /**
     * 绑定手机号
     */
    @ID(value = "llBindPhoneNumber")
    private LinearLayout llBindPhoneNumber;
    /**
     * 手机号绑定状态
     */
    @ID(value = "tvPhoneNumber")
    private TextView tvPhoneNumber;
    /**
     * 绑定微信
     */
    @ID(value = "llBindWeiXin")
    private LinearLayout llBindWeiXin;
    /**
     * 微信绑定状态
     */
    @ID(value = "tvBindWeiXin")
    private TextView tvBindWeiXin;
    /**
     * 绑定QQ
     */
    @ID(value = "llBindQQ")
    private LinearLayout llBindQQ;
    /**
     * QQ绑定状态
     */
    @ID(value = "tvBindQQ")
    private TextView tvBindQQ;
    /**
     * 绑定微博
     */
    @ID(value = "llBindSina")
    private LinearLayout llBindSina;
    /**
     * 微博绑定状态
     */
    @ID(value = "tvBindAccountSina")
    private TextView tvBindAccountSina;
    /**
     * 注销账号
     */
    @ID(value = "ll_out_sign")
    private LinearLayout llOutSign;
    /**
     * 返回
     */
    @ID(value = "ll_back")
    private LinearLayout ll_back;
    /**
     * 标题
     */
    @ID(value = "tv_top_title")
    private TextView tv_top_title;
    /**
     * Session id sent with every request; getSessionIdAndToken stores "" when the local record has
     * none.
     */
    private String sessionId = "";
    /**
     * Token sent with every request alongside sessionId, loaded the same way.
     */
    private String token = "";
    /**
     * Per-row binding status parsed from the server. -1 means no reply yet, 0 means unbound, and 1
     * or 6 mean bound. The social rows react only to 0, 1 or 6.
     */
    private int bindStatueQQ = -1;
    /**
     * Phone status also gates every social row: when it is 0, tapping any social row prompts the
     * user to bind a phone first.
     */
    private int bindStatuePhone = -1;
    private int bindStatueWexin = -1;
    private int bindStatueSina = -1;
    /**
     * Code of the social row tapped last: "21" WeChat, "20" QQ, "30" Weibo. These are the same
     * keys the status reply uses, and the code is sent to bindoa and unboa.
     */
    private String accountType = "";
    /**
     * openId, nickName and imgUrl are filled from the platform user info in umAuthListenergetInfo;
     * openId is then passed to getBindoa.
     */
    private String openId;
    private String nickName;
    private String imgUrl;

    /**
     * 绑定状态的键值列表
     */
    private ArrayList<AbsDataClass> mArrayKeyValue;
    /**
     * 确定按钮
     */
    private TextView tvBindAcooundOk;
    /**
     * 取消按钮
     */
    private TextView tvBindAcooundCancel;
    /**
     * 线
     */
    private View viewBindLine;
    /**
     * dialog
     */
    private DialogView mDialogView;
    /**
     * dialog 一级标题
     */
    private TextView tvBindShowMsg;
    /**
     * Second line of the reusable dialog; it is hidden for the bind-phone prompt and failure
     * messages and shown for the unbind confirmation.
     */
    private TextView tvBindShowMsgTwo;
    /**
     * 对话的view
     */
    private View mShowView;
    /**
     * Platform code set from the user info: "2" QQ, "0" WeChat, "1" Weibo.
     */
    private String type;
    /**
     * First read from preferences in getSessionIdAndToken, then overwritten by
     * umAuthListenergetInfo: WeChat's unionid, or "" for QQ and Weibo.
     */
    private String unionId;
    /**
     * Local user record with id 1. It may be null, which initControl checks before reading the
     * telephone.
     */
    private UserClass user;
    private String phone;
    /**
     * String built by getSessionIdAndToken from the session values; it stays null if loading fails
     * before it is assigned.
     */
    private String tokenParams;
    /**
     * Chooses what the reusable dialog's confirm button does in onClick; set by gotoBindPhone,
     * unbindAccount and the bind-failure path.
     */
    private int operationId = NOOPERATIONG;
    /**
     * 第三方登录
     */
    private UMShareAPI mShareAPI = null;

    /**
     * Platform chosen by the last social row tap, assigned inside the UMeng lambda just before
     * platform info is requested.
     */
    private SHARE_MEDIA platform = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's onCreate runs first, so the @ID-annotated fields that initControl uses
        // are expected to be set by then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindthirdaccount);
        // Registers this screen with the shared ActContainer list before initialising the
        // controls.
        ActContainer.getInstance().addActivity(this);
        initControl();
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // Publishes this screen through the static field before any request starts.
        instance = this;
        mShareAPI = UMShareAPI.get(this);
        ll_back.setOnClickListener(this);
        tv_top_title.setText("账号管理");
        llBindPhoneNumber.setOnClickListener(this);
        llBindWeiXin.setOnClickListener(this);
        llBindQQ.setOnClickListener(this);
        llBindSina.setOnClickListener(this);
        llOutSign.setOnClickListener(this);
        // The dialog view is inflated once and reused by gotoBindPhone, unbindAccount and the bind
        // callbacks. Its confirm and cancel buttons route back to onClick, where operationId picks
        // the action.
        mShowView = LayoutInflater.from(mContext).inflate(R.layout.item_bindacountdialog, null);
        tvBindShowMsg = (TextView) mShowView.findViewById(R.id.tvBindShowMsg);
        tvBindShowMsgTwo = (TextView) mShowView.findViewById(R.id.tvBindShowMsgTwo);
        tvBindAcooundOk = (TextView) mShowView.findViewById(R.id.tvBindAcooundOk);
        tvBindAcooundOk.setOnClickListener(this);
        tvBindAcooundCancel = (TextView) mShowView.findViewById(R.id.tvBindAcooundCancel);
        tvBindAcooundCancel.setOnClickListener(this);
        viewBindLine = mShowView.findViewById(R.id.viewBindLine);
        mDialogView = new DialogView(mContext, mShowView);
        mArrayKeyValue = new ArrayList<AbsDataClass>();
        // The progress dialog shown here is dismissed by CallBackGetTabs.onFinished once the
        // status request completes.
        showProgressDialog();
        // Must run before getTabs, because the request reads the sessionId and token fields this
        // call fills.
        getSessionIdAndToken();
        getTabs();
        // Whether the sign-out row shows depends on the locally stored telephone, not on the
        // server's phone status.
        if (user != null && !TextUtils.isEmpty(user.telephone)) {//如果已经绑定手机号
            llOutSign.setVisibility(View.VISIBLE);
        } else {
            llOutSign.setVisibility(View.GONE);
        }

    }

    /**
     * Loads unionId from preferences and the session values from local record 1, mapping empty
     * values to "". It then builds tokenParams; for example, sessionId "a", token "b" and empty
     * unionId and phone give ' {"sessionId":"a","token":"b","unionId":"","phone":""}' wrapped in
     * single quotes. A missing record throws inside the try, so the fields keep their previous
     * values.
     */
    private String getSessionIdAndToken() {
        try {
            unionId = SPreferencesmyy.getData(mContext, "unionId", "").toString();
            UserDao userDao = new UserDao(getApplicationContext());
            // There is a single local user row with id 1; the same lookup is repeated in
            // setShowTextOrEnableClick.
            user = userDao.queryForId(1);
            if (TextUtils.isEmpty(user.getSessionId())) {
                sessionId = "";
            } else {
                sessionId = user.getSessionId();
            }
            if (TextUtils.isEmpty(user.getToken())) {
                token = "";
            } else {
                token = user.getToken();
            }
            if (TextUtils.isEmpty(user.getTelephone())) {
                phone = "";
            } else {
                phone = user.getTelephone();
            }
            tokenParams = " '{\"sessionId\":\"" + sessionId + "\",\"token\":\"" + token + "\",\"unionId\":\"" + unionId
                    + "\",\"phone\":\"" + phone + "\"}'";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokenParams;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Back always reports RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.llBindPhoneNumber:
                // Only status 0 opens the bind screen, with a "绑定" title extra. Any other value,
                // including -1 before the first reply, opens the change-phone screen. Both screens
                // use BINDPHONEFLAG, so a successful return refreshes the status.
                if (bindStatuePhone == 0) {//绑定
                    Intent intent = new Intent(mContext, BindPhoneNumberActivity.class);
                    intent.putExtra("bindPhoneTitle", "绑定");
                    startActivityForResult(intent, BINDPHONEFLAG);
                } else {//更换手机号
                    Intent intent = new Intent(mContext, ChangPhoneNumActivity.class);
                    startActivityForResult(intent, BINDPHONEFLAG);

                }

                break;
            case R.id.llBindWeiXin:
                // accountType is assigned before branching because bindoa and unboa read this
                // field later, possibly from a dialog callback.
                accountType = "21";
                if (bindStatueWexin == 0) {//绑定微信
                    // Binding a social account requires a bound phone; status 0 redirects to the
                    // bind-phone prompt.
                    if (bindStatuePhone == 0) {
                        gotoBindPhone();
                    } else {
                        // The lambda re-applies the UMeng settings, records the platform and
                        // requests platform info. The reply goes to umAuthListener, which requests
                        // the info a second time with umAuthListenergetInfo before binding.
                        UMengShareUtil.INSTANCE.goToUmengShare(() -> {
                            XinhualongApplication.getInstance().initUmengSetting();
                            platform = SHARE_MEDIA.WEIXIN;
                            mShareAPI.getPlatformInfo(mContext, platform, umAuthListener);
                            return null;
                        });

                    }

                } else if (bindStatueWexin == 1 || bindStatueWexin == 6) {
                    if (bindStatuePhone == 0) {
                        gotoBindPhone();
                    } else {
                        unbindAccount();
                    }
                }
                break;
            case R.id.llBindQQ:
                // Same flow as the WeChat row, with the QQ account code and platform.
                accountType = "20";
                if (bindStatueQQ == 0) {//绑定QQ

                    if (bindStatuePhone == 0) {
                        gotoBindPhone();
                    } else {
                        UMengShareUtil.INSTANCE.goToUmengShare(() -> {
                            XinhualongApplication.getInstance().initUmengSetting();
                            platform = SHARE_MEDIA.QQ;
                            mShareAPI.getPlatformInfo(mContext, platform, umAuthListener);
                            return null;
                        });

                    }

                } else if (bindStatueQQ == 1 || bindStatueQQ == 6) {//解绑QQ
                    if (bindStatuePhone == 0) {
                        gotoBindPhone();
                    } else {
                        unbindAccount();
                    }
                }
                break;
            case R.id.llBindSina:
                // Same flow again, with the Weibo account code and platform.
                accountType = "30";
                if (bindStatueSina == 0) {//绑定新浪
                    if (bindStatuePhone == 0) {
                        gotoBindPhone();
                    } else {
                        UMengShareUtil.INSTANCE.goToUmengShare(() -> {
                            XinhualongApplication.getInstance().initUmengSetting();
                            platform = SHARE_MEDIA.SINA;
                            mShareAPI.getPlatformInfo(mContext, platform, umAuthListener);
                            return null;
                        });

                    }

                } else if (bindStatueSina == 1 || bindStatueSina == 6) {//解绑微博
                    if (bindStatuePhone == 0) {
                        gotoBindPhone();
                    } else {
                        unbindAccount();
                    }
                }
                break;
            case R.id.tvBindAcooundOk://确定按钮
                // The action depends on which method last prepared the reusable dialog through
                // operationId.
                switch (operationId) {
                    case NOOPERATIONG:
                        mDialogView.dismiss();
                        break;
                    case UNBINDACCOUNTTOBINDPHONE://去绑定手机号
                        // Unlike the phone row, this launch passes no bindPhoneTitle extra.
                        Intent intent = new Intent(mContext, BindPhoneNumberActivity.class);
                        startActivityForResult(intent, BINDPHONEFLAG);
                        break;
                    case UNBINDACCPUNT://解绑
                        // Unbinds whichever account type the user tapped last; the progress dialog
                        // is dismissed by CallBackUnboa.onFinished.
                        showProgressDialog();
                        getUnboa(accountType);
                        break;
                    default:
                        mDialogView.dismiss();
                        break;
                }
                // Runs after every case, so the dialog always closes once confirm is pressed.
                mDialogView.dismiss();
                break;
            case R.id.tvBindAcooundCancel://取消按钮
                mDialogView.dismiss();
                break;
            case R.id.ll_out_sign://注销账号
                // Opens the account sign-out page in the X5 web view: bottom bar hidden, top bar
                // shown with a title, and its "more" button hidden.
                WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                webViewIntentParam.setHideBottom(true);
                webViewIntentParam.setHideTop(false);
                webViewIntentParam.setHideTopMore(true);
                webViewIntentParam.setTitleTop("注销账号");
                IntentManager.intentToX5WebView(
                        mContext, webViewIntentParam,
                        IntentManager.setInfoUrl(Net.OUTSIGNURL)
                );
                break;
        }
    }

    /**
     * Sets the reusable dialog's text, hides its cancel button and sets operationId to the
     * bind-phone action. It then shows a system AlertDialog whose positive button starts the bind
     * screen with BINDPHONEFLAG, so the result refreshes the status.
     */
    private void gotoBindPhone() {  // 前往绑定手机号
        operationId = UNBINDACCOUNTTOBINDPHONE;
        String message = "请先绑定手机号";
        tvBindShowMsg.setText(message);
        tvBindShowMsgTwo.setVisibility(View.GONE);
        tvBindAcooundOk.setText("立即绑定");
        hideCancelButton();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示")
                .setMessage(message)
                .setPositiveButton("立即绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, BindPhoneNumberActivity.class);
                        startActivityForResult(intent, BINDPHONEFLAG);
                    }
                });
        builder.show();
    }

    /**
     * Prepares the reusable dialog for an unbind (both lines and the cancel button visible) and
     * sets operationId. It then shows an AlertDialog whose confirm button starts the unboa request
     * for the current accountType; its cancel button only closes the dialog.
     */
    private void unbindAccount() {
        operationId = UNBINDACCPUNT;
        String message = "确认解绑？\n解绑将清除此账号信息";
        tvBindShowMsg.setText("确认解绑？");
        tvBindShowMsgTwo.setVisibility(View.VISIBLE);
        tvBindShowMsgTwo.setText("解绑将清除此账号信息");
        tvBindShowMsgTwo.setTextColor(Color.parseColor("#000000"));
        showCancelButton();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog();
                        getUnboa(accountType);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }

    /**
     * 隐藏取消按钮
     */
    private void hideCancelButton() {
        // Each view is null-checked so the method can run before initControl has looked the
        // buttons up.
        if (tvBindAcooundCancel != null) {
            tvBindAcooundCancel.setVisibility(View.GONE);
        }
        if (viewBindLine != null) {
            viewBindLine.setVisibility(View.GONE);
        }
    }

    /**
     * 显示取消按钮
     */
    private void showCancelButton() {
        if (tvBindAcooundCancel != null) {
            tvBindAcooundCancel.setVisibility(View.VISIBLE);
        }
        if (viewBindLine != null) {
            viewBindLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取账号绑定状态
     */
    public void getTabs() {
        // Posts appId, sessionId and token to the status endpoint with the HTTPS settings from
        // HttpsUtils. It is called at creation, after each successful bind or unbind, and after a
        // successful phone-binding result.
        String GETTABSURL = Net.URL + "getabs.html";
        RequestParams params = new RequestParams(GETTABSURL);
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBackGetTabs());
    }

    /**
     * Parses a reply such as {"data":{"dataList":[{"10":"1"},{"21":"0"}]}} into key/value pairs,
     * one per list element. Only the first key the iterator yields from each element is used.
     */
    private class CallBackGetTabs extends MainCallBack {

        @Override
        public void onMySuccess(String result) {
            try {
                // Cleared first so that a refresh replaces the previous entries instead of adding
                // to them.
                mArrayKeyValue.clear();
                JSONObject jsonData = new JSONObject(result);
                if (jsonData.has("data")) {
                    JSONObject subJson = jsonData.getJSONObject("data");
                    if (subJson != null && subJson.has("dataList")) {
                        JSONArray subArray = subJson.getJSONArray("dataList");
                        if (subArray != null && subArray.length() > 0) {
                            for (int i = 0; i < subArray.length(); i++) {
                                AbsDataClass absDataClass = new AbsDataClass();
                                JSONObject subObjet = (JSONObject) subArray.get(i);
                                Iterator<String> subInterator = subObjet.keys();
                                String strKey = "";
                                // An element with no keys leaves strKey empty. getString("") then
                                // throws, the catch below ends parsing, and setShowBindOperation
                                // is skipped.
                                if (subInterator != null && subInterator.hasNext()) {
                                    strKey = subInterator.next().toString();
                                }
                                String strValue = subObjet.getString(strKey).toString();
                                absDataClass.key = strKey;
                                absDataClass.value = strValue;
                                mArrayKeyValue.add(absDataClass);
                            }
                        }
                    }
                }
                // Also runs when data or dataList is missing; the empty list then leaves all
                // statuses and labels unchanged.
                setShowBindOperation(mArrayKeyValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinished() {
            // Closes the progress dialog from initControl or from a confirmed unbind. onError is
            // empty, so after a failure the statuses keep their earlier values.
            dismissProgressDialog();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }
    }

    /**
     * 根据返回的绑定状态设置各项显示
     */
    private void setShowBindOperation(ArrayList<AbsDataClass> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.isEmpty(list.get(i).key)) {

                } else if (list.get(i).key.equals("10")) {//绑定手机号
                    if (TextUtils.isEmpty(list.get(i).value)) {

                    } else {
                        if (list.get(i).value.equals("6")) {
                            // The status field is assigned before the display call because the
                            // phone branch of setShowTextOrEnableClick reads bindStatuePhone.
                            bindStatuePhone = 6;
                            setShowTextOrEnableClick(10, tvPhoneNumber, llBindPhoneNumber, list.get(i).value, false);
                        } else {
                            try {
                                bindStatuePhone = Integer.parseInt(list.get(i).value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            setShowTextOrEnableClick(10, tvPhoneNumber, llBindPhoneNumber, list.get(i).value, true);
                        }

                    }
                } else if (list.get(i).key.equals("20")) {//绑定QQ
                    if (TextUtils.isEmpty(list.get(i).value)) {

                    } else {
                        if (list.get(i).value.equals("6")) {
                            bindStatueQQ = 6;
                            setShowTextOrEnableClick(20, tvBindQQ, llBindQQ, list.get(i).value, false);
                        } else {
                            try {
                                bindStatueQQ = Integer.parseInt(list.get(i).value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            setShowTextOrEnableClick(20, tvBindQQ, llBindQQ, list.get(i).value, true);
                        }

                    }

                } else if (list.get(i).key.equals("21")) {//绑定微信
                    if (TextUtils.isEmpty(list.get(i).value)) {

                    } else {
                        if (list.get(i).value.equals("6")) {
                            bindStatueWexin = 6;
                            setShowTextOrEnableClick(21, tvBindWeiXin, llBindWeiXin, list.get(i).value, false);
                        } else {
                            try {
                                bindStatueWexin = Integer.parseInt(list.get(i).value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            setShowTextOrEnableClick(21, tvBindWeiXin, llBindWeiXin, list.get(i).value, true);
                        }

                    }
                } else if (list.get(i).key.equals("30")) {//绑定微博
                    if (TextUtils.isEmpty(list.get(i).value)) {

                    } else {
                        if (list.get(i).value.equals("6")) {
                            bindStatueSina = 6;
                            setShowTextOrEnableClick(30, tvBindAccountSina, llBindSina, list.get(i).value, false);
                        } else {
                            try {
                                bindStatueSina = Integer.parseInt(list.get(i).value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            setShowTextOrEnableClick(30, tvBindAccountSina, llBindSina, list.get(i).value, true);
                        }

                    }
                }
            }
        }
    }

    /**
     * 根据返回的值显示对应的文字以及颜色
     *
     * @param itemType 类型
     * @param tvCenter 绑定的状态
     * @param isClick  是否可点击
     */
    private void setShowTextOrEnableClick(int itemType, TextView tvCenter, LinearLayout tvLeft, String strValue, boolean isClick) {
        // Click branch: "0" shows "点击绑定" in the theme colour. For "1", the phone row shows the
        // stored number passed through dealPhoneShowStar, falling back to "点击绑定" when no number is
        // stored; other rows show "解绑" in #333333. Any other value leaves the label text as it
        // was.
        if (isClick) {
            tvLeft.setClickable(true);
            // With an empty value or no label view, only the row's clickability changes.
            if (TextUtils.isEmpty(strValue) || tvCenter == null) {

            } else {
                if (strValue.equals("0")) {//未绑定
                    tvCenter.setText("点击绑定");
                    tvCenter.setTextColor(getResources().getColor(R.color.app_theme_color));
                } else if (strValue.equals("1")) {//已绑定
                    if (itemType == 10) {//绑定手机号
                        if (bindStatuePhone == 1 || bindStatuePhone == 6) {//已经绑定
                            UserDao userDao = new UserDao(mContext);
                            UserClass userClass = userDao.queryForId(1);
                            if (userClass != null && !TextUtils.isEmpty(userClass.getTelephone())) {
                                tvCenter.setText(BaseTools.getInstance().dealPhoneShowStar(userClass.getTelephone()));
                                tvCenter.setTextColor(getResources().getColor(R.color.app_theme_color));
                                tvLeft.setClickable(true);
                            } else {
                                tvCenter.setText("点击绑定");
                                tvCenter.setTextColor(getResources().getColor(R.color.app_theme_color));
                            }

                        } else {
                            tvCenter.setText("解绑");
                            tvCenter.setTextColor(Color.parseColor("#333333"));
                        }

                    } else {//其他状态
                        tvCenter.setText("解绑");
                        tvCenter.setTextColor(Color.parseColor("#333333"));
                    }

                }
            }
        } else {
            //如果是绑定手机号
            if (itemType == 10) {//绑定手机号
                if (bindStatuePhone == 1 || bindStatuePhone == 6) {//已经绑定
                    UserDao userDao = new UserDao(mContext);
                    UserClass userClass = userDao.queryForId(1);
                    if (userClass != null && !TextUtils.isEmpty(userClass.getTelephone())) {
                        tvCenter.setText(BaseTools.getInstance().dealPhoneShowStar(userClass.getTelephone()));
                        tvCenter.setTextColor(getResources().getColor(R.color.app_theme_color));
                        tvLeft.setClickable(true);
                    }
                }
            } else if (tvCenter != null) {
                tvCenter.setText("解绑");
                tvCenter.setTextColor(Color.parseColor("#333333"));
                tvLeft.setClickable(true);
            }

        }

    }

    /**
     * 绑定账号
     *
     * @param openId
     * @param unionId
     * @param accountType
     */
    private void getBindoa(String openId, String unionId, String accountType) {
        // Sends the platform openId and unionId plus the account code with the session values.
        // CallBackBindoa handles the reply; no progress dialog is shown for this request.
        String BINDOAURL = Net.URL + "bindoa.html";
        RequestParams params = new RequestParams(BINDOAURL);
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("unionId", unionId);
        params.addBodyParameter("accountType", accountType);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBackBindoa());
    }

    private class CallBackBindoa extends MainCallBack {

        /**
         * After BindoaDataClass parses the reply, data true with a code other than
         * Configs.BINDPTHIRDACCOUNTFAIL means success: a toast is shown and the status is
         * refreshed. That code means bind failure, reported with the server message or a default
         * and with operationId reset to no operation. data false with any other code shows the
         * server message or "操作失败".
         */
        @Override
        public void onMySuccess(String result) {
            String showMsg = "";
            BindoaDataClass bdc = new BindoaDataClass();
            bdc.getDataClassFromStr(result);
            if (bdc.data) {
                if (TextUtils.isEmpty(bdc.code) || !bdc.code.equals(Configs.BINDPTHIRDACCOUNTFAIL)) {
                    showToast("绑定成功");
                    getTabs();
                } else {
                    showMsg = "账号绑定失败";
                    if (!TextUtils.isEmpty(bdc.msg)) {
                        showMsg = bdc.msg;
                        tvBindShowMsg.setText(bdc.msg);

                    } else {
                        tvBindShowMsg.setText("账号绑定失败");
                    }
                    hideCancelButton();
                    tvBindShowMsgTwo.setVisibility(View.GONE);
                    operationId = NOOPERATIONG;
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示")
                            .setMessage(showMsg)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    // The failure message reaches the user through this toast.
                    showToast(showMsg);
                }

            } else {
                if (TextUtils.isEmpty(bdc.code) || !bdc.code.equals(Configs.BINDPTHIRDACCOUNTFAIL)) {
                    if (!TextUtils.isEmpty(bdc.msg)) {
                        showToast(bdc.msg);
                    } else {
                        showToast("操作失败");
                    }
                } else {
                    showMsg = "账号绑定失败";
                    if (!TextUtils.isEmpty(bdc.msg)) {
                        showMsg = bdc.msg;
                        tvBindShowMsg.setText(bdc.msg);

                    } else {
                        tvBindShowMsg.setText("账号绑定失败");
                    }
                    operationId = NOOPERATIONG;
                    hideCancelButton();
                    tvBindShowMsgTwo.setVisibility(View.GONE);
                    // Resets the confirm label, which gotoBindPhone may have changed to "立即绑定".
                    tvBindAcooundOk.setText("确定");
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示")
                            .setMessage(showMsg)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    showToast(showMsg);
                }

            }
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }
    }

    /**
     * 解绑账号
     *
     * @param accountType
     */
    private void getUnboa(String accountType) {
        // Only the session values and the account code are sent; no openId is needed to unbind.
        String UNBINDOAURL = Net.URL + "unboa.html";
        RequestParams params = new RequestParams(UNBINDOAURL);
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("accountType", accountType);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBackUnboa());
    }

    private class CallBackUnboa extends MainCallBack {

        /**
         * Follows the same decision table as CallBackBindoa, but the explicit unbind failure is
         * shown in a system AlertDialog instead of a toast.
         */
        @Override
        public void onMySuccess(String result) {
            String showMsg = "";
            UnBindoaDataClass ubdc = new UnBindoaDataClass();
            ubdc.getDataClassFromStr(result);
            if (ubdc.data) {
                if (TextUtils.isEmpty(ubdc.code) || !ubdc.code.equals(Configs.BINDPTHIRDACCOUNTFAIL)) {
                    showToast("解绑成功");
                    getTabs();
                } else {
                    showMsg = "账号解绑失败";
                    if (!TextUtils.isEmpty(ubdc.msg)) {
                        showMsg = ubdc.msg;
                        tvBindShowMsg.setText(ubdc.msg);

                    } else {
                        tvBindShowMsg.setText("账号解绑失败");
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示")
                            .setMessage(showMsg)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    builder.show();
                }

            } else {
                if (TextUtils.isEmpty(ubdc.code) || !ubdc.code.equals(Configs.BINDPTHIRDACCOUNTFAIL)) {
                    if (!TextUtils.isEmpty(ubdc.msg)) {
                        showToast(ubdc.msg);
                    } else {
                        showToast("解绑失败");
                    }
                } else {
                    showMsg = "账号解绑失败";
                    if (!TextUtils.isEmpty(ubdc.msg)) {
                        showMsg = ubdc.msg;
                        tvBindShowMsg.setText(ubdc.msg);

                    } else {
                        tvBindShowMsg.setText("账号解绑失败");
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示")
                            .setMessage(showMsg)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    builder.show();
                }

            }
        }

        @Override
        public void onFinished() {
            // Closes the progress dialog shown by unbindAccount or by the confirm button's unbind
            // action.
            dismissProgressDialog();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }
    }

    /**
     * 授权回调，成功后获取用户信息
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Passes the platform from the callback, which is the one the row tap set.
            mShareAPI.getPlatformInfo(mContext, platform, umAuthListenergetInfo);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), platform + "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), platform + "授权取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    /**
     * 获得用户信息
     */
    private UMAuthListener umAuthListenergetInfo = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if (!TextUtils.isEmpty(platform.toString()) && platform.toString().equals("QQ")) {
                openId = data.get("openid");
                type = "2";
                nickName = data.get("screen_name");
                imgUrl = data.get("profile_image_url");
                // Clears the shared field so that a unionId left from an earlier WeChat bind is
                // not sent with QQ.
                unionId = "";
            } else if (!TextUtils.isEmpty(platform.toString()) && platform.toString().equals("WEIXIN")) {
                openId = data.get("openid");
                unionId = data.get("unionid");
                type = "0";
                nickName = data.get("nickname");
                imgUrl = data.get("headimgurl");
            } else if (!TextUtils.isEmpty(platform.toString()) && platform.toString().equals("SINA")) {

                type = "1";
                // For Weibo the account id comes from the "id" key instead of "openid".
                openId = data.get("id");
                nickName = data.get("screen_name");
                imgUrl = data.get("profile_image_url");
                unionId = "";
            }
            getBindoa(openId, unionId, accountType);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMeng first, because platform authorisation screens return
        // through this method.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        /**
         * 绑定手机号
         */
        if (resultCode == RESULT_OK && requestCode == BINDPHONEFLAG) {//绑定手机号后的回调
            // Both requests reuse the sessionId and token loaded at creation.
            getTabs();
            getIsAuthenticated();
        }
    }


    /**
     * 判断是否认证
     */
    public void getIsAuthenticated() {
        // Posts the session values to the authentication check endpoint. The callback stores "已认证"
        // under preference key "isAuthenticed" only when the code is "0" and data is true; every
        // other reply stores "未认证".
        String ISAUTHENTICATEDURL = Net.URL + "user/isAuthenticated.html";
        RequestParams params = new RequestParams(ISAUTHENTICATEDURL);
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBackIsAuthenticated());
    }

    private class CallBackIsAuthenticated extends MainCallBack {

        @Override
        public void onMySuccess(String result) {
            AuthenticatedDataClass adc = new AuthenticatedDataClass();
            adc.getDataClassFromStr(result);
            // A null or non-"0" code is treated the same as not authenticated.
            if (adc.code != null && adc.code.equals("0")) {
                if (adc.data) {
                    SPreferencesmyy.setData(mContext, "isAuthenticed", "已认证");
                } else {
                    SPreferencesmyy.setData(mContext, "isAuthenticed", "未认证");
                }
            } else {
                SPreferencesmyy.setData(mContext, "isAuthenticed", "未认证");
            }
        }

        @Override
        public void onFinished() {
            // Closes any progress dialog still showing once this check ends.
            dismissProgressDialog();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }
    }


}
