/*
 * Hosts one web page in an X5WebView between a native top bar and a bottom bar for comments,
 * praise and sharing. initView reads the arguments that getInstance stores, picks a theme, styles
 * both bars, and registers this fragment's three interface objects with XHLWebUiManager and the
 * web view with XHLWebViewManager. It then loads the URL and starts a detail request that fills
 * the counts and the share data. Page script calls back through mWebTopBarImpl, mWebContentImpl
 * and mWebBottomBarImpl for titles, bar settings, fullscreen video, file picking and share
 * overrides. mShareDialogEntity is shared by the share paths and stays unset until onShareConfig
 * or the detail request fills it; onDestroy unregisters from both managers and cancels the
 * coroutine scope.
 */
package com.teltavia.x5webviewcomponent.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.teltavia.basecomponet.base.BaseFragment
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.SettingType
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.config.WebViewIntentParam
import com.teltavia.basecomponet.customview.universal.XHLTopBar
import com.teltavia.basecomponet.entity.BusinessDetailEntity
import com.teltavia.basecomponet.entity.IntegralData
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.ShareDialogEntity
import com.teltavia.basecomponet.entity.SimpleDataInfoEntity
import com.teltavia.basecomponet.extension.alternative
import com.teltavia.basecomponet.extension.bindImageResourceId
import com.teltavia.basecomponet.extension.ifNotEmpty
import com.teltavia.basecomponet.extension.isLightColor
import com.teltavia.basecomponet.extension.legalResourceId
import com.teltavia.basecomponet.extension.toLogin
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.interfacer.FileUpLoadListener
import com.teltavia.basecomponet.interfacer.IVoidFunction
import com.teltavia.basecomponet.service.newscomponent.NewsComponentService
import com.teltavia.basecomponet.service.shellcomponent.ShellService
import com.teltavia.basecomponet.service.umengsharecomponent.ShareService
import com.teltavia.basecomponet.service.usercomponent.UserService
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService
import com.teltavia.basecomponet.utils.ImmersiveKeyboardFixUtil
import com.teltavia.basecomponet.utils.UploadFileUtils
import com.teltavia.basecomponet.utils.UserUtils
import com.teltavia.x5webviewcomponent.R
import com.teltavia.x5webviewcomponent.config.XHLWebUiManager
import com.teltavia.x5webviewcomponent.config.XHLWebViewManager
import com.teltavia.x5webviewcomponent.customview.WebDarkTheme
import com.teltavia.x5webviewcomponent.customview.WebStandardTheme
import com.teltavia.x5webviewcomponent.customview.X5WebView
import com.teltavia.x5webviewcomponent.customview.XHLWebBottomView
import com.teltavia.x5webviewcomponent.entity.BottomBarConfigEntity
import com.teltavia.x5webviewcomponent.entity.OpenFileChooserEntity
import com.teltavia.x5webviewcomponent.entity.ShareConfigEntity
import com.teltavia.x5webviewcomponent.entity.ShowNativeViewEntity
import com.teltavia.x5webviewcomponent.entity.TopBarConfigEntity
import com.teltavia.x5webviewcomponent.extension.checkJSFunctionExist
import com.teltavia.x5webviewcomponent.interfacer.IWebBottomBar
import com.teltavia.x5webviewcomponent.interfacer.IWebContent
import com.teltavia.x5webviewcomponent.interfacer.IWebTopBar
import com.teltavia.x5webviewcomponent.interfacer.IWebUiHost
import com.teltavia.x5webviewcomponent.interfacer.IWebUiTheme
import com.teltavia.x5webviewcomponent.util.X5WebVisitRecordUtil
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic
import retrofit2.Response

class X5Fragment : BaseFragment() {

    /**
     * Scope on the main dispatcher, so the launch blocks in requestInformationDetail and
     * onRequestCommentSave can update views directly. Cancelling it in onDestroy also drops any
     * request still in flight.
     */
    private val mScope by lazy {
        MainScope()
    }

    internal lateinit var mNewsEntity: NewsEntity             //news model
    private lateinit var mWebIntentParam: WebViewIntentParam

    private lateinit var mTopBar: XHLTopBar
    internal lateinit var mWebView: X5WebView
    private lateinit var mBottomBar: XHLWebBottomView

    /**
     * Stored by onShowFullscreenVideo. onHideFullscreenVideo needs both this and
     * mVideoPlayerInFullscreen set before it undoes anything.
     */
    private var mVideoFullscreenController: IX5WebChromeClient.CustomViewCallback? = null
    private var mVideoPlayerInFullscreen: View? = null
    /**
     * Set true only at the end of the show runnable, and false only after a hide that found both
     * the player and its controller. onBackClick reads it to decide what back does.
     */
    private var mVideoPlayingInFullscreen: Boolean = false

