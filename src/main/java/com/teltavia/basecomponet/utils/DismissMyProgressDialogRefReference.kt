/*
 * Reads and writes UploadFileUtils.mDialogRef through the KProperty API. The field name and the
 * JVM signature of its getter are given to the base class so that reflection can describe the
 * property.
 */
package com.teltavia.basecomponet.utils

import java.lang.ref.WeakReference
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Property reference to UploadFileUtils.mDialogRef, used for its lateinit check
internal class DismissMyProgressDialogRefReference(utils: UploadFileUtils) :
	MutablePropertyReference0Impl(utils, UploadFileUtils::class.java, "mDialogRef", "getMDialogRef()Ljava/lang/ref/WeakReference;", 0) {

	/**
	 * Reads the singleton field directly, not through the bound receiver.
	 */
	override fun get(): Any? {
		// If mDialogRef was never set, this read throws UninitializedPropertyAccessException.
		return UploadFileUtils.mDialogRef
	}

	@Suppress("UNCHECKED_CAST")
	override fun set(value: Any?) {
		// The cast is unchecked, so a wrong type fails only later, when the reference is used.
		UploadFileUtils.mDialogRef = value as WeakReference<UploadProgressDialog>
	}
}
