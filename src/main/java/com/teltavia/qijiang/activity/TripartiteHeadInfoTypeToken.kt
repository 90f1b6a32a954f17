/*
 * Gson type token for a CustomResponse of AchieveCountBean, used by initHeadInfo to parse the
 * profile header reply.
 */
package com.teltavia.qijiang.activity

import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.qijiang.bean.AchieveCountBean

class TripartiteHeadInfoTypeToken internal constructor() : TypeToken<CustomResponse<AchieveCountBean>>()