    /**
     * The pending picker request. onActivityResult compares its requestCode with the incoming one
     * before it answers a callback.
     */
    private var mOpenFileChooserEntity: OpenFileChooserEntity? = null

    // 用于统计阅读时长
    private lateinit var mEnterDate: Date

    /**
     * Chosen once in setupThemeConfig, before any styling. Every color and icon that initView
     * applies to the bars comes from this object.
     */
    private lateinit var mUiTheme: IWebUiTheme

    override fun getLayoutId(): Int {
        return R.layout.fragment_x5
    }

    /**
     * Passes the enter time from initView and the current time. mEnterDate is set only in
     * initView, so every stop measures from the first setup of the view, not from the last resume.
     */
    override fun onStop() {
        // 统计阅读时长
        X5WebVisitRecordUtil.visitRecord(mWebIntentParam.disableUserRelatedActions, mNewsEntity, mEnterDate, Date())
        super.onStop()
    }

    /**
     * After removal the managers no longer hand out this fragment's UI host or web view.
     * Cancelling the scope stops detail and comment coroutines from touching views after destroy.
     */
    override fun onDestroy() {
        // 释放web相关的资源
        XHLWebUiManager.removeUiHost()
        XHLWebViewManager.removeWebView()
        // 取消协程
        mScope.cancel()
        super.onDestroy()
    }

    /**
     * If the news entity is missing, this returns before it reads the params, so both lateinit
     * fields stay unset and the next access in initView throws. getInstance always puts both
     * values, so a fragment built there fills both.
     */
    private fun retrieveParams() {
        val entity = arguments?.getSerializable(EXTRA_NEWS_ENTITY_KEY) as? NewsEntity
        if (entity != null) {
            mNewsEntity = entity
        } else {
            return
        }
        val param = arguments?.getSerializable(EXTRA_INTENT_PARAM_KEY) as? WebViewIntentParam
        if (param != null) {
            mWebIntentParam = param
        }
    }

