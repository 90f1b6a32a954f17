/*
 * Builds a top bar for screens that host a CommonWebView inside an X5Fragment. The bar has a back
 * button, a close button, a title shown as text or as an image loaded from a URL, and a "more"
 * button. setData or setTopBarConfig choose what is visible from intent parameters. onClick walks
 * back through web history or finishes the activity, or opens a share dialog whose ShareDialogBean
 * is filled from the list item. getData, getShareData and setBusinessDetail merge server detail
 * data (share fields, praise count, collected and praised flags) into the same bean and fields.
 * setData must run before clicks or requests, because commonWebView, mNewListInfo and x5fragment
 * are only assigned there.
 */
package com.teltavia.qijiang.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.ShareDialog;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.common.ActContainer;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.ShareItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.IsCollectedInterface;
import com.teltavia.qijiang.mall.vo.index.GoodsDetail;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.webview.controller.X5Fragment;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.TopBarConfig;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;
import com.teltavia.qijiang.webview.view.CommonWebView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 公共自定义顶部栏
 */
public class CommonTopBar extends LinearLayout implements View.OnClickListener, IsCollectedInterface{

    /**
     * Forwards the day/night mode switch to the hosting fragment. Before setData has attached a
     * fragment, this does nothing.
     */
    @Override
    public void settinglldaynighmode() {
        if (x5fragment != null) {
            x5fragment.settinglldaynighmode();
        }
    }

    /**
     * Assigned only in setData. onClick and setData read its activity's intent for the
     * "goodsDetail" and "source" extras, so it must be set before the more button is tapped.
     */
    private X5Fragment x5fragment;
    private boolean goToWebview;

    private View view;
    /**
     * Copied from param.getBackMain() in setData. When true, the back button opens
     * MainActicityBottomMenu and finishes instead of stepping back through web history.
     */
    private boolean backMain;
    private RelativeLayout lltopbar;
    private LinearLayout ll_container;
    private LinearLayout ll_back;
    private TextView tv_close;
    private TextView tv_top_title;
    private ImageView tv_main_search;
    private TextView tv_right;
    private ImageView img_top_title;
    /**
     * Item the page was opened for. Its type, contextType and sourceType pick the back behaviour
     * and the share menu entries. Its share fields fill any bean fields left empty, and its ids
     * and sourceType form the detail request.
     */
    private NewListItemDataClass.NewListInfo mNewListInfo;
    private CommonWebView commonWebView;
    private Context context;
    /**
     * Last parsed detail response. Each callback and setBusinessDetail replaces it.
     */
    private InfomationDetailDataClass dc;
    /**
     * Copied into shareDialogBean every time the more button opens the dialog. Set by server
     * responses, setBusinessDetail, setCollect and callBackIsCollected.
     */
    public boolean isCollected;
    /**
     * Set from the detail response and setBusinessDetail. It is copied into the bean alongside
     * isCollected on each click.
     */
    public boolean isPraised;
    private ImageView iv_back;
    /**
     * Created lazily, or supplied through setShareDialogBean. It lives across clicks, so values
     * filled once (by the server, goods details or the list item) are reused by later dialogs, and
     * list-item values only go into fields that are still empty.
     */
    private ShareDialogBean shareDialogBean;
    /**
     * Compared in onClick with "MyShoot" and "我的随手拍" to choose menu entries when sourceType is
     * "4". With any other value, the entry list for that source type stays empty.
     */
    private String flag = "";

    // 粉丝数/关注人数
    private TextView tv_num;
    /**
     * Holds tv_num. setData shows it only when the title is "我的粉丝" or "我的关注", and
     * setTopBarRightNum updates it only while it is shown.
     */
    private LinearLayout ll_luntan;


