/*
 * Provides the news component's service methods for other modules to call. Thumbs-up, report,
 * collect, comment, share-detail and news-list calls all go through RetrofitUtil. Each one either
 * posts with a HttpCallBack or runs as a suspend call that returns the Response, or null. On
 * success, the suspend comment and praise calls fill in a default message and pass the body to
 * UserService's integral popup, or show a toast when that service is absent. Praise and the
 * comment dialog check login first and open the user login page when needed; only the dialog
 * reopens itself after login succeeds. The class also builds the list-item provider set, changes
 * provider settings and opens H5 pages through a lazily created NewsProviderImpl.
 */
package com.teltavia.newscomponet

import android.content.Context
import android.os.Handler
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.base.XHLBaseItemProvider
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.config.RequestCodeCons
import com.teltavia.basecomponet.entity.BusinessDetailEntity
import com.teltavia.basecomponet.entity.IntegralData
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.SimpleDataInfoEntity
import com.teltavia.basecomponet.extension.paramMap
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.service.newscomponent.NewsComponentService
import com.teltavia.basecomponet.service.usercomponent.UserService
import com.teltavia.basecomponet.utils.UserUtils
import com.teltavia.basecomponet.utils.isSuccess
import com.teltavia.newscomponet.adapter.RadioTvChannelItemProvider
import com.teltavia.newscomponet.rcprovider.AllMediaProvider
import com.teltavia.newscomponet.rcprovider.NewsAutoPlayAudioNewsRcProvider
import com.teltavia.newscomponet.rcprovider.NewsBannerItemProvider
import com.teltavia.newscomponet.rcprovider.NewsBigPicItemProvider
import com.teltavia.newscomponet.rcprovider.NewsBigPicListItemProvider
import com.teltavia.newscomponet.rcprovider.NewsBigPicNoTitleItemProvider
import com.teltavia.newscomponet.rcprovider.NewsCardVideoRcProvider
import com.teltavia.newscomponet.rcprovider.NewsFMProvider
import com.teltavia.newscomponet.rcprovider.NewsFastItemProvider
import com.teltavia.newscomponet.rcprovider.NewsHorizontalZhuantiItemProvider
import com.teltavia.newscomponet.rcprovider.NewsHorizontalZhuantiVideoItemProvider
import com.teltavia.newscomponet.rcprovider.NewsItemBaseProvider
import com.teltavia.newscomponet.rcprovider.NewsLiveProvider
import com.teltavia.newscomponet.rcprovider.NewsMultColumnsRcProvider
import com.teltavia.newscomponet.rcprovider.NewsNoPicItemProvider
import com.teltavia.newscomponet.rcprovider.NewsOnePicItemProvider
import com.teltavia.newscomponet.rcprovider.NewsProviderImpl
import com.teltavia.newscomponet.rcprovider.NewsRecommendAppProvider
import com.teltavia.newscomponet.rcprovider.NewsThreePicItemProvider
import com.teltavia.newscomponet.rcprovider.NewsVerticalMultItemProvider
import com.teltavia.newscomponet.rcprovider.NewsVideoItemProvider
import com.teltavia.newscomponet.rcprovider.NewsZhaiTuPicProvider
import com.teltavia.newscomponet.request.NewsRequest
import com.teltavia.newscomponet.request.NewsRequestKt
import com.teltavia.videocomponet.responseentity.ListNewsResponse
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.CallbackAdapter
import retrofit2.Response

class NewsRequestServiceImpl : NewsComponentService {

    /**
     * Created on first access and kept for the life of this service instance; in this class only
     * openH5 uses it.
     */
    val baseProviderImpl by lazy { NewsProviderImpl() }
    override fun doThumbsUp(
        title: String,
        sourceId: String,
        sourceType: String,
        type: Int,
        callback: HttpCallBack<CustomResponse<SimpleDataInfoEntity>>
    ) {
        // The caller's fields go out with a fixed "v" of 1, and RetrofitUtil.post delivers the
        // outcome to callback.
        RetrofitUtil.post(
            RetrofitUtil.createRequest(NewsRequest::class.java).doThumbsUp(
                paramMap(
                    "title" to title,
                    "type" to type,
                    "v" to 1,
                    "sourceId" to sourceId,
                    "sourceType" to sourceType
                )
            ), callback
        )
    }

