/*
 * Treats each string as an image URL and loads it into the row's ivItemImage through GlideUtils,
 * with the top activity as context and icon_default4x3 as the fallback drawable.
 */
package com.teltavia.qijiang.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.qijiang.R
import com.teltavia.qijiang.util.GlideUtils

class MultiImageAdapter(layoutResId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: String?) {
        GlideUtils.loadImageView(ActivityUtils.getTopActivity(), item, R.drawable.icon_default4x3, holder.getView(R.id.ivItemImage) as ImageView)
    }

}
