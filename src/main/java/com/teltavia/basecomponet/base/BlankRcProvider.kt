/*
 * Placeholder row provider that binds the blank layout under view type 0 and adds no data binding
 * beyond the base class.
 */
package com.teltavia.basecomponet.base

import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.R

/**
 * Rc 空白占位区域
 * **/
class BlankRcProvider : XHLBaseItemProvider<Any>() {

    override fun layoutId(): Int = R.layout.rc_item_blank_layout

    override fun convert(helper: BaseViewHolder?, data: Any) {

        super.convert(helper, data)

    }

    override fun getItemViewType(): Int {
        return 0
    }

}
