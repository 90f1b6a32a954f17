/*
 * invoke returns the dialog fragment's mVoiceHelperWindow, which may be null. set stores a
 * non-null PopupWindow into it.
 */
package com.teltavia.x5webviewcomponent.fragment

import android.widget.PopupWindow

private class ShowVoiceHelperWindowProperty(private val fragment: BottomCommentDialogFragment) :
    Function0<PopupWindow?> {
    override fun invoke(): PopupWindow? = fragment.mVoiceHelperWindow

    fun set(value: PopupWindow) {
        fragment.mVoiceHelperWindow = value
    }
}
