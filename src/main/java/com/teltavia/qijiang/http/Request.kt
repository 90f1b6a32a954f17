/*
 * Declares the Retrofit calls for the home page: the news list, following or unfollowing a column,
 * the column list, hot posts and a follow action. Every method sends a form-encoded POST whose
 * body fields come from the given string map. Each returns a LifeCall that wraps the
 * CustomResponse type the reply is decoded into. The paths are relative, so they resolve against
 * the base URL of whichever Retrofit instance creates this interface.
 */
package com.teltavia.qijiang.http

import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.LifeCall
import com.teltavia.qijiang.view.home3.databean.AttentionBean
import com.teltavia.qijiang.view.home3.databean.GovernmentAffairsVBean
import com.teltavia.qijiang.view.home3.databean.HotPostBean
import com.teltavia.qijiang.view.home3.databean.MutableListResponse
import com.teltavia.videocomponet.responseentity.ListNewsResponse

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@JvmSuppressWildcards
interface Request {
    /**
     * 获取资讯页列表数据
     */
    @FormUrlEncoded
    @POST("info/news.html")
    fun infoNews(@FieldMap paramsMap: Map<String, String>): LifeCall<CustomResponse<ListNewsResponse>>

    /**
     * 主页——资讯页面数据——关注某个分类
     * 参数：
     * columnId ：选择的分类PKId
     * followed：0 取关 1关注
     */
    @FormUrlEncoded
    @POST("qj/columns/follow.html")
    fun subscription(@FieldMap paramsMap: Map<String, String>): LifeCall<CustomResponse<Any>>

    /**
     * 获取主页轮播图上的资讯数据
     */
    @FormUrlEncoded
    @POST("qj/columns/list.html")
    fun governmentAffairs(@FieldMap paramsMap: Map<String, String>): LifeCall<CustomResponse<MutableListResponse<GovernmentAffairsVBean>>>



    /**
     * 热门帖子数据
     */
    @FormUrlEncoded
    @POST("moments/getHotForumList.html")
    fun hotPost(@FieldMap paramsMap: Map<String, String>):LifeCall<CustomResponse<MutableListResponse<HotPostBean>>>


    /**
     * 一键关注
     */
    @FormUrlEncoded
    @POST("doUndoFollow.html")
    fun attention(@FieldMap paramsMap: Map<String, String>): LifeCall<CustomResponse<AttentionBean>>
}
