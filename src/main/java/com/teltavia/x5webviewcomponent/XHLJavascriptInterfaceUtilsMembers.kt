/*
 * Extension members that build the function objects, runnables and callbacks that
 * XHLJavascriptInterfaceUtils hands to threads, dialogs, router calls and permission requests.
 * Each factory only constructs; nothing runs until the result is invoked, run or registered. Where
 * a utils instance is passed explicitly besides the receiver, the helper keeps that argument.
 */
package com.teltavia.x5webviewcomponent

import com.tencent.smtt.sdk.WebView
import com.teltavia.basecomponet.config.WebViewIntentParam
import com.teltavia.basecomponet.entity.ShareDataEntity
import com.teltavia.basecomponet.permission.PermissionCallBack
import com.teltavia.basecomponet.service.longclickvertifyqrcomponent.VerifyQrCodeService
import com.teltavia.basecomponet.utils.XHLUploadUtil
import com.teltavia.x5webviewcomponent.entity.AppCloseWebEntity
import com.teltavia.x5webviewcomponent.entity.AppConfirmEntity
import com.teltavia.x5webviewcomponent.entity.FileUploadEntity
import com.teltavia.x5webviewcomponent.entity.OpenSystemWebEntity
import com.teltavia.x5webviewcomponent.entity.RedirectUrlEntity
import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment.CommentPack
import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment
import com.teltavia.x5webviewcomponent.sharefile.ShareFileBean
import java.util.concurrent.atomic.AtomicReference

/**
 * The members XHLJavascriptInterfaceUtils calls for its bridge methods, each handing out the
 * helper class of this package that holds that logic.
 */
internal val XHLJavascriptInterfaceUtils.mVerifyQrCodeServiceInit: () -> VerifyQrCodeService?
    get() = VerifyQrCodeServiceLoader

/**
 * The JSON is parsed only when the returned function runs, on whichever thread invokes it.
 */
internal fun XHLJavascriptInterfaceUtils.topBarConfigAction(json: String): () -> Unit =
    TopBarConfigAction(json)

internal fun XHLJavascriptInterfaceUtils.bottomBarConfigAction(jsonParam: String): () -> Unit = BottomBarConfigAction(jsonParam)

/**
 * Every read yields AnswerGoBackRunnable itself, with no per-call state.
 */
internal val XHLJavascriptInterfaceUtils.answerGoBackAction: Runnable get() = AnswerGoBackRunnable

/**
 * An extension on String, not on the utils class: the icon URL is passed to ImageUrlSplit and its
 * result is returned.
 */
internal fun String.shareIconTransform(): String = ImageUrlSplit(this)

/**
 * The success and error actions share webView and shareData, so both answer the same page
 * callback.
 */
internal fun XHLJavascriptInterfaceUtils.shareToPlatformSuccess(webView: WebView, shareData: ShareDataEntity): () -> Unit =
    ShareToPlatformSuccessAction(webView, shareData)

internal fun XHLJavascriptInterfaceUtils.shareToPlatformError(webView: WebView, shareData: ShareDataEntity): (Throwable) -> Unit =
    ShareToPlatformErrorAction(webView, shareData)

internal fun XHLJavascriptInterfaceUtils.shareConfigAction(jsonParam: String): () -> Unit =
    ShareConfigAction(jsonParam)

internal fun XHLJavascriptInterfaceUtils.appCloseWebRunnable(entity: AppCloseWebEntity): Runnable = AppCloseWebRunnable(entity)

internal val XHLJavascriptInterfaceUtils.appCloseWebOneRunnable: Runnable get() = AppCloseWebDefaultRunnable

/**
 * Built as a pair with appConfirmCancel over the same entity and WebView.
 */
internal fun XHLJavascriptInterfaceUtils.appConfirmOk(entity: AppConfirmEntity, webView: WebView): () -> Unit =
    AppConfirmOkAction(entity, webView)

internal fun XHLJavascriptInterfaceUtils.appConfirmCancel(entity: AppConfirmEntity, webView: WebView): () -> Unit =
    AppConfirmCancelAction(entity, webView)

/**
 * The inferred type is AppSessionTokenTask, which onekeyLoginCallback and loginCallback below take
 * as their argument.
 */
internal fun XHLJavascriptInterfaceUtils.appSessionTokenCallback(utils: XHLJavascriptInterfaceUtils, callBackFunction: String) =
    AppSessionTokenTask(utils, callBackFunction)

internal fun XHLJavascriptInterfaceUtils.appSessionNeedsThirdLogin(isLogin: Int): Boolean = AppSessionTokenCheck(isLogin)

/**
 * Both notify callbacks wrap the same task type, and the router runs it only on a successful
 * result.
 */
internal fun XHLJavascriptInterfaceUtils.onekeyLoginCallback(notifyLoginData: AppSessionTokenTask) =
    OneKeyLoginNotifyCallback(notifyLoginData)

