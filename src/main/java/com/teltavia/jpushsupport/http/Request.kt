/*
 * Retrofit service: requestJPush returns an unexecuted Call that POSTs without a body and parses a
 * CustomResponse of PushSettingDataClass items.
 */
package com.teltavia.jpushsupport.http

import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.jpushsupport.ui.data.PushSettingDataClass

import retrofit2.Call
import retrofit2.http.POST

interface Request {

    @POST("push/status.html")
    fun requestJPush(): Call<CustomResponse<List<PushSettingDataClass>>>

}
