/*
 * Template codes compared against ColumnsInfo.templetCode in ColumnsFragmentGenerator.get to
 * choose a page. Three constants share the value "TV_PLF", so they cannot be told apart once read
 * from a column. USER_MESSAGE_BOX_FRAGMENT's value is also the route path that get opens for it.
 */
package com.teltavia.basecomponet.fragmentgenerator

/**
 * Compile-time string constants, so each when branch matches a column's template code by plain
 * string equality.
 */
object FragmentTemplateCode {
    // 图文列表模板
    const val NEWS_NOMAR_FRAGMENT = "NEWS_NOMAR"

    // 左右滑动列表
    const val NEWS_MIX_FRAGMENT = "NEWS_VIDEO_MIX"

    // 视频列表
    const val VIDEO_LIST_FRAGMENT = "NEWS_VIDEO_PLF"

    // 频道3x3
    const val GRID_3X3_FRAGMENT = "NEWS_3X3_PLF"

    // 政务模板
    const val GOVERNMENT_FRAGMENT = "POLITICS_PLF"

    //自定义链接模板
    const val WEB_FRAGMENT = "NOMAL_LINK"

    // 首页模板
    const val HOME_FRAGMENT = "INDEX_PLF"

    /**
     * 旅游模板
     */
    const val TOURIST_FRAGMENT = "TOURISM_PLF"

    /**
     * 广播频道模板
     */
    const val RADIO_LIST_FRAGMENT = "BROADCAST_PLF"

    /**
     * 电视频道模板
     */
    const val TV_LIST_FRAGMENT = "TV_PLF"

    // 卡片视频列表
    const val VIDEO_CARD_LIST_FRAGMENT = "NEWS_SHORT_VIDEO_PLF"

    /**
     * 对外发布 -- 我的消息页面
     */
    const val USER_MESSAGE_BOX_FRAGMENT = "usermessage_box_fragment"

    /**
     * 通知公告
     */
    const val NEWS_TOPIC_FRAGMENT = "NEWS_TOPIC"

    /**
     * 直播首页
     */
    const val NEWS_LIVE_FRAGMENT = "NEWS_LIVE"

    /**
     * 津友圈首页
     */
    const val FRIEND_CIRCLE_WITH_TOPIC_FRAGMENT = "FIND_PLF"

    /**
     * 有新闻的电视频道
     */
    const val TV_LIST_WITH_NEWS_FRAGMENT = "TV_PLF"

    /**
     * 有新闻的广播频道
     */
    const val RADIO_LIST_WITH_NEWS_FRAGMENT = "TV_PLF"

    // 带有父栏目，子栏目切换的模板
    const val CHILD_LEVEL_FRAGMENT = "NEWS_CHILD_NOTOP_PLF"

    // 带有父栏目，子栏目列表模板
    const val NEWS_NORMAL_TOP_PLF = "NEWS_NORMAL_TOP_PLF"

    // 4x4模板
    const val GRID_4X4_FRAGMENT = "NEWS_CHILD_PARENT_PLF"

    /**
     * 政务所有平台
     */
    const val ALL_MEDIA_FRAGMENT = "JJ_DUOMEITI"

    /**
     * 政务多媒体联合
     */
    const val LIANHE_MEDIA_FRAGMENT = "JJ_DUOMEITI_LIANHE"
}