internal fun XHLJavascriptInterfaceUtils.loginCallback(notifyLoginData: AppSessionTokenTask) =
    LoginActivityNotifyCallback(notifyLoginData)

internal fun XHLJavascriptInterfaceUtils.appUploadRunnable(num: Int, callback: String, webView: WebView): Runnable =
    AppUploadRunnable(num, callback, webView)

/**
 * The image and playbill runnables take identical arguments and perform the same write.
 */
internal fun XHLJavascriptInterfaceUtils.shareImageRunnable(base64Str: String, parentPath: String, picName: String): Runnable =
    ShareImageRunnable(base64Str, parentPath, picName)

internal fun XHLJavascriptInterfaceUtils.sharePlaybillRunnable(base64Str: String, parentPath: String, picName: String): Runnable =
    SharePlaybillRunnable(base64Str, parentPath, picName)

/**
 * SessionTokenAction keeps the explicit utils argument; the next two factories wrap it for the
 * OneKeyLogin and LoginActivity callbacks.
 */
internal fun XHLJavascriptInterfaceUtils.getSessionTokenCallback(utils: XHLJavascriptInterfaceUtils, getTokenFun: String) =
    SessionTokenAction(utils, getTokenFun)

internal fun XHLJavascriptInterfaceUtils.getSessionTokenOneKeyCallback(notifyLoginData: SessionTokenAction) =
    OneKeyLoginSessionTokenCallback(notifyLoginData)

internal fun XHLJavascriptInterfaceUtils.getSessionTokenLoginCallback(notifyLoginData: SessionTokenAction) =
    LoginActivitySessionTokenCallback(notifyLoginData)

/**
 * The seconds value is boxed in a new AtomicReference on each call, so runnables never share it;
 * the milliseconds value only picks the reply format.
 */
internal fun XHLJavascriptInterfaceUtils.videoUploadRunnable(timeInSec: Int, timeInMillis: Int, webView: WebView, callback: String): Runnable =
    VideoUploadRunnable(AtomicReference(timeInSec), timeInMillis, webView, callback)

internal fun XHLJavascriptInterfaceUtils.openSystemWebRunnable(entity: OpenSystemWebEntity): Runnable = OpenSystemWebRunnable(entity)

internal fun XHLJavascriptInterfaceUtils.redirectUrlParam(entity: RedirectUrlEntity): (WebViewIntentParam) -> Unit =
    RedirectParamSetter(entity)

/**
 * latLongCallback's result is what latLongPermissionCallback expects, together with the page
 * function name.
 */
internal fun XHLJavascriptInterfaceUtils.latLongCallback(utils: XHLJavascriptInterfaceUtils) = GetLatLongAction(utils)

internal fun XHLJavascriptInterfaceUtils.latLongPermissionCallback(startLocating: GetLatLongAction, functionName: String): PermissionCallBack =
    LocatingPermissionCallback(startLocating, functionName)

/**
 * Captures only the callback name; the WebView is looked up when the auth result arrives.
 */
internal fun XHLJavascriptInterfaceUtils.weixinSessionTokenCallback(callback: String) =
    WeixinSessionTokenCallback(callback)

/**
 * Same pairing as the lat-long helpers, except that the permission callback gets no function name.
 */
internal fun XHLJavascriptInterfaceUtils.openLocationServiceCallback(utils: XHLJavascriptInterfaceUtils) = OpenLocationAction(utils)

internal fun XHLJavascriptInterfaceUtils.openLocationPermissionCallback(startLocating: OpenLocationAction): PermissionCallBack =
    LocationPermissionCallback(startLocating)

internal fun XHLJavascriptInterfaceUtils.xhlShareFilePermission(shareFileBean: ShareFileBean): PermissionCallBack =
    ShareFilePermissionCallback(shareFileBean)

internal fun XHLJavascriptInterfaceUtils.twoDimensionalCodeParam(): (WebViewIntentParam) -> Unit = ScanResultConfigurator

internal fun XHLJavascriptInterfaceUtils.openAppCommentViewCallback(utils: XHLJavascriptInterfaceUtils) = CommentViewCallbackData(utils)

/**
 * The CommentViewCallbackData from openAppCommentViewCallback is the first argument here; the
 * submit action also keeps the page callback name and receives the comment pack together with its
 * dialog fragment.
 */
internal fun XHLJavascriptInterfaceUtils.openAppCommentCallback(
    commentViewCallbackData: CommentViewCallbackData,
    callBack: String
): (CommentPack, BottomCommentDialogFragment) -> Unit = CommentSubmitAction(commentViewCallbackData, callBack)

/**
 * Returns an (index, label) handler; FileUploadChoiceCallback ignores the index and branches on
 * the label.
 */
internal fun XHLJavascriptInterfaceUtils.showDialogCallback(
    paramEntity: FileUploadEntity?,
    uploadUtil: XHLUploadUtil,
    webView: WebView,
    callback: String
): (Int, String) -> Unit = FileUploadChoiceCallback(paramEntity, uploadUtil, webView, callback)