    override fun initView() {
        // Must run first, because everything below reads mNewsEntity and mWebIntentParam.
        retrieveParams()
        mTopBar = mView.findViewById(R.id.tb_fragment_x5_top_bar)
        mWebView = mView.findViewById(R.id.wv_fragment_x5_page)
        mBottomBar = mView.findViewById(R.id.wbv_fragment_x5_bottom_bar)

        // 初始主题样式
        setupThemeConfig()

        // The theme must already be set here; setupThemeConfig runs just above.
        mTopBar.apply {
            visibility = if (mWebIntentParam.hideTopBar) View.GONE else View.VISIBLE
            setBackButtonImageResource(mUiTheme.getBackButtonResourceId())
            backClickCallback = {
                onBackClick()
            }
            operationClickCallback = {
                onTopBarShareClick()
            }
            setTitleText(mWebIntentParam.titleTop)
            setTitleTextColor(mUiTheme.getTitleTextColor())
            // The share button shows only when standard edition is off and hideTopShareButton is
            // false.
            setOperationButtonVisible(!mWebIntentParam.standardEditionEnabled && !mWebIntentParam.hideTopShareButton)
            // The theme's icon replaces the default only when legalResourceId accepts the id.
            // Otherwise the bar keeps its own icon.
            if (legalResourceId(mUiTheme.getRightButtonImageResourceId())) {
                setOperationButtonImage(mUiTheme.getRightButtonImageResourceId())
            }
            val customText = mWebIntentParam.rightButtonText
            // Custom text, with its size and the theme's text color, is applied only when
            // rightButtonText is non-empty.
            if (!customText.isNullOrEmpty()) {
                setOperationButtonText(customText)
                setOperationButtonTextSize(mWebIntentParam.rightButtonTextSize)
                setOperationButtonTextColor(mUiTheme.getRightButtonTextColor())
            }
            if (mWebIntentParam.immersiveStatusBarEnabled) {
                // In immersive mode the bar is pushed down by the status bar height, and the
                // keyboard fix is attached to the activity.
                BarUtils.addMarginTopEqualStatusBarHeight(this)
                ImmersiveKeyboardFixUtil.assistActivity(requireActivity())
                if (mWebIntentParam.immersiveStatusBarColorAutoSet) {
                    // Auto-set picks light status bar mode from the bar color. A light theme color
                    // turns on light mode; a dark one turns it off.
                    BarUtils.setStatusBarLightMode(requireActivity(), mUiTheme.getTopBarBackgroundColor().isLightColor())
                }
            }
        }

        // When immersive mode is off, the theme color paints the top bar unless
        // immersiveTopBarBgImage is a legal id. When it is on, the bar background is not set here.
        if (!mWebIntentParam.immersiveStatusBarEnabled)
            mTopBar.apply {
                if (!legalResourceId(mWebIntentParam.immersiveTopBarBgImage)) {
                    setBackgroundColor(mUiTheme.getTopBarBackgroundColor())
                }
            }

        // The image behind the immersive top bar is shown only when all three hold: immersive
        // mode, a legal image id, and a theme other than WebDarkTheme. In any other case the view
        // keeps its layout state.
        mView.findViewById<ImageView>(R.id.iv_fragment_x5_top_bar_immersive_bg)?.apply {
            if (mWebIntentParam.immersiveStatusBarEnabled) {
                if (legalResourceId(mWebIntentParam.immersiveTopBarBgImage)) {
                    if (mUiTheme !is WebDarkTheme) {
                        visibility = View.VISIBLE
                        bindImageResourceId(mWebIntentParam.immersiveTopBarBgImage, true, true)
                    }
                }
            }
        }

        mBottomBar.apply {
            setBackgroundColor(mUiTheme.getBottomBarBackgroundColor())
            // Hidden in standard edition or when hideBottomBar is set. The page can show it again
            // through onBottomBarConfig.
            visibility = if (mWebIntentParam.standardEditionEnabled || mWebIntentParam.hideBottomBar) View.GONE else View.VISIBLE
            writeCommentClickCallback = {
                onWriteCommentClick()
            }
            commentClickCallback = {
                onCommentClick()
            }
            praiseClickCallback = {
                onPraiseClick()
            }
            shareClickCallback = {
                onBottomBarShareClick()
            }
            setWriteCommentBgColor(mUiTheme.getWriteCommentBackgroundColor(), mUiTheme.getWriteCommentBackgroundStrokeColor())
        }

        // Initialised before the web view is registered and before any URL is loaded.
        mWebView.manuallyInit(mWebIntentParam.standardEditionEnabled)

        // 添加组件内的实现类
        XHLWebUiManager.addUiHost(object : IWebUiHost {

            // The three getters return properties that are set when the fragment is constructed,
            // so they are already non-null when initView registers this host.
            override val topBar: IWebTopBar get() {
                return mWebTopBarImpl
            }

            override val webContent: IWebContent get() {
                return mWebContentImpl
            }

            override val bottomBar: IWebBottomBar get() {
                return mWebBottomBarImpl
            }
        })

        // 注册WebView
        XHLWebViewManager.addWebView(mWebView)

        // The page load starts first. The detail and integral requests below run on their own and
        // do not wait for it.
        loadPageContent()

        requestInformationDetail()

        addIntegral()

        // 记录阅读时间
        mEnterDate = Date()
        // The first record is made without an end time. onStop later sends the same enter time
        // with an end time.
        X5WebVisitRecordUtil.visitRecord(mWebIntentParam.disableUserRelatedActions, mNewsEntity, mEnterDate)
    }

    /**
     * Same guard as requestInformationDetail: nothing happens when user actions are disabled, or
     * when the id is null, empty or "0".
     */
    private fun addIntegral() {
        if (mWebIntentParam.disableUserRelatedActions) {
            return
        }
        val newsInfoId = mNewsEntity.id
        if (newsInfoId.isNullOrEmpty() || newsInfoId == "0") {
            return
        }
        ServiceManager.get(UserService::class.java)?.addIntergralByReadArtical(newsInfoId)
    }

    /**
     * Standard theme when dark is disabled, when contextType is 3, or when detailViewType is
     * anything but 1. Example: detailViewType 1, contextType 2 and dark allowed gives
     * WebDarkTheme.
     */
    private fun setupThemeConfig() {
        mUiTheme = if (mWebIntentParam.darkThemeDisabled ||
            mNewsEntity.contextType == 3 ||
            mNewsEntity.detailViewType != 1
        ) {
            WebStandardTheme(mWebIntentParam.rightButtonImageResourceId, mWebIntentParam.rightButtonTextColor)
        } else {
            WebDarkTheme()
        }
    }

    /**
     * True tells the host that back was consumed here.
     */
    override fun onBackProcess(): Boolean {
        return onBackClick()
    }

