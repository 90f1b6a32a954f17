/*
 * Binds each report row to an ItemViewModel through data binding and toggles the item's selected
 * flag on tap. A tap that would select an item is allowed only when itemClickCallback returns
 * true; otherwise a toast says at most three items may be selected. A tap on an already selected
 * item always deselects it. The model's setters notify the binding, so the row redraws when
 * selected or name changes.
 */
package com.alrilia.umengsharecomponent.adapter

import android.databinding.Bindable
import android.databinding.DataBindingUtil

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.alrilia.umengsharecomponent.BR
import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.databinding.ItemReportBinding
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.basecomponet.entity.ObservableBaseEntity

class ReportItemAdapter(data: MutableList<ItemViewModel>) :
    BaseRcAdapter<ReportItemAdapter.ItemViewModel, BaseViewHolder>(R.layout.item_report, data) {

    /**
     * Returns whether another item may be selected; while it is null, no item can be newly
     * selected.
     */
    var itemClickCallback: (() -> Boolean)? = null

    override fun convert(helper: BaseViewHolder, item: ItemViewModel) {
        val itemBind = DataBindingUtil.bind<ItemReportBinding?>(helper.itemView)
        if (itemBind != null) {
            itemBind.model = item
            itemBind.root.setOnClickListener {
                val permit = itemClickCallback?.invoke() ?: false
                // The callback is still invoked when deselecting, but its answer only matters for
                // unselected items.
                if (permit || item.selected) {
                    item.selected = !item.selected
                } else {
                    ToastUtils.showShort(R.string.tip_at_most_three_selected_report_item)
                }
            }
        }
    }

    class ItemViewModel : ObservableBaseEntity() {
        @get:Bindable
        var selected: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.selected)
            }
        @get:Bindable
        var name: String = ""
            set(value) {
                field = value
                notifyPropertyChanged(BR.name)
            }
    }
}
