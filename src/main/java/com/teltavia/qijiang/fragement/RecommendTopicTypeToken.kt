/*
 * Captures a response type wrapping a CustomListResponse of MoreTopicDataClass, for Gson.
 */
package com.teltavia.qijiang.fragement

import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.http.CustomListResponse
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.qijiang.bean.MoreTopicDataClass

/**
 * It is a subclass because the TypeToken constructor reads the generic argument at runtime.
 */
class RecommendTopicTypeToken :
    TypeToken<CustomResponse<CustomListResponse<MoreTopicDataClass>>>()
