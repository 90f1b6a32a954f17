package com.teltavia.qijiang.fragement

import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.http.CustomListResponse
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.qijiang.disclose.bean.TeaClubBean

/** 获到所有茶友圈
 */
class TeaClubMomentsTypeToken :
    TypeToken<CustomResponse<CustomListResponse<TeaClubBean>>>()
