/*
 * Reports a news item's reading session by posting its id, source type and entry and leave times
 * to the WebRequest visitRecord endpoint, along with app, session and token values from Configs.
 * Calls are fire-and-forget: both callback bodies are empty, so success and failure go unhandled.
 */
package com.teltavia.x5webviewcomponent.util

import com.blankj.utilcode.util.ActivityUtils
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.extension.paramMap
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.x5webviewcomponent.request.WebRequest
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 文章阅读记录
 */
object X5WebVisitRecordUtil {

    fun visitRecord(
        disableUserRelatedActions: Boolean,
        newsEntity: NewsEntity,
        enterDate: Date,
        quitDate: Date? = null
    ) {
        // This check comes first, so no request is built at all when user-related actions are
        // disabled.
        if (disableUserRelatedActions) return
        val informationId = newsEntity.informationId
        // Items without a real id (null, empty or "0") are never reported.
        if (informationId.isNullOrEmpty() || informationId == "0") return
        RetrofitUtil.createRequest(WebRequest::class.java)
            .visitRecord(
                paramMap(
                    "appId" to Configs.getAppId(),
                    "sessionId" to Configs.getSessionId(),
                    "token" to Configs.getToken(),
                    "sourceId" to (newsEntity.informationId ?: ""),
                    "sourceType" to newsEntity.sourceType,
                    // 进入时间
                    "enterTime" to formatDate(enterDate),
                    // 离开时间
                    "leaveTime" to formatDate(quitDate),
                )
            ).request(object : HttpCallBack<CustomResponse<Any>>() {
                override fun onSuccess(response: Response<CustomResponse<Any>>) {
                }

                override fun onFailed(failedMsg: String) {
                }
            }, ActivityUtils.getTopActivity())
    }

    private fun formatDate(date: Date?): String {
        // A null date, such as the default quitDate, becomes an empty leaveTime string.
        if (date == null) return ""
        // A new formatter per call means no SimpleDateFormat is shared between threads; output
        // uses a 24-hour clock with seconds.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        return simpleDateFormat.format(date)
    }
}
