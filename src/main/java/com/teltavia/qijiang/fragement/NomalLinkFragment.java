/*
 * Shows a configured link in a Tencent X5 WebView as one page of the home ViewPager, with the URL
 * and template code taken from the constructor or restored from the fragment arguments.
 * onCreateView builds and configures the WebView once, keeps the view for reuse, and reloads the
 * URL each time it runs. setUserVisibleHint also loads it the first time the page becomes visible,
 * tracked by isWebLoad. Hiding or pausing the page calls stopVoice, which takes transient audio
 * focus and pauses the WebView through reflection. Showing or resuming calls openVoice, which
 * resumes the WebView and gives that focus back. Page loads drive the progress dialog from
 * BaseFragement, and activity results are routed back into the page's JavaScript.
 */
package com.teltavia.qijiang.fragement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.firstpage.F1_firstf;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.JavascriptInterfaceUtils;
import com.teltavia.qijiang.util.WebViewUtils;

import java.lang.reflect.InvocationTargetException;

/**
 * 通用类型的链接 样式 （后台用来配置导航栏的链接，可直接使用）
 */
public class NomalLinkFragment extends BaseFragement {
    private View mViewWebView;//webview 的view
    private WebView nomal_link_web;//WebView
    private WebSettings settings;
    /**
     * Points at whichever fragment of this class last built its view in onCreateView, not at a
     * particular page.
     */
    public static NomalLinkFragment instance;
    /**
     * Set to true on the first load triggered by visibility and reset in onDestroy. onCreateView
     * reloads whatever this flag says.
     */
    private boolean isWebLoad = false;//是否加载过webview
    private String columnsUrl;//传进来的链接
    private String templetCode;//传进来的模板code
    /**
     * Created lazily in stopVoice and kept, so the abandonAudioFocus call in openVoice releases
     * the same listener that requested focus. It stays null until stopVoice has run with a WebView
     * present.
     */
    private AudioManager.OnAudioFocusChangeListener listener;

    /**
     * 系统重建页面（旋转、进程恢复）时用的无参构造；链接和模板code在onCreateView里从arguments取回
     */
    public NomalLinkFragment() {
    }

