/*
 * Runs the invite-friends screen. It loads the signed-in user's invite code, invited count and
 * share texts from the server, takes a friend's code for submission, and shares or copies the
 * invite link. initView binds the views and click handlers once. initData runs from onCreate and
 * again from every onResume while the force-login dialog is not showing, so a fresh start fetches
 * twice. Both requests post the stored user's session and token through xUtils, and one callBack
 * class tells the load reply (flag 1) from the submit reply (flag 2). The load reply overwrites
 * url, title, text and inviteFlowUrl, which the share, copy and invite-flow clicks read later.
 */
package com.teltavia.qijiang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teltavia.basecomponet.utils.ForceLoginSingletonDialog;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.application.XinhualongApplication;
import com.teltavia.qijiang.bean.response.InviteCodeResponseParm;
import com.teltavia.qijiang.bean.response.SaveInviteCodeResponseParm;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.Options;
import com.teltavia.qijiang.util.UMengShareUtil;
import com.teltavia.qijiang.view.CircleImageView;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 邀请好友
 */
public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Bound once in initView; every clickable one routes to this activity's onClick, which
     * dispatches on the view id.
     */
    private ImageView mIvBack;
    private TextView mTvClose;
    private TextView mTvTopTitle;
    private ImageView mTvMainSearch;
    private TextView mTvRight;
    private EditText mEdtextInvitationCode;
    private Button mButtonInvitationCode;
    private CircleImageView mIvHeadPic;
    private TextView mTvInvitationCode;
    private LinearLayout mLinearInviteNumber;
    private TextView mTextInviteNumber;
    private LinearLayout mLinearInviteFlow;
    private LinearLayout mLlShareQQ;
    private LinearLayout mLlShareZone;
    private LinearLayout mLlShareWeiXin;
    private LinearLayout mLlShareFriend;
    private LinearLayout mLlShareSina;
    private LinearLayout mLlShareAddressListFrends;
    private LinearLayout mLlShareCopeLink;
    private LinearLayout mLldaynighmode;
    private Button mButtonCopyinvitecode;
    private LinearLayout mLinearlayou_write_friends_invite_code;

    /**
     * Both start empty and are replaced by the server's share title and description when the
     * invite-code load succeeds, so a share tapped before that sends empty title and description.
     */
    private String title = "";//分享的标题title
    private String text = "";// 分享的文字内容
    /**
     * Thumbnail passed unchanged into each of the five share calls in onClick.
     */
    private UMImage image = new UMImage(mContext, Configs.shareImageUrl); //图片资源
    private String platform;
    /**
     * Fallback link built from Configs.appId; used by sharing and copy-link until a successful
     * invite-code reply replaces it with the server's share URL.
     */
    private String url = "http://www.app-download.example/install/index.html?id=" + Configs.appId;
    /**
     * Empty until a successful invite-code reply fills it; the invite-flow row opens whatever
     * value it holds at tap time.
     */
    private String inviteFlowUrl = "";
    /**
     * Recreated on each invite-code load; only used to draw the avatar into mIvHeadPic.
     */
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    /**
     * The only request code onRequestPermissionsResult reacts to.
     */
    private final static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        // initView must come first: initInviteCode draws the avatar into mIvHeadPic right away,
        // and the reply handler writes into several bound views.
        initView();
        initData();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // While the shared force-login dialog is showing, no reload is sent. Otherwise each return
        // to the screen reloads the invite data.
        if (ForceLoginSingletonDialog.INSTANCE.isShowing()) {
            return;
        } else {
            initData();
        }
    }

    private void initView() {


        try {
            // Settings row id 1 picks the overlay. isNightStyle 0 gives a fully transparent
            // colour. Any other value gives black at alpha 0x99 (153 of 255, about 60%). Any
            // exception from the read is only logged, and the layout keeps its own background.
            SettingDao mSettingDao = new SettingDao(mContext);
            if (mSettingDao.queryForId(1).isNightStyle == 0) {
                LinearLayout mLinearLayout = findViewById(R.id.lldaynighmode);
                if (mLinearLayout != null) {
                    mLinearLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }
            } else {
                LinearLayout mLinearLayout = findViewById(R.id.lldaynighmode);
                if (mLinearLayout != null) {
                    mLinearLayout.setBackgroundColor(Color.parseColor("#99000000"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // View binding sits outside the try, so it happens whatever the settings read did.
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvClose = (TextView) findViewById(R.id.tv_close);

        mTvTopTitle = (TextView) findViewById(R.id.tv_top_title);

        mTvTopTitle.setText("邀请好友");

        mTvMainSearch = (ImageView) findViewById(R.id.tv_main_search);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEdtextInvitationCode = (EditText) findViewById(R.id.edtext_invitation_code);
        mButtonInvitationCode = (Button) findViewById(R.id.button_invitation_code);
        mButtonInvitationCode.setOnClickListener(this);
        mIvHeadPic = (CircleImageView) findViewById(R.id.iv_headPic);
        mTvInvitationCode = (TextView) findViewById(R.id.tv_invitation_code);
        mLinearInviteNumber = (LinearLayout) findViewById(R.id.linear_invite_number);
        mTextInviteNumber = (TextView) findViewById(R.id.text_invite_number);
        mLinearInviteFlow = (LinearLayout) findViewById(R.id.linear_invite_flow);
        mLinearInviteFlow.setOnClickListener(this);
        mLlShareQQ = (LinearLayout) findViewById(R.id.llShareQQ);
        mLlShareQQ.setOnClickListener(this);
        mLlShareZone = (LinearLayout) findViewById(R.id.llShareZone);
        mLlShareZone.setOnClickListener(this);
        mLlShareWeiXin = (LinearLayout) findViewById(R.id.llShareWeiXin);
        mLlShareWeiXin.setOnClickListener(this);
        mLlShareFriend = (LinearLayout) findViewById(R.id.llShareFriend);
        mLlShareFriend.setOnClickListener(this);
        mLlShareSina = (LinearLayout) findViewById(R.id.llShareSina);
        mLlShareSina.setOnClickListener(this);
        mLlShareAddressListFrends = (LinearLayout) findViewById(R.id.llShareAddressListFrends);
        mLlShareAddressListFrends.setOnClickListener(this);
        mLlShareCopeLink = (LinearLayout) findViewById(R.id.llShareCopeLink);
        mLlShareCopeLink.setOnClickListener(this);
        mLldaynighmode = (LinearLayout) findViewById(R.id.lldaynighmode);
        mButtonCopyinvitecode = (Button) findViewById(R.id.button_copyinvitecode);
        mButtonCopyinvitecode.setOnClickListener(this);

        // Friend-code entry row. Only server replies change its visibility: it is shown when the
        // load says a code can still be saved, and hidden after a confirmed save.
        mLinearlayou_write_friends_invite_code = (LinearLayout) findViewById(R.id.linearlayou_write_friends_invite_code);
    }

    private void initData() {
        // The only data step is the invite-code load; onCreate and onResume both come through
        // here.
        initInviteCode();
    }

    /**
     * 初始化邀请码界面，数据信息
     */
    private void initInviteCode() {
        // The user stored under id 1 supplies the avatar URL, session id and token.
        UserDao USERDAO = new UserDao(this);
        UserClass userinfo = USERDAO.queryForId(1);
        // Without network, or with no stored user, only a toast is shown and no request goes out,
        // so every view keeps its earlier content.
        if (!BaseTools.getInstance().isNetworkOK(mContext)) {
            showToast(Configs.NOTE_NONETWORK_MSG);
            return;
        } else {
            if (userinfo == null) {
                showToast(Configs.COMMENT_FAIL);
                return;
            } else {
                //头像
                options = Options.getListOptions();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(userinfo.getImg_url(), mIvHeadPic, options);
                // 网络访问
                RequestParams requestParams = new RequestParams(Net.URL + "my/ic.html");
                requestParams.addBodyParameter("appId", Configs.appId);
                requestParams.addBodyParameter("sessionId", userinfo.getSessionId());
                requestParams.addBodyParameter("token", userinfo.getToken());
                requestParams = HttpsUtils.setXtuilsHttps(requestParams);
                x.http().post(requestParams, new callBack(1));
            }
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Hides the keyboard before closing. It only acts when the input method is active
                // and a focused view has a window token, because hideSoftInputFromWindow works on
                // that token.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                finish();
                // Applied right after finish so the closing screen slides out to the right.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.llShareQQ:
                // Each share row sets platform and a SHARE_MEDIA target, then sends the current
                // url, title, image and text. Before the load reply, those are the fallback link
                // and empty strings.
                platform = "3";
                shareUMeng(url, title, image, text, SHARE_MEDIA.QQ);
                break;
            case R.id.llShareZone:
                platform = "2";
                shareUMeng(url, title, image, text, SHARE_MEDIA.QZONE);
                break;
            case R.id.llShareWeiXin:
                platform = "1";
                shareUMeng(url, title, image, text, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.llShareFriend:
                platform = "0";
                shareUMeng(url, title, image, text, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.llShareSina:
                platform = "4";
                shareUMeng(url, title, image, text, SHARE_MEDIA.SINA);
                break;
            case R.id.llShareCopeLink:
                // Copies the current share link, which is the fallback or the server's URL
                // depending on whether the load has succeeded.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(url);
                Toast.makeText(this, "复制成功，赶紧去发给您的小伙伴吧！", Toast.LENGTH_LONG).show();
                break;
            case R.id.button_invitation_code:
                // Trims first, so an input of only spaces counts as empty and never reaches the
                // server.
                if (mEdtextInvitationCode.getText().toString().trim().equals("")) {
                    showToast("请输入好友邀请码");
                } else {
                    sendInviteCode();
                }
                break;
            case R.id.button_copyinvitecode:
                ClipboardManager myClipboard = (ClipboardManager) InviteFriendsActivity.this.getSystemService(CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板里。
                myClipboard.setText(mTvInvitationCode.getText().toString().trim());
                showToast("复制成功，赶紧去发给您的小伙伴吧！");
                break;
            case R.id.linear_invite_flow:
                // Opens the flow page in the in-app X5 web view with the top bar shown, titled
                // 邀请好友流程, and its more menu hidden.
                WebViewIntentParam pFiter = new WebViewIntentParam();
                pFiter.setHideTop(false);
                pFiter.setTitleTop("邀请好友流程");
                pFiter.isHideTopMore = true;

                IntentManager.intentToX5WebView(mContext, pFiter, IntentManager.setInfoUrl(inviteFlowUrl));
                break;
            default:
                break;
        }
    }

    /**
     * 接口回掉
     */
    private class callBack extends MainCallBack {

        /**
         * 1 marks the invite-code load and 2 the code submission. With the default -1, or any
         * other value, onMySuccess does nothing.
         */
        int flag = -1;


        /**
         * flag 标志符，用于判断回掉来源
         *
         * @param indentify
         */
        public callBack(int indentify) {
            flag = indentify;
        }

        @Override
        public void onFinished() {
            // Pairs with onWaiting: the progress dialog opened while waiting is closed when the
            // request finishes, whatever its outcome.
            BaseTools.getInstance().closeProgressDialog();
        }

        @Override
        public void onWaiting() {
            BaseTools.getInstance().openProgressDialog(mContext, null, "正在获取数据，请稍后...");
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Transport errors only show Configs.INTENT_ERROR; no view or share field changes.
            BaseTools.getInstance().showToast(mContext, Configs.INTENT_ERROR);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onMySuccess(String result) {
            // A reply code of "0" means success; any other code shows the server's msg. Any
            // exception while parsing or reading the reply, including a missing code or data,
            // lands in the catch and shows 数据解析错误.
            try {
                if (flag == 1) {
                    InviteCodeResponseParm mInviteCodeResponseParm = new InviteCodeResponseParm();
                    mInviteCodeResponseParm.getDataClassFromStr(result);
                    if (mInviteCodeResponseParm.code.equals("0")) {
                        // canSaveCode decides whether the friend-code entry row is offered.
                        if (mInviteCodeResponseParm.getData().isCanSaveCode()) {
                            mLinearlayou_write_friends_invite_code.setVisibility(View.VISIBLE);
                        } else {
                            mLinearlayou_write_friends_invite_code.setVisibility(View.GONE);
                        }
                        // The own code and its copy button are shown only after a successful load.
                        mTvInvitationCode.setVisibility(View.VISIBLE);
                        mButtonCopyinvitecode.setVisibility(View.VISIBLE);
                        // Concatenating with "" turns whatever getMyCode returns into display
                        // text.
                        mTvInvitationCode.setText("" + mInviteCodeResponseParm.getData().getMyCode());
                        // Example: an invited count of 3 shows as "3 人".
                        mTextInviteNumber.setText(mInviteCodeResponseParm.getData().getInvitedUserCount() + " 人");
                        // These overwrite the fallbacks, so later shares, copy-link and the
                        // invite-flow row use the server's values.
                        url = mInviteCodeResponseParm.getData().getShareUrl();
                        title = mInviteCodeResponseParm.getData().getShareTitle();
                        text = mInviteCodeResponseParm.getData().getShareDescription();
                        inviteFlowUrl = mInviteCodeResponseParm.getData().getInviteFlowUrl();

                    } else {
                        BaseTools.getInstance().showToast(mContext, mInviteCodeResponseParm.msg);
                    }
                } else if (flag == 2) {
                    SaveInviteCodeResponseParm mSaveInviteCodeResponseParm = new SaveInviteCodeResponseParm();
                    mSaveInviteCodeResponseParm.getDataClassFromStr(result);
                    // A submission shows success and hides the entry row only when the code is "0"
                    // and data is true. Code "0" with data false shows nothing.
                    if (mSaveInviteCodeResponseParm.code.equals("0")) {
                        if (mSaveInviteCodeResponseParm.isData()) {
                            showToast("好友邀请码验证成功");
                            mLinearlayou_write_friends_invite_code.setVisibility(View.GONE);
                        }
                    } else {
                        BaseTools.getInstance().showToast(mContext, mSaveInviteCodeResponseParm.msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseTools.getInstance().showToast(mContext, "数据解析错误");
            }
        }
    }

    /**
     * 发送邀请码
     */
    private void sendInviteCode() {
        // Same guard as the invite-code load: no network or no stored user means a toast and no
        // request.
        UserDao USERDAO = new UserDao(this);
        UserClass userinfo = USERDAO.queryForId(1);
        if (!BaseTools.getInstance().isNetworkOK(mContext)) {
            showToast(Configs.NOTE_NONETWORK_MSG);
            return;
        } else if (userinfo == null) {
            showToast(Configs.COMMENT_FAIL);
            return;
        } else {
            // Posts appId, token, sessionId and the trimmed field text as ic to my/sic.html.
            // onClick has already rejected blank input, and the reply is handled by callBack flag
            // 2.
            RequestParams requestParams = new RequestParams(Net.URL + "my/sic.html");
            requestParams.addBodyParameter("appId", Configs.appId);
            requestParams.addBodyParameter("token", userinfo.getToken());
            requestParams.addBodyParameter("sessionId", userinfo.getSessionId());
            requestParams.addBodyParameter("ic", mEdtextInvitationCode.getText().toString().trim());
            requestParams = HttpsUtils.setXtuilsHttps(requestParams);
            x.http().post(requestParams, new callBack(2));
        }
    }

    //回掉函数，接受用户是否允许该权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // An empty grantResults array, as Android delivers when the request is interrupted,
            // counts as denied.
            if (grantResults.length > 0 && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED) {
                showToast("授权成功");
            } else {
                showToast("授权失败");
            }
        }
    }


    /**
     * 分享的回调信息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Passes every result to UMShareAPI so the share SDK can finish the platform round
            // trip and call umShareListener. Any failure there is only logged.
            UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 友盟的分享回调信息
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d("plat", "platform" + share_media);
            // Compares the enum's name, so only WEIXIN_FAVORITE gets the 收藏成功啦 text. Every other
            // platform gets 分享成功啦, prefixed with the enum's text.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mContext, share_media + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Cancel and error each show one toast naming the platform; neither changes any state.
            Toast.makeText(mContext, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(mContext, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 调用友盟分享网页
     *
     * @param shareUrl      要分享的网页地址
     * @param shareTitle    要分享的网页标题
     * @param image         要分享的网页图片
     * @param shareText     要分享的网页摘要
     * @param sharePlatForm 要分享的平台
     */
    private void shareUMeng(String shareUrl, String shareTitle, UMImage image, String shareText, SHARE_MEDIA sharePlatForm) {

        // ObjectUtils.isEmpty catches both null and "", so a share with no link stops at this
        // toast.
        if (ObjectUtils.isEmpty(shareUrl)) {
            ToastUtils.showLong("分享地址不能为空");
            return;
        }
        // Title, thumbnail and description are attached to the web card as given, empty strings
        // included.
        UMWeb web = new UMWeb(shareUrl);

        web.setTitle(shareTitle);
        web.setThumb(image);
        web.setDescription(shareText);
        // The share runs inside the lambda given to UMengShareUtil.goToUmengShare. That helper
        // decides when, or whether, the lambda runs. When it runs, it reapplies the application's
        // Umeng settings and then starts ShareAction, with umShareListener reporting the result.
        UMengShareUtil.INSTANCE.goToUmengShare(() -> {
            XinhualongApplication.getInstance().initUmengSetting();
            new ShareAction(mContext).setPlatform(sharePlatForm).setCallback(umShareListener).withMedia(web).share();
            return null;
        });
    }

}
