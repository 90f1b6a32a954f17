/*
 * Bridges a page in an X5 WebView to native features. Each @JavascriptInterface method takes
 * strings or numbers from page script and usually parses a JSON argument with Gson into an entity.
 * It then either posts UI work to the main thread, opens another screen through the Router or a
 * service found via ServiceManager, or returns a value synchronously. Results that arrive later,
 * such as login, payment, scan or picker results, go back by calling the page's JavaScript
 * function whose name the page passed in, through callJSFunction. The WebView is held only through
 * one weak reference shared by all methods, so every callback re-reads it and does nothing once it
 * is gone.
 */
package com.teltavia.x5webviewcomponent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings.ACTION_WIFI_SETTINGS
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.baidu.mapapi.search.core.PoiInfo
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tencent.smtt.sdk.WebView
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.config.WebViewIntentParam
import com.teltavia.basecomponet.dialogfragment.BottomChoiceDialogFragment
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.ShareDataEntity
import com.teltavia.basecomponet.entity.ShareDialogEntity
import com.teltavia.basecomponet.extension.alertDialog
import com.teltavia.basecomponet.extension.base64Decode
import com.teltavia.basecomponet.extension.confirmDialog
import com.teltavia.basecomponet.extension.runOnUiThread
import com.teltavia.basecomponet.extension.toIntOrDefault
import com.teltavia.basecomponet.permission.PermissionUtils
import com.teltavia.basecomponet.picturebrowsing.PicDataClass
import com.teltavia.basecomponet.service.longclickvertifyqrcomponent.VerifyQrCodeService
import com.teltavia.basecomponet.service.paycomponent.PayComponentService
import com.teltavia.basecomponet.service.shellcomponent.ShellService
import com.teltavia.basecomponet.service.umengsharecomponent.ShareService
import com.teltavia.basecomponet.service.usercomponent.UserService
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService
import com.teltavia.basecomponet.utils.BaseTools
import com.teltavia.basecomponet.utils.MapUtil
import com.teltavia.basecomponet.utils.UserUtils
import com.teltavia.basecomponet.utils.XHLUploadUtil
import com.teltavia.basecomponet.utils.getImplActivity
import com.teltavia.x5webviewcomponent.config.XHLWebUiManager
import com.teltavia.x5webviewcomponent.entity.AppCloseWebEntity
import com.teltavia.x5webviewcomponent.entity.AppConfirmEntity
import com.teltavia.x5webviewcomponent.entity.FileUploadEntity
import com.teltavia.x5webviewcomponent.entity.LocationDataEntity
import com.teltavia.x5webviewcomponent.entity.LoginDataEntity
import com.teltavia.x5webviewcomponent.entity.OpenAppCommentViewEntity
import com.teltavia.x5webviewcomponent.entity.OpenSystemWebEntity
import com.teltavia.x5webviewcomponent.entity.RealNameCertifyEntity
import com.teltavia.x5webviewcomponent.entity.RedirectUrlEntity
import com.teltavia.x5webviewcomponent.entity.ShowNativeViewEntity
import com.teltavia.x5webviewcomponent.entity.ViewImageContentEntity
import com.teltavia.x5webviewcomponent.extension.callJSFunction
import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment
import com.teltavia.x5webviewcomponent.sharefile.ShareFileBean
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.impl.service.ServiceManager
import java.io.File
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

/**
 * Bound to one WebView at construction. The constructor installs a long-press listener on that
 * view. When the view's context is a FragmentActivity, it also registers the QR service's instance
 * as an observer of that activity's lifecycle.
 */
open class XHLJavascriptInterfaceUtils(webView: WebView) {

    /**
     * Weak so the bridge never keeps a destroyed WebView and its activity alive; internal so other
     * code in this module can reach the same view. Every later use calls get() and returns early
     * on null.
     */
    internal val mWebRef = WeakReference<WebView>(webView)

    /**
     * Built on first use by mVerifyQrCodeServiceInit and may be null, so every use is null-safe
     * and the QR features silently do nothing when it is absent.
     */
    private val mVerifyQrCodeService: VerifyQrCodeService? by lazy(mVerifyQrCodeServiceInit)

