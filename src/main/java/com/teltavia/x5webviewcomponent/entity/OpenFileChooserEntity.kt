/*
 * Holds a pending file-chooser callback, as a single Uri or a Uri array, with its request code.
 */
package com.teltavia.x5webviewcomponent.entity

import android.net.Uri
import com.tencent.smtt.sdk.ValueCallback

data class OpenFileChooserEntity(
    var callback: ValueCallback<Uri?>? = null,
    var callbackForAndroid5: ValueCallback<Array<Uri>>? = null,
    var requestCode: Int = 0,
)
