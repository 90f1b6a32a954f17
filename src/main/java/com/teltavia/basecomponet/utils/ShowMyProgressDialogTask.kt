/*
 * Runnable that builds and shows a new upload progress dialog on the top activity. It then
 * replaces UploadFileUtils.mDialogRef, so later title and progress tasks reach this dialog.
 */
package com.teltavia.basecomponet.utils

import com.blankj.utilcode.util.ActivityUtils

import java.lang.ref.WeakReference

internal object ShowMyProgressDialogTask : Runnable {
    override fun run() {
        val dialog = UploadProgressDialog(ActivityUtils.getTopActivity())
        dialog.show()
        // Held weakly so the dialog and its activity are not kept alive by this object.
        UploadFileUtils.mDialogRef = WeakReference(dialog)
    }
}
