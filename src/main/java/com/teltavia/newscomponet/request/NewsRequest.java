/*
 * Declares Retrofit endpoints for news lists, media lists, search, business details and user
 * actions such as collecting, praising and reporting. Every method is a form-encoded POST, with
 * parameters either named one by one through @Field or passed whole as a map through @FieldMap.
 * The four list and search calls return LifeCall, while the detail and action calls return a plain
 * Retrofit Call. Every body type is wrapped in CustomResponse.
 */
package com.teltavia.newscomponet.request;

import com.teltavia.basecomponet.entity.BusinessDetailEntity;
import com.teltavia.basecomponet.entity.MediaEntity;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.entity.SimpleDataInfoEntity;
import com.teltavia.basecomponet.http.CustomListResponse;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.LifeCall;
import com.teltavia.videocomponet.responseentity.ListNewsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@Deprecated
public interface NewsRequest {

    /**
     * Each map key becomes a form field name, so the caller decides which fields are sent.
     */
    @FormUrlEncoded
    @POST("info/news.html")
    LifeCall<CustomResponse<ListNewsResponse>> getNewsList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("info/liveNews.html")
    LifeCall<CustomResponse<ListNewsResponse>> getLiveNewsList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getAllMedia.html")
    LifeCall<CustomResponse<CustomListResponse<MediaEntity>>> getAllMediaList(@Field("categoryCode") String categoryCode);

    /**
     * The newsId argument is sent under the form name lastId, and sortord is sent under its own
     * name.
     */
    @FormUrlEncoded
    @POST("info/search2.html")
    LifeCall<CustomResponse<CustomListResponse<NewsEntity>>> getSearchNewsList(@Field("title") String title,
                                                                               @Field("lastId") String newsId,
                                                                               @Field("sortord") String sortord);

    @FormUrlEncoded
    @POST("getBusinessDetail.html")
    Call<CustomResponse<BusinessDetailEntity>> getBusinessDetail(@Field("type") String type, @Field("sourceId") String sourceId, @Field("sourceType") String sourceType);

    @FormUrlEncoded
    @POST("collect.html")
    Call<CustomResponse<Boolean>> doCollect(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("doPraise.html")
    Call<CustomResponse<SimpleDataInfoEntity>> doThumbsUp(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("commentReport.html")
    Call<CustomResponse<Object>> doReport(@FieldMap Map<String, Object> params);
}
