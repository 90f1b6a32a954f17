/*
 * Declares one Retrofit call that posts form fields to fetch the radio program list, decoded into
 * QJRadioDataClass.
 */
package com.teltavia.qijiang.net

import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.LifeCall
import com.teltavia.qijiang.dataclass.QJRadioDataClass

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Map values are sent through Retrofit's string converter, and a null value throws.
 */
interface RadioApi {
    /**
     * 获取电台节目单列表
     */
    @FormUrlEncoded
    @POST("info/getRadio.html")
    fun getRadioSource(@FieldMap requestData: HashMap<String, Any>): LifeCall<CustomResponse<QJRadioDataClass>>
}
