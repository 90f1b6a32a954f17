/*
 * Lists saved search keywords, and each row has a delete button. Deleting a row removes it from
 * the adapter's data, animates the removal and writes the whole remaining list back to shared
 * preferences as JSON, so the stored history matches the screen.
 */
package com.teltavia.newscomponet.adapter

import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.basecomponet.config.Configs
import com.teltavia.newscomponet.R

class SearchHistoryRcAdapter : BaseRcAdapter<String, BaseViewHolder>(R.layout.history_item_layout) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.news_search_item_tv, item)
        helper.getView<View>(R.id.delete_item_news_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The layout position is read when the click happens, not at bind time, so the
                // index still points at this row after rows above it are deleted.
                deleteHistory(helper.getLayoutPosition())
            }
        })
    }

    private fun deleteHistory(i: Int) {
        data.removeAt(i)
        notifyItemRemoved(i)
        // 删除数据后重新保存
        SPUtils.getInstance(Configs.getSpName()).put("searchKeywordSp", GsonUtils.toJson(data))
    }
}
