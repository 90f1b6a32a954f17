/*
 * Gson type token that keeps the full generic type, a CustomResponse wrapping a CustomListResponse
 * of TeaClubBean, available when parsing.
 */
package com.teltavia.qijiang.activity

import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.http.CustomListResponse
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.qijiang.disclose.bean.TeaClubBean

class TopicMomentsTypeToken internal constructor() : TypeToken<CustomResponse<CustomListResponse<TeaClubBean>>>()
