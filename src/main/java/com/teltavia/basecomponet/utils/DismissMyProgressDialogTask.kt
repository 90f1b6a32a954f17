/*
 * A Runnable, so the dismissal can be posted to a Handler or run directly. It reads the weak
 * reference once and touches the dialog only while that dialog is still alive.
 */
package com.teltavia.basecomponet.utils

/**
 * Dismisses the upload progress dialog if one was shown, is still referenced and is still on
 * screen; otherwise does nothing.
 */
internal object DismissMyProgressDialogTask : Runnable {
    override fun run() {
        // mDialogRef is lateinit and stays unset until a dialog has been shown
        val dialogRef = try {
            UploadFileUtils.mDialogRef
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (dialogRef != null) {
            val dialog = dialogRef.get()
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}
