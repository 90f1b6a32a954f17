/*
 * invoke reads the X5Fragment's mShareDialogEntity, which may be null. set stores a non-null
 * ShareDialogEntity into the same field.
 */
package com.teltavia.x5webviewcomponent.fragment

import com.teltavia.basecomponet.entity.ShareDialogEntity

private class OnShareConfigProperty(private val fragment: X5Fragment) : Function0<ShareDialogEntity?> {

    override fun invoke(): ShareDialogEntity? = fragment.mShareDialogEntity

    fun set(value: ShareDialogEntity) {
        fragment.mShareDialogEntity = value
    }
}
