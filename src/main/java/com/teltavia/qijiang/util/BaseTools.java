/*
 * Shared UI and data helpers behind one lazily created instance from getInstance. The instance
 * holds the only state, a reused Toast and the current ProgressDialog, so toasts replace each
 * other and opening a progress dialog closes the previous one. The share helpers fill a
 * ShareDialogBean from a moment, or from a news item and its detail, and hand it to
 * openShareDialog. The login helpers read the stored user through Configs and send a user who is
 * not signed in to the login screen. The rest are independent text, network, file and picture
 * routines.
 */
package com.teltavia.qijiang.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.teltavia.basecomponet.entity.ThemeConfigEntity;
import com.teltavia.basecomponet.utils.ThemeConfigsUtilsJava;
import com.teltavia.qijiang.activity.BindPhoneNumberActivity;
import com.teltavia.qijiang.activity.ShareDialog;
import com.teltavia.qijiang.adapter.NewsListAdapter;
import com.teltavia.qijiang.adapter.SecColAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.dataclass.UserInfoDataClass;
import com.teltavia.qijiang.disclose.utils.UserMessageDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.fragement.NewListFragement;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.http.RequestCallBack;
import com.teltavia.qijiang.interfacer.IsCollectedInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.view.XListView;
import com.teltavia.qijiang.webview.view.CommonWebView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The app's shared helpers: toasts, the keyboard, the progress dialog, the share sheet, the login
 * checks, column jumps and a few text, file and picture routines.
 */
public class BaseTools {

    private static final String TAG = "BaseTools";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BaseTools instance;

    /**
     * Created once with the application context and then reused, so it does not keep the first
     * caller's Activity alive.
     */
    private Toast mToast;
    /**
     * At most one progress dialog is tracked; openProgressDialog closes the tracked one before
     * replacing it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Called back when a request had to wait for a session first.
     */
    public interface GetSessionRequestNetInterFace {
        void doMyWork();
    }

