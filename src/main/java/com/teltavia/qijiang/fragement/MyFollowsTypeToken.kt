/*
 * Captures the nested type of a response holding a CustomDataListResponse of
 * TeaClubFragment.RecommendData, so Gson can deserialize it.
 */
package com.teltavia.qijiang.fragement

import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.qijiang.util.CustomDataListResponse

class MyFollowsTypeToken :
    TypeToken<CustomResponse<CustomDataListResponse<TeaClubFragment.RecommendData>>>()