    /**
     * The checks run in priority order. In-page history comes first unless a video is fullscreen,
     * then the jump to the home page, then leaving fullscreen video. Returning false lets the host
     * handle back normally.
     * With backToMain set, back never reaches the fullscreen check.
     */
    private fun onBackClick(): Boolean {
        return if (!mVideoPlayingInFullscreen && mWebView.canGoBack()) {
            mWebView.goBack()
            true
        } else if (mWebIntentParam.backToMain) {
            // 返回到App首页
            ServiceManager.get(ShellService::class.java)?.jumpAppHomePage()
            // Finishes whatever activity ActivityUtils reports on top, after asking ShellService
            // to open the home page.
            ActivityUtils.getTopActivity().finish()
            true
        } else if (mVideoPlayingInFullscreen) {
            onHideFullscreenVideo()
            true
        } else {
            false
        }
    }

    /**
     * Reached by page-side code through the UI host registered in initView.
     */
    private val mWebTopBarImpl = object : IWebTopBar {

        override fun onTopBarConfig(config: TopBarConfigEntity) {
            mTopBar.apply {
                visibility = if (config.showTopBar) View.VISIBLE else View.GONE
                setBackButtonVisible(config.showBackButton)
                setOperationButtonVisible(config.showMoreButton)
                // The title is changed only when the config carries isShowTitle. A null value
                // leaves the current title as it is.
                config.isShowTitle?.let {
                    setupTitle(it)
                }
            }
        }

        override fun onTitleReceived(title: String) {
            // Page titles are applied only when webTitleAllowed is set. Otherwise titleTop from
            // the params stays.
            if (mWebIntentParam.webTitleAllowed) {
                setupTitle(title)
            }
        }

        override fun onShowSharePosterDialog(imageBase64: String, filePath: String, saveEnabled: Boolean) {
            this@X5Fragment.onSharePoster(imageBase64, filePath, saveEnabled)
        }
    }

    /**
     * A title starting with "http" is loaded as an image. Any other non-empty title is set as text
     * unless it starts with "share". Empty or share-prefixed titles leave the bar unchanged.
     */
    private fun setupTitle(title: String) {
        when {
            title.startsWith("http") || title.startsWith("https") -> {
                mTopBar.setTitleImageUrl(title)
            }
            title.isNotEmpty() && !title.startsWith("share") -> {
                mTopBar.setTitleText(title)
            }
        }
    }

    /**
     * Asks the page whether it defines generateImg; the callback gets that answer as a Boolean.
     * Poster fields are cleared first, so a poster left from onSharePoster is not shared again.
     * Yes opens the poster list in 6 columns; no opens the standard news list in 5.
     */
    private fun onTopBarShareClick() {
        checkJSFunctionExist(mWebView, "generateImg") {
            if (this@X5Fragment::mShareDialogEntity.isInitialized) {
                mShareDialogEntity.shareParams?.apply {
                    posterImage = ""
                    posterFilePath = ""
                }
                if (it) {
                    onShare(ShareItemType.posterShareList(), 6)
                } else {
                    onShare(ShareItemType.standardNewsShareList(), 5)
                }
            }
        }
    }

    /**
     * Like the top-bar path, a tap before the share data exists does nothing.
     */
    private fun onBottomBarShareClick() {
        if (!this::mShareDialogEntity.isInitialized) return
        // Same flow as the top bar, except the fallback list is the socialize list instead of the
        // standard news list.
        checkJSFunctionExist(mWebView, "generateImg") {
            mShareDialogEntity.shareParams?.apply {
                posterImage = ""
                posterFilePath = ""
            }
            if (it) {
                onShare(ShareItemType.posterShareList(), 6)
            } else {
                onShare(ShareItemType.socializeList(), 5)
            }
        }
    }

    /**
     * Stores the poster that the page generated in the share params. With saveEnabled the
     * save-to-album list opens in 6 columns without a mask; otherwise the socialize list opens in
     * 5.
     */
    private fun onSharePoster(imageBase64: String, filePath: String, saveEnabled: Boolean) {
        if (!this::mShareDialogEntity.isInitialized) return
        mShareDialogEntity.shareParams?.apply {
            posterImage = imageBase64
            posterFilePath = filePath
        }
        if (saveEnabled) {
            onShare(ShareItemType.saveToAlbumShareList(), 6, false)
        } else {
            onShare(ShareItemType.socializeList(), 5)
        }
    }

    /**
     * Reads mShareDialogEntity without checking it, so every caller checks isInitialized first.
     * The dialog's result comes back through onShareDialogCallback.
     */
    private fun onShare(typeList: ArrayList<ShareItemType>, spanCount: Int, showMask: Boolean = true) {
        ServiceManager.get(ShareService::class.java)?.showShareDialogFragment(
            childFragmentManager, mShareDialogEntity, typeList, spanCount, showMask
        ) {
            onShareDialogCallback(it)
        }
    }

