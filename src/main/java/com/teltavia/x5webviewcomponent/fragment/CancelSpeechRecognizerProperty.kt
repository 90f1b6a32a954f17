/*
 * Reads and writes the dialog fragment's mXHLVoiceRecognizer field. invoke returns the current
 * recognizer, which may be null, and set stores a non-null one.
 */
package com.teltavia.x5webviewcomponent.fragment

import com.teltavia.basecomponet.utils.XHLVoiceRecognizer

private class CancelSpeechRecognizerProperty(private val fragment: BottomCommentDialogFragment) :
    Function0<XHLVoiceRecognizer?> {
    override fun invoke(): XHLVoiceRecognizer? = fragment.mXHLVoiceRecognizer

    fun set(value: XHLVoiceRecognizer) {
        fragment.mXHLVoiceRecognizer = value
    }
}
