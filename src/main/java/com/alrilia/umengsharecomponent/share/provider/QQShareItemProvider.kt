/*
 * Share item for QQ friends with the share_qq icon and the qq_friends label; it overrides only
 * getItemType, which returns ShareItemType.QQ, and inherits all other behaviour.
 */
package com.alrilia.umengsharecomponent.share.provider

import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.share.base.SocializeShareItemProvider
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.ShareDialogEntity

class QQShareItemProvider(
    shareData: ShareDialogEntity,
) : SocializeShareItemProvider(
    shareData,
    R.drawable.share_qq,
    R.string.qq_friends
) {
    override fun getItemType(): ShareItemType {
        return ShareItemType.QQ
    }

}
