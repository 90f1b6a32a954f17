/*
 * Reads and writes fields declared on DialogFragment itself through reflection, making each field
 * accessible first. Fields of subclasses are not found, an unknown name makes getDeclaredField
 * throw, and getFieldValue's cast to T is unchecked.
 */
package com.teltavia.privacypolicydialog.util

import android.support.v4.app.DialogFragment

/**
 * 通过反射读写DialogFragment的字段
 */
object DialogFragmentHelper {
    fun setFieldValue(obj: Any, fieldName: String, fieldValue: Any) {
        val declaredField = DialogFragment::class.java!!.getDeclaredField(fieldName)
        declaredField.isAccessible = true
        declaredField.set(obj, fieldValue)
    }

    fun <T> getFieldValue(obj: Any, fieldName: String): T {
        val declaredField = DialogFragment::class.java!!.getDeclaredField(fieldName)
        declaredField.setAccessible(true)
        return declaredField.get(obj) as T
    }
}