    /**
     * Constructor used by XML inflation. The stored context is later cast to Activity for finish
     * and setResult, so the bar must be inflated with an Activity context.
     */
    public CommonTopBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }


    /**
     * Inflates all_top without a parent, then adds it with addView. The inflated tree therefore
     * becomes this LinearLayout's child with default layout params, not those of the XML root. All
     * click listeners for the bar are registered here.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.all_top, null);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        ll_luntan = (LinearLayout) view.findViewById(R.id.ll_luntan);
        lltopbar = (RelativeLayout) view.findViewById(R.id.lltopbar);
        ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);

        tv_top_title = (TextView) view.findViewById(R.id.tv_top_title);

        tv_main_search = (ImageView) view.findViewById(R.id.tv_main_search);

        img_top_title = (ImageView) view.findViewById(R.id.img_top_title);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        tv_right.setText("");
        // tv_right shows an icon, not words. The bitmap is wrapped in an ImageSpan over characters
        // 0 to 4, the whole of "icon", so the label draws as the image. Its text still reads
        // "icon", which onClick relies on to tell it apart from the "我的发布" label.
        Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_more_white);
        ImageSpan mSpan = new ImageSpan(this.getContext(), mBitmap);//构建一个imagespan对象
        SpannableString spanString = new SpannableString("icon");
        spanString.setSpan(mSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_right.setText(spanString);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);


        addView(view);


    }


    @Override
    public void onClick(View v) {
        // Only the three views given this listener in init reach here: the back area, the close
        // text and the right button.
        switch (v.getId()) {
            case R.id.ll_back:
                // A bar configured to return to the main screen starts MainActicityBottomMenu and
                // finishes this activity, skipping any web history.
                if (backMain) {
                    Intent intent = new Intent(context, MainActicityBottomMenu.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                } else {
                    // For list items of type "99" (compared after trimming, so " 99 " matches),
                    // the page itself handles back through its appReturn() JavaScript function
                    // when the network is up. When offline, the activity is removed from
                    // ActContainer and finished directly.
                    if (mNewListInfo != null && !TextUtils.isEmpty(mNewListInfo.getType())
                            && mNewListInfo.getType().trim().equals("99")) {
                        if (!BaseTools.getInstance().isNetworkOK(context)) {
                            ActContainer.getInstance().removeActivity((Activity) context);
                            ((Activity) context).finish();
                        } else {
                            commonWebView.loadUrl("javascript:appReturn();");
                        }
                    } else {
                        // With web history available, the bar steps back one page and reveals the
                        // close button, so the user can still leave in one tap from a deeper page.
                        if (commonWebView != null && commonWebView.canGoBack()) {
                            commonWebView.goBack();
                            tv_close.setVisibility(View.VISIBLE);
                        } else {
                            // At the first page, the web view is paused and the activity is
                            // removed from ActContainer. RESULT_OK is set before finish so the
                            // caller receives it.
                            findViewById(R.id.tv_close).setVisibility(View.INVISIBLE);
                            if (commonWebView != null) commonWebView.onPause();
                            ActContainer.getInstance().removeActivity((Activity) context);
                            ((Activity) context).setResult(Activity.RESULT_OK);
                            ((Activity) context).finish();
                        }
                    }
                }
                break;
            // Close ignores web history and always leaves the activity, with the same ActContainer
            // removal and RESULT_OK as the last-page back case.
            case R.id.tv_close:
                ActContainer.getInstance().removeActivity((Activity) context);
                ((Activity) context).setResult(Activity.RESULT_OK);
                ((Activity) context).finish();

                break;
            case R.id.tv_right:
                // The text is "我的发布" only when setData put that label there. The icon span reads
                // "icon", so in that state the tap falls through to the share dialog.
                String rightText = tv_right.getText().toString().trim();
                if (rightText.equals("我的发布")) {
                    WebViewIntentParam param = new WebViewIntentParam();
                    param.setTitleTop("我的发布");
                    param.setHideBottom(true);
                    param.setHideTop(false);
                    param.setBackMenu(true);
                    param.setHideTopMore(true);
                    param.setRightText("");
                    // Opens the user's own posts page in a new X5 web view. Top bar shown, bottom
                    // and more button hidden, back arrow enabled, appId passed in the query.
                    IntentManager.intentToX5WebView(context, param, IntentManager.setInfoUrl(Net.HTML5 + "/house/mine.html?appId=" + Configs.appId));
                } else {
                    // Menu entries depend on the list item, tested in order. contextType "5" wins
                    // first and leaves the list empty. sourceType "4" depends on flag; "2" or "6"
                    // gives two entries; "25" gives one; "1" gives five. No item, or any other
                    // value, keeps the list empty.
                    String[] drawableIcons = new String[]{};
                    if (mNewListInfo != null && mNewListInfo.contextType != null && mNewListInfo.contextType.equals("5")) {

                    } else if (mNewListInfo != null && mNewListInfo.sourceType != null && mNewListInfo.sourceType.equals("4")) {
                        if ("MyShoot".equals(flag)) {
                            drawableIcons = new String[]{"赞", "举报"};
                        } else if ("我的随手拍".equals(flag)) {
                            drawableIcons = new String[]{"删除", "举报"};
                        }
                    } else if (mNewListInfo != null && mNewListInfo.sourceType != null && (mNewListInfo.sourceType.equals("2") || mNewListInfo.sourceType.equals("6"))) {
                        drawableIcons = new String[]{"屏蔽", "举报"};
                    } else if (mNewListInfo != null && "25".equals(mNewListInfo.sourceType)) {
                        drawableIcons = new String[]{"举报"};
                    } else if (mNewListInfo != null && mNewListInfo.sourceType != null && mNewListInfo.sourceType.equals("1")) {
                        drawableIcons = new String[]{"无图模式", "夜间模式", "字体设置", "举报", "加入收藏"};
                    }

                    // The bean is built and seeded from the entry list and list item only when
                    // none exists yet. A bean passed to setShareDialogBean or created by a server
                    // callback skips this seeding.
                    if (shareDialogBean == null) {
                        shareDialogBean = new ShareDialogBean();
                        BaseTools.getInstance().getShareValue(drawableIcons, null, mNewListInfo, shareDialogBean);
                    }
                    //判断当前进来的链接是否为商城的链接
                    if (x5fragment.getActivity().getIntent() != null && x5fragment.getActivity().getIntent().hasExtra("goodsDetail")) {
                        GoodsDetail goodsDetail = (GoodsDetail) x5fragment.getActivity().getIntent().getExtras().getSerializable("goodsDetail");
                        shareDialogBean.setShareTitle(goodsDetail.getShareTitle());
                        shareDialogBean.setShareContext(goodsDetail.getShareContent());
                        shareDialogBean.setShareImgUrl(goodsDetail.getShareImg());
                        shareDialogBean.setShareUrl(goodsDetail.getShareUrl());
                    }
                    // The flags are copied on every click, so the dialog always sees the latest
                    // state from the server or from callBackIsCollected.
                    shareDialogBean.isPraised = isPraised;
                    shareDialogBean.isCollected = isCollected;

                    // Image fallback when the bean has no image. Use the item's shareImgUrl;
                    // otherwise the first comma-separated entry of imgs, then of images, which
                    // wins if present; otherwise Configs.shareImageUrl. Example: imgs
                    // "a.jpg,b.jpg" with images empty gives "a.jpg"; adding images "c.jpg" gives
                    // "c.jpg".
                    if (mNewListInfo != null && TextUtils.isEmpty(shareDialogBean.shareImgUrl)) {
                        if (!TextUtils.isEmpty(mNewListInfo.shareImgUrl)) {
                            shareDialogBean.shareImgUrl = mNewListInfo.shareImgUrl;
                        } else {
                            if (!TextUtils.isEmpty(mNewListInfo.imgs)) {
                                if (!TextUtils.isEmpty(mNewListInfo.imgs)) {
                                    shareDialogBean.shareImgUrl = mNewListInfo.imgs.split(",")[0];
                                } else {
                                    shareDialogBean.shareImgUrl = "";
                                }
                            }
                            if (!TextUtils.isEmpty(mNewListInfo.images)) {
                                if (!TextUtils.isEmpty(mNewListInfo.images)) {
                                    shareDialogBean.shareImgUrl = mNewListInfo.images.split(",")[0];
                                } else {
                                    shareDialogBean.shareImgUrl = "";
                                }
                            }
                            if (TextUtils.isEmpty(shareDialogBean.shareImgUrl)) {
                                shareDialogBean.shareImgUrl = Configs.shareImageUrl;
                            }
                        }
                    }
                    // The remaining fields are only filled when empty, so values already set by
                    // the server or goods details are kept.
                    if (mNewListInfo != null && TextUtils.isEmpty(shareDialogBean.shareUrl))
                        shareDialogBean.shareUrl = mNewListInfo.shareUrl;
                    // The title prefers the item's shareTitle and falls back to its plain title.
                    // With no list item, the title stays empty.
                    if (TextUtils.isEmpty(shareDialogBean.shareTitle)) {
                        if (mNewListInfo != null) {
                            if (!TextUtils.isEmpty(mNewListInfo.shareTitle)) {
                                shareDialogBean.shareTitle = mNewListInfo.shareTitle;
                            } else {
                                shareDialogBean.shareTitle = mNewListInfo.title;
                            }
                        }
                    }
                    // newsId and id both receive the item's id when they are empty.
                    if (mNewListInfo != null && TextUtils.isEmpty(shareDialogBean.newsId))
                        shareDialogBean.newsId = mNewListInfo.id;
                    if (mNewListInfo != null && TextUtils.isEmpty(shareDialogBean.id)) shareDialogBean.id = mNewListInfo.id;
                    if (mNewListInfo != null && TextUtils.isEmpty(shareDialogBean.shareDescription))
                        shareDialogBean.shareDescription = mNewListInfo.synopsis;
                    if (mNewListInfo != null && TextUtils.isEmpty(shareDialogBean.informationId))
                        shareDialogBean.informationId = mNewListInfo.informationId;
                    if (mNewListInfo != null && TextUtils.isEmpty(shareDialogBean.sourceType))
                        shareDialogBean.sourceType = mNewListInfo.sourceType;
                    // This bar is passed as the IsCollectedInterface, so callBackIsCollected here
                    // updates isCollected for the next opening. shareListener receives the item
                    // choices.
                    BaseTools.getInstance().openShareDialog(((Activity) context), commonWebView.getWebview(), drawableIcons, shareDialogBean, shareListener, 0, null, commonWebView, CommonTopBar.this);
                }

                break;

        }
    }

    /**
     * Once a bean is supplied here, onClick no longer creates and seeds its own.
     */
    public void setShareDialogBean(ShareDialogBean shareDialogBean) {
        this.shareDialogBean = shareDialogBean;
    }

    /**
     * Lets the host set the collected state that the next share dialog will show.
     */
    public void setCollect(Boolean haveCollected) {
        isCollected = haveCollected;
    }

    /**
     * The web view, list item and fragment are stored before the null check, so clicks and
     * requests still have them when no param is given. All visibility and text setup below needs a
     * param.
     */
    public void setData(WebViewIntentParam param, CommonWebView commonWebView, NewListItemDataClass.NewListInfo mNewListInfo, X5Fragment x5Fragment) {
        this.commonWebView = commonWebView;
        this.mNewListInfo = mNewListInfo;
        this.x5fragment = x5Fragment;
        if (param == null) return;
        if (!TextUtils.isEmpty(param.getTitleTop())) {
            tv_top_title.setText(param.getTitleTop());
        }

        // A visible more button hides the search icon entirely. Hiding the more button makes both
        // INVISIBLE, keeping their space in the layout.
        if (param.getHideTopMore() == false) {
            tv_right.setVisibility(View.VISIBLE);
            tv_main_search.setVisibility(View.GONE);
        } else {
            tv_right.setVisibility(View.INVISIBLE);
            tv_main_search.setVisibility(View.INVISIBLE);
        }
        // A "我的发布" right label replaces the icon span with text and forces the button visible,
        // even when hideTopMore is set.
        if (param.getTvRight().trim().equals("我的发布")) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(param.getTvRight().trim());
        }
        if (param.getBackMain()) {
            backMain = true;
        } else {
            backMain = false;
        }
        // The close button is only revealed when isHideClose is "0". Otherwise it keeps its layout
        // state until back navigation shows it.
        if (param.getIsHideClose() != null && param.getIsHideClose().trim().equals("0")) {
            tv_close.setVisibility(View.VISIBLE);
        }
        // For an intent carrying "source", the right slot shows the mall share icon instead of the
        // span. In every other case the search icon becomes GONE, which also turns the INVISIBLE
        // set above into GONE.
        if (param.getHideTopMore() == false && x5fragment.getActivity().getIntent().hasExtra("source")) {//如果是商城url跳转进来，此处做特殊处理
            tv_main_search.setVisibility(View.VISIBLE);
            tv_main_search.setImageResource(R.drawable.icon_more_mall_share);
            tv_right.setText("");
        } else {
            tv_main_search.setVisibility(View.GONE);
        }
        // Runs after the "source" check, so a custom more drawable overrides the mall icon when
        // both apply. Example: moreDrawable non-zero and a "source" extra leaves tv_main_search
        // showing moreDrawable with tv_right emptied.
        if (param.getHideTopMore() == false && param.getMoreDrawable() != 0) {
            tv_main_search.setVisibility(View.VISIBLE);
            tv_main_search.setImageResource(param.getMoreDrawable());
            tv_right.setText("");
        }
        // The title set from param decides whether the count row appears. "我的粉丝" and "我的关注" each
        // get their own prefix before param's count; any other title hides the row.
        if ("我的粉丝".equals(tv_top_title.getText())) {
            ll_luntan.setVisibility(View.VISIBLE);
            tv_num.setText("粉丝数： " + param.getFansAndfollwsNum());
        } else if ("我的关注".equals(tv_top_title.getText())) {
            ll_luntan.setVisibility(View.VISIBLE);
            tv_num.setText("人数： " + param.getFansAndfollwsNum());
        } else {
            ll_luntan.setVisibility(View.GONE);
        }

    }


    /**
     * Any title starting with "http" (which also covers "https") is treated as an image URL and
     * loaded by ImageLoader into the image title. Any other title is shown as text, and the other
     * view is made invisible.
     */
    public void setTitle(String title) {
        if (title.trim().startsWith("http") || title.trim().startsWith("https")) {
            tv_top_title.setVisibility(View.INVISIBLE);
            img_top_title.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(title, img_top_title);
        } else {
            tv_top_title.setVisibility(View.VISIBLE);
            img_top_title.setVisibility(View.INVISIBLE);
            tv_top_title.setText(title);
        }
    }

    //  更新粉丝/关注页面顶部显示的人数
    public void setTopBarRightNum(String postNum) {

        // Empty counts are ignored. isShown is true only when the row and all its ancestors are
        // visible, so while the bar or row is hidden the count is not updated.
        if (!TextUtils.isEmpty(postNum)) {
            if (ll_luntan.isShown()) {
                if ("我的粉丝".equals(tv_top_title.getText())) {
                    ll_luntan.setVisibility(View.VISIBLE);
                    tv_num.setText("粉丝数： " + postNum);
                } else if ("我的关注".equals(tv_top_title.getText())) {
                    ll_luntan.setVisibility(View.VISIBLE);
                    tv_num.setText("人数： " + postNum);
                }
            }
        }


    }

    /**
     * Each flag is compared after trimming against "0" and "1". Any other value leaves that part
     * of the bar as it was.
     */
    public void setTopBarConfig(TopBarConfig topBarConfig) {
        WebViewIntentParam param = new WebViewIntentParam();
        if (topBarConfig.getIsShowTop().trim().equals("0")) {
            this.setVisibility(View.GONE);
            param.setHideTop(true);
        } else if (topBarConfig.getIsShowTop().trim().equals("1")) {
            this.setVisibility(View.VISIBLE);
            param.setHideTop(false);
        }
        if (topBarConfig.getIsShowBackBtn().trim().equals("0")) {
            ll_back.setVisibility(View.INVISIBLE);
        } else if (topBarConfig.getIsShowBackBtn().trim().equals("1")) {
            ll_back.setVisibility(View.VISIBLE);
        }

        // Same URL-or-text rule as setTitle, but on the untrimmed string. A null title leaves the
        // title views untouched.
        if (topBarConfig.getIsShowTitle() != null) {
            if (topBarConfig.getIsShowTitle().startsWith("http") || topBarConfig.getIsShowTitle().startsWith("https")) {
                tv_top_title.setVisibility(View.INVISIBLE);
                img_top_title.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(topBarConfig.getIsShowTitle(), img_top_title);
            } else {
                img_top_title.setVisibility(View.INVISIBLE);
                tv_top_title.setVisibility(View.VISIBLE);
                tv_top_title.setText(topBarConfig.getIsShowTitle());
            }

        }
        // Showing the more button hides the search icon, matching setData's rule for a visible
        // more button.
        if (topBarConfig.getIsShowMoreBtn().trim().equals("0")) {
            tv_right.setVisibility(View.INVISIBLE);
        } else if (topBarConfig.getIsShowMoreBtn().trim().equals("1")) {
            tv_right.setVisibility(View.VISIBLE);
            tv_main_search.setVisibility(View.GONE);
        }

    }


    /**
     * Converts HTML to styled text. Each img tag starts a background download with a 50 second
     * connect timeout and receives the icon_default_4x3 placeholder at once.
     */
    private Spanned getSpanned(String content) {

        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                new AsyncTask<String, Float, Drawable>() {
                    @Override
                    protected Drawable doInBackground(String... params) {
                        try {
                            // Any failure while opening or decoding the stream is printed, and the
                            // task returns null.
                            URL url = new URL(params[0]);
                            URLConnection connection = url.openConnection();
                            connection.setConnectTimeout(50000);
                            InputStream inputStream = connection.getInputStream();
                            Drawable drawable = Drawable.createFromStream(inputStream, "");
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;

                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(Drawable d) {

                    }
                }.execute(source);
                // 异步加载期间先返回默认占位图
                BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_4x3));
                // Bounds set to the bitmap's intrinsic size, because the span draws a drawable
                // within its bounds and empty bounds draw nothing.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };

        return Html.fromHtml(content, imgGetter, null);
    }


    /**
     * Requests detail data for the list item. The user row with id 1 supplies sessionId and token,
     * and a missing row or null values are sent as empty strings. mNewListInfo must be set,
     * because it supplies sourceId and sourceType.
     */
    public void getData() {
        String sessionId = "";
        String token = "";
        UserClass uc = new UserDao(context).queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "getBusinessDetail.html");
        params.addBodyParameter("appId", Configs.appId);
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            sessionId = uc.getSessionId() == null ? "" : uc.getSessionId();
            params.addBodyParameter("sessionId", sessionId);
            token = uc.getToken() == null ? "" : uc.getToken();
            params.addBodyParameter("token", token);

        }
        // Items that Configs.isAdver reports as adverts are identified by informationId; other
        // content is identified by id.
        if (Configs.isAdver(mNewListInfo)) {
            /**
             * 广告
             */
            params.addBodyParameter("sourceId", mNewListInfo.getInformationId());
        } else {
            /**
             * 普通内容
             */
            params.addBodyParameter("sourceId", mNewListInfo.getId());
        }
        params.addBodyParameter("sourceType", mNewListInfo.getSourceType());

        // columnsType falls back to sourceType when the item has none. Example: columnsType empty
        // and sourceType "1" sends columnsType "1".
        if (!TextUtils.isEmpty(mNewListInfo.columnsType)) {
            params.addBodyParameter("columnsType", mNewListInfo.columnsType);
        } else {
            params.addBodyParameter("columnsType", mNewListInfo.getSourceType());
        }
        // With no sourceType, the parameters are built but nothing is posted, so the flags and
        // bean keep their current values.
        if (mNewListInfo.sourceType == null || TextUtils.isEmpty(mNewListInfo.sourceType)) {
            return;
        }
        params = HttpsUtils.setXtuilsHttps(params);
        // The parameters pass through HttpsUtils before posting, and CallBack handles the reply.
        x.http().post(params, new CallBack());

    }

    /**
     * Marks the list item as praised ("1") when the dialog reports the "赞" entry with isFavor
     * true. Every other choice leaves the item unchanged.
     */
    ShareDialog.MyDialogListener shareListener = new ShareDialog.MyDialogListener() {

        @Override
        public void onClick(ShareItemDataClass itemData, Boolean isFavor, int shareType) {
            if (!"删除".equals(itemData.getShareName()) && "赞".equals(itemData.getShareName())) {
                if (isFavor) {
                    mNewListInfo.isPraised = "1";
                }
            }
        }

    };


    /**
     * Records the last value given to setThemeConfig.
     */
    boolean isBlackTheme = false;

    /**
     * 设置顶部栏的背景色以及所有内部的内容样式
     *
     * @param isBlack
     */
    public void setThemeConfig(boolean isBlack) {
        // Switches the background and all foreground colours and icons together. The more span is
        // rebuilt, because a text colour does not tint an image. This replaces any "我的发布" label
        // setData set, so call it before setData if that label must stay.
        isBlackTheme = isBlack;
        if (isBlack) {
            lltopbar.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
            iv_back.setImageResource(R.drawable.icon_back_white);
            tv_close.setTextColor(ContextCompat.getColor(context, R.color.white));
            // The title and right-text colours switch along with the background, back icon,
            // close text and icons.
            tv_top_title.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv_main_search.setImageResource(R.drawable.icon_more_mall_share);
            tv_right.setTextColor(ContextCompat.getColor(context, R.color.white));
            Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_more_white);
            ImageSpan mSpan = new ImageSpan(this.getContext(), mBitmap);//构建一个imagespan对象
            SpannableString spanString = new SpannableString("icon");
            spanString.setSpan(mSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_right.setText(spanString);


        } else {
            lltopbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            iv_back.setImageResource(R.drawable.icon_back_black);
            tv_close.setTextColor(ContextCompat.getColor(context, R.color.black));
            tv_top_title.setTextColor(ContextCompat.getColor(context, R.color.black));
            tv_main_search.setImageResource(R.drawable.iconc_sharecomunent);
            tv_right.setTextColor(ContextCompat.getColor(context, R.color.black));
            Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_more_black);
            ImageSpan mSpan = new ImageSpan(this.getContext(), mBitmap);//构建一个imagespan对象
            SpannableString spanString = new SpannableString("icon");
            spanString.setSpan(mSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_right.setText(spanString);


        }
    }

    /**
     * Updates the flag that onClick copies into the bean the next time the dialog opens.
     */
    @Override
    public void callBackIsCollected(Boolean isCollected) {
        this.isCollected = isCollected;
    }

    /**
     * Leaves isPraised unchanged. Praise state comes only from detail responses and
     * setBusinessDetail.
     */
    @Override
    public void callBackIsPraised(Boolean isPraised) {

    }

    /**
     * Reply handler for getData. Only success acts; errors, cancels and progress leave the bar's
     * state as it was.
     */
    public class CallBack extends MainCallBack {

        @Override
        public void onError(Throwable throwable, boolean b) {
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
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

        @Override
        public void onMySuccess(String result) {
            // The reply is read twice: into dc for the typed share fields and praise count, and as
            // a JSONObject for the two booleans. If "isCollected" or "isPraised" is missing,
            // getBoolean throws, and the catch returns with the praise count already updated.
            dc = new InfomationDetailDataClass();
            dc.getDataClassFromStr(result);
            try {
                JSONObject jo = new JSONObject(result);
                if (jo.has("data")) {
                    JSONObject jdjo = jo.getJSONObject("data");
                    if (jdjo != null) {
                        mNewListInfo.setPriseCount(dc.data.praiseCount);
                        //判断文章是否被收藏
                        isCollected = jdjo.getBoolean("isCollected");
                        //判断文章是否被赞过
                        isPraised = jdjo.getBoolean("isPraised");
                        if (shareDialogBean == null) {
                            shareDialogBean = new ShareDialogBean();
                        }
                        // Image fallback here prefers the server image, then the item's
                        // shareImgUrl, then the item's whole images string unsplit. Without a list
                        // item, the bean keeps its image.
                        if (!TextUtils.isEmpty(dc.data.shareImgUrl)) {
                            shareDialogBean.shareImgUrl = dc.data.shareImgUrl;
                        } else if (mNewListInfo != null) {
                            if (!TextUtils.isEmpty(mNewListInfo.shareImgUrl)) {
                                shareDialogBean.shareImgUrl = mNewListInfo.shareImgUrl;
                            } else {
                                shareDialogBean.shareImgUrl = mNewListInfo.images;
                            }
                        }
                        // Each share field is overwritten only when the server sends a non-empty
                        // value, so earlier values survive blank fields.
                        if (!TextUtils.isEmpty(dc.data.shareDescription))
                            shareDialogBean.shareDescription = dc.data.shareDescription;
                        if (!TextUtils.isEmpty(dc.data.shareTitle))
                            shareDialogBean.shareTitle = dc.data.shareTitle;
                        if (!TextUtils.isEmpty(dc.data.shareUrlQQ))
                            shareDialogBean.shareUrlQQ = dc.data.shareUrlQQ;
                        if (!TextUtils.isEmpty(dc.data.shareUrlQzone))
                            shareDialogBean.shareUrlQzone = dc.data.shareUrlQzone;
                        if (!TextUtils.isEmpty(dc.data.shareUrlWx))
                            shareDialogBean.shareUrlWx = dc.data.shareUrlWx;
                        if (!TextUtils.isEmpty(dc.data.shareUrlWxMoments))
                            shareDialogBean.shareUrlWxMoments = dc.data.shareUrlWxMoments;
                        if (!TextUtils.isEmpty(dc.data.shareUrlWeibo))
                            shareDialogBean.shareUrlWeibo = dc.data.shareUrlWeibo;
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

        }
    }

    /**
     * Same request as getData without columnsType. Its callback refreshes share fields and the
     * praise count but not the collected or praised flags. The same empty-sourceType early return
     * applies.
     */
    public void getShareData() {
        String sessionId = "";
        String token = "";
        UserClass uc = new UserDao(context).queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "getBusinessDetail.html");
        params.addBodyParameter("appId", Configs.appId);
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            sessionId = uc.getSessionId() == null ? "" : uc.getSessionId();
            params.addBodyParameter("sessionId", sessionId);
            token = uc.getToken() == null ? "" : uc.getToken();
            params.addBodyParameter("token", token);

        }
        if (Configs.isAdver(mNewListInfo)) {
            /**
             * 广告
             */
            params.addBodyParameter("sourceId", mNewListInfo.informationId);
        } else {
            /**
             * 普通内容
             */
            params.addBodyParameter("sourceId", mNewListInfo.getId());
        }
        params.addBodyParameter("sourceType", mNewListInfo.getSourceType());
        if (mNewListInfo.sourceType == null || TextUtils.isEmpty(mNewListInfo.sourceType)) {
            return;
        }
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new ShareDataCallBack());
    }


    /**
     * Reply handler for getShareData. onMySuccess writes into shareDialogBean without creating
     * one, so the bean must already exist through setShareDialogBean, an earlier click or an
     * earlier response.
     */
    public class ShareDataCallBack extends MainCallBack {

        @Override
        public void onError(Throwable throwable, boolean b) {
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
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

        @Override
        public void onMySuccess(String result) {
            // A reply without a data section changes nothing.
            dc = new InfomationDetailDataClass();
            dc.getDataClassFromStr(result);
            if (dc.data != null) {
                // Same image chain as onClick: the server image first, then the item's
                // shareImgUrl, the first of imgs, the first of images, and Configs.shareImageUrl
                // last.
                if (!TextUtils.isEmpty(dc.data.shareImgUrl)) {
                    shareDialogBean.shareImgUrl = dc.data.shareImgUrl;
                } else if (mNewListInfo != null) {
                    if (!TextUtils.isEmpty(mNewListInfo.shareImgUrl)) {
                        shareDialogBean.shareImgUrl = mNewListInfo.shareImgUrl;
                    } else {
                        if (!TextUtils.isEmpty(mNewListInfo.imgs)) {
                            if (!TextUtils.isEmpty(mNewListInfo.imgs)) {
                                shareDialogBean.shareImgUrl = mNewListInfo.imgs.split(",")[0];
                            } else {
                                shareDialogBean.shareImgUrl = "";
                            }
                        }
                        if (!TextUtils.isEmpty(mNewListInfo.images)) {
                            if (!TextUtils.isEmpty(mNewListInfo.images)) {
                                shareDialogBean.shareImgUrl = mNewListInfo.images.split(",")[0];
                            } else {
                                shareDialogBean.shareImgUrl = "";
                            }

                        }
                        if (TextUtils.isEmpty(shareDialogBean.shareImgUrl)) {
                            shareDialogBean.shareImgUrl = Configs.shareImageUrl;
                        }
                    }
                }
                if (!TextUtils.isEmpty(dc.data.shareDescription))
                    shareDialogBean.shareDescription = dc.data.shareDescription;
                if (!TextUtils.isEmpty(dc.data.shareTitle))
                    shareDialogBean.shareTitle = dc.data.shareTitle;
                if (!TextUtils.isEmpty(dc.data.shareUrlQQ))
                    shareDialogBean.shareUrlQQ = dc.data.shareUrlQQ;
                if (!TextUtils.isEmpty(dc.data.shareUrlQzone))
                    shareDialogBean.shareUrlQzone = dc.data.shareUrlQzone;
                if (!TextUtils.isEmpty(dc.data.shareUrlWx))
                    shareDialogBean.shareUrlWx = dc.data.shareUrlWx;
                if (!TextUtils.isEmpty(dc.data.shareUrlWxMoments))
                    shareDialogBean.shareUrlWxMoments = dc.data.shareUrlWxMoments;
                if (!TextUtils.isEmpty(dc.data.shareUrlWeibo))
                    shareDialogBean.shareUrlWeibo = dc.data.shareUrlWeibo;
                // The praise count is updated last, inside its own catch, so a failure here does
                // not undo the share fields already copied.
                try {
                    if (dc.data != null)
                        mNewListInfo.setPriseCount(dc.data.praiseCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Applies detail data that was already fetched, with the same merge as CallBack, but reads the
     * flags from the parsed object. A null argument or missing data changes nothing except dc.
     * mNewListInfo must be set through setData first, because its praise count is written before
     * any null check.
     */
    public void setBusinessDetail(InfomationDetailDataClass infomationDetailDataClass) {
        this.dc = infomationDetailDataClass;
        if (dc != null && dc.data != null) {
            mNewListInfo.setPriseCount(dc.data.praiseCount);
            //判断文章是否被收藏
            isCollected = dc.data.isCollected;
            //判断文章是否被赞过
            isPraised = dc.data.isPraised;
            if (shareDialogBean == null) {
                shareDialogBean = new ShareDialogBean();
            }
            // Image fallback: the server image, then the item's shareImgUrl, then the first entry
            // of imgs or of images (images wins when both exist), then Configs.shareImageUrl.
            if (!TextUtils.isEmpty(dc.data.shareImgUrl)) {
                shareDialogBean.shareImgUrl = dc.data.shareImgUrl;
            } else if (mNewListInfo != null) {
                if (!TextUtils.isEmpty(mNewListInfo.shareImgUrl)) {
                    shareDialogBean.shareImgUrl = mNewListInfo.shareImgUrl;
                } else {
                    if (!TextUtils.isEmpty(mNewListInfo.imgs)) {
                        if (!TextUtils.isEmpty(mNewListInfo.imgs)) {
                            shareDialogBean.shareImgUrl = mNewListInfo.imgs.split(",")[0];
                        } else {
                            shareDialogBean.shareImgUrl = "";
                        }
                    }
                    if (!TextUtils.isEmpty(mNewListInfo.images)) {
                        if (!TextUtils.isEmpty(mNewListInfo.images)) {
                            shareDialogBean.shareImgUrl = mNewListInfo.images.split(",")[0];
                        } else {
                            shareDialogBean.shareImgUrl = "";
                        }
                    }
                    if (TextUtils.isEmpty(shareDialogBean.shareImgUrl)) {
                        shareDialogBean.shareImgUrl = Configs.shareImageUrl;
                    }
                }
            }
            // As in the callbacks, only non-empty server values replace the bean's description,
            // title and per-platform URLs.
            if (!TextUtils.isEmpty(dc.data.shareDescription))
                shareDialogBean.shareDescription = dc.data.shareDescription;
            if (!TextUtils.isEmpty(dc.data.shareTitle))
                shareDialogBean.shareTitle = dc.data.shareTitle;
            if (!TextUtils.isEmpty(dc.data.shareUrlQQ))
                shareDialogBean.shareUrlQQ = dc.data.shareUrlQQ;
            if (!TextUtils.isEmpty(dc.data.shareUrlQzone))
                shareDialogBean.shareUrlQzone = dc.data.shareUrlQzone;
            if (!TextUtils.isEmpty(dc.data.shareUrlWx))
                shareDialogBean.shareUrlWx = dc.data.shareUrlWx;
            if (!TextUtils.isEmpty(dc.data.shareUrlWxMoments))
                shareDialogBean.shareUrlWxMoments = dc.data.shareUrlWxMoments;
            if (!TextUtils.isEmpty(dc.data.shareUrlWeibo))
                shareDialogBean.shareUrlWeibo = dc.data.shareUrlWeibo;
            try {
                if (dc.data != null)
                    mNewListInfo.setPriseCount(dc.data.praiseCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
