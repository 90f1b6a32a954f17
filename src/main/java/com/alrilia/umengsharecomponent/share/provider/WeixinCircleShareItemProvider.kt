/*
 * Share item for WeChat Moments with the share_pengyouquan icon and the wx_circle label; it
 * overrides only getItemType, which returns ShareItemType.WXCircle, and inherits all other
 * behaviour.
 */
package com.alrilia.umengsharecomponent.share.provider

import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.share.base.SocializeShareItemProvider
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.ShareDialogEntity

class WeixinCircleShareItemProvider(
    shareData: ShareDialogEntity,
) : SocializeShareItemProvider(
    shareData,
    R.drawable.share_pengyouquan,
    R.string.wx_circle
) {
    override fun getItemType(): ShareItemType {
        return ShareItemType.WXCircle
    }

}