    /**
     * No request is made: the only effect is an empty message with what = 0, delivered to handler
     * 2000 ms later.
     */
    override fun doComment(newsId: Int, handler: Handler) {
        //模拟网络请求 2 秒后 评论成功
        handler.sendEmptyMessageDelayed(0, 2000)
    }

    /**
     * Sends the same submitComment request as doCommentReqOnly and passes every argument through
     * unchanged, nulls included, then adds UI side effects on success.
     */
    override suspend fun doComment(
        sourceId: String?,
        sourceType: String?,
        columnsType: String?,
        place: String?,
        lng: String?,
        lat: String?,
        replyId: String?,
        passiveReplyName: String?,
        passiveReplyId: String?,
        content: String?,
        isAnonymous: String?,
        img: String?,
        v: String?
    ): Response<CustomResponse<IntegralData>>? {
        return RetrofitUtil.createRequest(NewsRequestKt::class.java)
            .submitComment(
                sourceId,
                sourceType,
                columnsType,
                place,
                lng,
                lat,
                replyId,
                passiveReplyName,
                passiveReplyId,
                content,
                isAnonymous,
                img,
                v
            ).asyncRequest()?.apply {
                // Runs the side effects only when isSuccess(1) holds; otherwise the response is
                // returned untouched.
                if (isSuccess(1)) {
                    // Keeps a message sent by the server; the default text replaces only a null
                    // message.
                    body()?.message = body()?.message ?: "评论成功"
                    // If no UserService is registered, a toast replaces the integral popup; either
                    // way the same response is returned.
                    ServiceManager.get(UserService::class.java)?.apply {
                        showIntegralPop(body())
                    } ?: ToastUtils.showLong("请依赖用户组件")
                }
            }
    }

    /**
     * Sends the same request as doComment but sets no message and shows no popup or toast, so the
     * caller handles the outcome.
     */
    override suspend fun doCommentReqOnly(
        sourceId: String?,
        sourceType: String?,
        columnsType: String?,
        place: String?,
        lng: String?,
        lat: String?,
        replyId: String?,
        passiveReplyName: String?,
        passiveReplyId: String?,
        content: String?,
        isAnonymous: String?,
        img: String?,
        v: String?
    ): Response<CustomResponse<IntegralData>>? {
        return RetrofitUtil.createRequest(NewsRequestKt::class.java)
            .submitComment(
                sourceId,
                sourceType,
                columnsType,
                place,
                lng,
                lat,
                replyId,
                passiveReplyName,
                passiveReplyId,
                content,
                isAnonymous,
                img,
                v
            ).asyncRequest()
    }

    /**
     * Reuses the thumbs-up endpoint; a report is marked by type "0", an empty content field and
     * the reportCodes list.
     */
    override fun doReport(
        sourceId: String,
        sourceType: String,
        reportCodes: String,
        callback: HttpCallBack<*>
    ) {
        // Here type and v are sent as strings, while doThumbsUp sends them as numbers.
        val parms = hashMapOf<String, Any>()
        parms["content"] = ""
        parms["type"] = "0"
        parms["v"] = "1"
        parms["sourceId"] = sourceId
        parms["sourceType"] = sourceType
        parms["reportCodes"] = reportCodes
        RetrofitUtil.post(
            RetrofitUtil.createRequest(NewsRequest::class.java).doThumbsUp(parms),
            callback
        )
    }

    /**
     * collected is the item's current state, so the request asks for the opposite state.
     */
    override fun doCollect(
        collected: Boolean,
        title: String,
        sourceId: String,
        sourceType: String,
        callback: HttpCallBack<CustomResponse<Boolean>>
    ) {
        val parms = hashMapOf<String, Any>()
        // For example, collected = false sends type 1 and collected = true sends type 0.
        parms["type"] = if (!collected) 1 else 0
        parms["sourceId"] = sourceId
        parms["sourceType"] = sourceType
        parms["title"] = title
        RetrofitUtil.post(
            RetrofitUtil.createRequest(NewsRequest::class.java).doCollect(parms),
            callback
        )
    }

