/*
 * Declares the news module's contract: list item providers, detail business state, likes,
 * comments, collecting, reports and column list requests. Most network actions come in two forms.
 * A callback form delivers its result through an HttpCallBack. A suspend form returns a nullable
 * Retrofit Response wrapping CustomResponse, so callers must check both the null and the body. The
 * suspend comment overloads give every parameter a default, so callers pass only the named
 * arguments they need. Per its comment, doCommentReqOnly takes the same parameters as the suspend
 * doComment but leaves handling of the result to the caller.
 */
package com.teltavia.basecomponet.service.newscomponent

import android.content.Context
import android.os.Handler
import com.teltavia.basecomponet.base.XHLBaseItemProvider
import com.teltavia.basecomponet.entity.BusinessDetailEntity
import com.teltavia.basecomponet.entity.IntegralData
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.SimpleDataInfoEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import retrofit2.Response

/**
 * 新闻 多板块 组件 service
 */
interface NewsComponentService {

    /**
     * 获得新闻所需要的 ProviderItem
     */
    fun getAllNewsProviderItem(): MutableList<XHLBaseItemProvider<*>>


    /**
     * 从网络请求获得详情业务信息（点赞状态、收藏状态、分享信息等）
     *@param type (0：新闻  1：投稿  2：帖子)
     */
    fun getBusinessDetail(
        type: String,
        sourceId: String,
        sourceType: String,
        callBack: HttpCallBack<*>
    )

    /**
     * 从网络请求获得详情业务信息（点赞状态、收藏状态、分享信息等）
     * 协程版本（同步）
     *@param type (0：新闻  1：投稿  2：帖子)
     */
    suspend fun getBusinessDetailSuspend(
        type: String?,
        sourceId: String?,
        sourceType: String?
    ):Response<CustomResponse<BusinessDetailEntity>>?


    /**
     *  点赞功能
     */

    fun doThumbsUp(
        title: String,
        sourceId: String,
        sourceType: String,
        type: Int,
        callback: HttpCallBack<CustomResponse<SimpleDataInfoEntity>>
    )

    /**
     *  点赞功能（协程版本）
     */
    suspend fun doNewsPraise(
        shareTitle: String?,
        sourceId: String?,
        sourceType: String?,
        type: String? = "0",
        isNeedLogin :Boolean = true
    ):  Response<CustomResponse<IntegralData>>?

    /**评论*/
    fun doComment(newsId: Int,  handler: Handler)

    /**
     * 收藏
     */

    fun doCollect(
        collected: Boolean,
        title: String,
        sourceId: String,
        sourceType: String,
        callback: HttpCallBack<CustomResponse<Boolean>>
    )

    /**
     *  打开评论输入框
     */
    fun openCommentDialog(
        ctx: Context,
        isShowPic: Boolean = false,
        isShowLocation: Boolean = false,
        isShowAnonymous: Boolean = false,
        sourceId: String,
        sourceType: String,
        columnsType: String,
        replyId: String,
        passiveReplyId: String,
        passiveReplyName: String
    )

    /**
     *  投诉
     */
    fun doReport(sourceId: String, sourceType: String, reportCodes: String, callback: HttpCallBack<*>)

    /**
     * banner背景修改
     */
    fun setCustomBannerProviderItemLayout(provider: XHLBaseItemProvider<*>, layoutId: Int)

    // 评论（协程版本）
    suspend fun doComment(
        sourceId: String? = "",
        sourceType: String? = "",
        columnsType: String? = "",
        place: String? = "",
        lng: String? = "",
        lat: String? = "",
        replyId: String? = "",
        passiveReplyName: String? = "",
        passiveReplyId: String? = "",
        content: String? = "",
        isAnonymous: String? = "",
        img: String? = "",
        v: String? = "1"
    ):  Response<CustomResponse<IntegralData>>?

    //只做请求，由调用者根据result自行处理数据（协程版本）
    suspend fun doCommentReqOnly ( sourceId: String? = "",
                                   sourceType: String? = "",
                                   columnsType: String? = "",
                                   place: String? = "",
                                   lng: String? = "",
                                   lat: String? = "",
                                   replyId: String? = "",
                                   passiveReplyName: String? = "",
                                   passiveReplyId: String? = "",
                                   content: String? = "",
                                   isAnonymous: String? = "",
                                   img: String? = "",
                                   v: String? = "1"):Response<CustomResponse<IntegralData>>?

    /**
     * 分栏列表请求
     */
    fun getNewsInfoList(
        map: Map<String, Any>,
        callBack: HttpCallBack<*>
    )


    /**
     * The provider is nullable here, unlike in setCustomBannerProviderItemLayout, so callers may
     * pass null. The contract gives no return value to tell whether anything changed. isShow is
     * the only switch that decides whether view counts show.
     */
    fun setIsShowViewCount(baseItemProvider: XHLBaseItemProvider<*>?, isShow: Boolean)

    /**
     * 根据数据获取【新闻列表分栏】的provider type
     */
    fun getNewsProviderType(columnItem: String, data: NewsEntity, templetCode: String): Int

    /**
     * Unlike openCommentDialog, this takes no Context, only the URL, and returns nothing. So the
     * implementation must find a context itself to open the page, and callers get no signal of
     * success or failure.
     */
    fun openH5(url: String)
}
