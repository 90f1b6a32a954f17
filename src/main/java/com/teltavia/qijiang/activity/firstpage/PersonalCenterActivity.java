package com.teltavia.qijiang.activity.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teltavia.basecomponet.entity.ThemeConfigEntity;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BindThirdAccountActivity;
import com.teltavia.qijiang.activity.InviteFriendsActivity;
import com.teltavia.qijiang.activity.MeTieZiActivity;
import com.teltavia.qijiang.activity.MyInvitationActivity;
import com.teltavia.qijiang.bean.response.UnreadCountResponseBean;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.IntegrationTaskDataClass;
import com.teltavia.qijiang.dataclass.TieZiNumDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.http.RequestCallBack;
import com.teltavia.qijiang.interfacer.IntegralInterface;
import com.teltavia.qijiang.mall.activity.MallMainActivity;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.InterceptForTimeUtil;
import com.teltavia.qijiang.util.Options;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.CircleImageView;
import com.teltavia.qijiang.view.DiaogUserIntegralSystemBindPhone;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;
import com.teltavia.qrcomponent.google.zxing.android.CaptureActivity;
import com.teltavia.usercomponent.feedback.FeedBackActivity;
import com.teltavia.usercomponent.mine.MyInfoActivity;
import com.teltavia.usercomponent.mycollections.MyCollectionActivity;
import com.teltavia.usercomponent.mycomments.MyCommentsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的主页
 */
public class PersonalCenterActivity extends BaseActivity implements OnClickListener, IntegralInterface {
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private CircleImageView iv_headPic;
    private FrameLayout linear_head;
    private TextView tv_name;
    private TextView tv_user_name;
    private TextView tv_soucang;
    private TextView tv_tiezi_old;
    private TextView tv_pinglun;
    private TextView tv_zan;
    private TextView tv_num_tiezi,tv_num_fans,tv_num_follow;
    private TieZiNumDataClass tieZiNumDataClass;
    private ImageView iv_red;
    private TextView tv_noReadFeedbackCount;
    private LinearLayout linear_personalInfo, linear_fankui, linear_setting;
    private LinearLayout linear_call_us;// 联系我们
    private LinearLayout llContactUs, lldaynighmode;
    private TextView tv_register;
    public static PersonalCenterActivity instance;
    private Activity activity;
    private View newInformation;
    private View newInformation1;
    private ScrollView scrollView;

    private RelativeLayout rl_name_and_level;
    private LinearLayout ll_integral_count;
    private LinearLayout ll_signed;
    private TextView tv_level_count;
    private TextView tv_integral_count;
    private TextView tv_bind_mobile_for_sign;
    private ImageView iv_level_icon;
    private TextView iv_sign;

    private DiaogUserIntegralSystemBindPhone dialog;

    @ID(value = "linear_myShare")
    private LinearLayout linear_myShare;// 我要分享

    private static final int REQUEST_CODE_SCAN = 0;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    private UMImage image;

    private String title = Configs.appName + "APP";
    private String text = Configs.appName + "手机客户端，是基于智能手机上的移动应用程序，以本地资讯服务为基础，整合本地新闻、政务公开、公共服务、周边查询等资讯内容为网民提供更为便捷的服务\n分享链接：http://www.app-portal.example/install/index.html?id=" + Configs.appId;
    private String url = "http://www.app-portal.example/install/index.html?id=" + Configs.appId;

    @ID(value = "llShareWeiXin")
    private LinearLayout llShareWeiXin;// 微信

    @ID(value = "llShareFriend")
    private LinearLayout llShareFriend;// 朋友圈

    @ID(value = "llShareSina")
    private LinearLayout llShareSina;// 微博

    @ID(value = "llShareQQ")
    private LinearLayout llShareQQ;// qq

    @ID(value = "llShareZone")
    private LinearLayout llShareZone;// qq空间

