/*
 * Binds PoiInfo rows showing name and address, with the select image visible only on the row at
 * lastFocusIndex. setOnItemClick moves that focus and redraws only the old and new rows.
 */
package com.teltavia.basecomponet.location

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.mapapi.search.core.PoiInfo
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.base.BaseRcAdapter

class LocationRcAdapter : BaseRcAdapter<PoiInfo,BaseViewHolder>(R.layout.location_list_rc_item_layout){
    var lastFocusIndex = 0
     override fun convert(helper: BaseViewHolder, item: PoiInfo?) {
        helper.itemView?.also {
            it.findViewById<TextView>(R.id.locationDesTv)?.apply {
                text = item?.address
            }
            it.findViewById<TextView>(R.id.locationNameTv)?.apply {
                text = item?.name
            }
            it.findViewById<ImageView>(R.id.selectImg)?.apply {
                visibility = if (lastFocusIndex == helper.layoutPosition) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Re-selecting the focused row stops after super. Otherwise, for example, moving focus from 0
     * to 2 redraws row 0 to hide its marker, then row 2 to show it.
     */
    override fun setOnItemClick(v: View?, position: Int) {
        super.setOnItemClick(v, position)
        if(lastFocusIndex == position) return
        notifyItemChanged(lastFocusIndex)
        lastFocusIndex = position
        notifyItemChanged(position)
    }
}
