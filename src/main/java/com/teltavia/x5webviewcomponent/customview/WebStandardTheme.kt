package com.teltavia.x5webviewcomponent.customview

import com.blankj.utilcode.util.ActivityUtils
import com.teltavia.basecomponet.extension.color
import com.teltavia.x5webviewcomponent.R
import com.teltavia.x5webviewcomponent.interfacer.IWebUiTheme

/**
 * A right button icon of 0 or -1 and a text color of -1 (the unset defaults) fall back to the
 * default resources.
 */
class WebStandardTheme(
    private val rightButtonIconResource: Int = -1,
    private val rightButtonTextColor: Int = -1
) : IWebUiTheme {

    override fun getBackButtonResourceId(): Int {
        return R.drawable.icon_top_bar_back
    }

    override fun getTitleTextColor(): Int {
        return ActivityUtils.getTopActivity().color(R.color.web_top_bar_title_text_color)
    }

    override fun getRightButtonTextColor(): Int {
        // Only the unset -1 (also Color.WHITE, the web intent param's default) selects the default
        // color; any other ARGB color int, opaque ones included (which are negative), is the caller's.
        return if (rightButtonTextColor == -1) ActivityUtils.getTopActivity().color(R.color.web_top_bar_right_button_text_color) else rightButtonTextColor
    }

    override fun getRightButtonImageResourceId(): Int {
        // 0 and the constructor default of -1 select the default icon.
        return if (rightButtonIconResource <= 0) R.drawable.icon_top_bar_more else rightButtonIconResource
    }

    override fun getTopBarBackgroundColor(): Int {
        return ActivityUtils.getTopActivity().color(R.color.web_top_bar_bg)
    }

    override fun getWriteCommentIconResourceId(): Int {
        return R.drawable.icon_web_bottom_view_write_comment
    }

    override fun getWriteCommentBackgroundColor(): Int {
        return ActivityUtils.getTopActivity().color(R.color.web_bottom_view_comment_bg)
    }

    override fun getWriteCommentBackgroundStrokeColor(): Int {
        return ActivityUtils.getTopActivity().color(R.color.web_bottom_view_comment_bg_stroke)
    }

    override fun getWriteCommentTextColor(): Int {
        return ActivityUtils.getTopActivity().color(R.color.web_bottom_view_comment_text)
    }

    override fun getCommentButtonImageResourceId(): Int {
        return R.drawable.icon_web_bottom_view_comment
    }

    override fun getPraiseButtonImageResourceId(): Int {
        return R.drawable.icon_web_bottom_view_praise
    }

    override fun getShareButtonImageResourceId(): Int {
        return R.drawable.icon_web_bottom_view_share
    }

    override fun getBottomBarBackgroundColor(): Int {
        return ActivityUtils.getTopActivity().color(R.color.web_bottom_view_bg)
    }

}
