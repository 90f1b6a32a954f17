/*
 * Shows each ClingDevice row by putting the device's friendly name in tvDirverName; a null item,
 * device or details sets null text.
 */
package com.teltavia.videocomponet.upnp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.videocomponet.R
import com.teltavia.videocomponet.upnp.entity.ClingDevice

class UpnpSearchDeviceAdapter(layoutResId: Int, data: ArrayList<ClingDevice>) :
    BaseQuickAdapter<ClingDevice, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ClingDevice?) {
        helper.setText(R.id.tvDirverName,item?.device?.details?.friendlyName)
    }

}
