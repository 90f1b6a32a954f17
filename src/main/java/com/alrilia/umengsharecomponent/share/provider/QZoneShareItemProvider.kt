/*
 * Share item for QQ Zone with the share_zone icon and the qq_zone label; it overrides only
 * getItemType, which returns ShareItemType.QZone, and inherits all other behaviour.
 */
package com.alrilia.umengsharecomponent.share.provider

import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.share.base.SocializeShareItemProvider
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.ShareDialogEntity

class QZoneShareItemProvider(
    shareData: ShareDialogEntity,
) : SocializeShareItemProvider(
    shareData,
    R.drawable.share_zone,
    R.string.qq_zone
) {
    override fun getItemType(): ShareItemType {
        return ShareItemType.QZone
    }

}
