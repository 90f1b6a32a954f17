/*
 * Supplies the dark styling for the web screen's top bar and bottom comment bar. The back and more
 * buttons use white icons, and the bar, title, right-button and comment-field colors come from
 * dark-theme color resources. The write-comment, comment, praise and share icons are the same
 * drawables the standard theme uses, and no color is cached: each is looked up again on every
 * call.
 */
package com.teltavia.x5webviewcomponent.customview

import com.blankj.utilcode.util.ActivityUtils
import com.teltavia.basecomponet.extension.color
import com.teltavia.x5webviewcomponent.R
import com.teltavia.x5webviewcomponent.interfacer.IWebUiTheme

class WebDarkTheme : IWebUiTheme {

    override fun getBackButtonResourceId(): Int {
        return R.drawable.icon_web_top_back_white
    }

    override fun getTitleTextColor(): Int {
        // Each color getter resolves its resource through whichever activity ActivityUtils reports
        // as topmost at call time.
        return ActivityUtils.getTopActivity().color(R.color.web_top_bar_title_text_color_black_theme)
    }

    override fun getRightButtonTextColor(): Int {
        return ActivityUtils.getTopActivity().color(R.color.web_top_bar_right_button_text_color_black_theme)
    }

    override fun getRightButtonImageResourceId(): Int {
        return R.drawable.icon_web_top_more_white
    }

    override fun getTopBarBackgroundColor(): Int {
        return ActivityUtils.getTopActivity().color(R.color.web_top_bar_bg_black)

    }

    override fun getWriteCommentIconResourceId(): Int {
        return R.drawable.icon_web_bottom_view_write_comment
    }

    override fun getWriteCommentBackgroundColor(): Int {
        return ActivityUtils.getTopActivity().color(R.color.web_bottom_view_comment_bg_dark_theme)
    }

    override fun getWriteCommentBackgroundStrokeColor(): Int {
        return ActivityUtils.getTopActivity().color(R.color.web_bottom_view_comment_bg_stroke_dark_theme)
    }

    override fun getWriteCommentTextColor(): Int {
        // Unlike the other colors here, the comment text uses the same resource as the standard
        // theme.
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
        return ActivityUtils.getTopActivity().color(R.color.web_bottom_view_bg_dark_theme)
    }

}
