package com.teltavia.qijiang.fragement

import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.http.CustomListResponse
import com.teltavia.basecomponet.http.CustomResponse

/** 获得推荐列表
 */
class RecommendFollowTypeToken :
    TypeToken<CustomResponse<CustomListResponse<TeaClubFragment.RecommendData>>>()
