package com.teltavia.qijiang.fragement

import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.http.CustomListResponse
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.qijiang.disclose.bean.TeaClubBean

/** 我的发帖
 */
class HotForumTypeToken :
    TypeToken<CustomResponse<CustomListResponse<TeaClubBean>>>()
