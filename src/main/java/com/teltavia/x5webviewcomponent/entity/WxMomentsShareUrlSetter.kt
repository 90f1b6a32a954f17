/*
 * As a (String) -> Unit it fits any string callback, and each write lands in the very ShareParams
 * object passed to the constructor.
 */
package com.teltavia.x5webviewcomponent.entity

import com.teltavia.basecomponet.entity.ShareDialogEntity

/**
 * Callback that writes the received string into the WeChat Moments share URL of the captured
 * params, replacing any earlier value.
 */
internal class WxMomentsShareUrlSetter(private val sp: ShareDialogEntity.ShareParams) : (String) -> Unit {
    override fun invoke(it: String) = run { sp.shareUrlWXMoments = it }
}