    init {
        // The long press is consumed (true) only when the hit test has non-empty extra text and
        // its type is 5 or 8. In every other case, false lets the WebView's default long-press
        // handling run.
        webView.setOnLongClickListener {
            val webView: WebView? = mWebRef.get()
            if (webView != null) {
                val hitTestResult = webView.hitTestResult
                if (hitTestResult != null) {
                    var extra: String? = hitTestResult.extra
                    if (extra != null && extra.isNotEmpty()) {
                        when (hitTestResult.type) {
                            5, 8 -> {
                                extra = hitTestResult.extra
                                // The hit-test extra is what gets verified, and the context is the
                                // WebView's own rather than the top activity.
                                mVerifyQrCodeService?.verifyQr(webView.context, extra)
                                return@setOnLongClickListener true
                            }
                        }
                    }
                }
            }
            return@setOnLongClickListener false
        }
        // 添加观察者
        val context: Context = webView.context
        // Only a FragmentActivity exposes a lifecycle here, so any other context gets no observer
        // registration.
        if (context is FragmentActivity) {
            mVerifyQrCodeService?.let {
                context.lifecycle.addObserver(it.instance)
            }
        }

    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    fun getUserInfo(): String {
        // Runs synchronously, and the JSON string is the value the page's call returns. Each null
        // field becomes an empty string so the page always sees all five keys; for example, a user
        // with no token yields token "".
        val userInfo = UserUtils.getUserInfo()
        val loginData = LoginDataEntity(
            userInfo.sessionId ?: "",
            userInfo.token ?: "",
            userInfo.nickname ?: "",
            userInfo.imgUrl ?: "",
            userInfo.telephone ?: ""
        )
        val userInfoJson = GsonUtils.toJson(loginData)
        return userInfoJson
    }


    /**
     * 应用顶部标题栏新（方法）
     */
    @JavascriptInterface
    open fun topBarConfig(json: String) {
        // Calls from page script arrive off the main thread, so the view update built by
        // topBarConfigAction is posted to it rather than run here.
        runOnUiThread(topBarConfigAction(json))
    }

    /**
     * 应用底部标签栏新（方法）
     */
    @JavascriptInterface
    open fun bottomBarConfig(jsonParam: String) {
        runOnUiThread(bottomBarConfigAction(jsonParam))
    }

    /**
     * 退出应用，跳回上一页面方法
     */
    @JavascriptInterface
    open fun answerGoBack() {
        // 界面回退（相当于网页回退）
        ActivityUtils.getTopActivity().runOnUiThread(answerGoBackAction)
    }

    /**
     * 全链路分享
     *
     */
    @JavascriptInterface
    open fun share(shareOption: String) {
        // The dialog entity is rebuilt from the page's JSON. id and sourceType go into the other
        // params. The share params take url, title, two unset positions, content, the image, five
        // per-channel URLs and the success and error names, in that constructor order.
        val shareDataEntity: ShareDataEntity = GsonUtils.fromJson(shareOption, ShareDataEntity::class.java)
        // When icon is present, the result of shareIconTransform is used. If icon is null or the
        // transform gives null, the configured Configs.shareImageUrl is shared instead.
        val imageUrl = shareDataEntity.icon?.shareIconTransform() ?: Configs.shareImageUrl
        val shareDialogEntity: ShareDialogEntity = ShareDialogEntity().also {
            it.otherParams = ShareDialogEntity.OtherParams(shareDataEntity.id, shareDataEntity.sourceType)
            it.shareParams = ShareDialogEntity.ShareParams(
                shareDataEntity.url, shareDataEntity.title, null, null,
                shareDataEntity.content, imageUrl, shareDataEntity.shareUrlQQ,
                shareDataEntity.shareUrlQzone, shareDataEntity.shareUrlWx, shareDataEntity.shareUrlWxMoments,
                shareDataEntity.shareUrlWeibo, shareDataEntity.success, shareDataEntity.error
            )
        }
        // Nothing is shown when no ShareService is registered.
        ServiceManager.get(ShareService::class.java)?.showShareDialogFragment(shareDialogEntity, ShareItemType.socializeList())
    }

    /**
     * 分享指定的渠道
     */
    @JavascriptInterface
    open fun shareToPlatform(jsonParams: String) {
        // Read before the share starts so the success and error handlers built below hold the view
        // and the same parsed entity; if the view is gone, nothing is shared.
        val webView: WebView = mWebRef.get() ?: return
        val shareDataEntity: ShareDataEntity = GsonUtils.fromJson(jsonParams, ShareDataEntity::class.java)
        ServiceManager.get(ShareService::class.java)?.shareToPlatform(shareDataEntity,
            shareToPlatformSuccess(webView, shareDataEntity), shareToPlatformError(webView, shareDataEntity))
    }

    /**
     * 应用分享配置方法
     */
    @JavascriptInterface
    open fun shareConfig(jsonParam: String) {
        runOnUiThread(shareConfigAction(jsonParam))
    }

    /**
     * 关闭网页
     *
     * 参数
     * type  0 或 1
     */
    @JavascriptInterface
    open fun appCloseWeb(jsonParam: String) {
        // An empty argument returns before any Gson parsing.
        if (jsonParam.isEmpty()) return
        val entity = GsonUtils.fromJson(jsonParam, AppCloseWebEntity::class.java)
        // Only the type strings "0" and "1" act, and any other value, including null, is ignored.
        // Type "0" hands the whole entity to its runnable, while type "1" uses a fixed runnable.
        // Both run on the top activity's UI thread.
        when (entity.type) {
            "0" -> ActivityUtils.getTopActivity().runOnUiThread(appCloseWebRunnable(entity))
            "1" -> ActivityUtils.getTopActivity().runOnUiThread(appCloseWebOneRunnable)
        }
    }

    /**
     * 确认弹框显示
     *
     * 标题默认为提示
     */
    @JavascriptInterface
    open fun appConfirm(json: String) {
        // The view is taken before the dialog opens so the OK and cancel handlers can report back
        // to it. A missing title shows 提示 and a missing msg shows an empty body.
        val webView: WebView = mWebRef.get() ?: return
        val entity: AppConfirmEntity = GsonUtils.fromJson(json, AppConfirmEntity::class.java)
        ActivityUtils.getTopActivity().confirmDialog(entity.title ?: "提示", entity.msg ?: "",
            appConfirmOk(entity, webView), appConfirmCancel(entity, webView))
    }

    @JavascriptInterface
    open fun realNameCertify(jsonParam: String) {
        val entity = GsonUtils.fromJson(jsonParam, RealNameCertifyEntity::class.java)
        // Certification starts only when both certifyType and callback are non-empty; otherwise
        // the call does nothing and the page gets no reply.
        if (!entity.certifyType.isNullOrEmpty() && !entity.callback.isNullOrEmpty()) {
            // Opens the face-certify screen with a random request code. realName and idNumber go
            // through string templates, so a null field is sent as the text null.
            Router.with(ActivityUtils.getTopActivity())
                .host("alipay")
                .path("alipay.facecertifyactivity")
                .putString("userName", "${entity.realName}")
                .putString("userIdCard", "${entity.idNumber}")
                .requestCodeRandom()
                .forwardForIntent(object : BiCallback.BiCallbackAdapter<Intent>() {
                    override fun onSuccess(result: RouterResult, intent: Intent) {
                        super.onSuccess(result, intent)
                        // Only a HashMap stored under faceVerifyResult is forwarded; a missing or
                        // differently typed extra ends the callback without calling the page.
                        val mResult: HashMap<*, *> = intent.extras?.get("faceVerifyResult") as? HashMap<*, *> ?: return
                        // The map is serialized to JSON and passed to the page function named by
                        // callback, if the WebView still exists.
                        mWebRef.get()?.callJSFunction("${entity.callback}", GsonUtils.toJson(mResult))
                    }
                })
        }
    }

    /**
     * Accepts the call and does nothing, so pages can call it safely and a subclass can override
     * it.
     */
    @JavascriptInterface
    open fun pushToController(jsonParam: String) {
    }


    @JavascriptInterface
    open fun appForceToken(callBackFunction: String, loginType: Int) {
        // The clear must come before appSessionToken so that its login check sees the cleared
        // state rather than the stored session.
        UserUtils.clearUserInfo()
        appSessionToken(callBackFunction, loginType)
    }

    /**
     * SDK获取登录信息
     *
     * 参数：
     * isLogin：0直接回调，1、2在需要时先跳转登录页
     */
    @JavascriptInterface
    open fun appSessionToken(callBackFunction: String, isLogin: Int) {
        val view = this
        // The callback built here is invoked either at once or after a login screen returns
        // RESULT_OK. It receives this bridge and the page's function name.
        val appSessionJsFun = appSessionTokenCallback(view, callBackFunction)
        // isLogin 0 always answers immediately; values other than 0, 1 and 2 do nothing.
        when (isLogin) {
            0 -> appSessionJsFun()
            1, 2 -> {
                // && binds tighter than ||. Login is forced when the user is not logged in, or
                // when logged in with an empty telephone and appSessionNeedsThirdLogin(isLogin) is
                // true. Example: logged in, telephone empty, helper false gives the immediate
                // callback.
                if (!UserUtils.isLogin() || UserUtils.getUserInfo().telephone.isEmpty() && appSessionNeedsThirdLogin(isLogin)) {
                    // Config picks between the one-key login screen and the normal login screen.
                    // In both cases the router callback is tied to RESULT_OK.
                    val toOneLoginActivity: Boolean = Configs.isIsToOneLoginActivity()
                    if (toOneLoginActivity) {
                        Router.with(ActivityUtils.getTopActivity())
                            .host("onekeylogin")
                            .path("onekeylogin.onekeyloginactivity")
                            .requestCodeRandom()
                            .forwardForIntentAndResultCodeMatch(onekeyLoginCallback(appSessionJsFun), Activity.RESULT_OK)
                    } else {
                        // The normal login screen is told through an extra whether third-party
                        // login is needed, using the same helper as the check above.
                        Router.with(ActivityUtils.getTopActivity())
                            .host("user")
                            .path("user.loginactivity")
                            .putBoolean("loginactivity_is_need_third_login_params", appSessionNeedsThirdLogin(isLogin))
                            .requestCodeRandom()
                            .forwardForIntentAndResultCodeMatch(loginCallback(appSessionJsFun), Activity.RESULT_OK)
                    }
                } else appSessionJsFun()
            }
        }
    }

    /**
     * 应用上传方法
     * 功  能：实现APP的图片上传
     */
    @JavascriptInterface
    fun appUpload(num: Int, callback: String) {
        val webView: WebView = mWebRef.get() ?: return
        // The picker needs the Activity behind the WebView's context. If the view is gone or no
        // Activity is found, the call ends without any reply to the page.
        val activity: Activity? = webView.context.getImplActivity()
        if (activity != null) {
            activity.runOnUiThread(appUploadRunnable(num, callback, webView))
        }
    }

    /**
     * app存储方法
     */
    @JavascriptInterface
    open fun appStorage(jsonParam: String): String {
        // Always returns an empty string, whatever the argument; a subclass can override it.
        return ""
    }

    /**
     * 显示Toast提示，time大于2000时显示长提示
     */
    @JavascriptInterface
    open fun appShowMessage(msg: String, time: Int) {
        // Strict comparison: 2000 gives a short toast and 2001 a long one. Zero and negative times
        // are short.
        if (time > 2000) {
            ToastUtils.showLong(msg)
        } else {
            ToastUtils.showShort(msg)
        }
    }

    /**
     *  js调用  显示积分弹层
     */
    @JavascriptInterface
    open fun showPointView(msg: String, point: Int) {
        // Overload for pages that pass the point as a number. It is turned into text so both
        // overloads reach the same showIntegralPop call.
        ServiceManager.get(UserService::class.java)?.showIntegralPop(msg, point.toString())
    }


    /**
     *  js调用  显示积分弹层
     */
    @JavascriptInterface
    open fun showPointView(msg: String, point: String) {
        ServiceManager.get(UserService::class.java)?.showIntegralPop(msg, point)
    }

    /**
     * 弹框（js使用）
     */
    @JavascriptInterface
    open fun appAlert(msg: String) {
        // The title is fixed; only the message comes from the page.
        ActivityUtils.getTopActivity().alertDialog("提示", msg)
    }

    @JavascriptInterface
    open fun shareImage(jsonParam: String?) {
        // Expects a JSON object; without an ImageAddress key, the user only sees a failure toast.
        val jsonObject = GsonUtils.fromJson(jsonParam!!, JsonObject::class.java)
        if (jsonObject.has("ImageAddress")) {
            // The file name is the current millisecond timestamp plus .png, so two calls in the
            // same millisecond share a name.
            val name = System.currentTimeMillis().toString() + ".png"
            val imageAddress = jsonObject["ImageAddress"].asString
            val path = Configs.POSTER_CACHE_PICTURE_NAME + File.separator + name
            // The image is handled on a new background thread. The poster dialog opens right away
            // without waiting for that thread, and it receives the path the thread is told to
            // write to.
            Thread(shareImageRunnable(imageAddress, Configs.POSTER_CACHE_PICTURE_NAME, name)).start()
            // This variant passes an empty address and false to the dialog, while sharePlaybill
            // passes the address and true. Nothing is shown if no UI host or top bar is
            // registered.
            XHLWebUiManager.getUiHost()?.topBar?.onShowSharePosterDialog("", path, false)
        } else {
            ToastUtils.showLong("分享失败")
        }
    }

    @JavascriptInterface
    open fun sharePlaybill(jsonParam: String) {
        // Same flow as shareImage, but through sharePlaybillRunnable, with the image address also
        // handed to the dialog.
        val jsonObject = GsonUtils.fromJson(jsonParam, JsonObject::class.java)
        if (jsonObject.has("ImageAddress")) {
            val name = System.currentTimeMillis().toString() + ".png"
            val imageAddress = jsonObject["ImageAddress"].asString
            val path = Configs.POSTER_CACHE_PICTURE_NAME + File.separator + name
            Thread(sharePlaybillRunnable(imageAddress, Configs.POSTER_CACHE_PICTURE_NAME, name)).start()
            XHLWebUiManager.getUiHost()?.topBar?.onShowSharePosterDialog(imageAddress, path, true)
        } else {
            ToastUtils.showLong("分享失败")
        }
    }

    /**
     * 保存图片到相册
     */
    @JavascriptInterface
    open fun saveToAlbum(jsonParam: String?) {
        val jsonObject = GsonUtils.fromJson(jsonParam!!, JsonObject::class.java)
        if (jsonObject.has("ImageAddress")) {
            // Only ImageAddress is read, and it is passed with the first flag set to true.
            BaseTools.saveToAlbum(true, jsonObject["ImageAddress"].asString)
        } else {
            ToastUtils.showLong("保存图片失败")
        }
    }

    /**
     * 视图（方法）
     */
    @JavascriptInterface
    open fun showNativeView(jsonParam: String) {
        val entity = GsonUtils.fromJson(jsonParam, ShowNativeViewEntity::class.java)
        // Dispatches on the entity's Android field. openCommentPage opens the bottom comment
        // dialog with the whole entity. openGradeDialog opens the grade dialog with par.id, or an
        // empty id. Any other value is ignored.
        if (entity.Android == "openCommentPage") {
            XHLWebUiManager.getUiHost()?.bottomBar?.onShowBottomCommentDialog(entity)
        } else if (entity.Android == "openGradeDialog") {
            ServiceManager.get(ShellService::class.java)?.openPoliticsAffairsGradeDialog(entity.par?.id ?: "")
        }
    }

    /**
     * 打开地图导航
     */
    @JavascriptInterface
    open fun showNavigation(jsonParam: String?) {
        // The raw JSON string, possibly null, is handed unparsed to MapUtil.
        MapUtil.openMapApp(jsonParam)
    }

    /**
     * 部分页面登出后，跳到登录
     */
    @JavascriptInterface
    open fun redirectLogin() {
        // Unlike the session-token methods, the page function name is fixed. On RESULT_OK,
        // loginCallBack is called with no arguments.
        Router.with(ActivityUtils.getTopActivity())
            .host("user")
            .path("user.loginactivity")
            .requestCodeRandom()
            .forwardForIntentAndResultCodeMatch(object : BiCallback.BiCallbackAdapter<Intent>() {
                override fun onSuccess(result: RouterResult, intent: Intent) {
                    super.onSuccess(result, intent)
                    mWebRef.get()?.callJSFunction("loginCallBack")
                }
            }, Activity.RESULT_OK)
    }

    /**
     * 长按图片，进行扫码
     */
    @Deprecated("")
    @JavascriptInterface
    open fun webViewLongClick(imgUrl: String?) {
        // Uses the top activity rather than the WebView's context, and registers the lifecycle
        // observer on every call, after verification has been requested.
        mVerifyQrCodeService?.verifyQr(ActivityUtils.getTopActivity(), imgUrl)
        val context: Context = ActivityUtils.getTopActivity()
        // 添加观察者
        if (context is FragmentActivity) {
            mVerifyQrCodeService?.let {
                context.lifecycle.addObserver(it.instance)
            }
        }
    }

    /**
     * APP支付方法
     *
     * @param type  支付渠道
     * @param payString  支付参数
     * @param callback  回调函数名称
     */
    @JavascriptInterface
    open fun appPay(type: Int, payString: String, callback: String) {
        // This bridge itself is passed to the pay service, which can later report the outcome
        // through payCallbackFn with the page's callback name.
        ServiceManager.get(PayComponentService::class.java)?.doPayUtils(this, ActivityUtils.getTopActivity(), type, payString, callback)
    }

    /**
     * Not exposed to the page; called by code that holds this bridge, such as the pay service. An
     * empty function name or a missing WebView ends the call. Otherwise the JavaScript call is
     * posted to the Activity's UI thread.
     */
    open fun payCallbackFn(fn: String, str: String) {
        if (TextUtils.isEmpty(fn)) return
        var webViewRef = mWebRef.get() ?: return
        webViewRef.context?.getImplActivity()?.runOnUiThread(object : Runnable {
            override fun run() {
                // Read again inside the runnable, because the WebView may be released between
                // posting and running.
                webViewRef = mWebRef.get() ?: return
                webViewRef.let {
                    it.callJSFunction(fn, str)
                }
            }
        })
    }

    /**
     * 获取位置信息
     * 参   数：webview需要的回调方法
     */
    @JavascriptInterface
    open fun getPosition(callbackFn: String) {
        // Opens the location-list screen; the answer depends on a PoiInfo parcelable stored under
        // locationJsonString in the result.
        Router.with(ActivityUtils.getTopActivity())
            .host("governance")
            .path("governance.location.list.activity")
            .requestCodeRandom()
            .forwardForIntentAndResultCodeMatch(object : BiCallback.BiCallbackAdapter<Intent>() {
                override fun onSuccess(result: RouterResult, intent: Intent) {
                    super.onSuccess(result, intent)
                    // Without a PoiInfo extra, the page function is never called.
                    intent.getParcelableExtra<PoiInfo>("locationJsonString")?.let { poiInfo ->
                        val locationData = LocationDataEntity(
                            poiInfo.location.latitude,
                            poiInfo.location.longitude,
                            poiInfo.name,
                            poiInfo.address,
                            poiInfo.postCode
                        )
                        // The page receives LocationDataEntity as JSON: latitude, longitude, name,
                        // address and postCode.
                        mWebRef.get()?.callJSFunction(callbackFn, GsonUtils.toJson(locationData))
                    }
                }
            }, Activity.RESULT_OK)
    }

    /**
     * APP用户登录
     * 描述：若用户已登录，无需返回原生登录页面
     * */
    @JavascriptInterface
    open fun getSessionToken(getTokenFun: String) {
        val view = this
        // If the user is already logged in, the page function is answered at once; otherwise it is
        // answered only through the login screen's result callback.
        val getSessionJsFun = getSessionTokenCallback(view, getTokenFun)
        if (UserUtils.isLogin()) getSessionJsFun()
        else {
            if (Configs.isIsToOneLoginActivity()) {
                Router.with(ActivityUtils.getTopActivity())
                    .host("onekeylogin")
                    .path("onekeylogin.onekeyloginactivity")
                    .requestCodeRandom()
                    .forwardForIntentAndResultCodeMatch(getSessionTokenOneKeyCallback(getSessionJsFun), Activity.RESULT_OK)
            } else {
                // Here the third-login flag comes straight from Configs, whereas appSessionToken
                // derives it from its isLogin value.
                Router.with(ActivityUtils.getTopActivity())
                    .host("user")
                    .path("user.loginactivity")
                    .putBoolean("loginactivity_is_need_third_login_params", Configs.isIsNeedThirdLogin())
                    .requestCodeRandom()
                    .forwardForIntentAndResultCodeMatch(getSessionTokenLoginCallback(getSessionJsFun), Activity.RESULT_OK)
            }
        }
    }

    /**
     * 视频上传
     * 功   能：实现APP的视频上传
     *
     * 若传递的时长大于0，则需不小于1000毫秒，否则不限制时长
     */
    @JavascriptInterface
    fun videoUpload(callback: String, timeInMillis: Int = 0) {
        val resultTimeInSec: Int
        // The limit becomes whole seconds by integer division. Examples: 0 or negative gives the
        // fixed 2147483; 999 is rejected with a toast because 999 / 1000 is 0; 1500 becomes 1;
        // 61000 becomes 61.
        if (timeInMillis > 0) {
            if (timeInMillis / 1000 < 1) {
                ToastUtils.showShort("请输入大于1000的整数")
                return
            } else {
                resultTimeInSec = timeInMillis / 1000
            }
        } else resultTimeInSec = 2147483
        val webView: WebView = mWebRef.get() ?: return
        val activity: Activity? = webView.context.getImplActivity()
        // Both the seconds value and the original milliseconds go to the runnable, which runs on
        // the Activity behind the WebView; without that Activity, nothing happens.
        if (activity != null) activity.runOnUiThread(videoUploadRunnable(resultTimeInSec, timeInMillis, webView, callback))
    }

    /**
     * app打开系统浏览器指定链接
     */
    @JavascriptInterface
    open fun OpenSystemWeb(jsonParam: String) {
        // Parsing happens on the calling thread; only the work built by openSystemWebRunnable runs
        // on the top activity's UI thread.
        val entity = GsonUtils.fromJson(jsonParam, OpenSystemWebEntity::class.java)
        ActivityUtils.getTopActivity().runOnUiThread(openSystemWebRunnable(entity))
    }


    /**
     * 打开新的网页
     */
    @JavascriptInterface
    open fun redirectUrl(json: String) {
        val entity = GsonUtils.fromJson(json, RedirectUrlEntity::class.java)
        // Copies the page's fields into a NewsEntity. Missing strings become empty, and numeric
        // strings go through toIntOrDefault. title, shareTitle and synopsis are Base64-decoded, so
        // the page must encode those three.
        val news = NewsEntity()
        news.id = entity.id ?: ""
        news.informationId = entity.sourceId ?: ""
        news.sourceType = (entity.sourceType ?: "").toIntOrDefault()
        news.detailViewType = (entity.detailViewType ?: "").toIntOrDefault()
        // type mirrors detailViewType, so both hold the same parsed number.
        news.type = news.detailViewType
        news.commentType = (entity.commentType ?: "").toIntOrDefault()
        news.shareUrl = entity.shareUrl ?: ""
        news.images = entity.shareImgUrl ?: ""
        news.title = (entity.title ?: "").base64Decode()
        // url is copied as is, without the empty-string fallback the other fields get.
        news.url = entity.url
        news.shareTitle = (entity.shareTitle ?: "").base64Decode()
        news.synopsis = (entity.synopsis ?: "").base64Decode()
        // Open options come from redirectUrlParam(entity); with no WebComponentService registered,
        // nothing opens.
        val param = WebViewIntentParam.of(redirectUrlParam(entity))
        ServiceManager.get(WebComponentService::class.java)?.openWebActivity(news, param)
    }

    /**
     * 获取经纬度
     */
    @JavascriptInterface
    open fun getLatLong(functionName: String) {
        // The callback is built with this bridge first and then wrapped in a permission callback
        // with the page's function name, so it runs only through the location permission flow.
        val latLongCallback = latLongCallback(this)
        PermissionUtils.getLocationPermission(latLongPermissionCallback(latLongCallback, functionName))
    }

    /**
     * APP分享至微信获取登录信息
     */
    @JavascriptInterface
    open fun weixinSessionToken(callback: String) {
        // Asks the share service for WeChat platform info; the result reaches the page through
        // weixinSessionTokenCallback(callback).
        ServiceManager.get(ShareService::class.java)?.getPlatformInfo(ShareItemType.Weixin, weixinSessionTokenCallback(callback))
    }

    /**
     * 调取当前经纬度
     * 不需要传参
     */
    @JavascriptInterface
    open fun openLocationService() {
        // Same permission-first pattern as getLatLong, but the page passes no function name.
        val locationServiceCallback = openLocationServiceCallback(this)
        PermissionUtils.getLocationPermission(openLocationPermissionCallback(locationServiceCallback))
    }

    @JavascriptInterface
    open fun openSettingWifi() {
        // Opens the system Wi-Fi settings screen; nothing is reported back to the page.
        ActivityUtils.startActivity(Intent(ACTION_WIFI_SETTINGS))
    }

    @JavascriptInterface
    fun getNetworkType(): String {
        val networkType = NetworkUtils.getNetworkType()
        // Returned as a string code: WIFI 4, 4G 3, 3G 2, 2G 1, unknown -1, and 0 for null or any
        // other type.
        val code = when (networkType) {
            null -> 0
            NetworkUtils.NetworkType.NETWORK_WIFI -> 4
            NetworkUtils.NetworkType.NETWORK_4G -> 3
            NetworkUtils.NetworkType.NETWORK_3G -> 2
            NetworkUtils.NetworkType.NETWORK_2G -> 1
            NetworkUtils.NetworkType.NETWORK_UNKNOWN -> -1
            else -> 0
        }
        return code.toString()
    }

    /**
     * 打开大图浏览
     */
    @JavascriptInterface
    open fun getPhotoImagePathArray(strImageUrl: String, index: Int) {
        // An empty string opens nothing. Otherwise the whole string goes to the shell service with
        // an empty second argument and the given start index.
        if (strImageUrl.isNotEmpty())
            ServiceManager.get(ShellService::class.java)?.gotoBigPicActivity(strImageUrl, "", index, null)
    }

    /**
     * 查看图片
     */
    @JavascriptInterface
    open fun viewImageContent(ImgJsonArray: String, index: Int) {
        // The argument must be a JSON array of objects. Each is mapped to PicDataClass, with a
        // missing imgUrl or desc replaced by an empty string. Example: [{"imgUrl":"a"}] becomes
        // one picture with picUrl a and empty descs.
        val imageArrayRaw: List<ViewImageContentEntity> =
            GsonUtils.fromJson(ImgJsonArray, object : TypeToken<List<ViewImageContentEntity>>() {}.type)
        val imageArray = imageArrayRaw.mapTo(ArrayList()) { entity ->
            PicDataClass().also {
                it.picUrl = entity.imgUrl ?: ""
                it.descs = entity.desc ?: ""
            }
        }
        // The list is re-serialized to JSON for the screen's extra, and the index is passed
        // unchecked as the start position. forward() is used, so no result comes back.
        Router.with(ActivityUtils.getTopActivity())
            .host("base")
            .path("basepicture_browsing_activity")
            .putString("picture_browsing_image_json", GsonUtils.toJson(imageArray))
            .putInt("picture_browsing_show_position", index)
            .forward()
    }

    /**
     * 分享文件
     */
    @JavascriptInterface
    fun xhlShareFile(json: String) {
        val shareFileBean = GsonUtils.fromJson(json, ShareFileBean::class.java)
        // Sharing proceeds only through the storage-permission callback built from the parsed
        // bean.
        PermissionUtils.getStoragePermission(xhlShareFilePermission(shareFileBean))
    }

    /**
     * 扫描二维码
     *
     * 参    数：callback：回调函数名，为空时按扫描结果打开网页或弹框显示
     */
    @JavascriptInterface
    open fun getTwoDimensionalCode(callback: String) {
        Router.with(ActivityUtils.getTopActivity())
            .host("qr")
            .path("qr.captureactivity")
            .requestCodeRandom()
            .forwardForIntentAndResultCodeMatch(object : BiCallback.BiCallbackAdapter<Intent>() {
                override fun onSuccess(result: RouterResult, intent: Intent) {
                    super.onSuccess(result, intent)
                    // An absent result extra is treated as empty text.
                    val codedContent = intent.getStringExtra("codedContent") ?: ""
                    // A non-empty callback name receives the raw scan text, even when that text is
                    // empty.
                    if (callback.isNotEmpty()) {
                        mWebRef.get()?.let {
                            it.callJSFunction(callback, codedContent)
                        }
                    } else {
                        if (codedContent.startsWith("https://") || codedContent.startsWith("http://")) {
                            ServiceManager.get(WebComponentService::class.java)?.let { webComponentService ->
                                val news: NewsEntity = NewsEntity().also { it.url = codedContent }
                                webComponentService.openWebActivity(news, WebViewIntentParam.of(twoDimensionalCodeParam()))
                            }
                        } else ActivityUtils.getTopActivity().alertDialog("扫描结果", codedContent)
                    }
                }
            }, Activity.RESULT_OK)
    }

    /**
     * 打开评论弹框
     */
    @JavascriptInterface
    fun openAppCommentView(jsonParam: String, callBack: String) {
        // The top activity must be a FragmentActivity, because the unchecked cast below throws
        // otherwise. The dialog's result goes through openAppCommentCallback, which gets the
        // JS-call helper built here and the page's callback name.
        val appCommentViewJsCall = openAppCommentViewCallback(this)
        val entity: OpenAppCommentViewEntity = GsonUtils.fromJson(jsonParam, OpenAppCommentViewEntity::class.java)
        val dialogFragment = BottomCommentDialogFragment.newInstance(false, entity.toCommentDialogUiParams(),
            openAppCommentCallback(appCommentViewJsCall, callBack))
        dialogFragment.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager, "BottomCommentDialog")
    }

