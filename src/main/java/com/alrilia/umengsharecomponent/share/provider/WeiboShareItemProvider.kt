/*
 * Share item for Sina Weibo with the share_weibo icon and the sina label; it overrides only
 * getItemType, which returns ShareItemType.Sina, and inherits all other behaviour.
 */
package com.alrilia.umengsharecomponent.share.provider

import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.share.base.SocializeShareItemProvider
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.ShareDialogEntity

class WeiboShareItemProvider(
    shareData: ShareDialogEntity,
) : SocializeShareItemProvider(
    shareData,
    R.drawable.share_weibo,
    R.string.sina
) {
    override fun getItemType(): ShareItemType {
        return ShareItemType.Sina
    }

}
