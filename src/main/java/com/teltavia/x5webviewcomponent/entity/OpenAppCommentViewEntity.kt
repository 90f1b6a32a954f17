/*
 * Holds three optional string flags and turns them into the comment dialog's UiParams. Each flag
 * is read the same way, so a caller can hide the anonymous option, location or image chooser by
 * sending "0".
 */
package com.teltavia.x5webviewcomponent.entity

import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment

class OpenAppCommentViewEntity(
    var isShowAnonymousView: String? = null,
    var isShowLocation: String? = null,
    var isShowPhoto: String? = null
) {

    /**
     * 控制项是否显示
     * "0" 隐藏，其余显示
     * 为空时默认显示
     */
    private fun getBooleanControlValue(value: String?): Boolean {
        return if (value.isNullOrEmpty()) {
            true
        } else {
            value != "0"
        }
    }

    /**
     * Example: isShowPhoto "0" with the other two null gives showImageChooser false, with
     * showAnonymous and showLocation true.
     */
    fun toCommentDialogUiParams(): BottomCommentDialogFragment.UiParams = BottomCommentDialogFragment.UiParams(
        showAnonymous = getBooleanControlValue(isShowAnonymousView),
        showLocation = getBooleanControlValue(isShowLocation),
        showImageChooser = getBooleanControlValue(isShowPhoto),
    )

}
