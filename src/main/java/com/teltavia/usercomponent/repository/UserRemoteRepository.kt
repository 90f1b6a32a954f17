/*
 * Suspending wrappers that each build a UserRequest service through RetrofitUtil and return the
 * awaited response, which may be null.
 */
package com.teltavia.usercomponent.repository

import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.usercomponent.UserRequest
import retrofit2.Response

object UserRemoteRepository {

    /**
     * Every filter has a default, so callers can omit them. The type is then sent as the string
     * "0".
     */
    suspend fun getMessageBox(lastId: String = "", title: String = "", type: String = "0"): Response<CustomResponse<List<NewsEntity>>>? {
        return RetrofitUtil.newInstance().create(UserRequest::class.java).getMessageBox(lastId, title, type).asyncRequest()
    }

    suspend fun modifyIntroduce(introduce: String = ""): Response<CustomResponse<String>>? {
        return RetrofitUtil.createRequest(UserRequest::class.java).modifyIntroduct(introduce).asyncRequest()
    }

}
