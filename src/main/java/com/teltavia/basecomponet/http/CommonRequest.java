/*
 * Retrofit service interface for the shared endpoints, where each method's annotations define the
 * HTTP request and its return type chooses the adapter. getRecommandList returns LifeCall, so it
 * goes through LifeCallAdapterFactory and can be cancelled along with a page. The other methods
 * return a plain Call. Most answers come wrapped in CustomResponse, but getRecommendTwenty and
 * download do not.
 */
package com.teltavia.basecomponet.http;

import com.teltavia.basecomponet.entity.AliOssConfigsEntity;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.entity.NewsListEntity;
import com.teltavia.basecomponet.entity.RecommendTwentyEntity;
import com.teltavia.basecomponet.entity.ThemeConfigEntity;
import com.teltavia.basecomponet.entity.WaterMarkEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 基座公用接口：推荐聚合列表、上传、下载、设备标识、主题、水印、OSS 上传配置
 */
public interface CommonRequest {

    /**
     * 聚合页（HomeFragment）推荐分组列表，lastId 为空时取第一页
     */
    @FormUrlEncoded
    @POST("info/recommandList.html")
    LifeCall<CustomResponse<List<NewsListEntity<NewsEntity>>>> getRecommandList(@Field("columnId") String columnId,
                                                                            @Field("lastId") String lastId);

    /**
     * The MultipartBody is sent as the whole request body, so the caller builds every part,
     * including the file.
     */
    @POST("uploadImage.html")
    Call<CustomResponse<Object>> uploadImage(@Body MultipartBody body);

    /**
     * 下载任意完整地址的文件
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    @FormUrlEncoded
    @POST("saveAndroidDevicesUniqueId.html")
    Call<CustomResponse<Object>> saveAndroidDevicesUniqueId(@FieldMap Map<String, Object> params);

    /**
     * 静态 JSON（Configs.URL_RECOMMEND_TWENTY 下），不带 CustomResponse 外壳
     */
    @GET("recommendTwenty.json")
    Call<RecommendTwentyEntity> getRecommendTwenty(@Query("t") String time,
                                                   @Query("appId") String appId,
                                                   @Query("columnId") String columnId);

    /**
     * Configs.getAppThemeConfigUrl() 下的主题配置
     */
    @FormUrlEncoded
    @POST("appThemeConfig.html")
    Call<CustomResponse<ThemeConfigEntity>> getThemeConfigs(@Field("propId") String propId);

    /**
     * Each params entry becomes one form field, with the same null restriction as
     * saveAndroidDevicesUniqueId.
     */
    @FormUrlEncoded
    @POST("watermark.html")
    Call<CustomResponse<WaterMarkEntity>> obtainNetWatermark(@FieldMap Map<String, String> params);

    /**
     * suffix 为上传文件的后缀，如 ".jpg"
     */
    @FormUrlEncoded
    @POST("getAliyunOSSConfigs.html")
    Call<CustomResponse<AliOssConfigsEntity>> getAliyunOSSConfigs(@Field("suffix") String suffix);
}