    private fun onWriteCommentClick() {
        if (!this::mNewsEntity.isInitialized) return
        // A user who is not logged in goes to login, and the comment dialog opens only from the
        // callback that toLogin runs afterwards.
        if (!UserUtils.isLogin()) {
            requireActivity().toLogin {
                onShowCommentDialogFragment()
            }
        } else {
            onShowCommentDialogFragment()
        }

    }

    /**
     * Data is null when the bottom bar starts a comment. It is non-null when the page asks for a
     * reply, and its par then supplies the reply target to onRequestCommentSave. Voice input is on
     * if either the global config or the intent param enables it.
     */
    private fun onShowCommentDialogFragment(data: ShowNativeViewEntity? = null) {
        BottomCommentDialogFragment.newInstance(Configs.isVoiceInputEnabled() || mWebIntentParam.enableVoiceInput) { commentPack, dialog ->
            onCommentSave(commentPack, dialog, data)
        }.show(childFragmentManager, "BottomCommentDialog")
    }

    private fun onCommentSave(
        pack: BottomCommentDialogFragment.CommentPack,
        dialog: BottomCommentDialogFragment,
        data: ShowNativeViewEntity?
    ) {
        // When navigateToBindPhoneActivity returns true the save stops here, and the dialog is
        // dismissed through the function passed in.
        if (UserUtils.navigateToBindPhoneActivity(IVoidFunction { dialog.dismiss() })) return

        val picture = pack.imageFilePath
        // A comment without a picture is saved at once. With a picture, the file is uploaded first
        // and the returned URL becomes imageUrl; a failed upload re-enables the dialog so the user
        // can retry.
        if (picture.isNullOrEmpty()) {
            onRequestCommentSave(pack, dialog, data)
        } else {
            UploadFileUtils.uploadFileToAliOss(picture, object : FileUpLoadListener {
                override fun onProgress(currentSize: Long, totalSize: Long) {}
                override fun onSuccess(videoUrl: String) {
                    onRequestCommentSave(pack, dialog, data, videoUrl)
                }

                override fun onFailure(errorMsg: String) {
                    dialog.enableOperation()
                    ToastUtils.showShort(R.string.web_failed_comment_saving_cause_of_upload_failed)
                }
            })
        }
    }

    private fun onRequestCommentSave(
        pack: BottomCommentDialogFragment.CommentPack,
        dialog: BottomCommentDialogFragment,
        data: ShowNativeViewEntity? = null,
        imageUrl: String = ""
    ) {
        // Any exception in the request lands in this handler, which re-enables the dialog and
        // shows the failure toast.
        mScope.launch(CoroutineExceptionHandler { _, _ ->
            dialog.enableOperation()
            ToastUtils.showShort(R.string.web_failed_comment_saving)
        }) {
            // Reply target fields come from data.par when present, and from the news entity when
            // not. Reply names and ids fall back to empty strings when data is null.
            val response = ServiceManager.get(NewsComponentService::class.java)?.doCommentReqOnly(
                data?.par?.id.alternative(mNewsEntity.id.alternative(mNewsEntity.sourceId)),
                data?.par?.sourceType.alternative("${mNewsEntity.sourceType}"),
                "",
                pack.location ?: "",
                Configs.getLng(),
                Configs.getLat(),
                data?.par?.replyId ?: "",
                data?.par?.passiveReplyName ?: "",
                data?.par?.passiveReplyId ?: "",
                pack.content,
                "${pack.anonymous}",
                imageUrl
            )
            (response?.body() as? CustomResponse<*>)?.let { povResponse ->
                (povResponse.data as? IntegralData)?.let { integralData ->
                    dialog.dismiss()
                    // Success means the body is a CustomResponse whose data is IntegralData. A
                    // point value shows the points popup; otherwise the server message, or the
                    // default success text, is shown as a toast.
                    integralData.point?.let { point ->
                        ServiceManager.get(UserService::class.java)?.showIntegralPop(getString(R.string.web_comment_succeed), point)
                    } ?: run {
                        // An empty or null message falls back to the default success text.
                        val msg = povResponse.message.let {
                            if (it.isNullOrEmpty()) getString(R.string.web_comment_succeed) else it
                        }
                        ToastUtils.showShort(msg)
                    }
                    // 通知
                    ServiceManager.get(WebComponentService::class.java)?.callJSFunction("cq_callBack_reply", 1)
                } ?: run {
                    // Data that is not IntegralData counts as a failure. The page gets 0 through
                    // cq_callBack_reply, where a success sends 1.
                    dialog.enableOperation()
                    ToastUtils.showShort(R.string.web_failed_comment_saving)
                    ServiceManager.get(WebComponentService::class.java)?.callJSFunction("cq_callBack_reply", 0)
                }
            } ?: run {
                // Reached when the service is missing, the body is null, or the body is not a
                // CustomResponse.
                dialog.enableOperation()
                ToastUtils.showShort(R.string.web_failed_comment_saving)
                ServiceManager.get(WebComponentService::class.java)?.callJSFunction("cq_callBack_reply", 0)
            }
        }
    }

