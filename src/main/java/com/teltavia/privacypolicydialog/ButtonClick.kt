/*
 * Implementers get both taps through one object, each with the tapped view.
 */
package com.teltavia.privacypolicydialog

import android.view.View

/**
 * Receives the agree and disagree button taps of the privacy dialogs.
 */
interface ButtonClick {
    fun onAgreeClick(view: View)

    fun onDisAgreeClick(view: View)
}