    /**
     * Keeps the values both in fields and in the arguments Bundle. After the system rebuilds the
     * page through the no-argument constructor, onCreateView can then read them back.
     */
    public NomalLinkFragment(String url, String code) {
        this.columnsUrl = url;
        this.templetCode = code;
        Bundle args = new Bundle();
        args.putString("columnsUrl", url);
        args.putString("templetCode", code);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 当前页面可见性变化时调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every branch below enables paging with setScanScroll(true), so the template code does
        // not change the outcome. F1_firstf.instance must already be set, because it is
        // dereferenced in each branch.
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(templetCode)) { //根据模板code 设置全局 ViewPager 是否可以左右滑动
                if (templetCode.equals("P_NOMAL_LINK") || templetCode.equals("NOMAL_LINK")) {
                    F1_firstf.instance.mViewPager.setScanScroll(true);
                } else { //如果是其他模块
                    F1_firstf.instance.mViewPager.setScanScroll(true);// 允许滑动
                }
            } else { //如果是其他模块
                F1_firstf.instance.mViewPager.setScanScroll(true);// 允许滑动
            }
            //2打开音频播放
            openVoice();
            //3.如果没有加载过WebView 那么就加载webview
            if (!isWebLoad) {
                // Before onCreateView the WebView is still null. The flag then stays false, so a
                // later visible call can still do the first load.
                if (nomal_link_web != null) { //加载Webview 标记
                    isWebLoad = true;
                    nomal_link_web.loadUrl(columnsUrl);
                }
            }

        } else { //如果当前页面不可见 即切换到了别的Fragment
            F1_firstf.instance.mViewPager.setScanScroll(true);// 允许滑动
            stopVoice();//3.1停止音频播放
        }
    }

    /**
     * 当Fragment切换时走的方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //4.1切换的时候 取消对话框
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //5.销毁的时候 dismiss 对话框 并且isWebLoad 改为false
        dismissProgressDialog();
        // Clearing the flag lets this same object load again on its next visible call if it is
        // reused after destruction.
        isWebLoad = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        //6.打开音频播放器
        openVoice();

    }

    @Override
    public void onPause() {
        super.onPause();
        // 7.关闭音频播放器
        dismissProgressDialog();
        // Pausing the WebView here also stops media when the host activity goes to the background,
        // not only on page switches.
        stopVoice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //8.如果view 没有被加载过 那么就创建view
        if (mViewWebView == null) {
            // The fields are empty only when the no-argument constructor was used, so the
            // arguments are read just in that case.
            if (columnsUrl == null && getArguments() != null) {
                columnsUrl = getArguments().getString("columnsUrl");
                templetCode = getArguments().getString("templetCode");
            }
            instance = this;//设置实例对象
            mViewWebView = inflater.inflate(R.layout.nomal_link_fragment, container, false); //创建view
            nomal_link_web = (WebView) mViewWebView.findViewById(R.id.nomal_link_web);//找到WebView布局

            //8.1 针对5.0以上版本的 webview 的加载问题
            if (Build.VERSION.SDK_INT >= 21) {
                // Mixed-content modes exist from API 21. Compatibility mode lets an HTTPS page
                // load some HTTP subresources, and the android.webkit constant is passed to the X5
                // settings.
                nomal_link_web.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // 8.2加载Webview
            settings = nomal_link_web.getSettings();
            settings.setSavePassword(false);//禁止保存密码
            settings.setAllowFileAccess(false);//false表示不能读取文件数据，防止可能存在的系统安全问题。
            nomal_link_web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            settings.setSupportZoom(true);//支持屏幕缩放
            settings.setBuiltInZoomControls(true);//支持缩放
            settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
            settings.setDomStorageEnabled(true);
            // 1024 * 1024 * 9 = 9,437,184 bytes, about 9 MB of application cache.
            settings.setAppCacheMaxSize(1024 * 1024 * 9);//设置网页本地最大缓存
            settings.setAppCacheEnabled(true);// 设置是否可以缓存
            settings.setJavaScriptEnabled(true); // 设置 WebView 支持 Javascript 。这一行用于设置是否允许执行 JavaScript, 默认为 false
            settings.setDefaultTextEncodingName("utf-8"); //设置使用的编码
            nomal_link_web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//使用缓存
            nomal_link_web.getSettings().setUseWideViewPort(true);//自适应屏幕
            nomal_link_web.getSettings().setLoadWithOverviewMode(true);//自适应屏幕

            //设置Js 本地js 交互对象
            nomal_link_web.addJavascriptInterface(new JavascriptInterfaceUtils(null, getActivity(), nomal_link_web, null, null, null), "AppJsObj");
            //下载文件相关监听
            nomal_link_web.setDownloadListener(new WebViewUtils(getActivity()));
            //Webview 设置客户端设置
            nomal_link_web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    //开始加载显示对话框显示
                    showProgressDialog();
                }

                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {
                    super.onReceivedError(webView, i, s, s1);
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    //加载完成 取消对话框
                    dismissProgressDialog();

                    //拨打电话 如果是打电话的链接 再重定向 拨打电话的应用
                    if (s.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(s));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // The security setup runs before every navigation decision. The returned value
                    // of WebViewUtils decides whether the WebView itself loads the URL: false
                    // loads it, true means it was handled elsewhere.
                    BaseTools.getInstance().setWebSecurity(view, url);

                    super.shouldOverrideUrlLoading(view, url);
                    return WebViewUtils.shouldOverrideUrlLoading(getActivity(), view, url);
                }
            });
        }
        // The cached view may still be attached to the container it was given before. Adding a
        // view that already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) mViewWebView.getParent();//父布局不能再有子布局
        if (parent != null) parent.removeView(mViewWebView);

        //每次加载都刷新
        nomal_link_web.loadUrl(columnsUrl);

        return mViewWebView;
    }

    /**
     * 当前页面不显示时 停止视频及音频的播放
     */
    public void stopVoice() {
        if (nomal_link_web != null) {
            //安卓版本小于7时，不能调用pauseTimers保存不了播放状态。
            if (Build.VERSION.SDK_INT <= 7) {
                return;
            } else {
                AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                // 请求音频焦点
                int i = 0;
                if (listener == null) {
                    listener = new AudioManager.OnAudioFocusChangeListener() {
                        @Override
                        public void onAudioFocusChange(int focusChange) {

                        }
                    };
                }
                // Asking for transient focus makes other players pause. Each refused request
                // counts once, so if every request is refused the loop stops after the tenth and
                // the WebView is paused anyway.
                while (am.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,

                        //请求得到音频焦点
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //若10次没抢到焦点，则放弃抢夺

                    if (++i == 10) {
                        break;
                    }
                }
                // 暂停视频播放，但是还是保存播放状态。
                try {
                    // WebView.onPause is reached through reflection. Any reflection failure is
                    // only printed, and stopLoading below still runs.
                    nomal_link_web.getClass().getMethod("onPause").invoke(nomal_link_web, (Object[]) null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                nomal_link_web.stopLoading();
            }
        }
    }

    /**
     * 当前页面显示时起用视频及音频的播放
     */
    public void openVoice() {
        if (nomal_link_web != null) {
            // Guards the onResume call, which can arrive while this page is not the one shown in
            // the pager.
            if (!getUserVisibleHint()) { //页面不可见时不恢复播放
                return;
            } else {
                try {
                    // Resumes the WebView through reflection, mirroring stopVoice; failures are
                    // printed and the focus release still follows.
                    nomal_link_web.getClass().getMethod("onResume").invoke(nomal_link_web, (Object[]) null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                //安卓版本小于7时，不能调用resumeTimers。不能播放网页中的视频
                if (Build.VERSION.SDK_INT <= 7) {
                    return;
                } else {
                    AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                    if (mAudioManager != null) {
                        // Gives back the focus stopVoice took so other audio can continue.
                        mAudioManager.abandonAudioFocus(listener);
                    }
                }

            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled or failed ones fall through.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 30001:// 二维码的回调code
                    // Passes the scanned QR code result from the Intent into the page.
                    JavascriptInterfaceUtils.sendTwoDimensonalCodeToH5(data, nomal_link_web);
                    break;
                case 10000:
                    //重载函数
                    nomal_link_web.loadUrl("javascript:loginCallBack()");
                    break;
                case 1001:
                    if (data != null) {
                        // A missing extra counts as false, so the URL reloads only when the
                        // returning screen asked for it.
                        boolean freshLoad = data.getBooleanExtra("freshLoad", false);
                        if (freshLoad) {
                            nomal_link_web.loadUrl(columnsUrl);
                        }
                    }
                    break;
                case 1003:
                    new JavascriptInterfaceUtils(getActivity(), nomal_link_web).callBackJsFunction();
                    break;
                default:
                    break;
            }
        }
    }
}
