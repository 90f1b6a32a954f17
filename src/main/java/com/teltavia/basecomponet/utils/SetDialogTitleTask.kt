/*
 * Runnable that sets the title of the upload progress dialog that UploadFileUtils holds weakly,
 * reading the reference only when run.
 */
package com.teltavia.basecomponet.utils

/**
 * Does nothing if no dialog was ever shown or it has been collected.
 */
internal class SetDialogTitleTask(private val title: String) : Runnable {
    override fun run() {
        // mDialogRef is lateinit and stays unset until a dialog has been shown
        val dialogRef = try {
            UploadFileUtils.mDialogRef
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (dialogRef != null) {
            // The dialog also stores the title, so it still appears if the views are not inflated
            // yet.
            dialogRef.get()?.setDialogTitleText(title)
        }
    }
}
