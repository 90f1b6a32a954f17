/*
 * Binds NewsEntity items into an image-and-text cell and leaves items of any other type unbound. A
 * numeric tag on the container can shrink each cell to an equal share of the screen width. A tap
 * passes the item to onClick when it is set; otherwise it opens the item's url through
 * NewsComponentService.
 */
package com.teltavia.basecomponet.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.service.newscomponent.NewsComponentService
import com.teltavia.basecomponet.utils.loadUrl
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * 左图 右文
 */
class ImgTextRcAdapter<T>(
    @LayoutRes layoutId: Int = R.layout.base_component_menu_rc_item_layout,
    data: MutableList<T>,
) : BaseRcAdapter<T, BaseViewHolder>(layoutId, data) {

    var onClick: ((Any?) -> Unit)? = null
    /**
     * Read once, on first use, and cached for the adapter's lifetime, so a later change in screen
     * width is not picked up.
     */
    val screenWidth: Int by lazy { ScreenUtils.getAppScreenWidth() }

    override fun convert(helper: BaseViewHolder, item: T) {
        if (item is NewsEntity) {
            // A missing tag skips the resize. A non-numeric tag or a tag of 0 throws, runCatching
            // swallows the error, and the cell keeps its layout width. Example: width 1080 with
            // tag "4" gives 270.
            runCatching {
                // 容器的 tag 表示一行显示的列数，按屏幕宽度均分
                helper.getView<View>(R.id.menuContainer)?.tag?.toString()?.toInt()?.also { columns ->
                    helper.itemView.layoutParams.width = screenWidth / columns
                }
            }

            helper.getView<ImageView>(R.id.menuImg)
                ?.loadUrl(picUrl = item.images)
            helper.getView<TextView>(R.id.menuTv)
                ?.setText(item.title)

            with(helper.itemView) {
                setOnClickListener {
                    // The Elvis branch runs only when onClick is null. A null url is passed on as
                    // an empty string.
                    onClick?.invoke(item) ?: run {
                        ServiceManager.get<NewsComponentService>(NewsComponentService::class.java)
                            ?.openH5(url = item.url ?: "")
                    }
                }
            }
        }
    }


}