    /**
     * 选用相册
     * 参   数：callbackFn回调函数名称、picNum可选图片数量
     */
    @JavascriptInterface
    fun chooseGallery(callbackFn: String, picNum: Int) = appUpload(picNum, callbackFn)

    /**
     * 此处为H5调用原生选择视频的方法
     * 参   数：回调函数名称
     */
    @JavascriptInterface
    fun chooseVideo(callbackFn: String) = videoUpload(callbackFn)

    /**
     * 选择单张图片
     * 参   数：callback回调函数名称
     */
    @JavascriptInterface
    open fun selectPic(callback: String) = appUpload(1, callback)

    /**
     * 此处为H5调用原生文件上传的方法，多个文件上传
     */
    @JavascriptInterface
    fun fileUpload(jsonParam: String, callback: String) {
        val entity = GsonUtils.fromJson(jsonParam, FileUploadEntity::class.java)
        // Choices are added in a fixed order (album, video, audio, file), one for each non-null
        // section. Example: image and file present gives 相册 then 文件; with none, the dialog still
        // opens with an empty list.
        val choiceList = ArrayList<String>()
        entity.image?.let { choiceList.add("相册") }
        entity.video?.let { choiceList.add("视频") }
        entity.audio?.let { choiceList.add("音频") }
        entity.file?.let { choiceList.add("文件") }
        showDialog(choiceList, entity, callback)
    }

