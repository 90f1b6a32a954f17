/*
 * Switch item for no-image mode whose icon and label follow the state: non_photo and no_image_mode
 * when true, photo and image_mode when false. onSwitch reapplies that mapping and stores the state
 * as the app's NoImageMode setting through ShellService. changeSourceState writes the state to
 * shareData.otherParams.noImageMode when otherParams exists.
 */
package com.alrilia.umengsharecomponent.share.provider

import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.share.base.SwitchShareItemProvider
import com.teltavia.basecomponet.config.SettingType
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.ShareDialogEntity
import com.teltavia.basecomponet.service.shellcomponent.ShellService
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * （带切换状态的分享item实现）
 */
class NoImageShareItemProvider(
    shareData: ShareDialogEntity,
    state: Boolean,
) : SwitchShareItemProvider(
    shareData,
    state,
    if (state) R.drawable.non_photo else R.drawable.photo,
    if (state) R.string.no_image_mode else R.string.image_mode
) {
    override fun getItemType(): ShareItemType {
        return ShareItemType.NoImageMode
    }

    override fun changeSourceState(state: Boolean) {
        shareData.otherParams?.apply {
            noImageMode = state
        }
    }

    override fun onSwitch(state: Boolean) {
        // Same mapping as the constructor arguments; change both together so that a switched item
        // matches a freshly built one.
        iconResource = if (state) R.drawable.non_photo else R.drawable.photo
        nameResource = if (state) R.string.no_image_mode else R.string.image_mode

        //修改app内设置，记录是否无图模式
        ServiceManager.get(ShellService::class.java)
            ?.changeSettingValue(SettingType.NoImageMode, state)
    }

}
