/*
 * Declares the Retrofit endpoints for a news list, each a form-encoded POST whose fields come from
 * the given HashMap. One call fetches a column id, one fetches the first page as a list of packs,
 * and a third fetches later pages as a ListNewsResponse. Every call returns a LifeCall wrapping a
 * CustomResponse, and the base URL comes from whoever builds the Retrofit instance.
 */
package com.teltavia.privacypolicydialog.request

import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.LifeCall
import com.teltavia.privacypolicydialog.entity.StandardNewsColumnEntity
import com.teltavia.privacypolicydialog.entity.StandardNewsPackEntity
import com.teltavia.videocomponet.responseentity.ListNewsResponse

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PrivacyRequest {
    /**
     * 标准版获取栏目id
     */
    @FormUrlEncoded
    @POST("getColumnsId.html")
    fun getStandardNewsListColumnId(@FieldMap map: HashMap<String, Any>): LifeCall<CustomResponse<StandardNewsColumnEntity>>

    /**
     * 标准版第一页的接口
     */
    @FormUrlEncoded
    @POST("info/subColumnNews.html")
    fun getStandardNewsListFirstPage(@FieldMap map: HashMap<String, Any>): LifeCall<CustomResponse<List<StandardNewsPackEntity>>>

    /**
     * 标准版第二页开始的接口
     */
    @FormUrlEncoded
    @POST("info/news.html")
    fun getStandardNewsListSecondPage(@FieldMap map: HashMap<String, Any>): LifeCall<CustomResponse<ListNewsResponse>>


}
