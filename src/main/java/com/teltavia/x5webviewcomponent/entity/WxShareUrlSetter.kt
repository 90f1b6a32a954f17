/*
 * Works as a plain string callback, and several setters built on one ShareParams all write into
 * that single object.
 */
package com.teltavia.x5webviewcomponent.entity

import com.teltavia.basecomponet.entity.ShareDialogEntity

/**
 * Callback that writes the received string into the WeChat share URL of the captured params; each
 * call overwrites the previous value.
 */
internal class WxShareUrlSetter(private val sp: ShareDialogEntity.ShareParams) : (String) -> Unit {
    override fun invoke(it: String) { sp.shareUrlWX = it }
}
