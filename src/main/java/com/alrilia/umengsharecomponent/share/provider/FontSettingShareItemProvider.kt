/*
 * Offers a font-size choice: a click opens a bottom choice dialog listing
 * R.array.web_font_size_list, and the chosen index is mapped through FONT_SIZE_CODE. The code is
 * saved as the app's FontSize setting through ShellService and applied to the web page through
 * WebComponentService without a reload. The dialog opens only when getHostReference returns
 * non-null.
 */
package com.alrilia.umengsharecomponent.share.provider

import com.blankj.utilcode.util.ActivityUtils
import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.share.base.SimpleShareItemProvider
import com.teltavia.basecomponet.config.SettingType
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.dialogfragment.BottomChoiceDialogFragment
import com.teltavia.basecomponet.entity.ShareDialogEntity
import com.teltavia.basecomponet.service.shellcomponent.ShellService
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService
import com.xiaojinzi.component.impl.service.ServiceManager

class FontSettingShareItemProvider(
    shareData: ShareDialogEntity,
) : SimpleShareItemProvider(
    shareData,
    R.drawable.size_setting,
    R.string.font_setting
) {

    /**
     * Index 0 maps to 3, index 1 to 2 and index 2 to 1, so the string array must hold at most
     * three entries in the same order.
     */
    companion object {
        //选项下标对应的字体大小设置值
        val FONT_SIZE_CODE = arrayOf(3, 2, 1)
    }

    override fun getItemType(): ShareItemType {
        return ShareItemType.FontSetting
    }

    override fun onItemClick() {
        val topActivity = ActivityUtils.getTopActivity()
        val choices = topActivity.resources.getStringArray(R.array.web_font_size_list)
        getHostReference()?.let {
            BottomChoiceDialogFragment.newInstance(*choices).apply {
                // Both services receive the same code; each call is skipped if its service is not
                // found.
                choiceCallback = { index ->
                    //修改app内设置，记录字体大小
                    ServiceManager.get(ShellService::class.java)
                        ?.changeSettingValue(SettingType.FontSize, FONT_SIZE_CODE[index])
                    //无刷新改变网页字体大小
                    ServiceManager.get(WebComponentService::class.java)?.setWebFontSize(
                        FONT_SIZE_CODE[index]
                    )
                }
            }.show(it, "FontSetting")
        }
    }

}
