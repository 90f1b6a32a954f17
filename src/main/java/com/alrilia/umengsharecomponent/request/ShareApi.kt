/*
 * Declares Retrofit form POST endpoints for share logging, collecting and comment reporting; each
 * sends its whole HashMap as form fields and returns a LifeCall wrapping a CustomResponse.
 */
package com.alrilia.umengsharecomponent.request

import com.alrilia.umengsharecomponent.entity.ShareLogEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.LifeCall

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ShareApi {
    /**
     * 分享日志接口
     */
    @FormUrlEncoded
    @POST("shareLog.html")
    fun shareLog(
        @FieldMap params: HashMap<String, Any>
    ): LifeCall<CustomResponse<ShareLogEntity>>

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("collect.html")
    fun collect(
        @FieldMap params: HashMap<String, Any>
    ): LifeCall<CustomResponse<Boolean>>

    /**
     * Posts its map to commentReport.html and, like collect, expects a Boolean result.
     */
    @FormUrlEncoded
    @POST("commentReport.html")
    fun report(
        @FieldMap map: HashMap<String, Any>
    ): LifeCall<CustomResponse<Boolean>>

}
