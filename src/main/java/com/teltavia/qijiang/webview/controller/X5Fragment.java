/*
 * Hosts a news or information detail page in a CommonWebView, with a top bar and a comment bar,
 * all set up from the fragment's arguments. onCreateView inflates the layout once and reads the
 * arguments through getIntentParam, which wires the three views together in initView and then
 * applies visibility, reload and theme flags. It then requests business detail for the bars and
 * logs the visit with an entry time. onResume refreshes the user agent and, after a phone login,
 * calls back into the page's JavaScript with token parameters. onDestroy logs the visit again with
 * a leave time and unregisters receivers, and activity results are passed on to the share API, the
 * web view and the comment bar.
 */
package com.teltavia.qijiang.webview.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.UMShareAPI;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.basecomponet.permission.PictureUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.ReadLocalImageActivity;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.qijiang.common.AddViewCount;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.fragement.MyPolictsFragment;
import com.teltavia.qijiang.fragement.NewPoliticsPlfFragment;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.interfacer.CommentInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.WebViewUtils;
import com.teltavia.qijiang.util.WebviewIntercept;
import com.teltavia.qijiang.view.CommentBottomView;
import com.teltavia.qijiang.view.CommonTopBar;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;
import com.teltavia.qijiang.webview.view.CommonWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class X5Fragment extends BaseFragement implements CommentInterface {
    /**
     * Value zero, used as the request code when takePhoto replays a captured photo into the
     * comment bar rather than for a real startActivityForResult call.
     */
    private static final int TAKE_PICTURE = 0x000000;
    /**
     * Request code for the local image picker started in goToCommentGallery; its result reaches
     * commentBottomView through onActivityResult.
     */
    private static final int CHOOSEPICTURE = 1008;
    /**
     * Handled in onRequestPermissionsResult only to show a success or failure toast.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 110;
    /**
     * Cached root view: onCreateView inflates it only while it is null, so getIntentParam and
     * initView run once and later calls return the same instance.
     */
    private View mView = null;
    private String newsid;
    private String informationId;
    private String newstitle;
    private WebViewIntentParam mIntentParam;
    private NewListItemDataClass.NewListInfo mNewListInfo;
    private CommonTopBar mTopBar;
    private CommonWebView webView;
    private CommentBottomView commentBottomView;
    private FrameLayout contentLayout;
    private FrameLayout videoLayout;
    private UMShareAPI mShareAPI;
    /**
     * Entry time set in onCreateView; leaveCurrentTime stays empty until onDestroy, so the first
     * visit log carries an empty leave time.
     */
    private String strCurrentTime = "";
    private String leaveCurrentTime = "";
    /**
     * Shared by both timestamps, giving year-month-day hour:minute:second strings at second
     * precision.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Set in registerBoradcastReceiver when the matching fragment's receiver is registered on
     * mContext; onDestroy unregisters only when its flag is true, and isRegister2 does the same
     * for MyPolictsFragment.
     */
    private Boolean isRegister = false;
    private Boolean isRegister2 = false;
    /**
     * Overlay whose background colour acts as the day or night filter over the page.
     */
    private LinearLayout lldaynighmode;

    /**
     * FOR 微视讯：手机验证登录后回调js中的方法所需参数（视讯）
     **/
    private String tokenParams;
    private UserClass user;
    private String token;

    /**
     * Reads the user row with id 1, copies its session id into the global Configs.sessionId and
     * its token into token, turning null or empty values into "", then builds tokenParams from
     * Configs.getTokenParams. Any exception, such as a null user from the lookup, is printed and
     * the earlier tokenParams is returned unchanged.
     */
    private String getSessionIdAndToken() {
        try {
            user = new UserDao(mContext.getApplicationContext()).queryForId(1);
            if (TextUtils.isEmpty(user.getSessionId())) {
                Configs.sessionId = "";
            } else {
                Configs.sessionId = user.getSessionId();
            }
            if (TextUtils.isEmpty(user.getToken())) {
                token = "";
            } else {
                token = user.getToken();
            }
            tokenParams = Configs.getTokenParams(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokenParams;
    }

    @Override
    public void onResume() {
        // The web view is resumed and its user agent refreshed before super.onResume, so the page
        // sees the current user agent on every return to the fragment.
        webView.onResume();
        try {
            WebViewUtils.setUserAgentString(webView.getWebview(), mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
        String tokenParams = getSessionIdAndToken();
        // The isPhoneLogined flag is cleared only when a JavaScript callback name is set, so the
        // callback runs once per login; with no name the flag stays set for a later resume. For
        // example, callback name onLogin and tokenParams abc give "javascript:onLogin(abc)".
        if ((boolean) SPreferencesmyy.getData(mContext, "isPhoneLogined", false)) {
            if (!TextUtils.isEmpty(JavascriptInterfaceUtils.loginBackActionJsFunction)) {
                SPreferencesmyy.setData(mContext, "isPhoneLogined", false);
                String methodName = "javascript:" + JavascriptInterfaceUtils.loginBackActionJsFunction + "(" + tokenParams + ")";
                webView.loadUrl(methodName);
            }
        }
    }

    /**
     * 设置白天黑夜的滤镜
     */
    public void settinglldaynighmode() {
        // isNightStyle 0 in the setting row with id 1 gives a fully transparent overlay; any other
        // value gives a translucent black one. A failed lookup is printed and leaves the current
        // filter as it is.
        try {
            if (new SettingDao(mContext.getApplicationContext()).queryForId(1).isNightStyle == 0) {
                if (lldaynighmode != null) {
                    lldaynighmode.setBackgroundColor(Color.parseColor("#00000000"));
                }
            } else {
                if (lldaynighmode != null) {
                    lldaynighmode.setBackgroundColor(Color.parseColor("#99000000"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            // The exception is caught so that super.onPause still runs even if the web view fails
            // to pause.
            webView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window format is switched to translucent on every call, including when the cached
        // view is reused.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (mView == null) {
            mView = inflater.inflate(R.layout.x5_fragment, container, false);
            getIntentParam();
        }
        // Business detail and the visit log run only when the arguments supplied a news item.
        if (mNewListInfo != null) {
            getBusinessDetail();
        }
        Date date = new Date(System.currentTimeMillis());
        strCurrentTime = formatter.format(date);
//        也要把视讯nid类型的带过去
        if (mNewListInfo != null) {
            // The logged id is informationId when it is non-empty and the item id otherwise. It is
            // sent with the entry time and the still-empty leave time.
            BaseTools.getInstance().userVisitColumnLog((Activity) mContext, (mNewListInfo.getInformationId() != null) && !TextUtils.isEmpty(mNewListInfo.informationId) ? mNewListInfo.informationId : mNewListInfo.getId(), mNewListInfo.getSourceType(), strCurrentTime, leaveCurrentTime);
        }
        if (mNewListInfo != null) {
            if (!TextUtils.isEmpty(mNewListInfo.sourceType)) {
                // Items with sourceType "2" also add a view count keyed by the item id.
                if (mNewListInfo.sourceType.equals("2")) {//如果是视讯
                    AddViewCount.getInstance().addViewCount((Activity) mContext, mNewListInfo.id, mNewListInfo.sourceType);
                }
            }
        }
        // The X5 environment is initialised with empty callbacks, so the view is returned without
        // waiting for the core to finish loading.
        QbSdk.initX5Environment(getActivity(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean arg0) {
            }
        });
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;

    }

    /**
     * Must run after mView is inflated and the arguments are read, because the top bar, comment
     * bar and web view each receive the parsed param, the news item and references to one another
     * so they can coordinate the detail page.
     */
    private void initView() {
        mShareAPI = UMShareAPI.get(mContext);

        mTopBar = mView.findViewById(R.id.mTopBar);
        commentBottomView = mView.findViewById(R.id.comment_bottom_view);
        webView = mView.findViewById(R.id.webView);

        mTopBar.setData(mIntentParam, webView, mNewListInfo, this);
        commentBottomView.setData(mNewListInfo, this, mTopBar, webView);
        commentBottomView.setDataWebView(webView);
        contentLayout = mView.findViewById(R.id.new_x5_content_layout);
        videoLayout = mView.findViewById(R.id.new_detail_video_layout);
        //详情页面的控制会在webview里面设置
        webView.setData(mTopBar, mNewListInfo, commentBottomView, contentLayout,
                videoLayout, mIntentParam);

        /**
         * 设置白天黑夜的滤镜
         */
        lldaynighmode = mView.findViewById(R.id.lldaynighmode);
        // Applies the same day or night filter as settinglldaynighmode when the view is first
        // built.
        try {
            if (new SettingDao(mContext.getApplicationContext()).queryForId(1).isNightStyle == 0) {
                if (lldaynighmode != null) {//防止抛出空指针异常
                    lldaynighmode.setBackgroundColor(Color.parseColor("#00000000"));
                }
            } else {
                if (lldaynighmode != null) {//防止抛出空指针异常
                    lldaynighmode.setBackgroundColor(Color.parseColor("#99000000"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getIntentParam() {
        // All setup runs in one try block, so a failure at any step, for example missing
        // arguments, skips the remaining steps and is only printed.
        Bundle intent = getArguments();
        try {
            mIntentParam = (WebViewIntentParam) intent.getSerializable("intentParam");
            mNewListInfo = (NewListItemDataClass.NewListInfo) intent
                    .getSerializable("newscontent");
            if (null != mNewListInfo) {
                newsid = mNewListInfo.id;
                informationId = mNewListInfo.informationId;
                newstitle = mNewListInfo.title;
            }
            initView();
            /**“我的”兑换页面、兑换记录页面跳转webview时需要reload
             * */
            if (!TextUtils.isEmpty((String) intent.getSerializable("MallGridViewAdapter"))) {
                if ("ExchangeRecordsAdapter".equals(intent.getSerializable("MallGridViewAdapter"))
                        || "MallGridViewAdapter".equals(intent.getSerializable("MallGridViewAdapter"))) {
                    webView.setWebviewReload(true);
                } else {
                    webView.setWebviewReload(false);
                }
            } else {
                webView.setWebviewReload(false);
            }
            commentBottomView.hideBottomZan(mIntentParam.isHideBottomZan);
            commentBottomView.hideBottomCollect(mIntentParam.isHideBottomCollect);
            commentBottomView.hideBottomComment(mIntentParam.isHideBottomComment);

            if (mIntentParam.isHideTop) {
                mTopBar.setVisibility(View.GONE);
            } else {
                mTopBar.setVisibility(View.VISIBLE);
            }
            if (mIntentParam.isHideBottom) {
                commentBottomView.setVisibility(View.GONE);
            } else {
                // Ad items force isHideBottom to true on the same mIntentParam object that
                // initView passed to the top bar and web view, so those views also see the bottom
                // bar as hidden.
                if (mNewListInfo != null && Configs.isAdver(mNewListInfo)) {//如果是广告
                    mIntentParam.isHideBottom = true;
                    commentBottomView.setVisibility(View.GONE);
                } else {
                    commentBottomView.setVisibility(View.VISIBLE);

                }
            }
            //移除子对象
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            // The receivers are registered before sendBoradCastView, so for sourceType "2" the
            // view broadcast can reach the receivers just registered on this context.
            registerBoradcastReceiver();
            if (!TextUtils.isEmpty(mNewListInfo.sourceType)) {
                if (mNewListInfo.sourceType.trim().equals("2")) {//视讯类型默认增加浏览量
                    sendBoradCastView();
                }
            }


            //如果 detailViewType = 1 则 代表把商圈详情主题反转
            if ("1".equals(mNewListInfo.getDetailViewType()) || "23".equals(mNewListInfo.getSourceType())) {
                mTopBar.setThemeConfig(true);
                commentBottomView.setThemeConfig(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goToCommentGallery() {
        try {
            // On permission success the image picker opens limited to one picture; the dialog and
            // error callbacks do nothing, so a denial leaves the comment bar unchanged.
            PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                @Override
                public void callBackShowDialog() {

                }

                @Override
                public void callBackSuccess() {
                    Intent intent2 = new Intent(mContext, ReadLocalImageActivity.class);
                    intent2.putExtra("picNum", 1);
                    startActivityForResult(intent2, CHOOSEPICTURE);
                }

                @Override
                public void callBackError() {

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍摄照片
     */
    @Override
    public void takePhoto() {
        // The captured path is stored on commentBottomView before the result is replayed as
        // TAKE_PICTURE with RESULT_OK and an empty intent, so the comment bar handles it like a
        // normal activity result.
        PictureUtils.INSTANCE.takePhoto(mCamerPath -> {
            commentBottomView.mCamerPath = mCamerPath;
            commentBottomView.onActivityResult(TAKE_PICTURE,
                    Activity.RESULT_OK, new Intent());

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1019 and 1020 behave the same for RESULT_OK and RESULT_CANCELED. 1019 finishes the
        // WebviewIntercept instance if one exists. 1020 finishes the host activity when the stored
        // "isAuthenticed" value equals the literal, which is also the default when nothing is
        // stored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1019:

                    if (WebviewIntercept.instance != null) {
                        WebviewIntercept.getInstance().finish();
                    }
                    if (data != null) {
                        if (data.hasExtra("cancelLogin"))
                            data.getBooleanExtra("cancelLogin", false);
                    }

                    break;
                case 1020:
                    if ("未认证".equals(SPreferencesmyy.getData(mContext, "isAuthenticed",
                            "未认证"))) {
                        ((Activity) mContext).finish();
                    }
                    break;
            }
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 1019:

                    if (WebviewIntercept.instance != null) {
                        WebviewIntercept.getInstance().finish();
                    }
                    if (data != null) {
                        if (data.hasExtra("cancelLogin"))
                            data.getBooleanExtra("cancelLogin", false);
                    }

                    break;
                case 1020:
                    if ("未认证".equals(SPreferencesmyy.getData(mContext, "isAuthenticed",
                            "未认证"))) {
                        ((Activity) mContext).finish();
                    }
                    break;
            }
        }
        //分享 回调
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        webView.onActivityResult(requestCode, resultCode, data);
        commentBottomView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // 当退出页面的时候 对 个人中心的页面 进行更新
        if (PersonalCenterActivity.instance != null) {
            // Refreshes the personal center's info if that activity is alive, so changes made on
            // this page show there.
            PersonalCenterActivity.instance.getinfo();
        }
        Date date = new Date(System.currentTimeMillis());
        // The leave time is set before the second visit log, so that log carries both the entry
        // and leave times.
        leaveCurrentTime = formatter.format(date);
        // Each receiver is unregistered only if this fragment registered it, judged by the
        // isRegister flags and the fragment's current static instance.
        if (NewPoliticsPlfFragment.instance != null) {
            if (isRegister)
                mContext.unregisterReceiver(NewPoliticsPlfFragment.instance.mBroadcastReceiver);
        }
        if (MyPolictsFragment.instance != null) {
            if (isRegister2)
                mContext.unregisterReceiver(MyPolictsFragment.instance.mBroadcastReceiver);
        }
        // Uses the same id choice as onCreateView: informationId when non-empty, otherwise the
        // item id.
        BaseTools.getInstance().userVisitColumnLog((Activity) mContext, (mNewListInfo.getInformationId() != null) && !TextUtils.isEmpty(mNewListInfo.informationId) ? mNewListInfo.informationId : mNewListInfo.getId(), mNewListInfo.getSourceType(), strCurrentTime, leaveCurrentTime);

        // Removes this fragment from the default EventBus only if it is currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * 动态注册广播
     */
    public void registerBoradcastReceiver() {
        // Both receivers share one filter for Configs.POLITICS_VIEW_DETAIL. Each is registered
        // only if its fragment's static instance exists, and its flag records this for onDestroy.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(Configs.POLITICS_VIEW_DETAIL);
        if (NewPoliticsPlfFragment.instance != null) {
            isRegister = true;
            mContext.registerReceiver(NewPoliticsPlfFragment.instance.mBroadcastReceiver, myIntentFilter);
        }
        if (MyPolictsFragment.instance != null) {
            isRegister2 = true;
            mContext.registerReceiver(MyPolictsFragment.instance.mBroadcastReceiver, myIntentFilter);
        }
    }

    /**
     * 广播接收话题详情的浏览量的请求
     */
    public void sendBoradCastView() {
        // The broadcast carries politicsFlag "BrowseVolume" and politicsId set to the news item
        // id, which is the view-count request the registered receivers filter for.
        Intent Intent = new Intent(Configs.POLITICS_VIEW_DETAIL);
        Intent.putExtra("politicsFlag", "BrowseVolume");
        Intent.putExtra("politicsId", mNewListInfo.id);
        mContext.sendBroadcast(Intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every request code shows a toast based on the first grant result; only code 109 also
        // reloads the web view when the permission is granted.
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
                break;
            case 101:

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
                break;

            case 109:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                    if (webView != null) {
                        webView.reload();
                    }
                } else {
                    showToast("授权失败");
                }
                break;
            default:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
                break;

        }
    }

    /**
     * 获取浏览量 转发 评论数 并设置
     */
    private void getBusinessDetail() {
        // Runs only for items with a non-empty sourceType; otherwise the bars keep their initial
        // state.
        if (mNewListInfo.sourceType != null && !TextUtils.isEmpty(mNewListInfo.sourceType)) {

            // Uses the user row with id 1. A null user sends an empty session id and token, and a
            // null field on a present user is sent as "".
            UserClass currentUser = new UserDao(mContext).queryForId(1);
            new UserDao(getActivity()).queryForId(1);
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("appId", Configs.appId);
            if (currentUser == null) {
                paramsMap.put("sessionId", "");
                paramsMap.put("token", "");

            } else {
                paramsMap.put("sessionId", currentUser.getSessionId() == null ? "" : currentUser.getSessionId());
                paramsMap.put("token", currentUser.getToken() == null ? "" : currentUser.getToken());
            }
            // Ad items send informationId as sourceId, and all other items send id. For example,
            // an ad with id 5 and informationId 9 sends sourceId 9.
            if (Configs.isAdver(mNewListInfo)) {//如果是广告型 新闻
                paramsMap.put("sourceId", mNewListInfo.getInformationId());
            } else {
                paramsMap.put("sourceId", mNewListInfo.getId());
            }
            paramsMap.put("sourceType", mNewListInfo.getSourceType());
            // columnsType falls back to sourceType when it is empty, so an item with sourceType
            // "2" and no columnsType sends "2" for both.
            if (!TextUtils.isEmpty(mNewListInfo.columnsType)) {
                paramsMap.put("columnsType", mNewListInfo.columnsType);
            } else {
                paramsMap.put("columnsType", mNewListInfo.getSourceType());

            }

            String url = Net.URL + "getBusinessDetail.html";
            // On success the same detail object is handed to the top bar and the comment bar;
            // failures are ignored, so both keep whatever they showed before.
            HttpHelper.getInstance().post(null, url, paramsMap, new HttpCallBack<InfomationDetailDataClass>() {

                @Override
                public void onSuccess(InfomationDetailDataClass t) {
                    mTopBar.setBusinessDetail(t);
                    commentBottomView.setBusinessDetail(t);
                }

                @Override
                public void onFailure(String reason) {
                }
            });
        }
    }
}
