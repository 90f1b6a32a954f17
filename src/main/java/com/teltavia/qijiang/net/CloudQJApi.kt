/*
 * Declares the Retrofit calls for the cloud column screen: listing columns with their follow
 * state, loading news, and following or unfollowing a column. Each call posts form fields taken
 * from a HashMap<String, Any>. Retrofit turns the map values into strings through its string
 * converter, which by default uses toString.
 */
package com.teltavia.qijiang.net

import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.LifeCall
import com.teltavia.qijiang.dataclass.CloudQJColumnDataClass
import com.teltavia.qijiang.dataclass.CloudQJNewsDataClass

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * These three paths are the same as three in Request, yet the replies are decoded into other types
 * here. A null map value makes Retrofit throw.
 */
interface CloudQJApi {
    /**
     * 获取分类及是否关注
     */
    @FormUrlEncoded
    @POST("qj/columns/list.html")
    fun getColumnsList(@FieldMap requestData: HashMap<String, Any> ): LifeCall<CustomResponse<CloudQJColumnDataClass>>

    /**
     * 获取资讯列表
     */
    @FormUrlEncoded
    @POST("info/news.html")
    fun getNewsList(@FieldMap requestData: HashMap<String, Any> ): LifeCall<CustomResponse<CloudQJNewsDataClass>>

    /**
     * 关注/取消关注
     */
    @FormUrlEncoded
    @POST("qj/columns/follow.html")
    fun subscribeColumn(@FieldMap requestData: HashMap<String, Any> ): LifeCall<CustomResponse<String>>
}
