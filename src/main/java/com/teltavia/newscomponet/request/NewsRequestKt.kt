/*
 * Declares the Retrofit endpoints for convenience services, business details, news lists, comments
 * and praise, as relative paths resolved against the base URL of whatever Retrofit instance
 * creates it. The two convenience endpoints use GET, and every other one posts a form-encoded body
 * built from single fields or a whole map. No method suspends; each returns a LifeCall wrapping
 * CustomResponse, so a caller such as NewsRemoteRepository must run it, through asyncRequest for
 * example, and unwrap the body data itself.
 */
package com.teltavia.newscomponet.request

import com.google.gson.JsonObject
import com.teltavia.basecomponet.entity.BusinessDetailEntity
import com.teltavia.basecomponet.entity.IntegralData
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.LifeCall
import com.teltavia.newscomponet.entity.NewsCommentEntity
import com.teltavia.videocomponet.responseentity.ListNewsResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Kotlin default arguments apply only to Kotlin callers, and the empty-string defaults are still
 * sent, so searchConveniences with no keyword requests keyword= with an empty value, whereas an
 * explicit null makes Retrofit leave that query or field out. submitComment sends v=1 and
 * getOrangeVideList sends v=4 unless callers pass another value. Map entries become form fields
 * named by their keys.
 */
interface NewsRequestKt {

    /**
     * 方便业务
     */
    @GET("convenience/recommend/list.html")
    fun getRecommendApps(): LifeCall<CustomResponse<List<JsonObject>>>

    /**
     * 搜索方便业务
     */
    @GET("convenience/search.html")
    fun searchConveniences(@Query("keyword") keyword: String?=""): LifeCall<CustomResponse<List<JsonObject>>>


    /**
     * 统一详情业务接口
     */
    @FormUrlEncoded
    @POST("getBusinessDetail.html")
    fun getBusinessDetail(
        @Field("type") type: String?,
        @Field("sourceId") sourceId: String?,
        @Field("sourceType") sourceType: String?
    ): LifeCall<CustomResponse<BusinessDetailEntity>>

    /**
     * 大数V2版-信息接口
     */
    @FormUrlEncoded
    @POST("newsV2.html")
    fun getCQNewsList(@FieldMap param: Map<String, Any>):
            LifeCall<CustomResponse<ListNewsResponse>>


    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("comments.html")
    fun getNewsCommentList(@FieldMap param: HashMap<String, Any>): LifeCall<CustomResponse<NewsCommentEntity>>



    /**
     * 提交评论
     */
    @FormUrlEncoded
    @POST("commentSave.html")
    fun submitComment(
        @Field("sourceId") sourceId: String? = "",
        @Field("sourceType") sourceType: String? = "",
        @Field("columnsType") columnsType: String? = "",
        @Field("place") place: String? = "",
        @Field("lng") lng: String? = "",
        @Field("lat") lat: String? = "",
        @Field("replyId") replyId: String? = "",
        @Field("passiveReplyName") passiveReplyName: String? = "",
        @Field("passiveReplyId") passiveReplyId: String? = "",
        @Field("content") content: String? = "",
        @Field("isAnonymous") isAnonymous: String? = "",
        @Field("img") img: String? = "",
        @Field("v") v: String? = "1"

    ): LifeCall<CustomResponse<IntegralData>>

    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("doPraise.html")
    fun doThumbsUp(@FieldMap params: MutableMap<String, Any?>)
            : LifeCall<CustomResponse<IntegralData>>

    /**
     * 获取橙意四季列表
     */
    @FormUrlEncoded
    @POST("info/newsWanJu.html")
    fun getOrangeVideList(@Field("columnId") columnId: String? = "",
                                   @Field("v")v:String?="4",
                                   @Field("lastId") lastId: String?=""): LifeCall<CustomResponse<List<NewsListEntity<NewsEntity>>>>

}
