/*
 * Switch item for night mode whose icon and label follow the state: the night drawable and
 * night_mode string when true, light and day_mode when false. onSwitch reapplies that mapping and
 * stores the state as the app's NightMode setting through ShellService. changeSourceState writes
 * the state to shareData.otherParams.nightMode when otherParams exists.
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
class NightModeShareItemProvider(
    shareData: ShareDialogEntity,
    state: Boolean,
) : SwitchShareItemProvider(
    shareData,
    state,
    if (state) R.drawable.night else R.drawable.light,
    if (state) R.string.night_mode else R.string.day_mode
) {
    override fun getItemType(): ShareItemType {
        return ShareItemType.NightMode
    }

    override fun changeSourceState(state: Boolean) {
        shareData.otherParams?.apply {
            nightMode = state
        }
    }

    override fun onSwitch(state: Boolean) {
        // Must match the mapping in the constructor call, so the item looks the same after a
        // switch as when it is first built.
        iconResource = if (state) R.drawable.night else R.drawable.light
        nameResource = if (state) R.string.night_mode else R.string.day_mode

        //修改app内设置，记录是否夜间模式
        ServiceManager.get(ShellService::class.java)
            ?.changeSettingValue(SettingType.NightMode, state)
    }

}
