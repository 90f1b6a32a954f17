/*
 * Binds a ranked hot-news row for search. The no-picture binding runs first, then the title is
 * rewritten with its 1-based rank, and the rank's first character is colored by position.
 */
package com.teltavia.newscomponet.rcprovider

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.SpannableStringUtils
import com.teltavia.newscomponet.R

class NewsSearchHotNewsRcProvider<T> : NewsNoPicItemProvider<T>() {
    override fun layoutId(): Int {
        return R.layout.news_component_search_hot_news_item_layout
    }

    override fun getItemViewType(): Int {
        // Fixed view type 1, which must not match another provider in the same adapter.
        return 1
    }

    @SuppressLint("CheckResult")
    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)
        // 设置前三条数字颜色
        helper.getView<TextView>(R.id.tvNewsTitle)?.apply {
            val itemColor = when (helper.layoutPosition) {
                0 -> "#E0311D"
                1 -> "#FF7200"
                2 -> "#FEE515"
                else -> "#666666"
            }
            // Position 0 with title "X" gives "1 X", with index 0 colored. From position 9 on,
            // only the rank's first digit is colored, because the span ends at 1.
            SpannableStringUtils.setBaseStr("${helper.layoutPosition + 1} ${data.title}")
                    .setTvForegroundColor(Color.parseColor(itemColor), 0, 1).setSpan(this)
        }

    }
}