    @JavascriptInterface
    fun clearLocalCache() {
        // Targets the top activity's cache directory, which is the app's own cacheDir, including
        // that directory itself.
        val file = ActivityUtils.getTopActivity().cacheDir.absoluteFile
        deleteFile(file)
    }

    /**
     * Runs only while the WebView is alive; if it is gone, nothing is deleted. Each recursive call
     * detaches the clients, turns off JavaScript and clears the WebView cache again before
     * touching the file.
     */
    private fun deleteFile(file: File) {
        mWebRef.get()?.let {
            it.webChromeClient = null
            it.webViewClient = null
            it.settings.javaScriptEnabled = false
            it.clearCache(true)

            if (file.exists()) {
                if (file.isFile) {
                    file.delete()
                } else if (file.isDirectory) {
                    // Children are deleted first because File.delete fails on a non-empty
                    // directory. The directory itself is then removed by the final delete.
                    val files = file.listFiles()
                    for (f in files) {
                        deleteFile(f)
                    }
                }
                file.delete()
            }
        }
    }

    /**
     * 获取设备版本信息
     */
    @JavascriptInterface
    fun deviceVersionInformation(callbackFn: String?) {
        val webView = mWebRef.get() ?: return
        // Manufacturer and model are joined with no separator; for example, Maker and M1 give
        // MakerM1.
        val deviceName = DeviceUtils.getManufacturer() + DeviceUtils.getModel()
        val systemVersion = DeviceUtils.getSDKVersionName()
        val appVersion = AppUtils.getAppVersionName()
        val jsonObject = JSONObject()
        // A JSONException is only printed, and the page still gets the object with whatever keys
        // were put.
        try {
            jsonObject.put("deviceName", deviceName)
            jsonObject.put("systemVersion", systemVersion)
            jsonObject.put("appVersion", appVersion)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A null function name skips the call; the JSONObject itself, not a string, is passed.
        if (callbackFn != null) {
            webView.callJSFunction(callbackFn, jsonObject)
        }
    }

    /**
     * 显示弹层
     */
    fun showDialog(choiceList: ArrayList<String>, paramEntity: FileUploadEntity?, callback: String) {
        // Not exposed to the page; fileUpload calls it. The dialog is shown before its choice
        // handler is set, and a choice can only arrive after display. The handler gets the entity,
        // the shared upload utility, the view and the page's callback name.
        val view: WebView = mWebRef.get() ?: return
        BottomChoiceDialogFragment.newInstance(choiceList).also {
            val uploadUtil = XHLUploadUtil.getInstance()
            // Like openAppCommentView, this requires the top activity to be a FragmentActivity.
            it.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager, "BOTTOM_DIALOG")
            it.fullChoiceCallback = showDialogCallback(paramEntity, uploadUtil, view, callback)
        }
    }

}
