/*
 * Share item that opens ReportDialogFragment for the shared source, passing its id, its type as an
 * Int, and 0. Nothing opens when getHostReference returns null.
 */
package com.alrilia.umengsharecomponent.share.provider

import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.share.base.SimpleShareItemProvider
import com.alrilia.umengsharecomponent.share.dialog.ReportDialogFragment
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.ShareDialogEntity

class ReportShareItemProvider(
    shareData: ShareDialogEntity,
) : SimpleShareItemProvider(
    shareData,
    R.drawable.share_jubao,
    R.string.report
) {
    override fun getItemType(): ShareItemType {
        return ShareItemType.Report
    }

    override fun onItemClick() {
        getHostReference()?.let {
            val sourceId = shareData.otherParams?.sourceId ?: ""
            // Without otherParams the dialog gets an empty id and type 0; a sourceType that is not
            // a decimal integer makes toInt throw.
            val sourceType = shareData.otherParams?.sourceType ?: "0"
            ReportDialogFragment
                .newInstance(sourceId, sourceType.toInt(), 0)
                .show(it, "Report")
        }
    }

}
