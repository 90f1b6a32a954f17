/*
 * Retrofit service with one form-encoded POST to user/visit/businessLog.html; each map entry
 * becomes a form field, and the call returns a LifeCall.
 */
package com.teltavia.x5webviewcomponent.request

import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.LifeCall
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WebRequest {
    @FormUrlEncoded
    @POST("user/visit/businessLog.html")
    fun visitRecord(@FieldMap params: HashMap<String, Any>): LifeCall<CustomResponse<Any>>
}
