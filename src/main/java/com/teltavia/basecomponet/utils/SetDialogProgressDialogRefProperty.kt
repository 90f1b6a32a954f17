/*
 * Exposes the given utils' mDialogRef as a property object; reads and writes pass straight through
 * to it.
 */
package com.teltavia.basecomponet.utils

import java.lang.ref.WeakReference

import kotlin.reflect.KMutableProperty0

internal class SetDialogProgressDialogRefProperty(utils: UploadFileUtils) :
    KMutableProperty0<WeakReference<UploadProgressDialog>> by utils::mDialogRef
