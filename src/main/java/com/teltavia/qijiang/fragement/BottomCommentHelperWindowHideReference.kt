/*
 * A bound reference to the mVoiceHelperWindow property of one BottomCommentDialogFragment. The
 * getter signature gives the superclass the property type as PopupWindow.
 */
package com.teltavia.qijiang.fragement

import android.widget.PopupWindow

/**
 * Mutable reference to the fragment's mVoiceHelperWindow; get reads and set writes the field on
 * the cast receiver.
 */
internal class BottomCommentHelperWindowHideReference(    fragment: BottomCommentDialogFragment) : kotlin.jvm.internal.MutablePropertyReference0Impl(
            fragment,
            BottomCommentDialogFragment::class.java,
            "mVoiceHelperWindow",
            "getMVoiceHelperWindow()Landroid/widget/PopupWindow;",
            0
    ) {
        /**
         * Returns whatever window the fragment holds when the call runs, not a value taken at
         * construction.
         */
        override fun get(): Any? {
            return (receiver as BottomCommentDialogFragment).mVoiceHelperWindow
        }

        /**
         * The value is cast to PopupWindow before it is stored in the fragment.
         */
        override fun set(value: Any?) {
            (receiver as BottomCommentDialogFragment).mVoiceHelperWindow = value as PopupWindow
        }
    }
