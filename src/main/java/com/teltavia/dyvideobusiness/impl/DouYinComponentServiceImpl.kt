/*
 * Implements the DouYinComponentService interface by opening TikTokDetailActivity from the
 * activity currently on top. The first method opens it for a single news entity, and the second
 * for a list with a start position. Neither method returns a value; each only passes its arguments
 * on to the matching start overload.
 */
package com.teltavia.dyvideobusiness.impl

import com.blankj.utilcode.util.ActivityUtils
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.service.dyvideocomponent.DouYinComponentService
import com.teltavia.dyvideobusiness.activity.TikTokDetailActivity

/**
 * 抖音组件服务接口的继承
 */
class DouYinComponentServiceImpl : DouYinComponentService {

    //跳转抖音组件
    override fun gotoDYDetailActivity(newsEntity: NewsEntity) {
        // The launching context is looked up when this is called rather than being passed in by
        // the caller.
        TikTokDetailActivity.start(
            ActivityUtils.getTopActivity(), newsEntity
        )
    }

    //传递抖音类型为整型
    override fun gotoDYDetailActivityWithListData(
        arrayList: MutableList<NewsEntity>,
        type: Int, currentPos: Int, canVScroll: Boolean, columnsId: String?, videoType: String
    ) {
        // Callers must pass an ArrayList, because this unchecked cast fails at runtime for any
        // other MutableList type. A null columnsId is sent as an empty string.
        TikTokDetailActivity.start(
            ActivityUtils.getTopActivity(),
            type,
            arrayList as ArrayList<NewsEntity>,
            currentPos,
            canVScroll,
            columnsId ?: "",
            videoType
        )
    }
}