    @ID(value = "llScan")
    private LinearLayout llScan;// 扫一扫

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(PersonalCenterActivity.this.mContext, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PersonalCenterActivity.this.mContext, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PersonalCenterActivity.this.mContext, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PersonalCenterActivity.this.mContext, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    private TextView undoneTaskHint;
    private TextView inviteCodeHint;

    /**
     * initView must run before initUserData, which uses the views it finds. The image loader and
     * options are fetched after initView but before initUserData reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The static instance points at the latest created screen and is never cleared in this
        // class.
        instance = this;
        setContentView(R.layout.personalcenter_activity_integral_system);
        // The share thumbnail is built once from Configs.shareImageUrl and reused by every share
        // button.
        image = new UMImage(mContext, Configs.shareImageUrl);
        initView();
        imageLoader = ImageLoader.getInstance();
        options = Options.getListOptions();
        initUserData();
    }

    /**
     * Reloads the level, points and sign status for callers outside onResume.
     */
    public void getinfo() {
        UserIntegralSystem.getInstance().userIntegralCenterInfo(this, iv_level_icon, tv_level_count, tv_integral_count, ll_integral_count, tv_bind_mobile_for_sign);
        UserIntegralSystem.getInstance().getSignStatus(this, iv_sign, ll_signed);
    }

    private void initView() {
        tv_num_tiezi = (TextView)findViewById(R.id.tv_num_tiezi);
        tv_num_fans = (TextView)findViewById(R.id.tv_num_fans);
        tv_num_follow = (TextView)findViewById(R.id.tv_num_follow);
        //加群点击事件
        findViewById(R.id.linear_add_group).setOnClickListener(this);

        newInformation = findViewById(R.id.mine_new_information);
        newInformation1 = findViewById(R.id.mine_new_information1);

        findViewById(R.id.mine_comment_layout).setOnClickListener(this);
        findViewById(R.id.mine_zan_layout).setOnClickListener(this);
        findViewById(R.id.mine_tiezi_layout).setOnClickListener(this);
        findViewById(R.id.mine_shoucang_layout).setOnClickListener(this);

        rl_name_and_level = (RelativeLayout) findViewById(R.id.rl_name_and_level);

        ll_integral_count = (LinearLayout) findViewById(R.id.ll_integral_count);
        ll_signed = (LinearLayout) findViewById(R.id.ll_signed);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_level_count = (TextView) findViewById(R.id.tv_level_count);
        tv_integral_count = (TextView) findViewById(R.id.tv_integral_count);
        tv_bind_mobile_for_sign = (TextView) findViewById(R.id.tv_bind_mobile_for_sign);
        iv_level_icon = (ImageView) findViewById(R.id.iv_level_icon);

        iv_sign = (TextView) findViewById(R.id.iv_sign);
        iv_sign.setOnClickListener(new ItemOnClick(1));

        // These share and scan fields are not set with findViewById here. They are expected to be
        // filled from their @ID names, and the setOnClickListener calls need them to be non-null.
        llScan.setOnClickListener(this);
        llShareQQ.setOnClickListener(this);
        llShareZone.setOnClickListener(this);
        llShareWeiXin.setOnClickListener(this);
        llShareFriend.setOnClickListener(this);
        llShareSina.setOnClickListener(this);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        iv_headPic = (CircleImageView) findViewById(R.id.iv_headPic);
        iv_headPic.setImageResource(R.drawable.icon_news_img);
        linear_head = (FrameLayout) findViewById(R.id.linear_head);
        linear_head.setOnClickListener(this);
        tv_noReadFeedbackCount = (TextView) findViewById(R.id.tv_noReadFeedbackCount);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_soucang = (TextView) findViewById(R.id.tv_soucang);
        tv_soucang.setOnClickListener(this);
        tv_tiezi_old = (TextView) findViewById(R.id.tv_tiezi_old);
        tv_tiezi_old.setOnClickListener(this);
        tv_pinglun = (TextView) findViewById(R.id.tv_wenzheng);
        tv_pinglun.setOnClickListener(this);
        tv_zan = (TextView) findViewById(R.id.tv_paike);
        tv_zan.setOnClickListener(this);

        iv_red = (ImageView) findViewById(R.id.iv_red);
        linear_personalInfo = (LinearLayout) findViewById(R.id.linear_personalInfo);
        linear_personalInfo.setOnClickListener(this);

        linear_setting = (LinearLayout) findViewById(R.id.linear_setting);
        linear_setting.setOnClickListener(this);
        linear_call_us = (LinearLayout) findViewById(R.id.linear_call_us);
        linear_call_us.setOnClickListener(this);
        linear_fankui = (LinearLayout) findViewById(R.id.linear_fankui);
        linear_fankui.setOnClickListener(this);
        llContactUs = (LinearLayout) findViewById(R.id.llContactUs);
        llContactUs.setOnClickListener(this);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_register.setOnClickListener(this);
        lldaynighmode = (LinearLayout) findViewById(R.id.lldaynighmode);

        scrollView = (ScrollView)findViewById(R.id.person_scrollview);

        //获取点赞、评论、收藏 点击监听
        findViewById(R.id.ll_collect).setOnClickListener(this);
        findViewById(R.id.ll_pinglun).setOnClickListener(this);
        findViewById(R.id.ll_praise).setOnClickListener(this);
        //获取粉丝、关注、帖子 点击监听
        findViewById(R.id.placeholder_tiezi).setOnClickListener(this);
        findViewById(R.id.placeholder_fans).setOnClickListener(this);
        findViewById(R.id.placeholder_follow).setOnClickListener(this);
        findViewById(R.id.linear_invite_code).setOnClickListener(this);
        findViewById(R.id.linear_task_center).setOnClickListener(new ItemOnClick(2));
        findViewById(R.id.linear_integral_mall).setOnClickListener(new ItemOnClick(3));
        inviteCodeHint = (TextView) findViewById(R.id.invite_code_hint);
        undoneTaskHint = (TextView) findViewById(R.id.undone_task_hint);

        setThemeSkin();
    }

    /**
     * With no local theme config, the layout's default backgrounds and icons stay. Otherwise each
     * icon loads from the theme URL, with the matching bundled drawable as the fallback.
     */
    private void setThemeSkin() {
        ThemeConfigEntity themeConfigEntity = BaseTools.getInstance().getThemeConfigEntityLocal();
        if (themeConfigEntity == null) {
            return;
        }

        // The top background is set only when the bitmap is ready. It is not applied if the load
        // fails.
        Glide.with(mContext).asBitmap().load(themeConfigEntity.getThemeMeBgImgTriplex()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Log.e("gavin", "BitmapDrawable");
                findViewById(R.id.ll_person_center_top_bg).setBackground(new BitmapDrawable(resource));
            }
        });
        GlideImageLoader.getInstance().loadImage(themeConfigEntity.getThemeMeProfileIconTriplex(), (ImageView) findViewById(R.id.iv_profile), R.drawable.icon_personal);
        GlideImageLoader.getInstance().loadImage(themeConfigEntity.getThemeMeInviteIconTriplex(), (ImageView) findViewById(R.id.iv_invite_code), R.drawable.icon_invite_code);
        GlideImageLoader.getInstance().loadImage(themeConfigEntity.getThemeMeIntegralMallIconTriplex(), (ImageView) findViewById(R.id.iv_integral_mall), R.drawable.icon_integral_mall);
        GlideImageLoader.getInstance().loadImage(themeConfigEntity.getThemeMeIntegralQuestIconTriplex(), (ImageView) findViewById(R.id.iv_task_center), R.drawable.icon_task_center);
        GlideImageLoader.getInstance().loadImage(themeConfigEntity.getThemeMeSettingIconTriplex(), (ImageView) findViewById(R.id.iv_setting), R.drawable.icon_setting);
        GlideImageLoader.getInstance().loadImage(themeConfigEntity.getThemeMeFeedbackIconTriplex(), (ImageView) findViewById(R.id.iv_fankui), R.drawable.icon_fankui);
        GlideImageLoader.getInstance().loadImage(themeConfigEntity.getThemeMeScanIconTriplex(), (ImageView) findViewById(R.id.iv_scan), R.drawable.icon_scan);
        GlideImageLoader.getInstance().loadImage(themeConfigEntity.getThemeMeCollectionIconTriplex(), (ImageView) findViewById(R.id.iv_collect), R.drawable.icon_collect);
        GlideImageLoader.getInstance().loadImage(themeConfigEntity.getThemeMeReplyIconTriplex(), (ImageView) findViewById(R.id.iv_pinglun), R.drawable.icon_pinglun_new);
        GlideImageLoader.getInstance().loadImage(themeConfigEntity.getThemeMePraiseIconTriplex(), (ImageView) findViewById(R.id.iv_praise), R.drawable.icon_praise);
    }

    /**
     * 获取粉丝关注话题数
     */
    private void getTieziInfo(){
        // With no token the counters are reset to "0" and no request is made. This way a
        // logged-out user does not keep the previous user's numbers.
        if(ObjectUtils.isEmpty(Configs.getUserInfo().getToken())){
            setTextContent(tv_num_tiezi,"0");
            setTextContent(tv_num_fans,"0");
            setTextContent(tv_num_follow,"0");
        }else{
            Map<String, String> params = new HashMap<>();
            params.put("appId", Configs.appId);
            params.put("token", Configs.getUserToken());
            // userId is sent as an empty string.
            params.put("userId","");
            HttpHelper.getInstance().post(null, Net.URL + "/moments/getAchieveCount.html", params, new RequestCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        tieZiNumDataClass = new TieZiNumDataClass();
                        tieZiNumDataClass.getDataClassFromStr(result);
                        // The counters change only when code is the string "0" and data exists. On
                        // any other reply they keep their old text, and tieZiNumDataClass still
                        // holds the new object that setfansAndfollowsNum later reads.
                        if(tieZiNumDataClass != null && "0".equals(tieZiNumDataClass.code)) {
                            if (tieZiNumDataClass.data != null) {
                                setTextContent(tv_num_tiezi, tieZiNumDataClass.data.getForumCount());
                                setTextContent(tv_num_fans, tieZiNumDataClass.data.getFansCount());
                                setTextContent(tv_num_follow, tieZiNumDataClass.data.getFollowCount());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {

                }

                @Override
                public void onFinish() {

                }
            });
        }

    }
    /**
     * 对组件赋值
     */
    private void setTextContent(TextView viewItem,String content){
        if (!TextUtils.isEmpty(content) && null != viewItem){
            viewItem.setText(content);
        }
    }

    /**
     * 获取评论更新信息
     */
    private void getUnreadCommentInfo() {
        if (ObjectUtils.isEmpty(Configs.getUserInfo().getToken())){ return; }
        Map<String, String> params = new HashMap<>();
        params.put("appId", Configs.appId);
        params.put("sessionId", Configs.getUserSession());
        params.put("token", Configs.getUserToken());
        // lastReadTime is read from the "commentStatisticsTime" preference and defaults to "". The
        // server counts replies newer than this time.
        params.put("lastReadTime", SPreferencesmyy.getData(PersonalCenterActivity.this,"commentStatisticsTime","").toString());

        HttpHelper.getInstance().post(null, Net.URL + "getUnreadReplyCount.html", params, new RequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // The dot is shown only when code is 0 and data is present and not the text
                    // "0". Every other reply, including bad JSON, hides it. A network failure
                    // leaves it as it was.
                    if(obj.has("code")&&obj.optInt("code")==0){
                        if(obj.has("data")&&!obj.optString("data").equals("0")){
                            newInformation.setVisibility(View.VISIBLE);
                        }else{
                            newInformation.setVisibility(View.GONE);
                        }
                    }else{
                        newInformation.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    newInformation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取点赞更新信息
     */
    private void getUnreadZanInfo() {
        if (ObjectUtils.isEmpty(Configs.getUserInfo().getToken())){ return; }
        Map<String, String> params = new HashMap<>();
        params.put("appId", Configs.appId);
        params.put("sessionId", Configs.getUserSession());
        params.put("token", Configs.getUserToken());
        // Praise uses its own "zanStatisticsTime" preference, so the praise dot and the comment
        // dot are cleared separately.
        params.put("lastReadTime", SPreferencesmyy.getData(PersonalCenterActivity.this,"zanStatisticsTime","").toString());

        HttpHelper.getInstance().post(null, Net.URL + "getUnreadPraiseCount.html", params, new RequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if(obj.has("code")&&obj.optInt("code")==0){
                        // Same rule as the comment dot, applied to newInformation1.
                        if(obj.has("data")&&!obj.optString("data").equals("0")){
                            newInformation1.setVisibility(View.VISIBLE);
                        }else{
                            newInformation1.setVisibility(View.GONE);
                        }
                    }else{
                        newInformation1.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    newInformation1.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取评论更新信息
        getUnreadCommentInfo();
        //获取帖子粉丝关注数量
        getTieziInfo();
        //获取点赞更新信息
        getUnreadZanInfo();
        //按页面滑动部分的高度创建布局参数（未使用）
        scrollView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                                                  @Override
                                                                  public boolean onPreDraw() {
                                                                      FrameLayout.LayoutParams lp ;
                                                                      lp= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scrollView.getHeight());
                                                                      return true;
                                                                  }
                                                              }
        );
        // This call repeats the one in onCreate so that a login or logout made elsewhere shows
        // here.
        initUserData();

        getData();

        UserIntegralSystem.getInstance().userIntegralCenterInfo(mContext, iv_level_icon, tv_level_count, tv_integral_count, ll_integral_count, tv_bind_mobile_for_sign);
        UserIntegralSystem.getInstance().getSignStatus(mContext, iv_sign, ll_signed);

        getPointMessage();
    }

    /**
     * Login state comes from getIs_login() being non-zero. The avatar, however, needs a non-empty
     * token and image URL. Otherwise the default head picture is set.
     */
    private void initUserData() {
        UserClass userInfo = Configs.getUserInfo();
        if (userInfo != null && userInfo.getIs_login() != 0){
            tv_name.setText("");
            tv_name.setVisibility(View.GONE);
            tv_user_name.setText("");
            tv_user_name.setText(userInfo.getNickname());
            tv_user_name.setVisibility(View.VISIBLE);
            tv_register.setVisibility(View.GONE);
        } else {
            tv_name.setText("登录");
            tv_name.setVisibility(View.VISIBLE);
            tv_register.setVisibility(View.VISIBLE);
            tv_user_name.setVisibility(View.GONE);
        }
        if (userInfo != null && userInfo.getToken() != null && !"".equals(userInfo.getToken())
                && userInfo.getImg_url() != null && !"".equals(userInfo.getImg_url())) {
            imageLoader.displayImage(userInfo.getImg_url(), iv_headPic, options);
        } else {
            iv_headPic.setImageResource(R.drawable.personal_head_default);
        }

    }


    /**
     * After a successful sign-in only the level and points area is reloaded. The sign button state
     * was passed to the sign call.
     */
    @Override
    public void onSingSuccess() {// 签到成功回调
        UserIntegralSystem.getInstance().userIntegralCenterInfo(mContext, iv_level_icon, tv_level_count, tv_integral_count, ll_integral_count, tv_bind_mobile_for_sign);
    }



    /**
     * Passes the fans or follow count already loaded by getTieziInfo to the web page. tvtitle must
     * be exactly "我的粉丝" or "我的关注". A missing response, an empty count or any other title all send
     * "0".
     */
    private void setfansAndfollowsNum(WebViewIntentParam webViewIntentParam2, String tvtitle) {
        if (webViewIntentParam2 != null) {
            if (tieZiNumDataClass != null && tieZiNumDataClass.data != null && !TextUtils.isEmpty(tvtitle)) {
                if ("我的粉丝".equals(tvtitle) && !TextUtils.isEmpty(tieZiNumDataClass.data.getFansCount())) {
                    webViewIntentParam2.setFansAndfollwsNum(tieZiNumDataClass.data.getFansCount());
                } else if ("我的关注".equals(tvtitle) && !TextUtils.isEmpty(tieZiNumDataClass.data.getFollowCount())) {
                    webViewIntentParam2.setFansAndfollwsNum(tieZiNumDataClass.data.getFollowCount());
                } else {
                    webViewIntentParam2.setFansAndfollwsNum("0");
                }
            } else {
                webViewIntentParam2.setFansAndfollwsNum("0");
            }
        }
    }

    /**
     * type selects the action: 1 = sign in for points, 2 = task center web page, 3 = points mall.
     * The no-argument constructor leaves type at 0, and with type 0 none of these actions run.
     */
    private class ItemOnClick implements OnClickListener {
        private int type;
        private DiaogUserIntegralSystemBindPhone dialog;

        public ItemOnClick() {
        }

        public ItemOnClick(int type) {
            this.type = type;
        }

        /**
         * Users without a bound telephone never reach the sign, task or mall actions in the else
         * branch. Logged-out users are sent to phone login (sign) or let straight through (task,
         * mall). Logged-in users who have no phone get the bind-phone dialog instead.
         */
        @Override
        public void onClick(View v) {
            WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
            if (TextUtils.isEmpty(Configs.getUserInfo().getTelephone())) {
                if (TextUtils.isEmpty(Configs.getUserInfo().getToken())) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("isOnlyPhoneLogin", true);
                    // Only type 1 waits for a result, with code 200. onActivityResult then retries
                    // the sign once the login returns.
                    if (type == 1) {
                        startActivityForResult(intent, UserIntegralSystem.USERINTEGRALSYSTEMREQUESTCODEFORLOGIN);
                        return;
                    } else if (type == 2) {
                        webViewIntentParam = new WebViewIntentParam();
                        webViewIntentParam.setHideBottom(true);
                        webViewIntentParam.setHideTop(false);
                        webViewIntentParam.setHideTopMore(true);
                        webViewIntentParam.setTitleTop("任务中心");
                        IntentManager.intentToX5WebView(mContext, webViewIntentParam, IntentManager.setInfoUrl(Net.HTML5 + "point/view.html?appId=" + Configs.appId));
                        return;
                    } else if (type == 3) {
                        startActivity(new Intent(PersonalCenterActivity.this, MallMainActivity.class));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        return;
                    }
                }
                // This dialog field belongs to ItemOnClick and is separate from the activity's own
                // dialog field. Its listeners read the field when they run, so the most recently
                // built dialog is the one that gets dismissed.
                dialog = null;
                dialog = new DiaogUserIntegralSystemBindPhone(mContext);
                dialog.setTextView1ClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BindThirdAccountActivity.class);
                        startActivity(intent);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setTextView2ClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                return;
            } else {
                if (type == 1) {
                    UserIntegralSystem.getInstance().userIntegralSign(mContext.getLayoutInflater(), mContext, iv_sign, ll_signed, PersonalCenterActivity.this);
                } else if (type == 2) {
                    webViewIntentParam = new WebViewIntentParam();
                    webViewIntentParam.setHideBottom(true);
                    webViewIntentParam.setHideTopMore(true);
                    webViewIntentParam.setHideTop(false);
                    webViewIntentParam.setTitleTop("任务中心");
                    IntentManager.intentToX5WebView(mContext, webViewIntentParam, IntentManager.setInfoUrl(Net.HTML5 + "point/view.html?appId=" + Configs.appId));
                } else if (type == 3) {
                    startActivity(new Intent(PersonalCenterActivity.this, MallMainActivity.class));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        }
    }

    /**
     * Most entries require BaseTools.isSignIn(). Entries that use startActivityForResult send code
     * 1 or 16 so the result can refresh the header. Entries that use plain startActivity do not
     * refresh it.
     */
    @Override
    public void onClick(View v) {
        WebViewIntentParam webViewIntentParam;
        switch (v.getId()) {
            // Joining a group needs a phone number, not just a login. Without one, phone-only
            // login is opened.
            case R.id.linear_add_group://加群点击事件
                String userPhone = Configs.getUserPhone();
                if(TextUtils.isEmpty(userPhone)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("isOnlyPhoneLogin", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }else{
                    startActivity(new Intent(this, AddGroupActivity.class));

                }

                break;
            case R.id.placeholder_tiezi://我的帖子
                if (BaseTools.getInstance().isSignIn()) {
                    startActivity(new Intent(this, MeTieZiActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            // The transition after this if/else runs on both paths.
            case R.id.tv_tiezi_old:
            case R.id.mine_tiezi_layout:
                if (BaseTools.getInstance().isSignIn()) {
                    startActivity(new Intent(activity, MyInvitationActivity.class));
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 1);
                }
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.placeholder_fans://我的粉丝
                if (BaseTools.getInstance().isSignIn()) {
                    webViewIntentParam = new WebViewIntentParam();
                    webViewIntentParam.isHideTop = false;
                    webViewIntentParam.titleTop = "我的粉丝";
                    webViewIntentParam.isHideTopMore = true;
                    setfansAndfollowsNum(webViewIntentParam, "我的粉丝");
                    IntentManager.intentToX5WebView(activity, webViewIntentParam, IntentManager.setInfoUrl(Net.MYFANS));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.placeholder_follow://我的关注
                if (BaseTools.getInstance().isSignIn()) {
                    webViewIntentParam = new WebViewIntentParam();
                    webViewIntentParam.isHideTop = false;
                    webViewIntentParam.titleTop = "我的关注";
                    webViewIntentParam.isHideTopMore = true;
                    setfansAndfollowsNum(webViewIntentParam, "我的关注");
                    IntentManager.intentToX5WebView(activity, webViewIntentParam, IntentManager.setInfoUrl(Net.MYFOLLOWS));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.mine_comment_layout://我的评论
            case R.id.ll_pinglun:
            case R.id.tv_wenzheng:
                if (BaseTools.getInstance().isSignIn()) {
                    startActivity(new Intent(activity, MyCommentsActivity.class));
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 1);
                }
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.mine_zan_layout://收到的赞
            case R.id.ll_praise:
            case R.id.tv_paike:
                if (BaseTools.getInstance().isSignIn()) {
                    startActivity(new Intent(activity, MyPraisedActivity.class));
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 1);
                }
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.ll_collect://我的收藏
            case R.id.mine_shoucang_layout:
            case R.id.tv_soucang:
                if (BaseTools.getInstance().isSignIn()) {
                    startActivity(new Intent(activity, MyCollectionActivity.class));
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 1);
                }
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.linear_head:
                if (BaseTools.getInstance().isSignIn()) {
                    Intent intent = new Intent(activity, MyInfoActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }

                break;
            case R.id.linear_personalInfo:
                if (BaseTools.getInstance().isSignIn()) {
                    Intent intent = new Intent(activity, MyInfoActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.linear_invite_code://邀友有礼
                if (BaseTools.getInstance().isSignIn()) {
                    Intent intent = new Intent(activity, InviteFriendsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivityForResult(intent, 16);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.linear_setting:
                Intent intent1 = new Intent(activity, SettingActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.linear_zhiyuanzhe:
                if (BaseTools.getInstance().isNetworkOK(mContext)) {
                    IntentManager.intentToX5WebView(mContext, new WebViewIntentParam(), IntentManager.setInfoUrl(Net.ZHIYUANZHE));
                } else {
                    showToast("网络连接失败");
                }
                break;
            case R.id.linear_call_us:
                webViewIntentParam = new WebViewIntentParam();
                webViewIntentParam.isHideTop = false;
                webViewIntentParam.titleTop = "联系我们";
                webViewIntentParam.isHideTopMore = true;
                IntentManager.intentToX5WebView(activity, webViewIntentParam, IntentManager.setInfoUrl(Net.HTML5 + "connect_us.html?appId=" + Configs.appId));
                break;
            case R.id.linear_fankui:
                startActivity(new Intent(activity, FeedBackActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.tv_register:
                startActivityForResult(new Intent(activity, RegisterActivity.class), 2);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            // The transition is applied before the web view starts.
            case R.id.llContactUs:
                activity.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                WebViewIntentParam contactUsParam = new WebViewIntentParam();
                contactUsParam.setBackMenu(true);
                contactUsParam.setHideTopMore(true);
                contactUsParam.setHideTop(false);
                contactUsParam.setHideBottom(true);
                contactUsParam.setTitleTop("联系我们");
                IntentManager.intentToX5WebView(activity, contactUsParam, IntentManager.setInfoUrl(Net.HTML5 + "connect_us.html?appId=" + Configs.appId));
                break;
            //分享(0：朋友圈，1：微信，2：qq空间，3：qq，4：微博)
            case R.id.llShareFriend://朋友圈
                platform ="0";
                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE) //传入平台
                        .setCallback(umShareListener)//回调监听器
                        .withMedia(new UMWeb(url, title, text, image)).share();
                break;
            case R.id.llShareWeiXin://微信
                platform ="1";
                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN) //传入平台
                        .setCallback(umShareListener)//回调监听器
                        .withMedia(new UMWeb(url, title, text, image)).share();
                break;
            case R.id.llShareQQ://qq
                platform ="3";
                new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ) //传入平台
                        .setCallback(umShareListener)//回调监听器
                        .withMedia(new UMWeb(url, title, text, image)).share();
                break;
            case R.id.llShareZone://qq空间
                platform ="2";
                new ShareAction(mContext).setPlatform(SHARE_MEDIA.QZONE) //传入平台
                        .setCallback(umShareListener)//回调监听器
                        .withMedia(new UMWeb(url, title, text, image)).share();
                break;
            case R.id.llShareSina:
                platform ="4";
                new ShareAction(mContext).setPlatform(SHARE_MEDIA.SINA) //传入平台
                        .setCallback(umShareListener)//回调监听器
                        .withMedia(new UMWeb(url, title, text, image)).share();
                break;
            case R.id.llScan:
                // The scanner opens only after the camera permission succeeds, and it reports back
                // with REQUEST_CODE_SCAN.
                PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        Intent intent = new Intent(mContext, CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {
                    }
                });

                break;
        }
    }

    private final static int CAMERA = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled here. grantResults[0] assumes at least one result.
        if (requestCode == CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showToast("授权成功");
            } else {
                showToast("授权失败");
            }
        }
    }

    private String platform;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The share SDK receives every activity result before this screen's own request codes
            // are handled. Its exceptions are caught here, so a share callback failure cannot stop
            // the login, register or scan results below.
            UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Request code 200 is only ever sent by the sign-in button (ItemOnClick type 1) when the
        // user has no token. When the login comes back without a phone number, the bind-phone
        // dialog is built again and the method returns before the 1/16/2 branches below are
        // checked.
        if (resultCode == RESULT_OK && requestCode == UserIntegralSystem.USERINTEGRALSYSTEMREQUESTCODEFORLOGIN) {
            if (TextUtils.isEmpty(Configs.getUserInfo().getTelephone())) {
                dialog = null;
                dialog = new DiaogUserIntegralSystemBindPhone(mContext);
                dialog.setTextView1ClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BindThirdAccountActivity.class);
                        startActivity(intent);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setTextView2ClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                return;
            }
            // The sign status is fetched again first, so the sign call below only runs while the
            // sign button is still shown. This keeps a user who has already signed in today from
            // being signed a second time.
            UserIntegralSystem.getInstance().getSignStatus(mContext, iv_sign, ll_signed);
            if (iv_sign != null && iv_sign.isShown()) {
                UserIntegralSystem.getInstance().userIntegralSign(mContext.getLayoutInflater(), mContext, iv_sign, ll_signed, PersonalCenterActivity.this);
            }
        }

        // Request code 1 comes from the login screens opened by the head, comment, praise,
        // collection and post entries. After login, the avatar and nickname are refreshed without
        // waiting for onResume.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            UserClass userInfo = Configs.getUserInfo();
            imageLoader.displayImage(userInfo.getImg_url(), iv_headPic, options);
            tv_name.setText(userInfo.getNickname());
        }else if (requestCode == 16 && resultCode == RESULT_OK) {
            UserClass userInfo = Configs.getUserInfo();
            imageLoader.displayImage(userInfo.getImg_url(), iv_headPic, options);
            tv_name.setText(userInfo.getNickname());
            startActivity(new Intent(activity, InviteFriendsActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            UserClass userInfo = Configs.getUserInfo();
            tv_name.setText(userInfo.getTelephone());
        }else if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                if (content.startsWith("http://") || content.startsWith("https://")) {
                    WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                    webViewIntentParam.setHideTop(false);
                    webViewIntentParam.setTitleTop("扫一扫");
                    webViewIntentParam.setHideTopMore(true);
                    IntentManager.intentToX5WebView(mContext, webViewIntentParam, IntentManager.setInfoUrl(content.trim()));
                } else {
                    BaseTools.getInstance().alertDialog(mContext, "扫描结果", content);
                }

            }
        }
    }

    /**
     * flag 1 is the unread-feedback request made by getData. For any other flag, a successful
     * reply is ignored. Every request closes the progress dialog when it finishes.
     */
    private class callBack extends MainCallBack {
        private int flag = -1;

        @Override
        public void onFinished() {
            BaseTools.getInstance().closeProgressDialog();
        }

        public callBack(int flag) {
            this.flag = flag;
        }

        @Override
        public void onMySuccess(String result) {
            if (flag == 1) {
                try {
                    UnreadCountResponseBean unreadCountResponseBean = new Gson().fromJson(result, UnreadCountResponseBean.class);
                    // A reply with WANT_LOGIN_CODE changes nothing. Code 0 shows the red dot only
                    // when data > 0, and the count is always written with the "条" suffix, for
                    // example 3 gives "3条".
                    if (unreadCountResponseBean != null && unreadCountResponseBean.code == Configs.WANT_LOGIN_CODE) {
                    } else if (unreadCountResponseBean != null && unreadCountResponseBean.code == 0) {
                        if (unreadCountResponseBean.data > 0) {
                            iv_red.setVisibility(View.VISIBLE);
                        } else {
                            iv_red.setVisibility(View.GONE);
                        }
                        tv_noReadFeedbackCount.setText(unreadCountResponseBean.data + "条");
                    } else {
                        BaseTools.getInstance().showToast(activity, unreadCountResponseBean.message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            BaseTools.getInstance().showToast(activity, "当前网络不佳");
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

        }

    }

    /**
     * 获取用户未读消息
     */
    private void getData() {
        // While the intercept window for this appId is active, no request is made and a zero count
        // with no dot is shown.
        if (InterceptForTimeUtil.getInstance().isInterceptTime(Configs.appId)) {
            iv_red.setVisibility(View.GONE);
            tv_noReadFeedbackCount.setText("0条");
            return;
        }
        RequestParams params = new RequestParams(Net.URL + "my/unreadCount.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());
        params.addBodyParameter("type", "1");
        // The request parameters are passed through the HTTPS helper before posting.
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new callBack(1));
    }

    /**
     * Same intercept rule as getData. In that case, and on a non-"0" code or a failure, both hints
     * become INVISIBLE, which keeps their space in the layout. Each hint is shown only when its
     * own message is non-empty.
     */
    private void getPointMessage() {
        if (InterceptForTimeUtil.getInstance().isInterceptTime(Configs.appId)) {
            inviteCodeHint.setVisibility(View.INVISIBLE);
            undoneTaskHint.setVisibility(View.INVISIBLE);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // v is sent as "1".
        params.put("v", "1");
        params.put("appId", Configs.appId);
        params.put("sessionId", Configs.getUserSession());
        params.put("token", Configs.getUserToken());

        HttpHelper.getInstance().post(null, Net.GET_POINT_MESSAGE, params, new HttpCallBack<IntegrationTaskDataClass>() {
            @Override
            public void onSuccess(IntegrationTaskDataClass itdc) {
                if ("0".equals(itdc.code)) {
                    if (!TextUtils.isEmpty(itdc.data.getInviteMessage())) {
                        inviteCodeHint.setVisibility(View.VISIBLE);
                        inviteCodeHint.setText(itdc.data.getInviteMessage());
                    } else {
                        inviteCodeHint.setVisibility(View.INVISIBLE);
                    }

                    if (!TextUtils.isEmpty(itdc.data.getTaskMessageShow())) {
                        undoneTaskHint.setVisibility(View.VISIBLE);
                        undoneTaskHint.setText(itdc.data.getTaskMessageShow());
                    } else {
                        undoneTaskHint.setVisibility(View.INVISIBLE);
                    }
                } else {
                    inviteCodeHint.setVisibility(View.INVISIBLE);
                    undoneTaskHint.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                inviteCodeHint.setVisibility(View.INVISIBLE);
                undoneTaskHint.setVisibility(View.INVISIBLE);
            }
        });

    }

}
