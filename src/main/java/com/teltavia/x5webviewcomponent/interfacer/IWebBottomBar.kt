/*
 * Callbacks for a bottom bar: its configuration entity, a share configuration entity, and a
 * ShowNativeViewEntity for a comment dialog.
 */
package com.teltavia.x5webviewcomponent.interfacer

import com.teltavia.x5webviewcomponent.entity.BottomBarConfigEntity
import com.teltavia.x5webviewcomponent.entity.ShareConfigEntity
import com.teltavia.x5webviewcomponent.entity.ShowNativeViewEntity

interface IWebBottomBar {
    fun onBottomBarConfig(config: BottomBarConfigEntity)
    fun onShowBottomCommentDialog(data: ShowNativeViewEntity)
    fun onShareConfig(config: ShareConfigEntity)
}