    /**
     * Each call returns a new list of 21 new provider instances in a fixed order.
     */
    override fun getAllNewsProviderItem(): MutableList<XHLBaseItemProvider<*>> {
        // The list is built with the type XHLBaseItemProvider<Any?>, then toMutableList copies it
        // into a second list with the wildcard type that the signature requires.
        return mutableListOf<XHLBaseItemProvider<Any?>>().apply {
            add(NewsOnePicItemProvider())
            add(NewsNoPicItemProvider())
            add(NewsThreePicItemProvider())
            add(NewsBigPicItemProvider())
            add(NewsBigPicListItemProvider())
            add(NewsVideoItemProvider())
            add(NewsBannerItemProvider())
            add(AllMediaProvider())
            add(NewsHorizontalZhuantiItemProvider())
            add(NewsHorizontalZhuantiVideoItemProvider())
            add(NewsLiveProvider())
            add(NewsFastItemProvider())
            add(NewsZhaiTuPicProvider())
            add(RadioTvChannelItemProvider())
            add(NewsVerticalMultItemProvider())
            add(NewsMultColumnsRcProvider())
            add(NewsCardVideoRcProvider())
            add(NewsBigPicNoTitleItemProvider())
            add(NewsFMProvider())
            add(NewsRecommendAppProvider())
            add(NewsAutoPlayAudioNewsRcProvider())
        }.toMutableList<XHLBaseItemProvider<*>>()
    }

    override fun setCustomBannerProviderItemLayout(
        provider: XHLBaseItemProvider<*>,
        layoutId: Int
    ) {
        // Only a NewsBannerItemProvider whose itemViewType is ITEM_BANNER gets the custom layout.
        // Any other provider is left unchanged.
        if (provider is NewsBannerItemProvider<*> && provider.itemViewType == ProviderCons.NewsItemCons.ITEM_BANNER)
            provider.setCustomItemLayoutId(layoutId)
    }

    @Deprecated(
        message = "获取分享数据的接口，这个带回调的，还有个挂起方法以后都用那个",
        replaceWith = ReplaceWith("getBusinessDetailSuspend")
    )
    /**
     * Callback version of the share-detail query, sent through NewsRequest and RetrofitUtil.post.
     */
    override fun getBusinessDetail(
        type: String,
        sourceId: String,
        sourceType: String,
        callBack: HttpCallBack<*>
    ) {
        RetrofitUtil.post(
            RetrofitUtil.createRequest(NewsRequest::class.java).getBusinessDetail(
                type,
                sourceId,
                sourceType
            ),
            callBack
        )
    }

    /**
     * Suspend version of the same query, sent through NewsRequestKt; the response comes back as-is
     * with no message or popup handling.
     */
    override suspend fun getBusinessDetailSuspend(
        type: String?,
        sourceId: String?,
        sourceType: String?
    ): Response<CustomResponse<BusinessDetailEntity>>? {
        return RetrofitUtil.createRequest(NewsRequestKt::class.java)
            .getBusinessDetail(type, sourceId, sourceType).asyncRequest()
    }


    /**
     * A null provider, or one of any other type, is ignored without error.
     */
    override fun setIsShowViewCount(baseItemProvider: XHLBaseItemProvider<*>?, isShow: Boolean) {
        if (baseItemProvider is NewsItemBaseProvider<*>)
            baseItemProvider.isShowViewCount = isShow
    }

    override fun getNewsInfoList(map: Map<String, Any>, callBack: HttpCallBack<*>) {
        // The request is tied to whichever activity is on top at the moment of the call.
        RetrofitUtil
            .createRequest(NewsRequest::class.java)
            .getNewsList(map)
            .request(
                callBack as HttpCallBack<CustomResponse<ListNewsResponse>>,
                ActivityUtils.getTopActivity()
            )
    }

