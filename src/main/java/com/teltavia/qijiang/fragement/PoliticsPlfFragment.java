/*
 * Hosts a page titled 问政 whose WebView is the header of a pull-to-refresh XListView, so pulling
 * down reloads the last page the WebView started. initWebView runs once per inflated view. It
 * wires the back button and the comment panel, and splits touches between the WebView and the
 * list. It also registers two JavaScript bridges and a layout listener that shows or hides the
 * main bottom menu, then loads the start URL with the stored session id. Photos from the camera or
 * gallery are compressed, Base64-encoded and posted to the server, and callBack hands the returned
 * image URL back to the page through the bridge. The progress dialog comes from BaseFragement and
 * is closed on visibility changes, page finish and request completion.
 */
package com.teltavia.qijiang.fragement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.bean.response.UrlResponseBean;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.Base64Code;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.ImageFactory;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils_New;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.XListView;

import java.io.File;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PoliticsPlfFragment extends BaseFragement implements View.OnClickListener {
    private View view;
    private View mGovernMentView;
    private RelativeLayout rlFragmentPolitics;
    private WebSettings settings;
    /**
     * Last URL the WebView began loading, and the URL that pull-to-refresh reloads. It starts as
     * the initial URL.
     */
    private String strRefreshUrl;
    private RelativeLayout rlcommentview;
    private XListView mxlvGoverMment;
    private RelativeLayout comment_bg;
    private TextView tvcommentcancel;
    private EditText etinputcommont;
    private LinearLayout lleditcontent;
    private JavascriptInterfaceUtils javascriptInterfaceUtils;
    private TextView tv_top_titile;//标题
    private WebView mWebView;
    /**
     * Y positions from the WebView's touch listener, used to tell a downward drag from other
     * moves.
     */
    float actionDown_y = 0, actionScroll_y = 0;
    private int screenHeight = 0;
    private int keyHeight = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so the WebView is configured and the start URL loaded only
        // once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_government_affairs, container, false);
            // Inflated without a parent because it is added to the list as a header view further
            // down.
            mGovernMentView = inflater.inflate(R.layout.item_government_webview, null);
            initWebView();
        }
        ViewGroup parent = (ViewGroup) view.getParent();//父布局不能再有子布局
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dismissProgressDialog();
    }

    /**
     * 初始化webview 视图
     */
    private void initWebView() {


        tv_top_titile=(TextView)view.findViewById(R.id.tv_top_title);
        tv_top_titile.setText("问政");

        view.findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // May return null when no user record is stored. The start URL then carries an empty
        // sessionId.
        UserClass uc = new UserDao(getActivity()).queryForId(1);
        mxlvGoverMment = (XListView) view.findViewById(R.id.xlvGoverMment);
        //找到政务的根布局
        rlFragmentPolitics = (RelativeLayout) view.findViewById(R.id.rlFragmentPolitics);
        rlcommentview = (RelativeLayout) view.findViewById(R.id.rlcommentview);
        comment_bg = (RelativeLayout) view.findViewById(R.id.comment_bg);
        etinputcommont = (EditText) view.findViewById(R.id.etinputcommont);
        lleditcontent = (LinearLayout) view.findViewById(R.id.lleditcontent);
        tvcommentcancel = ((TextView) view.findViewById(R.id.tvcommentcancel));
        tvcommentcancel.setOnClickListener(this);
        rlcommentview.setVisibility(View.GONE);
        comment_bg.setVisibility(View.GONE);
        mxlvGoverMment.setPullLoadEnable(false);

        screenHeight = ScreenUtils.getScreenHeight(getActivity());//获取屏幕高度
        // One third of the screen height, for example 1920 / 3 = 640 px.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

        mWebView = (WebView) mGovernMentView.findViewById(R.id.mWebView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
        // Sizes the WebView to the screen height minus the value dip2px returns for 65.
        layoutParams.height = screenHeight - BaseTools.getInstance().dip2px(getActivity(), 65);
        mWebView.setLayoutParams(layoutParams);

        mxlvGoverMment.addHeaderView(mGovernMentView);
        // Decides per move whether the list may steal the gesture. Example: down at y=300, move to
        // y=340 while the WebView is scrolled to the top gives 40 > 0, so the list may intercept
        // and pull-to-refresh works. Any other move keeps the gesture in the WebView. Returning
        // false still passes every event to the WebView.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    actionDown_y = 0;
                    actionScroll_y = 0;
                    mxlvGoverMment.requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    actionDown_y = event.getY();

                } else {
                    actionScroll_y = event.getY();
                    if (actionScroll_y - actionDown_y > 0 && mWebView.getScrollY() == 0) {
                        mxlvGoverMment.requestDisallowInterceptTouchEvent(false);
                    } else {
                        mxlvGoverMment.requestDisallowInterceptTouchEvent(true);
                    }
                }
                return false;
            }
        });
        // The list has no rows; only the WebView header is shown.
        mxlvGoverMment.setAdapter(null);
        mxlvGoverMment.setPullLoadEnable(true);
        mxlvGoverMment.setPullRefreshEnable(true);
        mxlvGoverMment.mFooterView.hide();
        etinputcommont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the comment input hides the main bottom menu so it does not sit above
                // the editor.
                MainActicityBottomMenu.instance.setMainBottomGone();
            }
        });
        mxlvGoverMment.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Reloads the URL recorded in onPageStarted, so refresh repeats the current page
                // rather than the start page.
                mWebView.loadUrl(strRefreshUrl);
            }

            @Override
            public void onLoadMore() {

            }
        });

        settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);// 使用JavaScript
        settings.setAllowFileAccess(false);// false表示不能读取文件数据，防止可能存在的系统安全问题。
        settings.setDomStorageEnabled(true);// 开启本地 DOM 存储
        settings.setSavePassword(false);// 不启用密码保存功能
        settings.setAppCacheEnabled(true);// 设置是否可以缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 使用缓存
        settings.setAppCacheMaxSize(1024 * 1024 * 9);// 设置网页本地最大缓存
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setUseWideViewPort(true);//自适应屏幕
        //设置Js 本地js 交互对象
        javascriptInterfaceUtils = new JavascriptInterfaceUtils(this, getActivity(), mWebView, null, rlcommentview, mxlvGoverMment);
        mWebView.addJavascriptInterface(javascriptInterfaceUtils, "AppJsObj");
        mWebView.addJavascriptInterface(new JavascriptInterfaceUtils_New(mContext, mWebView), "New_AppJsObj");
        // Every link is loaded in this same WebView after the security setup, and returning true
        // stops the default handling.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                BaseTools.getInstance().setWebSecurity(view, url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Pull-to-refresh is turned on again each time a page starts.
                mxlvGoverMment.setPullRefreshEnable(true);
                strRefreshUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finished page ends the refresh indicator and hides the footer and dialog.
                stopLoadAndRefresh();
                dismissProgressDialog();
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                Log.i("onJsAlert--->", "进入onJsAlert");
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext()) //对话框内容
                        .setTitle("详情提示：").setMessage(message)
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });
                localBuilder.setCancelable(false);//设置是否是模态对话框
                localBuilder.create();
                localBuilder.show();
                return true;
            }

        });
        // When the soft keyboard opens, the root layout shrinks. Example: with a 1920 px screen, a
        // root height of 1700 shows the bottom menu, while 800 is not above 960 and hides it.
        rlFragmentPolitics.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //计算出可见屏幕的高度
                int displayHight = rlFragmentPolitics.getHeight();
                if (displayHight > screenHeight / 2) {
                    MainActicityBottomMenu.instance.setMainBottomVisible();
                } else {
                    MainActicityBottomMenu.instance.setMainBottomGone();
                }
            }

        });
        String url = "";
        if (uc != null) {
            // Start URL carrying the app id and, when a user record exists, its session id.
            url = Net.WEBURLNEWF2 + "?appId=" + Configs.appId + "&sessionId=" + uc.sessionId;
        } else {
            url = Net.WEBURLNEWF2 + "?appId=" + Configs.appId + "&sessionId=";

        }
        // Set before the first onPageStarted so an early pull-to-refresh reloads the start URL.
        strRefreshUrl = url;
        showProgressDialog();
        mWebView.loadUrl(url);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These branches go only by requestCode. A login return asks the bridge to fetch the
        // session token again.
        if (requestCode == JavascriptInterfaceUtils.LONGIN_SKIP_SUCCESS) {      // 重新登录返回的code
            javascriptInterfaceUtils.getSessionToken();
        } else if (requestCode == javascriptInterfaceUtils.CAMER_UPLOAD_SUCCESS) {  // 拍照选择回调


            // The bridge sets mCurrentPhotoPath before starting the camera. The original photo
            // goes to the media scanner while the compressed copy is uploaded, and the path is
            // cleared so a later result does not send it again.
            if (javascriptInterfaceUtils.mCurrentPhotoPath != null) {
                uploadImg(Base64Code.encodeImageToBase64String(getCompressImg(javascriptInterfaceUtils.mCurrentPhotoPath)));
                galleryAddPic(javascriptInterfaceUtils.mCurrentPhotoPath);
                javascriptInterfaceUtils.mCurrentPhotoPath = null;
            }


        } else if ((requestCode == javascriptInterfaceUtils.GRALLY_UPLOAD_SUCCESS)) { //跳到图库选择回调

            // A gallery Uri is turned into a file path through the MediaStore DATA column. When
            // the cursor is null, empty or lacks the column, the path stays null and nothing is
            // uploaded.
            if (data != null && data.getData() != null) {
                Uri selectedImageUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getActivity().getContentResolver().query(selectedImageUri,
                        filePathColumn, null, null, null);
                String img_path1 = null;
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        img_path1 = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
                if (img_path1 != null) {
                    //把压缩图片信息赋值给 图片地址
                    javascriptInterfaceUtils.mCurrentPhotoPath = getCompressImg(img_path1);
                    uploadImg(Base64Code.encodeImageToBase64String(javascriptInterfaceUtils.mCurrentPhotoPath));
                }


            }

        }
    }

    /**
     * 获得压缩图片路径
     *
     * @param img_path1
     * @return
     */
    private String getCompressImg(String img_path1) {
        // Drops the last four characters and appends "_beifen.jpg", so "/sdcard/p1.png" becomes
        // "/sdcard/p1_beifen.jpg".
        String compressImgPath = img_path1.substring(0, img_path1.length() - 4) + "_beifen" + ".jpg";
        try {
            ImageFactory.compressAndGenImage(img_path1,
                    compressImgPath, 1024, false);

        } catch (IOException e) {
            // On IOException the derived path is still returned, whether or not the file was
            // written.
            e.printStackTrace();
        }
        return compressImgPath;
    }

    /**
     * 图片添加通知系统 添加到相册
     *
     * @param currentPhotoPath2
     */
    private void galleryAddPic(String currentPhotoPath2) { //刷新图库 ，把图片添加到图库
        // Asks the media scanner to index the file so it shows up in the system gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(currentPhotoPath2);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    /**
     * 上传图片 到服务器
     *
     * @param imageBase
     */
    private void uploadImg(String imageBase) {

        // Posts the Base64 image as the "pic" body field. HttpsUtils sets up HTTPS on the params,
        // and flag 2 makes callBack treat the reply as an image upload.
        RequestParams params = new RequestParams(Net.URL + "my/uploadImg.html");
        params.addBodyParameter("pic", imageBase);
        try {
            params = HttpsUtils.setXtuilsHttps(params);
            x.http().post(params, new PoliticsPlfFragment.callBack(2, null));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dismissProgressDialog();
        // On leaving the page the bottom menu is restored and the keyboard closed. The input is
        // null until the view has been built.
        if (!isVisibleToUser) {
            //隐藏是显示底部的menu
            MainActicityBottomMenu.instance.setMainBottomVisible();
            //关闭软键盘显示
            if (etinputcommont != null) {
                AppUtil.KeyBoard(etinputcommont, "close");
            }

        }
    }

    /**
     * 停止刷新和加载更多
     */
    private void stopLoadAndRefresh() {
        mxlvGoverMment.stopRefresh(); //停止刷新
        mxlvGoverMment.stopRefresh(); //停止刷新
        mxlvGoverMment.mFooterView.hide();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel hides the comment panel and closes the keyboard.
            case R.id.tvcommentcancel:
                rlcommentview.setVisibility(View.GONE);
                AppUtil.KeyBoard(etinputcommont, "close");
                break;

            default:
                break;
        }
    }

    /**
     * 禁止下拉刷新
     */
    private void closeRefresh() {
        mxlvGoverMment.setPullRefreshEnable(false);
    }


    private class callBack extends MainCallBack {
        /**
         * 2 marks an image upload and selects the upload messages; any other value uses the
         * generic network messages.
         */
        int flag = -1;

        public callBack(int flag, String flagValue) {
            this.flag = flag;
        }

        // 成功后调用的方法
        @Override
        public void onMySuccess(String result) {
            try {
                if (flag == 2) {
                    Gson g = new Gson();
                    UrlResponseBean bean = g.fromJson(result, UrlResponseBean.class);
                    // Code 0 passes data.url to the page through the bridge. A null bean makes
                    // bean.message throw, which the catch reports as a parse error toast.
                    if (bean != null && bean.code == 0) {
                        javascriptInterfaceUtils.getPhotoUploadMethod(bean.data.url);
                    } else {
                        BaseTools.getInstance().showToast(getActivity(), bean.message);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseTools.getInstance().showToast(getActivity(), "数据解析错误");
            }

        }

        /**
         * 彻底结束
         */
        @Override
        public void onFinished() {
            // Runs after success, error or cancel, so the progress dialog is always closed.
            dismissProgressDialog();

        }

        @Override
        public void onWaiting() {
            // Opens the progress dialog while waiting, with wording chosen by flag.
            if (flag == 2) {
                BaseTools.getInstance().openProgressDialog(getActivity(), null, "正在上传图片，请稍后...");
            } else {
                BaseTools.getInstance().openProgressDialog(getActivity(), null, "网络交互中，请稍后...");
            }


        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

            // A failed upload and any other failure show different toasts, chosen by flag.
            if (flag == 2) { //上传图片出错
                BaseTools.getInstance().showToast(getActivity(), "图片上传中发送错误");
            } else {
                BaseTools.getInstance().showToast(getActivity(), "当前网络不佳"); //其他是网络异常
            }

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onLoading(long total, long current,
                              boolean isDownloading) {

        }

    }
}
