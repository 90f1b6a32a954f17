/*
 * Wraps remote news and convenience-service calls in suspend functions that build a Retrofit
 * service, run its call through asyncRequest and unwrap the body data.
 */
package com.teltavia.newscomponet.repository

import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.newscomponet.request.NewsRequest
import com.teltavia.newscomponet.request.NewsRequestKt
import com.teltavia.videocomponet.responseentity.ListNewsResponse

object NewsRemoteRepository {

    /**
     * 获取新闻列表
     */
    suspend fun getNewsList(params: MutableMap<String, Any> = mutableMapOf()):
        ListNewsResponse? {
        // Null if asyncRequest, the body or its data yields null.
        return RetrofitUtil.createRequest(NewsRequest::class.java).getNewsList(params)
            .asyncRequest(null)?.body()?.data
    }


    /**
     * A missing body or data gives an empty list, but a null asyncRequest result still returns
     * null.
     */
    suspend fun getRecommendApps() = RetrofitUtil.newInstance().create(
        NewsRequestKt::class.java
    ).getRecommendApps().asyncRequest()?.let { it.body()?.data ?: mutableListOf() }


    /**
     * Uses the same empty-list fallback as getRecommendApps.
     */
    suspend fun getSearchConveniencsList(keyword: String?="") = RetrofitUtil.newInstance().create(
        NewsRequestKt::class.java
    ).searchConveniences(keyword).asyncRequest()?.let { it.body()?.data ?: mutableListOf() }
}
