package com.teltavia.basecomponet.service.dyvideocomponent

import com.teltavia.basecomponet.entity.NewsEntity

interface DouYinComponentService {


    /**
     *  这个是跳转到短视频详情的统一入口
     *  type  1:视频列表  2:图集列表
     *  currentPos  当前显示的item   columnsId 首页，banner,搜索等 模块的 columnid
     *  canVScroll 是否可上下滑动，默认 true,可以上下滑动
     */
    fun gotoDYDetailActivityWithListData(
        arrayList: MutableList<NewsEntity> = arrayListOf(),
        type: Int = 1,
        currentPos: Int = 0,
        canVScroll: Boolean = true,
        columnsId: String? = "",
        videoType: String = ""
    )


    /**
     * 跳转短视频页
     */
    fun gotoDYDetailActivity(newsEntity: NewsEntity)


}
