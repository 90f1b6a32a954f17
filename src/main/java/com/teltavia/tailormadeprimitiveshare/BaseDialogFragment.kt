/*
 * A DialogFragment that, on every start, stretches its window to full width with a height that
 * wraps its content. When the keys are present in its arguments bundle, it also applies their
 * gravity and dim amount.
 */
package com.teltavia.tailormadeprimitiveshare

import android.support.v4.app.DialogFragment
import android.view.ViewGroup

/**
 * A dialog fragment placed by its arguments: FDIALOG_GRAVITY where it sits on the screen,
 * FDIALOG_ALPHA how much the screen behind is dimmed. It spans the screen's width.
 */
open class BaseDialogFragment : DialogFragment() {

    companion object {
        const val FDIALOG_GRAVITY = "FDIALOG_GRAVITY"
        const val FDIALOG_ALPHA = "FDIALOG_ALPHA"
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog or window there is nothing to lay out.
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        arguments?.let {
            // Absent keys leave the window defaults; the containsKey checks matter because getInt
            // and getFloat would otherwise return 0.
            if (it.containsKey(FDIALOG_GRAVITY)) {
                window.setGravity(it.getInt(FDIALOG_GRAVITY))
            }
            if (it.containsKey(FDIALOG_ALPHA)) {
                window.setDimAmount(it.getFloat(FDIALOG_ALPHA))
            }
        }
    }
}
