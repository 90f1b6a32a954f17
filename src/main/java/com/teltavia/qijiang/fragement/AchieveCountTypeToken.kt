/*
 * Captures the nested response type for achievement count data so that Gson can deserialize it.
 */
package com.teltavia.qijiang.fragement

import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.qijiang.bean.AchieveCountBean

class AchieveCountTypeToken : TypeToken<CustomResponse<AchieveCountBean>>()
