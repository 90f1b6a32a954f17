/*
 * Declares a Retrofit service with three form-encoded POST endpoints, each resolved against the
 * Retrofit base URL. Every call returns a LifeCall that wraps a CustomResponse of the entity the
 * endpoint produces: a video's detail, a business detail, or the result of a like.
 */
package com.teltavia.dyvideobusiness.request

import com.teltavia.basecomponet.entity.BusinessDetailEntity
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.LifeCall
import com.teltavia.dyvideobusiness.entity.DoPraiseResponseEntity
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Request {
    /**
     * Sends the video id and the v value as the form fields "id" and "v".
     */
    @FormUrlEncoded
    @POST("info/getVideoDetail.html")
    fun getVideoDetail(
        @Field(value = "id") id: String,
        @Field(value = "v") v: String
    ): LifeCall<CustomResponse<NewsEntity>>

    /**
     * All three detail keys are sent as strings, even where they hold numbers.
     */
    @FormUrlEncoded
    @POST("getBusinessDetail.html")
    fun getBusinessDetail(
        @Field(value = "type") type: String,
        @Field(value = "sourceId") sourceId: String,
        @Field(value = "sourceType") sourceType: String
    ): LifeCall<CustomResponse<BusinessDetailEntity>>

    /**
     * Every map entry becomes a form field whose value is converted to a string; Retrofit rejects
     * a null key or value in a FieldMap.
     */
    @FormUrlEncoded
    @POST("doPraise.html")
    fun doPraise(@FieldMap map: MutableMap<String, Any>): LifeCall<CustomResponse<DoPraiseResponseEntity>>
}
