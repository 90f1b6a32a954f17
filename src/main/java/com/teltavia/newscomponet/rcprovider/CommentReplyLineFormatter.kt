/*
 * Builds the styled text for a comment's reply line. The caller passes the plain text and a list
 * of (start, end) character ranges. The second range is tinted with the theme colour. When the
 * passive reply status is "99", the fourth range is also tinted red and shrunk. The first and
 * third ranges are never styled here, and every range used must lie within content.
 */
package com.teltavia.newscomponet.rcprovider

import android.graphics.Color
import android.text.SpannableString
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity
import com.teltavia.basecomponet.extension.color
import com.teltavia.basecomponet.extension.relativeSize
import com.teltavia.basecomponet.extension.spannableString
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.entity.NewsCommentEntity
import kotlin.Pair

/**
 * 格式化内容span数据
 */
internal class CommentReplyLineFormatter(
    private val provider: NewsCommentItemProvider,
    private val data: XHLMultiRcItemEntity
) : (String, List<kotlin.Pair<Int, Int>>) -> SpannableString {
    override fun invoke(
        content: String,
        list: List<Pair<Int, Int>>
    ): SpannableString {
        // The list must hold at least two ranges, and four when the status is "99"; otherwise
        // indexing throws.
        return content.spannableString { spannable: SpannableString ->
            // span样式设置
            val choiceMenu = list[1]
            // The second range in the list is coloured with the app theme colour.
            spannable.color(
                choiceMenu.first,
                choiceMenu.second,
                provider.context.color(R.color.app_theme_color)
            )

            // Only status "99" gets the extra span on the fourth range, shown red and at 0.8 of
            // the normal text size.
            if ((data as NewsCommentEntity.CommentEntity).passiveRelpsyStatus == "99") {
                // Example: with ranges [(0,2), (3,8), (9,10), (11,15)] and status "99", range
                // (3,8) gets the theme colour, and range (11,15) turns red at 0.8 size.
                val choiceAt = list[3]
                spannable.color(choiceAt.first, choiceAt.second, Color.RED)
                spannable.relativeSize(choiceAt.first, choiceAt.second, 0.8f)
            }
        }
    }

}
