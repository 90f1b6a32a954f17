/*
 * Bridges calls from an H5 page to native features: long-press QR checks on images, face-based
 * real-name checks, opening the browser, Wi-Fi settings or a map, payment, sharing, saving or
 * sharing images, and overlaying a native video player. Results go back to the page by loading a
 * "javascript:" URL that calls a page-supplied callback name, with string arguments quoted by
 * jsString. The constructor wires the long-press listener and the QR service lifecycle, and every
 * method reads the same webView field. shareToPlatform must run before shareSuccess or shareError,
 * because it stores the callback name that they call.
 */
package com.teltavia.x5webviewcomponent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AbsoluteLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.interfacer.JsUMengCallBack;
import com.teltavia.basecomponet.service.longclickvertifyqrcomponent.VerifyQrCodeService;
import com.teltavia.basecomponet.service.paycomponent.PayComponentService;
import com.teltavia.basecomponet.service.shellcomponent.ShellService;
import com.teltavia.basecomponet.service.umengsharecomponent.ShareService;
import com.teltavia.basecomponet.service.videocomponent.VideoComponentService;
import com.teltavia.basecomponet.utils.BaseTools;
import com.teltavia.basecomponet.utils.KtExtKt;
import com.teltavia.basecomponet.utils.MapUtil;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class XHLJavascriptInterfaceUtilsOld extends XHLJavascriptInterfaceUtils implements JsUMengCallBack {


    /**
     * Name of the page function called by shareSuccess and shareError. It is set only by
     * shareToPlatform and keeps its last value across shares; until it is set, string
     * concatenation turns the null into the text "null".
     */
    private String UMengCallback;
    /**
     * 获取长按二维码验证二维码
     */
    private VerifyQrCodeService verifyQrCodeService;

    /**
     * Looked up from ServiceManager on first use and then cached. The constructor and the
     * long-press listener share this one instance.
     */
    public VerifyQrCodeService getVerifyQrCodeService() {
        if (verifyQrCodeService == null) {
            verifyQrCodeService = ServiceManager.get(VerifyQrCodeService.class);
        }
        return verifyQrCodeService;
    }

    public XHLJavascriptInterfaceUtilsOld(WebView webView) {
        // The same WebView also goes into this class's private field, which is what every method
        // here reads.
        super(webView);
        this.webView = webView;

        // A long press on an image in the page triggers QR verification natively, without any call
        // from the page.
        webView.setOnLongClickListener(longClickListener);
        if(webView.getContext() instanceof BaseActivity){
            ((BaseActivity)webView.getContext()).getLifecycle().addObserver(getVerifyQrCodeService().getInstance());
        }
    }

    private WebView webView;
    /**
     * 长按扫码长按事件
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed, so default handling still runs
            // when there is no hit result or its extra (the hit target's URL) is empty.
            if (webView == null
                    || webView.getHitTestResult() == null
                    || ObjectUtils.isEmpty(webView.getHitTestResult().getExtra())) {
                return false;
            }
            int type = webView.getHitTestResult().getType();
            // Only image hits, plain or inside a link, are checked. For these the extra is the
            // image URL, and returning true consumes the press.
            if (type == WebView.HitTestResult.IMAGE_TYPE
                    || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
            ) {
                getVerifyQrCodeService().
                        verifyQr(webView.getContext()
                                , webView.getHitTestResult().getExtra());
                return true;
            }
            return false;
        }
    };

    /**
     * H5长按二维码，调用原生分析二维码
     *
     * @param url 长按内容的地址
     */
    @Override
    @JavascriptInterface
    @Deprecated
    public void webViewLongClick(String url) {
        // Fetches the service afresh instead of using the cached getter, and registers its
        // instance as a lifecycle observer after starting verification.
        VerifyQrCodeService verifyQrCodeService = ServiceManager.get(VerifyQrCodeService.class);
        verifyQrCodeService.verifyQr(webView.getContext(), url);
        if(webView.getContext() instanceof BaseActivity){
            ((BaseActivity)webView.getContext()).getLifecycle().addObserver(verifyQrCodeService.getInstance());
        }
    }

    /***
     * H5实名认证
     * @param jsonStr
     */
    @Override
    @JavascriptInterface
    public void realNameCertify(String jsonStr) {
        // Expects JSON such as {"certifyType":"4","callback":"cb","realName":"…","idNumber":"…"}.
        // A certifyType of "4" or the number 4 both read as "4". Any other type, or a missing
        // callback, does nothing.
        JsonObject entity = new Gson().fromJson(jsonStr, JsonObject.class);
        if (entity == null || !entity.has("certifyType")) {
            return;
        }
        if (entity != null && "4".equals(entity.get("certifyType").getAsString()) && entity.has("callback")) {
            final String finalCallback = entity.get("callback").getAsString();
            if (webView != null) {
                // Routes with a random request code and gets the result back as an Intent in
                // forwardForIntent.
                Router.with(webView.getContext())
                        .host("alipay")
                        .path("alipay.facecertifyactivity")
                        .putString("userName", entity.get("realName").getAsString())
                        .putString("userIdCard", entity.get("idNumber").getAsString())
                        .requestCodeRandom()
                        .forwardForIntent(new BiCallback.BiCallbackAdapter<Intent>() {
                            @Override
                            public void onSuccess(RouterResult result, Intent data) {
                                super.onSuccess(result, data);
                                if (data != null) {
                                    // The "faceVerifyResult" extra is serialized to JSON and then
                                    // passed as a quoted string. For example, a map {passed=true}
                                    // becomes cb("{\"passed\":true}"), so the page must parse it.
                                    HashMap hashMap = (HashMap) data.getExtras().get("faceVerifyResult");
                                    webView.loadUrl("javascript:" + finalCallback + "(" + jsString(GsonUtils.toJson(hashMap)) + ")");
                                }
                            }
                        });
            }
        }
    }

    /**
     * 打开系统浏览器
     *
     * @param jsonStr
     */
    @Override
    @JavascriptInterface
    public void OpenSystemWeb(String jsonStr) {
        JsonObject json = new Gson().fromJson(jsonStr, JsonObject.class);
        // Without a "url" key nothing happens. The context must be an Activity, because the intent
        // is started from its UI thread.
        if (json.has("url")) {
            ((Activity) webView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(json.get("url").getAsString());
                    intent.setData(content_url);
                    webView.getContext().startActivity(intent);
                }
            });
        }
    }

    /***
     * 打开wifi设置界面
     */
    @Override
    @JavascriptInterface
    public void openSettingWifi() {
        // Starts the system Wi-Fi settings screen from the WebView's context.
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        webView.getContext().startActivity(intent);
    }

    /**
     * 打开地图导航
     * @param address
     */
    @Override
    @JavascriptInterface
    public void showNavigation(String address) {
        MapUtil.openMapApp(address);
    }

    @Override
    @JavascriptInterface
    public void appPay(int payType, String payInfo, String payCallback) {
        PayComponentService payComponentService = ServiceManager.get(PayComponentService.class);
        if (payComponentService != null) {
            // Passes this object as the result target; the payment component reports back through
            // payCallbackFn. If no payment service is registered, the call is ignored.
            payComponentService.doPayUtils(this, webView.getContext(), payType, payInfo, payCallback);
        }
    }

    @Override
    public void payCallbackFn(String fn, String result) {
        // An empty callback name means the page wants no result. Otherwise the call is posted to
        // the UI thread, because the WebView must be driven from there.
        if (!TextUtils.isEmpty(fn)) {
            Activity activity = KtExtKt.getImplActivity(webView.getContext());
            //在主线程回调JS
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String call = "javascript:" + fn + "(" + jsString(result) + ")";
                    webView.loadUrl(call);
                }
            });
        }
    }

    /**
    分享回调*/

    @Override
    public void shareSuccess() {
        LogUtils.d("shareSuccess");
        // The success signal is the literal string 'success'; shareError instead passes the
        // throwable's text through jsString.
        final String call = "javascript:" + UMengCallback + "('success')";
        webView.loadUrl(call);
    }

    @Override
    public void shareError(Throwable throwable) {
        LogUtils.d("shareError" + throwable);
        final String call = "javascript:" + UMengCallback + "(" + jsString(String.valueOf(throwable)) + ")";
        webView.loadUrl(call);
    }

    @Override
    @JavascriptInterface
    public void shareToPlatform(String param) {
        // A parse failure is only logged. The raw param still goes to the share service, and the
        // earlier callback name stays in place.
        try {
            JSONObject json = new JSONObject(param);
            if (json.has("shareCallBack")) {
                UMengCallback = json.optString("shareCallBack");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.teltavia.basecomponet.service.umengsharecomponent.ShareService umService = ServiceManager.get(ShareService.class);
        umService.doShare(webView.getContext(), param, this);
    }

    @Override
    @JavascriptInterface
    public void saveToAlbum(String jsonStr) {
        // "ImageAddress" is passed as-is to BaseTools.saveToAlbum. If the key is missing, a
        // failure toast is shown.
        JsonObject entity = GsonUtils.fromJson(jsonStr, JsonObject.class);
        if (entity.has("ImageAddress")) {
            BaseTools.saveToAlbum(true, entity.get("ImageAddress").getAsString());
        } else {
            ToastUtils.showLong("保存图片失败");
        }
    }

    @Override
    @JavascriptInterface
    public void sharePlaybill(String jsonStr) {
        JsonObject entity = GsonUtils.fromJson(jsonStr, JsonObject.class);
        if (entity.has("ImageAddress")) {
            //海报分享
            String base64Str = entity.get("ImageAddress").getAsString();
            String fileDir = Configs.POSTER_CACHE_PICTURE_NAME;
            // The file name is the current time in milliseconds plus ".png", so the path is
            // POSTER_CACHE_PICTURE_NAME/<millis>.png.
            String fileName = System.currentTimeMillis() + ".png";
            // The base64 string is decoded to that file on a new thread, while the share dialog is
            // opened straight away on the calling thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    KtExtKt.base64StrToFilePic(base64Str, fileDir, fileName);
                }
            }).start();
            ShellService shellService = ServiceManager.get(ShellService.class);
            // The poster dialog receives both the base64 data and the target file path.
            shellService.openShareDialogWithPoster(base64Str,fileDir + File.separator + fileName,true,true);
        } else {
            ToastUtils.showLong("分享失败");
        }
    }

    @Override
    @JavascriptInterface
    public void shareImage(String jsonStr) {
        JsonObject entity = GsonUtils.fromJson(jsonStr, JsonObject.class);
        if (entity.has("ImageAddress")) {
            //分享图片
            String base64Str = entity.get("ImageAddress").getAsString();
            String fileDir = Configs.POSTER_CACHE_PICTURE_NAME;
            String fileName = System.currentTimeMillis() + ".png";
            new Thread(new Runnable() {
                @Override
                public void run() {
                    KtExtKt.base64StrToFilePic(base64Str, fileDir, fileName);
                }
            }).start();
            // Same decode-then-share flow as sharePlaybill, but the dialog gets no base64 data,
            // only the file path, and false as the last flag.
            ShellService shellService = ServiceManager.get(ShellService.class);
            shellService.openShareDialogWithPoster(null,fileDir + File.separator + fileName,true,false);
        } else {
            ToastUtils.showLong("分享失败");
        }
    }



    //用于回调js的方法
    private void chooseImgOrVideoCallBack(String data, String callbackName) {
        //调用js方法返回该地址
        final String call = "javascript: " + callbackName + "(" + jsString(data) + ")";
        // The data reaches the named function as one quoted string literal.
        webView.loadUrl(call);
    }

    //将文本转为JS字符串字面量
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }



    @JavascriptInterface
    public void playNativeVideo(String json) {
        // Needs the keys x, y, width, height, isShowTV and playUrl. The work is posted to the UI
        // thread because it adds a view to the WebView.
        if (webView == null) {
            return;
        }
        KtExtKt.getImplActivity(webView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoComponentService videoComponentService = ServiceManager.get(VideoComponentService.class);
                View injectVideoView = videoComponentService.getVideo();
                JsonObject entity = GsonUtils.fromJson(json, JsonObject.class);

                // The MATCH_PARENT/WRAP_CONTENT sizes are only placeholders, since width and
                // height are overwritten below. For example, x=0, y=200, width=1080, height=608
                // places a 1080×608 player at (0,200).
                AbsoluteLayout.LayoutParams coverLp = new AbsoluteLayout.LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                coverLp.x = entity.get("x").getAsInt();
                coverLp.y = entity.get("y").getAsInt();

                coverLp.width = entity.get("width").getAsInt();
                coverLp.height = entity.get("height").getAsInt();
                injectVideoView.setLayoutParams(coverLp);
                videoComponentService.isShowTV(entity.get("isShowTV").getAsBoolean());
                //将视频播放控件加载到webview上面
                webView.addView(injectVideoView);
                // Playback starts only after the player view is attached and the TV flag is set.
                videoComponentService.initWebVideo(entity.get("playUrl").getAsString());
            }
        });
    }




}
