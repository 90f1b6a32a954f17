/*
 * Sends one share-log request and returns its data. It builds a Retrofit ShareApi proxy, fills a
 * form-field map from Configs values plus the caller's platform and source, and unwraps the reply.
 */
package com.alrilia.umengsharecomponent.repository

import com.alrilia.umengsharecomponent.entity.ShareLogEntity
import com.alrilia.umengsharecomponent.request.ShareApi
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.extension.paramMap
import com.teltavia.basecomponet.http.RetrofitUtil

object WebRemoteRepository {

    suspend fun shareLog(
        platform: Int,
        sourceId: String?,
        sourceType: String?
    ): ShareLogEntity? {

        // If asyncRequest, the body or its data field is null, the whole chain yields null, so a
        // null result means no log data came back.
        return RetrofitUtil.getInstance().create(ShareApi::class.java).run {
            shareLog(
                paramMap(
                    "appId" to Configs.getAppId(),
                    "sessionId" to Configs.getSessionId(),
                    "token" to Configs.getToken(),
                    "v" to 1,
                    "platform" to platform,
                    "sourceId" to sourceId,
                    "sourceType" to sourceType,
                    "place" to Configs.getPlace(),
                    "lat" to Configs.getLat(),
                    "lng" to Configs.getLng()
                )
            )
        }.asyncRequest()?.body()?.data

    }

}