    /**
     * When isNeedLogin is false, the request goes out even for a user who is not logged in.
     */
    override suspend fun doNewsPraise(
        shareTitle: String?,
        sourceId: String?,
        sourceType: String?,
        type: String?,
        isNeedLogin: Boolean
    ): Response<CustomResponse<IntegralData>>? {
        //判断当前用户是否登录  如果没有登录就 跳转登录界面
        if (isNeedLogin && !UserUtils.isLogin()) {
            Router.with(ActivityUtils.getTopActivity())
                .host("user")// 业务模块的Host
                .path("user.loginactivity")// 组件页面
                .requestCodeRandom()// 返回随机的请求码
                .forward()
            // Returns null once the login page is opened: no request is sent, and unlike
            // openCommentDialog nothing retries after login.
            return null
        }
        // Null arguments are kept in the map as they are.
        val parms = hashMapOf<String, Any?>()
        parms["title"] = shareTitle
        parms["type"] = type
        parms["v"] = "1"
        parms["sourceId"] = sourceId
        parms["sourceType"] = sourceType
        return RetrofitUtil.createRequest(NewsRequestKt::class.java)
            .doThumbsUp(parms)?.asyncRequest()?.apply {
                // Uses isSuccess() with no argument, where doComment uses isSuccess(1); the
                // default message and popup follow the same pattern as doComment.
                if (isSuccess()) {
                    body()?.message = body()?.message ?: "点赞成功"
                    ServiceManager.get(UserService::class.java)?.apply {
                        showIntegralPop(body())
                    } ?: ToastUtils.showLong("请依赖用户组件")
                }
            }
    }


    /**
     * The dialog and the login route both use the current top activity; ctx is only passed along
     * on the retry after login.
     */
    override fun openCommentDialog(
        ctx: Context,
        isShowPic: Boolean,
        isShowLocation: Boolean,
        isShowAnonymous: Boolean,
        sourceId: String,
        sourceType: String,
        columnsType: String,
        replyId: String,
        passiveReplyId: String,
        passiveReplyName: String
    ) {
        //判断是否登录再操作
        if (UserUtils.isLogin()) {
            // The arguments are passed in a different order from this method's parameters:
            // isShowAnonymous comes before isShowLocation, and passiveReplyName before
            // passiveReplyId.
            CommentDialogUtils.getInstance(ActivityUtils.getTopActivity()).getCommentDialogView(
                isShowPic,
                isShowAnonymous,
                isShowLocation,
                sourceId,
                sourceType,
                columnsType,
                replyId,
                passiveReplyName,
                passiveReplyId
            ).show()

        } else {
            //未登录
            Router.with(ActivityUtils.getTopActivity())
                .host("user")
                .path("user.loginactivity")
                .requestCode(RequestCodeCons.LOGIN_REQUEST_CODE)
                .forwardForResultCodeMatch(object : CallbackAdapter() {
                    override fun onSuccess(result: RouterResult) {
                        super.onSuccess(result)
                        // Calls itself again with the same arguments; if the user is now logged
                        // in, the dialog opens, and if not, the login page is opened again.
                        openCommentDialog(
                            ctx,
                            isShowPic,
                            isShowLocation,
                            isShowAnonymous,
                            sourceId,
                            sourceType,
                            columnsType,
                            replyId,
                            passiveReplyId,
                            passiveReplyName
                        )
                    }
                }, -1)
        }
    }

    /**
     * Wraps the url in a new NewsEntity with only url set, and passes it with -1 to the shared
     * provider's jumpEvent.
     */
    override fun openH5(url: String) {
        val newsEntity = NewsEntity()
        newsEntity.url = url
        baseProviderImpl.jumpEvent(-1, newsEntity)
    }

    override fun getNewsProviderType(
        colunmItem: String,
        data: NewsEntity,
        templetCode: String
    ): Int {
        // Delegates unchanged to NewsComponentConfigs, which decides the item type.
        return NewsComponentConfigs.getItemProviderType(colunmItem, data, templetCode)
    }

}
