/*
 * Fetches the global radio list through a Retrofit-created VideoRequest and unwraps the response
 * body's data.
 */
package com.teltavia.videocomponet.request

import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.http.RetrofitUtil

object VideoRemoteRepository {

    suspend fun getGlobalData(): MutableList<NewsEntity>? {

        return RetrofitUtil.newInstance()
            .create(VideoRequest::class.java)
            .getGlobalRadioData().asyncRequest()?.body()?.let {
                // A body with null data yields an empty list, while a missing response or body
                // yields null.
                it.data ?: arrayListOf()
            }

    }
}
