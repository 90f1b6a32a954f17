/*
 * Declares two no-argument callbacks, onFocus and onBlur, for implementers to react to.
 */
package com.teltavia.videocomponet.interfacer

interface MyAudioFocusListener {
    fun onFocus()
    fun onBlur()
}
