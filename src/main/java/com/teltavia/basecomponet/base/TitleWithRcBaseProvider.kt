/*
 * Template base for rows that show a column header (image, title and a "more" button); subclasses
 * bind the rest of the row. Only NewsListEntity data is bound. By default the "more" button routes
 * to the news list activity, passing the column name and id. A row whose object list is null or
 * empty removes itself from the adapter 500 ms after binding.
 */
package com.teltavia.basecomponet.base

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.basecomponet.interfacer.CommonInterface
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.basecomponet.utils.setTextSafe
import com.xiaojinzi.component.impl.Router

/**
 * 标题和 列表的抽象的父类 使用模板方法
 */
abstract class TitleWithRcBaseProvider<T> : XHLBaseItemProvider<T>() {

    /**
     * Default route: host "news", path "news.newslistactivity", with TITLE set to columnName and
     * DATA set to columnId. Subclasses may override it, or callers may reassign it.
     */
    open var onClick: CommonInterface<NewsListEntity<NewsEntity>> =
        object : CommonInterface<NewsListEntity<NewsEntity>> {
            override fun callback(model: NewsListEntity<NewsEntity>) {
                Router
                    .with(context)
                    .host("news")
                    .path("news.newslistactivity")
                    .putString("TITLE", model.columnName)
                    .putString("DATA", model.columnId)
                    .requestCodeRandom()
                    .forward()
            }
        }

    open var onItemOnClick: ((Any?) -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, data: T) {
        super.convert(helper, data)
        if (helper != null && data is NewsListEntity<*>) {
            // The earlier check covers only the outer type, so the elements are assumed to be
            // NewsEntity without a runtime check.
            data as NewsListEntity<NewsEntity>
            helper?.getView<ImageView>(R.id.headImg)
                ?.loadUrl(
                    picUrl = data.columnImage + "3.png",
                    defaultPic = R.drawable.icon_zhuanti_column_left_pic
                )
            helper.setTextSafe(R.id.headTitleTv, data.columnName)
            helper?.getView<TextView>(R.id.tvMore)
                ?.setOnClickListener {
                    // Reads onClick when the tap happens, so reassigning it after binding still
                    // takes effect.
                    onClick.callback(data)
                }

            if (data?.`object`.isNullOrEmpty()) {
                //说明当前的列表是空的 需要做相应的UI处理
                helper?.itemView?.postDelayed({
                    // The position is read when the delay ends, not at bind time. runCatching
                    // swallows any failure, such as a missing adapter or an invalid position.
                    runCatching {
                        //列表为空时 删除自己
                        getAdapter()?.remove(helper.layoutPosition)
                    }
                }, 500)
            }
        }
    }

}