    private fun onCommentClick() {
        if (!this::mNewsEntity.isInitialized) return
        // Opens the comment list with the news entity and the bottom bar's current comment count
        // string.
        Router.with(this)
            .host("news")
            .path("news.NewsCommentListActivity")
            .putSerializable("newsInfo", mNewsEntity)
            .putString("news.NewsCommentListActivity.COMMENT_COUNT", mBottomBar.commentCount)
            .forward()
    }

    private fun onPraiseClick() {
        if (!this::mNewsEntity.isInitialized) return
        // A praised state, whether set by the detail request or earlier, blocks a second request
        // and only shows a toast.
        if (mBottomBar.praised) {
            ToastUtils.showShort(R.string.has_praised)
            return
        }
        ServiceManager.get(NewsComponentService::class.java)?.doThumbsUp(
                mNewsEntity.title,
                mNewsEntity.informationId,
                "${mNewsEntity.sourceType}",
                0,
                object : HttpCallBack<CustomResponse<SimpleDataInfoEntity>>() {
                    override fun onSuccess(response: Response<CustomResponse<SimpleDataInfoEntity>>) {
                        val baseEntity = response.body()
                        if (baseEntity == null) {
                            ToastUtils.showShort(R.string.failed_to_praise)
                            return
                        }
                        // Only code 0 with non-null data counts as a success. That plays the
                        // animation and tells the page through cq_callBack_praise; the toast after
                        // ?: appears only when the web service is not found.
                        if (baseEntity.code == 0) {
                            if (baseEntity.data != null) {
                                mBottomBar.showPraiseAnimation()
                                // 通知网页已点赞
                                ServiceManager.get(WebComponentService::class.java)?.callJSFunction("cq_callBack_praise", 1, 1)
                                    ?: ToastUtils.showShort(R.string.failed_to_praise)
                            } else {
                                ToastUtils.showShort(R.string.failed_to_praise)
                            }
                        }
                    }

                    override fun onFailed(failedMsg: String) {
                        LogUtils.w("点赞失败：$failedMsg")
                        ToastUtils.showShort(R.string.failed_to_praise)
                    }
                })
    }

    private fun loadPageContent() {
        // A null url loads an empty string.
        mWebView.loadUrl(mNewsEntity.url ?: "")
    }

    private fun onShowFullscreenVideo(v: View, callback: IX5WebChromeClient.CustomViewCallback) {
        // Everything runs on the UI thread, because the X5 callback may arrive on another thread.
        requireActivity().runOnUiThread {
            // Put video player to the root view
            val decorView = requireActivity().window.decorView as ViewGroup

            // Add a Layer to hold web video player
            val layer = FrameLayout(requireContext())
            // A new full-size FrameLayout is added to the decor view, so the player covers the
            // whole window, bars included. onHideFullscreenVideo later removes this layer through
            // the player's parent.
            decorView.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            layer.addView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            // Set playing flag
            mVideoPlayerInFullscreen = v
            mVideoFullscreenController = callback

            // Change screen orientation and status bar, system ui
            ScreenUtils.setLandscape(requireActivity())
            ScreenUtils.setFullScreen(requireActivity())
            BarUtils.setStatusBarVisibility(requireActivity(), false)
            BarUtils.setNavBarVisibility(requireActivity(), false)
            mVideoPlayingInFullscreen = true
        }
    }

