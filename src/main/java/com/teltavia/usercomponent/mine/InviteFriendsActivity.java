/*
 * Shows the signed-in user's invite screen. It loads the avatar and fetches the user's own invite
 * code, invited-user count, share texts and invite-flow link from the server. From there the user
 * can copy the code or share link, open the invite-flow page, redeem a friend's code, or share
 * through the Umeng share utility. initView binds the views and reads the cached user once in
 * onCreate, and initData runs the fetch again on each onResume unless the forced-login dialog is
 * showing. The reply overwrites the url, title, text and inviteFlowUrl fields, so share or flow
 * taps made before it arrives use the starting values.
 */
package com.teltavia.usercomponent.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilia.umengsharecomponent.option.UMShareUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.customview.CircleImageView;
import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService;
import com.teltavia.basecomponet.utils.ForceLoginSingletonDialog;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserComponentConfigs;
import com.teltavia.usercomponent.bean.InviteCodeResponseBean;
import com.xiaojinzi.component.impl.service.ServiceManager;

import retrofit2.Response;

/**
 * Acts as the click listener for every view registered in initView, so all taps are dispatched by
 * view id in onClick.
 */
public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLinearlayou_write_friends_invite_code;
    private TextView mTvTopTitle, mTvInvitationCode, mTextInviteNumber;
    private ImageView mTvMainSearch;
    private TextView mTvRight;
    private LinearLayout mLinearInviteFlow, mLlShareWeiXin, mLlShareFriend, mLlShareCopeLink, mLldaynighmode,
            mLinearInviteNumber, mLlShareSina, mLlShareQQ, mLlShareAddressListFrends, mLlShareZone;
    private Button mButtonInvitationCode;
    private Button mButtonCopyinvitecode;
    private EditText mEdtextInvitationCode;
    private CircleImageView mIvHeadPic;
    /**
     * Read once in initView; in this class it only supplies the avatar URL for initInviteCode.
     */
    private UserClass userinfo;
    /**
     * title, text and url start with fixed defaults and are replaced by the server's share fields
     * in initInviteCode's success callback.
     */
    private String title = "";
    private String text = "";
    private String url = "http://www.portal.example/install/index.html?id=1";
    private UMImage image;
    /**
     * Set to a string code in each share branch of onClick just before doShare runs.
     */
    private String platform;
    /**
     * Stays empty until the invite-code reply arrives; the flow link passes whatever value it
     * holds at tap time.
     */
    private String inviteFlowUrl = "";
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById returns views only from the
        // inflated content.
        setContentView(R.layout.invite_friends_activity_layout);
        // initView must run before initData, since initInviteCode uses userinfo and the bound
        // views.
        initView();
        initData();
    }


    private void initView() {
        // initInviteCode reads the avatar URL from this object, so it must be assigned before
        // initData runs.
        userinfo = UserUtils.getUserInfo();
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
        mLlShareWeiXin =  findViewById(R.id.llShareWeiXin);
        mLlShareWeiXin.setOnClickListener(this);
        mLlShareFriend =  findViewById(R.id.llShareFriend);
        mLlShareFriend.setOnClickListener(this);
        mLlShareSina =  findViewById(R.id.llShareSina);
        mLlShareSina.setOnClickListener(this);
        mLlShareAddressListFrends =  findViewById(R.id.llShareAddressListFrends);
        mLlShareAddressListFrends.setOnClickListener(this);
        mLlShareCopeLink =  findViewById(R.id.llShareCopeLink);
        mLlShareCopeLink.setOnClickListener(this);
        mLldaynighmode =  findViewById(R.id.lldaynighmode);
        mButtonCopyinvitecode =  findViewById(R.id.button_copyinvitecode);
        mButtonCopyinvitecode.setOnClickListener(this);
        mLinearlayou_write_friends_invite_code = findViewById(R.id.linearlayou_write_friends_invite_code);
    }

    private void initData() {
        initInviteCode();
    }

    /**
     * Loads the avatar with a default placeholder, then posts the invite-code request and fills
     * the screen from the response body's data.
     */
    private void initInviteCode() {

        //设置头像的数据
        Glide.with(mIvHeadPic)
                .load(userinfo.getImg_url())
                .apply(RequestOptions.placeholderOf(R.drawable.personal_head_default))
                .into(mIvHeadPic);
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().getInviteCode(), new HttpCallBack<CustomResponse<InviteCodeResponseBean>>() {
            @Override
            public void onSuccess(Response<CustomResponse<InviteCodeResponseBean>> response) {
                InviteCodeResponseBean data = response.body().data;
                // The server decides whether the friend-code entry row is shown, for example
                // hiding it once a code has been redeemed.
                if (data.isCanSaveCode()) {
                    mLinearlayou_write_friends_invite_code.setVisibility(View.VISIBLE);
                } else {
                    mLinearlayou_write_friends_invite_code.setVisibility(View.GONE);
                }
                // The code text and its copy button are only made visible after a successful
                // reply.
                mTvInvitationCode.setVisibility(View.VISIBLE);
                mButtonCopyinvitecode.setVisibility(View.VISIBLE);
                // Concatenating with "" hands setText a String; if getMyCode returns an int,
                // setText(int) would instead treat it as a resource id.
                mTvInvitationCode.setText(data.getMyCode() + "");
                // Appends a unit suffix to the count, so a count of 5 is shown as "5  人".
                mTextInviteNumber.setText(data.getInvitedUserCount() + "  人");
                // These replace the defaults, so later share and copy-link taps use the server's
                // values.
                url = data.getShareUrl();
                title = data.getShareTitle();
                text = data.getShareDescription();
                inviteFlowUrl = data.getInviteFlowUrl();
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_invitation_code) {
            // Trimming means input made only of spaces is rejected with the prompt toast, the same
            // as empty input.
            if (mEdtextInvitationCode.getText().toString().trim().equals("")) {
                ToastUtils.showLong("请输入好友邀请码");
            } else {
                // The keyboard is hidden before the request so the loading indicator and result
                // toast are not covered.
                KeyboardUtils.hideSoftInput(this);
                sendInviteCode();
            }
        } else if (v.getId() == R.id.linear_invite_flow) {
            WebComponentService service = ServiceManager.get(WebComponentService.class);
            // The web service lookup can return null; in that case the tap does nothing.
            if (service != null){
                service.openWebActivity(inviteFlowUrl,"邀请好友流程");
            }
        } else if (v.getId() == R.id.button_copyinvitecode) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the displayed code, which is the server's code only once initInviteCode has
            // succeeded.
            cm.setText(mTvInvitationCode.getText().toString().trim());
            Toast.makeText(InviteFriendsActivity.this, "复制成功，赶紧去发给您的小伙伴吧！", Toast.LENGTH_LONG).show();

        } else if (v.getId() == R.id.llShareQQ) {
            // Each share branch records its platform code and passes the current url, title and
            // text with the matching SHARE_MEDIA target.
            platform = "3";
            doShare(url, title, text, SHARE_MEDIA.QQ, umShareListener);
        } else if (v.getId() == R.id.llShareZone) {
            platform = "2";
            doShare(url, title, text, SHARE_MEDIA.QZONE, umShareListener);
        } else if (v.getId() == R.id.llShareWeiXin) {
            platform = "1";
            doShare(url, title, text, SHARE_MEDIA.WEIXIN, umShareListener);
        } else if (v.getId() == R.id.llShareFriend) {
            platform = "0";
            doShare(url, title, text, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener);
        } else if (v.getId() == R.id.llShareSina) {
            platform = "4";
            doShare(url, title, text, SHARE_MEDIA.SINA, umShareListener);
        } else if (v.getId() == R.id.llShareAddressListFrends) {
        } else if (v.getId() == R.id.llShareCopeLink) {
            ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the share URL, which is the default value until the server reply replaces it.
            cm1.setText(url);
            Toast.makeText(InviteFriendsActivity.this, "复制成功，赶紧去发给您的小伙伴吧！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the trimmed friend code with a loading indicator, which both callbacks dismiss so it
     * never stays on screen.
     */
    private void sendInviteCode() {
        showLoadingProgress();
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().sendInviteCode(mEdtextInvitationCode.getText().toString().trim()), new HttpCallBack<CustomResponse<Boolean>>() {
            @Override
            public void onSuccess(Response<CustomResponse<Boolean>> response) {
                dismissLoadingProgress();
                Boolean data = response.body().data;
                // Only a true result shows the success toast and hides the entry row; false leaves
                // the row visible for another try.
                if (data) {
                    ToastUtils.showLong("好友邀请码验证成功");
                    mLinearlayou_write_friends_invite_code.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String message) {
                dismissLoadingProgress();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the forced-login dialog is showing, the refresh is skipped; otherwise every resume
        // re-fetches the invite data, so on first start it runs from both onCreate and onResume.
        if (!ForceLoginSingletonDialog.INSTANCE.isShowing()){
            initData();
        }

    }

    /**
     * 返回分享响应监听
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Favourite actions are matched by enum name and get their own success wording; every
            // other target gets the shared-success message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.showLong(platform + " 收藏成功啦");
            } else {
                ToastUtils.showLong(platform + " 分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showLong(platform + " 分享失败啦", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showLong(platform + " 分享取消了", Toast.LENGTH_SHORT);
        }
    };

    /**
     * 将返回结果转交给 UMShareAPI 处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Share results are forwarded to UMShareAPI so umShareListener gets its callbacks; any
            // exception is printed and swallowed, so result handling cannot crash the activity.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh share option for each call; the thumbnail address is a fixed prefix plus
     * Configs.getAppId() and ".png", so each app id gets its own icon.
     */
    private void doShare(String url, String title, String content, SHARE_MEDIA shareType, UMShareListener mShareListener) {
        UMShareUtils.getInstance().newOption()
                .setShareTitle(title)
                .setShareDes(content)
                .setShareTargetUrl(url)
                .setShareImgUrl("http://images.portal.example/images/icon/"+ Configs.getAppId() +".png")
                .build().doShare(shareType, mShareListener);

    }



}
