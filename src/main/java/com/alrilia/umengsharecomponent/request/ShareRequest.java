/*
 * Retrofit interface that reports a share record by form-encoded POST to shareLog.html, sending
 * each map entry as a form field.
 */
package com.alrilia.umengsharecomponent.request;

import com.teltavia.basecomponet.http.CustomResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShareRequest {
    /*上报分享记录*/
    @FormUrlEncoded
    @POST("shareLog.html")
    Call<CustomResponse<Object>> shareLog(@FieldMap Map<String, Object> map);
}
