/*
 * Placeholder row shown when there is no data. It wires an optional listener onto its clickView.
 */
package com.teltavia.basecomponet.base

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.R

/**
 * 显示没有数据的提供者
 */
public class NoDataRcProvider : XHLBaseItemProvider<Any>() {

    /**
     * Must be assigned before the row binds; a listener assigned later takes effect only on the
     * next bind.
     */
    public var click: View.OnClickListener? = null
    override fun getItemViewType(): Int {
        return 46
    }

    override fun layoutId(): Int {
        return R.layout.rc_item_no_data_provider_layout

    }

    override fun convert(helper: BaseViewHolder?, data: Any) {
        super.convert(helper, data)

        // When click is null, any listener already on clickView stays in place.
        click?.let {
            helper?.getView<View>(R.id.clickView)?.setOnClickListener(it)
        }
    }


}
