/*
 * Declares the Retrofit endpoints the video component calls. They cover paged video lists, praise,
 * small-video lists and details, video type tabs and tab details, global radio recommendations,
 * and an up-down video list. All but getGlobalRadioData POST form-encoded fields, either as a map
 * of free keys or as named fields; getGlobalRadioData is a GET. Each method wraps the shared
 * CustomResponse in a LifeCall, except doPraise, which returns a plain Retrofit Call.
 */
package com.teltavia.videocomponet.request;

import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.LifeCall;
import com.teltavia.videocomponet.entity.SmallVideoListResponseBean;
import com.teltavia.videocomponet.responseentity.ListNewsResponse;
import com.teltavia.videocomponet.responseentity.VideoTabDetailResponse;
import com.teltavia.videocomponet.responseentity.VideoTabResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface VideoRequest {

    /**
     * 视频列表
     *
     * @param obj
     * @return
     */
    @FormUrlEncoded
    @POST("info/news.html")
    LifeCall<CustomResponse<ListNewsResponse>> getVideoList(@FieldMap Map<String, Object> obj);

    /**
     * Unlike the other endpoints, it returns a standard Retrofit Call, and its response body is
     * left untyped as Object.
     */
    @FormUrlEncoded
    @POST("doPraise.html")
    Call<CustomResponse<Object>> doPraise(@FieldMap Map<String, Object> obj);

    /**
     * 获取小视频列表
     *
     * @param keyword 搜索关键字
     * @param columnsId 栏目id
     * @param type
     * @return
     */
    @POST("video/getVideoInfoList.html")
    @FormUrlEncoded
    LifeCall<CustomResponse<SmallVideoListResponseBean>> getSmallVideoList(@Field("lastId") String lastId, @Field("title") String keyword, @Field("userId") String userId, @Field("columnsId")
            String columnsId,@Field("type") String type,@Field("videoTypeId") String videoTypeId);

    /**
     * The map keys become the form field names, so the caller decides which parameters are sent.
     */
    @POST("video/type/list.html")
    @FormUrlEncoded
    LifeCall<CustomResponse<List<VideoTabResponse>>> getVideoTab(@FieldMap Map<String,Object> map);


    @POST("video/type/detail.html")
    @FormUrlEncoded
    LifeCall<CustomResponse<VideoTabDetailResponse>> getVideoTabDetail(@FieldMap Map<String,Object> map);

    /**
     * 获取小视频详情
     *
     * @param id 视频id
     * @return
     */
    @POST("video/getVideoDetail.html")
    @FormUrlEncoded
    LifeCall<CustomResponse<NewsEntity>>getSmallVideoDetail(@Field("id") String id);

    /**
     * Sends a GET with no parameters and expects a list of news entities.
     */
    @GET("getRecommendFMNews.html")
    LifeCall<CustomResponse<List<NewsEntity>>>getGlobalRadioData();

    /**
     * 获取上下滑动的视频列表数据
     *
     * @param lastId 最后一条数据的id
     * @param direction  方向
     * @return
     */
    @POST("information/audiovisual/getInformationAudioVisual.html")
    @FormUrlEncoded
    LifeCall<CustomResponse<List<NewsEntity>>>getUpDownVideoList(@Field("lastId") String lastId, @Field("direction") String direction);
}
