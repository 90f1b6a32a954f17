/*
 * Top bar settings kept as integer flags, each exposed as a Boolean view; the title setting stays
 * a nullable string with no Boolean view.
 */
package com.teltavia.x5webviewcomponent.entity

/**
 * Any flag value other than 1, such as 0 or 2, reads as false.
 */
data class TopBarConfigEntity(
    var isShowTop: Int,
    var isShowBackBtn: Int,
    var isShowTitle: String?,
    var isShowMoreBtn: Int
) {
    /**
     * 是否显示顶栏
     */
    val showTopBar: Boolean
        get() = isShowTop == 1

    /**
     * 是否显示返回按钮
     */
    val showBackButton: Boolean
        get() = isShowBackBtn == 1

    /**
     * 是否显示更多按钮
     */
    val showMoreButton: Boolean
        get() = isShowMoreBtn == 1
}