    /**
     * synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized BaseTools getInstance() {
        if (instance == null) {
            instance = new BaseTools();
        }
        return instance;
    }

    // ------------------------------------------------------------------ messages and dialogs

    /**
     * One toast for the whole app: a new message replaces the shown one.
     */
    public void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // Later messages only change the text of the same toast, so a new message replaces the
            // one shown instead of queuing behind it.
            mToast.setText(msg);
        }
        mToast.show();
    }

    public void alertDialog(Context context, String title, String message) {
        // A positive button with a null listener simply dismisses the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    public void openProgressDialog(Context context, String title, String message) {
        // Closing first matters: otherwise the field would be overwritten and the earlier dialog
        // left showing with no way to close it.
        closeProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        if (title != null) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(message);
        // A touch outside does not cancel the dialog, but it stays cancelable by the back key
        // because setCancelable is not changed.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public void closeProgressDialog() {
        if (mProgressDialog != null) {
            // dismiss can throw when the dialog's window is already gone; the exception is printed
            // and the field is still cleared below.
            try {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mProgressDialog = null;
        }
    }

    public void showLog(String tag, String... values) {
        StringBuilder builder = new StringBuilder();
        for (String v : values) {
            // Each value is followed by a space and the last one is trimmed: showLog(tag, "a",
            // "b") logs "a b"; a null value is written as "null".
            builder.append(v).append(' ');
        }
        Log.d(tag, builder.toString().trim());
    }

    // ------------------------------------------------------------------ share sheet

    /**
     * Opens the share sheet: the platforms first, then the extra actions named in shareItem (a
     * String[] of action names, one name, or null for none).
     */
    public void openShareDialog(Context context, WebView webView, Object shareItem, ShareDialogBean shareDialogBean,
                                ShareDialog.MyDialogListener listener, int backPosition, NewListFragement newListFragement,
                                CommonWebView commonWebView, IsCollectedInterface isCollectedInterface) {
        // A String[] is used as it is, a single String becomes a one-element array, and anything
        // else, including null, means no extra actions.
        String[] items = null;
        if (shareItem instanceof String[]) {
            items = (String[]) shareItem;
        } else if (shareItem instanceof String) {
            items = new String[]{(String) shareItem};
        }
        // context is cast to Activity, so it must be one or the cast throws ClassCastException.
        new ShareDialog((Activity) context, webView, items, shareDialogBean, listener, backPosition,
                newListFragement, commonWebView, isCollectedInterface);
    }

    /**
     * The share dialog as the picture viewers open it; the ShareDialog never reports the day/night
     * switch, so the callback is not called.
     */
    public void openShareDialog(Context context, WebView webView, Object shareItem, ShareDialogBean shareDialogBean,
                                ShareDialog.MyDialogListener listener, int backPosition, NewListFragement newListFragement,
                                ShareDialog.OnBottomItemCallBcak callBack) {
        openShareDialog(context, webView, shareItem, shareDialogBean, listener, backPosition, newListFragement, null, null);
    }

    /**
     * Shares a moment of the community feed.
     */
    public void showShareDialog(Context context, MomentsParamsDataLisInfo info) {
        // Always a feed moment with no extra actions.
        showShareDialog(context, true, info, null);
    }

    /**
     * Shares a moment with the extra actions given; isMoment marks a feed moment (source type 25).
     */
    public void showShareDialog(Context context, boolean isMoment, MomentsParamsDataLisInfo info, String[] shareItem) {
        ShareDialogBean bean = new ShareDialogBean();
        // The moment id fills id, newsId and informationId alike, and the share title and
        // description are copied into both of their paired fields.
        bean.id = info.id;
        bean.newsId = info.id;
        bean.informationId = info.id;
        bean.sourceType = "25";
        bean.title = info.shareTitle;
        bean.shareTitle = info.shareTitle;
        bean.shareContext = info.shareDescription;
        bean.shareDescription = info.shareDescription;
        // An empty share image falls back to the app-wide Configs.shareImageUrl, and the WeChat
        // address also serves as the generic shareUrl.
        bean.shareImgUrl = TextUtils.isEmpty(info.shareImgUrl) ? Configs.shareImageUrl : info.shareImgUrl;
        bean.shareImageUrl = bean.shareImgUrl;
        bean.shareUrl = info.shareUrlWx;
        bean.shareUrlWx = info.shareUrlWx;
        bean.shareUrlWxMoments = info.shareUrlWxMoments;
        bean.shareUrlQQ = info.shareUrlQQ;
        bean.shareUrlQzone = info.shareUrlQzone;
        bean.shareUrlWeibo = info.shareUrlWeibo;
        // No web view, listener, fragment or collect callback; the back position is 0.
        openShareDialog(context, null, shareItem, bean, null, 0, null, null, null);
    }

    /**
     * Fills the empty share fields of the bean from a news item and, when given, its detail.
     */
    public void getShareValue(String[] shareItem, InfomationDetailDataClass.InfomationDetailInfo detail,
                              NewListItemDataClass.NewListInfo info, ShareDialogBean bean) {
        if (bean == null) {
            return;
        }
        // The news item only fills fields that are null or empty, so anything the caller set on
        // the bean wins.
        if (info != null) {
            if (TextUtils.isEmpty(bean.id)) {
                bean.id = info.id;
            }
            if (TextUtils.isEmpty(bean.newsId)) {
                bean.newsId = info.id;
            }
            if (TextUtils.isEmpty(bean.informationId)) {
                // informationId falls back to the item's own id when the item has no
                // informationId.
                bean.informationId = TextUtils.isEmpty(info.informationId) ? info.id : info.informationId;
            }
            if (TextUtils.isEmpty(bean.sourceType)) {
                bean.sourceType = info.sourceType;
            }
            if (TextUtils.isEmpty(bean.title)) {
                bean.title = info.title;
            }
            if (TextUtils.isEmpty(bean.shareTitle)) {
                bean.shareTitle = TextUtils.isEmpty(info.shareTitle) ? info.title : info.shareTitle;
            }
            if (TextUtils.isEmpty(bean.shareContext)) {
                bean.shareContext = info.synopsis;
            }
            if (TextUtils.isEmpty(bean.shareUrl)) {
                // The share address falls back to the item's page url, just as the share title
                // falls back to its title.
                bean.shareUrl = TextUtils.isEmpty(info.shareUrl) ? info.url : info.shareUrl;
            }
            if (TextUtils.isEmpty(bean.shareImgUrl)) {
                String image = info.shareImgUrl;
                // Takes the first of the comma-separated images: "a.jpg,b.jpg" gives "a.jpg"; with
                // no image either, the app default is used.
                if (TextUtils.isEmpty(image) && !TextUtils.isEmpty(info.images)) {
                    image = info.images.split(",")[0];
                }
                bean.shareImgUrl = TextUtils.isEmpty(image) ? Configs.shareImageUrl : image;
            }
            if (TextUtils.isEmpty(bean.shareImageUrl)) {
                bean.shareImageUrl = bean.shareImgUrl;
            }
            // The item can only set isPraised to true; it never clears a value already set.
            if ("1".equals(info.isPraised)) {
                bean.isPraised = true;
            }
        }
        // The detail wins over the item: the praise and collect flags are always overwritten, the
        // share text and image only when non-empty, and the platform addresses always, even with
        // empty values.
        if (detail != null) {
            bean.isPraised = detail.isPraised;
            bean.isCollected = detail.isCollected;
            if (!TextUtils.isEmpty(detail.shareTitle)) {
                bean.shareTitle = detail.shareTitle;
            }
            if (!TextUtils.isEmpty(detail.shareDescription)) {
                bean.shareDescription = detail.shareDescription;
            }
            if (!TextUtils.isEmpty(detail.shareImgUrl)) {
                bean.shareImgUrl = detail.shareImgUrl;
            }
            bean.shareUrlWx = detail.shareUrlWx;
            bean.shareUrlWxMoments = detail.shareUrlWxMoments;
            bean.shareUrlQQ = detail.shareUrlQQ;
            bean.shareUrlQzone = detail.shareUrlQzone;
            bean.shareUrlWeibo = detail.shareUrlWeibo;
        }
        // These fallbacks run after the detail, so a platform address that the detail left empty
        // still ends up as the generic shareUrl.
        if (TextUtils.isEmpty(bean.shareUrlWx)) {
            bean.shareUrlWx = bean.shareUrl;
        }
        if (TextUtils.isEmpty(bean.shareUrlWxMoments)) {
            bean.shareUrlWxMoments = bean.shareUrl;
        }
        if (TextUtils.isEmpty(bean.shareUrlQQ)) {
            bean.shareUrlQQ = bean.shareUrl;
        }
        if (TextUtils.isEmpty(bean.shareUrlQzone)) {
            bean.shareUrlQzone = bean.shareUrl;
        }
        if (TextUtils.isEmpty(bean.shareUrlWeibo)) {
            bean.shareUrlWeibo = bean.shareUrl;
        }
        // The description falls back to shareContext, which came from the item's synopsis.
        if (TextUtils.isEmpty(bean.shareDescription)) {
            bean.shareDescription = bean.shareContext;
        }
    }

    // ------------------------------------------------------------------ login

    /**
     * Whether a user is logged in (row 1 has a token and is_login 1).
     */
    public boolean isSignIn() {
        UserClass uc = Configs.getUserInfo();
        // Both conditions are needed: a stored token without is_login 1, or is_login 1 without a
        // token, counts as logged out.
        return uc.is_login == 1 && !TextUtils.isEmpty(uc.token);
    }

    /**
     * True when logged in; otherwise opens the login screen and answers false.
     */
    public boolean isLogin(Context context) {
        if (isSignIn()) {
            return true;
        }
        // Opens the login screen as a side effect, so callers only need to stop on false.
        Configs.gotoLogin(context);
        return false;
    }

    /**
     * Opens the login screen for a phone account.
     */
    public void gotoLoginOnlyTel(Activity activity) {
        Configs.gotoLogin(activity);
    }

    /**
     * Opens the screen that binds a phone number to the account.
     */
    public void commonBindTelephone(Activity activity) {
        // Shows the prompt toast before opening the bind screen, with "bindPhoneTitle" passed as
        // the screen title extra.
        showToast(activity, "请先绑定手机号");
        Intent intent = new Intent(activity, BindPhoneNumberActivity.class);
        intent.putExtra("bindPhoneTitle", "绑定");
        activity.startActivity(intent);
    }

    /**
     * The session and token of the stored user ("" when absent).
     */
    public UserMessageDataClass getSessionIdAndToken(Context context) {
        UserMessageDataClass data = new UserMessageDataClass();
        UserClass uc = Configs.getUserInfo();
        // null becomes "" so callers can put the values straight into request parameters.
        data.sessionId = uc.sessionId == null ? "" : uc.sessionId;
        data.token = uc.token == null ? "" : uc.token;
        return data;
    }

    /**
     * The app id, session and token of the stored user.
     */
    public UserInfoDataClass.UserInfo getUserInfo(Context context) {
        UserClass uc = Configs.getUserInfo();
        UserInfoDataClass.UserInfo info = new UserInfoDataClass.UserInfo();
        // appId comes from Configs, not from the stored user.
        info.appId = Configs.appId;
        info.sessionId = uc.sessionId == null ? "" : uc.sessionId;
        info.token = uc.token == null ? "" : uc.token;
        info.userId = uc.userId == null ? "" : uc.userId;
        return info;
    }

    /**
     * Logs how long the user stayed on a page (user/visit/businessLog).
     */
    public void userVisitColumnLog(Activity activity, String sourceId, String sourceType, String enterTime, String leaveTime) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Configs.appId);
        params.put("sessionId", Configs.getUserSession());
        params.put("token", Configs.getUserToken());
        // Each null becomes "" so the map always carries every key.
        params.put("sourceId", sourceId == null ? "" : sourceId);
        params.put("sourceType", sourceType == null ? "" : sourceType);
        params.put("enterTime", enterTime == null ? "" : enterTime);
        params.put("leaveTime", leaveTime == null ? "" : leaveTime);
        // The answer is not used; the empty onSuccess only satisfies the callback.
        HttpHelper.getInstance().post(activity, Net.URL + "user/visit/businessLog.html", params, new RequestCallBack() {
            @Override
            public void onSuccess(String response) {
            }
        });
    }

    // ------------------------------------------------------------------ keyboard and views

    public void closeKeyBoard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the activity's focused view.
     */
    public void hideMsgIputKeyboard(Context context) {
        // Acts only for an Activity context, and only when a view currently has focus.
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus != null) {
                closeKeyBoard(focus);
            }
        }
    }

    public void forceOpenSoftKeyboard(Context context, EditText editText) {
        // The field is made focusable first because requestFocus has no effect on a view that
        // cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    public void setClickable(View view, boolean clickable) {
        if (view != null) {
            view.setClickable(clickable);
            // Enabled is set together with clickable so the view also draws in its disabled state.
            view.setEnabled(clickable);
        }
    }

    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public int getStatusBarHeight(Context context) {
        // Looks up the system dimension by name and falls back to 0 when the platform does not
        // define it.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public void stopPullLoadAndRefresh(XListView listView) {
        // Both pull directions are switched together; openPullLoadAndRefresh turns both back on.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
    }

    public void openPullLoadAndRefresh(XListView listView) {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
    }

    /**
     * Stops the news read aloud in a list and shows every row as not playing.
     */
    public void stopBroadCast(NewsListAdapter adapter) {
        // Releases every GSY video player in the app, not only the ones in this adapter, before
        // resetting the adapter's rows.
        GSYVideoManager.releaseAllVideos();
        if (adapter != null) {
            adapter.resetBroadCastStatu();
        }
    }

    /**
     * Takes back the picture picked for a comment.
     */
    public void clearCommentData(String uploadPictureStr, String camerPath, ImageView picture, LinearLayout pictureLayout) {
        // Null views are skipped; the image is cleared and its layout hidden independently.
        if (picture != null) {
            picture.setImageBitmap(null);
        }
        if (pictureLayout != null) {
            pictureLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Portrait (false) or landscape (true) for the screen of a web page playing full screen.
     */
    public void rotationUIListener(Context context, boolean landscape, View fullScreenView, Object jsUtils) {
        // The orientation changes only for an Activity context; the full-screen view is shown in
        // landscape and hidden in portrait.
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(landscape
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (fullScreenView != null) {
            fullScreenView.setVisibility(landscape ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Removes the platform's built-in script bridges and file access from a page that is not a
     * local file.
     */
    public void setWebSecurity(WebView webView, String url) {
        if (webView == null) {
            return;
        }
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // File access and saved passwords are turned off only for a url that is not a local file
        // page; a null url leaves the settings as they are.
        if (url != null && !url.startsWith("file:")) {
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setAllowFileAccess(false);
                settings.setSavePassword(false);
            }
        }
    }

    // ------------------------------------------------------------------ columns

    /**
     * Shows the page of the column whose id (or name) is given.
     */
    public void jumpToColumn(String idOrName, List<GetColumnRequestDataClass.ColumnsInfo> columns, ViewPager viewPager) {
        int index = indexOfColumn(idOrName, columns);
        // An index of -1 (not found) leaves the page unchanged.
        if (index >= 0 && viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Shows the page of the column with this id and marks its tab.
     */
    public void jumpToColumns(String id, List<GetColumnRequestDataClass.ColumnsInfo> columns, ViewPager viewPager, SecColAdapter adapter) {
        int index = indexOfColumn(id, columns);
        if (index < 0) {
            return;
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
        if (adapter != null) {
            // The tab adapter is marked and redrawn only when the column was found.
            adapter.setCurrentIndex(index);
            adapter.notifyDataSetChanged();
        }
    }

    private int indexOfColumn(String idOrName, List<GetColumnRequestDataClass.ColumnsInfo> columns) {
        // An empty key or a null list matches nothing.
        if (TextUtils.isEmpty(idOrName) || columns == null) {
            return -1;
        }
        for (int i = 0; i < columns.size(); i++) {
            GetColumnRequestDataClass.ColumnsInfo c = columns.get(i);
            // The first entry whose id or name equals the key wins; null entries are skipped.
            if (c != null && (idOrName.equals(c.id) || idOrName.equals(c.name))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The theme stored for this app (tab and page images), or null before one was fetched.
     */
    public ThemeConfigEntity getThemeConfigEntityLocal() {
        return ThemeConfigsUtilsJava.getInstance().getThemeConfigEntity();
    }

    /**
     * Applies the stored theme to the themed views under view.
     */
    public void setThemeSkin(Activity activity, View view) {
        if (view == null) {
            return;
        }
        // The theme is applied from the stored configuration; a null view does nothing.
        ThemeConfigsUtilsJava.getInstance().changeAllView(view);
    }

    /**
     * Where a community screen was opened from (the "find_type" extra).
     */
    public String getfindType(Intent intent) {
        // A null intent gives "", but an intent without the extra gives null.
        return intent == null ? "" : intent.getStringExtra("find_type");
    }

    // ------------------------------------------------------------------ network

    public boolean isNetworkOK(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Connected means any active network type; a missing service gives false.
        return info != null && info.isConnected();
    }

    /**
     * The kind of connection for a web page: "WIFI", "MOBILE" or "NONE".
     */
    public String getNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Every connected non-Wi-Fi type is reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * A byte count as text, e.g. "1.5MB".
     */
    public String convertFileSizeInt(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        // Each unit is tried from largest to smallest: 1536 gives "1.5KB", and 1048575 gives
        // "1024.0KB" because the one-decimal format rounds up while the value stays below 1 MB.
        if (size >= gb) {
            // Locale.CHINA fixes the decimal separator to a dot whatever the device locale.
            return String.format(Locale.CHINA, "%.1fGB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.CHINA, "%.1fMB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.CHINA, "%.1fKB", (float) size / kb);
        }
        return size + "B";
    }

    /**
     * High-accuracy Baidu location every few seconds, with the address.
     */
    public void initLocation(LocationClient client) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Scans every 5000 ms in Baidu's bd09ll coordinates, with the GPS on and the address asked
        // for.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
    }

    // ------------------------------------------------------------------ text

    /**
     * Lowercase hex MD5 of the UTF-8 text ("" when it cannot be computed).
     */
    public String getMD5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns negative bytes into 0 to 255: byte -1 gives "ff".
                String h = Integer.toHexString(0xff & b);
                if (h.length() == 1) {
                    // Single hex digits get a leading zero, so byte 10 gives "0a" and the result
                    // is always 32 characters.
                    hex.append('0');
                }
                hex.append(h);
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * True when the text is a mobile number (11 digits starting with 1).
     */
    public boolean isNotNumber(String phone) {
        // The text is trimmed first: "1" followed by ten digits passes even with spaces around it,
        // and any other first digit or length fails.
        return phone != null && Pattern.matches("^1\\d{10}$", phone.trim());
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text and the literal "null" count as empty; the "null" check is made on
        // the untrimmed text.
        return text == null || text.trim().length() == 0 || "null".equals(text);
    }

    /**
     * 138****1234 for 13812341234.
     */
    public String dealPhoneShowStar(String phone) {
        // Text shorter than 11 characters is returned unchanged; longer text keeps everything from
        // index 7, so a 12-character text keeps its last five.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Line breaks of a caption as HTML breaks.
     */
    public String lineFeeds_Html(String text) {
        if (text == null) {
            return "";
        }
        // "\r\n" is replaced first so that a Windows line end becomes one break, not two.
        return text.replace("\r\n", "<br/>").replace("\n", "<br/>");
    }

    public String getStringWrap(String text) {
        return lineFeeds_Html(text);
    }

    /**
     * Speech-recognition text without its punctuation.
     */
    public String filterVoiceAssistantResultSymbol(String text) {
        if (text == null) {
            return "";
        }
        // Whitespace is removed along with punctuation, so the words run together.
        return text.replaceAll("[\\p{P}\\s，。？！、；：“”‘’（）《》…—]", "");
    }

    /**
     * Now in milliseconds, as text.
     */
    public String getUnFormatTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * The date text re-written from one pattern into another; the text itself when it does not
     * parse.
     */
    public String StringToDate(String text, String fromPattern, String toPattern) {
        // Empty text gives "", and text that does not parse is returned as it is.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // parse reads from the start of the text and may ignore trailing characters that the
            // pattern does not cover.
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(text);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return text;
        }
    }

    // ------------------------------------------------------------------ files and pictures

    public boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * The file path behind a content, document or file uri.
     */
    public String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already carries the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document uris exist from API 19 on; for media documents the id has the form type:id,
        // where the type picks the table and the last part is the row id, so "video:42" queries
        // the video table for row 42.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String[] split = docId.split(":");
                Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(split[0])) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return queryData(context, mediaUri, "_id=?", new String[]{split[split.length - 1]});
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Download documents need a numeric id; any other id gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryData(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        // A plain content uri is queried for its DATA column directly; any other scheme gives
        // null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryData(context, uri, null, null);
        }
        return null;
    }

    private String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            // Only the DATA column of the first row is read; any exception is printed and gives
            // null, and the cursor is closed in every case.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * How far the photo is turned, from its EXIF orientation.
     */
    public int getBitmapDegree(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag counts as normal, and orientations other than the three rotations,
            // such as flips, give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The picture at a "file://" address, scaled down to at most about 1280 pixels.
     */
    public static Bitmap getBitMBitmap(String fileUrl) {
        String path = fileUrl != null && fileUrl.startsWith("file://") ? fileUrl.substring(7) : fileUrl;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Decodes only the bounds, without pixels, to choose the sample size.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves until both sides fit within 1280: 4000 by 3000 needs sample 4, giving 1000 by
        // 750. When the bounds cannot be read the sizes stay at -1, the sample stays at 1, and the
        // decode below returns null.
        while (options.outWidth / sample > 1280 || options.outHeight / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // A null bitmap or a zero degree returns the same object; otherwise a new filtered bitmap
        // is returned and the original is left as it is.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
