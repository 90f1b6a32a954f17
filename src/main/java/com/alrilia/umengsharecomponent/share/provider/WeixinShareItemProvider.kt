/*
 * Share item for WeChat friends with the share_weixin icon and the wx_friends label; it overrides
 * only getItemType, which returns ShareItemType.Weixin, and inherits all other behaviour.
 */
package com.alrilia.umengsharecomponent.share.provider

import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.share.base.SocializeShareItemProvider
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.ShareDialogEntity

class WeixinShareItemProvider(
    shareData: ShareDialogEntity,
) : SocializeShareItemProvider(
    shareData,
    R.drawable.share_weixin,
    R.string.wx_friends
) {
    override fun getItemType(): ShareItemType {
        return ShareItemType.Weixin
    }

}
