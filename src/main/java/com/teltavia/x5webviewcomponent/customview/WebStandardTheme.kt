package com.teltavia.x5webviewcomponent.customview

import com.blankj.utilcode.util.ActivityUtils
import com.teltavia.basecomponet.extension.color
import com.teltavia.x5webviewcomponent.R
import com.teltavia.x5webviewcomponent.interfacer.IWebUiTheme

/**
 * A right button icon of 0 and a negative text color fall back to the default resources.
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
        // Only a negative value selects the default color; a caller who passes an opaque ARGB
        // color int (which is negative) gets the default instead.
        return if (rightButtonTextColor < 0) ActivityUtils.getTopActivity().color(R.color.web_top_bar_right_button_text_color) else rightButtonTextColor
    }

    override fun getRightButtonImageResourceId(): Int {
        // Only 0 selects the default icon; the constructor default of -1 is returned unchanged.
        return if (rightButtonIconResource == 0) R.drawable.icon_top_bar_more else rightButtonIconResource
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