    private fun onHideFullscreenVideo() {
        requireActivity().runOnUiThread {
            // Hide video player in full screen mode
            val videoPlayer = mVideoPlayerInFullscreen
            val videoController = mVideoFullscreenController

            videoPlayer?.let {
                // Without a stored controller, the fullscreen state is left exactly as it is.
                if (null == videoController) {
                    return@runOnUiThread
                }

                // Remove video player from fullscreen
                val decorView = requireActivity().window.decorView as ViewGroup
                // The parent is the layer that onShowFullscreenVideo added. Removing it from the
                // decor view and detaching the player clears the fullscreen overlay.
                val parent = it.parent as? ViewGroup
                parent?.let { parentView ->
                    decorView.removeView(parentView)
                    parentView.removeView(it)
                }

                // Tells X5 that the custom view is gone, so it can put the video back inline.
                videoController.onCustomViewHidden()

                // Modify screen orientation and status bar
                ScreenUtils.setPortrait(requireActivity())
                ScreenUtils.setNonFullScreen(requireActivity())
                BarUtils.setStatusBarVisibility(requireActivity(), true)
                BarUtils.setNavBarVisibility(requireActivity(), true)

                mVideoPlayingInFullscreen = false
            }
        }
    }

    /**
     * Forwards fullscreen video and file chooser requests from the web view to this fragment.
     */
    private val mWebContentImpl = object : IWebContent {

        override fun onShowFullscreenVideoView(v: View, callback: IX5WebChromeClient.CustomViewCallback) {
            this@X5Fragment.onShowFullscreenVideo(v, callback)
        }

        override fun onHideFullscreenVideoView() {
            this@X5Fragment.onHideFullscreenVideo()
        }

        override fun onOpenFileChooser(entity: OpenFileChooserEntity) {
            this@X5Fragment.onOpenFileChooserImpl(entity)
        }
    }

    /**
     * The entity is stored before the picker starts so that onActivityResult can answer it. When
     * both callbacks are set, only the legacy one is used. The legacy path starts from this
     * fragment; the Android 5+ path starts from the top activity.
     */
    private fun onOpenFileChooserImpl(entity: OpenFileChooserEntity) {
        this@X5Fragment.mOpenFileChooserEntity = entity
        if (entity.callback != null) {
            // Android 5.0- Request to pick an image
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "image/*"
            startActivityForResult(Intent.createChooser(i, "File Chooser"), entity.requestCode)
        } else if (entity.callbackForAndroid5 != null) {
            // Android 5.0+ Request to pick an image
            val intent = Intent(Intent.ACTION_CHOOSER)
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "image/*"
            intent.putExtra(Intent.EXTRA_INTENT, i)
            intent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
            ActivityUtils.getTopActivity().startActivityForResult(intent, entity.requestCode)
        }
    }

    private val mWebBottomBarImpl = object : IWebBottomBar {
        override fun onBottomBarConfig(config: BottomBarConfigEntity) {
            mBottomBar.apply {
                visibility = if (config.showBottomBar) View.VISIBLE else View.GONE
            }
        }

        override fun onShareConfig(config: ShareConfigEntity) {
            // When the detail request has not filled the share data yet, an empty entity is
            // created so the page's values have somewhere to go. A later detail response replaces
            // the whole entity at the end of requestInformationDetail.
            if (!this@X5Fragment::mShareDialogEntity.isInitialized) {
                mShareDialogEntity = ShareDialogEntity()
            }
            // 覆盖分享信息
            config.overwriteShareData(mShareDialogEntity)
        }

        override fun onShowBottomCommentDialog(data: ShowNativeViewEntity) {
            this@X5Fragment.onShowCommentDialogFragment(data)
        }
    }

    /**
     * Returns quietly at every step: when user actions are disabled, the id is null, empty or "0",
     * the service is missing, or the response, body or data is not the expected type.
     */
    private fun requestInformationDetail() {
        if (mWebIntentParam.disableUserRelatedActions) {
            return
        }
        val informationId = mNewsEntity.id
        if (informationId.isNullOrEmpty() || informationId == "0") {
            return
        }
        val service = ServiceManager.get(NewsComponentService::class.java)
            ?: return
        mScope.launch {
            val resp = service.getBusinessDetailSuspend("", informationId, "${mNewsEntity.sourceType}") ?: return@launch
            val response = resp.body() as? CustomResponse<*> ?: return@launch
            val entity = response.data as? BusinessDetailEntity
                ?: return@launch
            // 更新评论、点赞数等信息
            mBottomBar.apply {
                commentCount = entity.replyCount ?: ""
                praiseCount = entity.praiseCount ?: ""
                praised = entity.isPraised ?: false
            }
            // 更新分享参数
            val noImageMode = (ServiceManager.get(ShellService::class.java)
                ?.getSettingValue(SettingType.NoImageMode) as? Boolean) ?: false
            val nightMode = (ServiceManager.get(ShellService::class.java)
                ?.getSettingValue(SettingType.NightMode) as? Boolean) ?: false
            val otherParams = ShareDialogEntity.OtherParams(
                mNewsEntity.id,
                "${mNewsEntity.sourceType}",
                "${mNewsEntity.contextType}",
                noImageMode,
                nightMode,
                entity.isCollected?.toBoolean() ?: false
            )
            val shareParams = ShareDialogEntity.ShareParams(
                shareUrl = entity.shareUrl,
                shareTitle = entity.shareTitle,
                shareDescription = entity.shareDescription,
                shareImageUrl = entity.shareImgUrl,
                shareUrlQQ = entity.shareUrlQQ,
                shareUrlQZone = entity.shareUrlQzone,
                shareUrlWX = entity.shareUrlWx,
                shareUrlWXMoments = entity.shareUrlWxMoments,
                shareUrlWeibo = entity.shareUrlWeibo
            )
            // Replaces any entity built by onShareConfig, so share data from the page is
            // overwritten if this response arrives afterwards.
            mShareDialogEntity = ShareDialogEntity(shareParams = shareParams, otherParams = otherParams)
        }
    }

