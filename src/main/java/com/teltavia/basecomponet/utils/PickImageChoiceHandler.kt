/*
 * Wires a BottomChoiceDialogFragment to XHLUploadUtil. Invoking the handler sets the dialog's
 * choiceCallback, and each later choice runs either a photo capture or a pick, whose resulting
 * paths feed uploadImage.
 */
package com.teltavia.basecomponet.utils

import com.teltavia.basecomponet.dialogfragment.BottomChoiceDialogFragment

/**
 * Shows a choice dialog that turns picked images into an upload; crop settings and both callbacks
 * go unchanged to uploadImage.
 */
internal class PickImageChoiceHandler(
    private val util: XHLUploadUtil,
    private val withCrop: Boolean,
    private val cropWidth: Int,
    private val cropHeight: Int,
    private val onComplete: (List<String>) -> Unit,
    private val onFailure: () -> Unit,
    private val count: Int,
) : (BottomChoiceDialogFragment) -> Unit {
    /**
     * Assigning choiceCallback replaces any callback already on the dialog. If two handlers are
     * invoked on one dialog, only the last one's crop settings, count and callbacks are kept.
     */
    override fun invoke(dialog: BottomChoiceDialogFragment) {
        // Index 0 takes a photo and index 1 opens the picker; any other index does nothing, so
        // neither callback fires.
        dialog.choiceCallback = { index ->
            when (index) {
                // The single photo path is wrapped in a one-item list so both branches share the
                // same upload call.
                0 -> util.takePhoto { picurePath ->
                    util.uploadImage(arrayListOf(picurePath),withCrop, cropWidth, cropHeight, onComplete, onFailure)
                }
                // count caps how many images the picker returns.
                1 -> util.choosePhoto (count) { paths  ->
                    util.uploadImage(paths,withCrop, cropWidth, cropHeight, onComplete, onFailure)
                }
            }
        }
    }
}
