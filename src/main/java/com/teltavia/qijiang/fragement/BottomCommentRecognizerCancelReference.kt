/*
 * A bound reference to mXHLVoiceRecognizer on one BottomCommentDialogFragment. The superclass
 * receives the property name and getter signature, and the two overrides do the actual field
 * access.
 */
package com.teltavia.qijiang.fragement

/**
 * Mutable reference to the fragment's mXHLVoiceRecognizer; get and set cast the receiver, so any
 * other receiver type throws ClassCastException.
 */
internal class BottomCommentRecognizerCancelReference(   fragment:BottomCommentDialogFragment) : kotlin.jvm.internal.MutablePropertyReference0Impl(
            fragment,
            BottomCommentDialogFragment::class.java,
            "mXHLVoiceRecognizer",
            "getMXHLVoiceRecognizer()Lcom/teltavia/qijiang/util/XHLVoiceRecognizer;",
            0
    ) {
        /**
         * Goes to the fragment's property on every call, so no value is cached here.
         */
        override fun get(): Any? {
            return (receiver as BottomCommentDialogFragment).mXHLVoiceRecognizer
        }

        /**
         * Stores the value after casting it to XHLVoiceRecognizer.
         */
        override fun set(value: Any?) {
            (receiver as BottomCommentDialogFragment).mXHLVoiceRecognizer = value as com.teltavia.qijiang.util.XHLVoiceRecognizer
        }
    }