    /**
     * Holds the share data for every share path. Use isInitialized before reading it, because it
     * stays unset until onShareConfig or the detail request sets it.
     */
    internal lateinit var mShareDialogEntity: ShareDialogEntity

    private fun onShareDialogCallback(entity: ShareDialogEntity) {
        // Only otherParams are taken from the dialog's result. The share params stored here are
        // kept.
        mShareDialogEntity.otherParams = entity.otherParams
    }

    /**
     * Results other than Activity.RESULT_OK answer a matching pending file chooser with null and
     * clear mOpenFileChooserEntity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ShareService sees every result, whatever the request code, before the file chooser
        // handling below.
        ServiceManager.get(ShareService::class.java)?.onActivityResult(requireActivity(), requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // On an OK result, the pending chooser is cleared even when its requestCode does not
            // match. A match with a returned URI answers whichever callbacks are set, passing one
            // URI or a one-item array.
            this@X5Fragment.mOpenFileChooserEntity?.let {
                if (it.requestCode == requestCode) {
                    data?.data?.run {
                        it.callback?.onReceiveValue(this)
                        it.callbackForAndroid5?.onReceiveValue(arrayOf(this))
                    }
                }
                this@X5Fragment.mOpenFileChooserEntity = null
            }
            data?.apply {
                // A returning screen can name a global JS function to call with no arguments, or
                // ask for a page reload. Only a name is called; other text is not run as script.
                getStringExtra("callBackFun").ifNotEmpty {
                    if (it.matches(Regex("[\\w$.]+"))) mWebView.evaluateJavascript("$it()", null)
                }

                // A returning screen can set EXTRA_REFRESH_PAGE to true to reload the current
                // page.
                if (getBooleanExtra("EXTRA_REFRESH_PAGE", false)) {
                    mWebView.reload()
                }
            }
        } else {
            this@X5Fragment.mOpenFileChooserEntity?.let {
                if (it.requestCode == requestCode) {
                    it.callback?.onReceiveValue(null)
                    it.callbackForAndroid5?.onReceiveValue(null)
                    this@X5Fragment.mOpenFileChooserEntity = null
                }
            }
        }
    }

    /**
     * Left empty, because initView already loads the page and starts the requests.
     */
    override fun loadData() {
    }

    companion object {

        /**
         * Argument keys. retrieveParams reads back exactly the values stored under them.
         */
        private const val EXTRA_NEWS_ENTITY_KEY = "webview.NEWS_ENTITY_KEY"
        private const val EXTRA_INTENT_PARAM_KEY = "webview.INTENT_PARAM_KEY"

        @JvmStatic
        fun getInstance(entity: NewsEntity, webViewIntentParam: WebViewIntentParam): X5Fragment {
            val fragment = X5Fragment()
            val arg = Bundle()
            arg.putSerializable(EXTRA_NEWS_ENTITY_KEY, entity)
            arg.putSerializable(EXTRA_INTENT_PARAM_KEY, webViewIntentParam)
            fragment.arguments = arg
            return fragment
        }

        /**
         * 最简单参数
         *
         * @param url           网页url
         * @param title         标题，以http开头时作为图片链接显示
         * @param topBarDisable 是否隐藏标题栏
         * @return 返回X5Fragment
         */
        @JvmStatic
        fun getInstance(url: String, title: String, topBarDisable: Boolean = false): X5Fragment {
            // Only url is set on the entity; every other field keeps its default. Only hideTopBar
            // and titleTop are set on the param; the other options keep their defaults.
            val entity = NewsEntity()
            entity.url = url
            return getInstance(entity, WebViewIntentParam.of {
                hideTopBar = topBarDisable
                titleTop = title
            })
        }
    }
}
