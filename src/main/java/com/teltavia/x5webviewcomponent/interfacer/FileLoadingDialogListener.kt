/*
 * Callback interface whose onCancel FileLoadingDialog invokes when cancelling.
 */
package com.teltavia.x5webviewcomponent.interfacer

interface FileLoadingDialogListener {
    fun onCancel()
}
