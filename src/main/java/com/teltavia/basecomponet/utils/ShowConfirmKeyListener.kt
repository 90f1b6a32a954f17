/*
 * Returning true reports each key as handled, so Back cannot close the dialog it is attached to.
 */
package com.teltavia.basecomponet.utils

import android.content.DialogInterface
import android.view.KeyEvent

internal object ShowConfirmKeyListener : DialogInterface.OnKeyListener {
    // Consumes every key event
    override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
        return true
    }
}
