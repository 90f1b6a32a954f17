/*
 * Gson type token for a CustomResponse of AchieveCountBean, used by initFocus to parse the
 * follow-toggle reply.
 */
package com.teltavia.qijiang.activity

import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.qijiang.bean.AchieveCountBean

class TripartiteFocusTypeToken internal constructor() : TypeToken<CustomResponse<AchieveCountBean>>()
