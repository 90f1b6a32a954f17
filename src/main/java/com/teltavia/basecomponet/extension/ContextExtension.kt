/*
 * Shortcuts for UI-thread work, intents, activity results, modal dialogs and resource lookup. The
 * functions with no receiver resolve through ActivityUtils.getTopActivity(), so they depend on an
 * activity being in the foreground. Most Fragment variants forward to the Context versions through
 * requireActivity(), which throws if the fragment is not attached.
 */
package com.teltavia.basecomponet.extension

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.support.annotation.ArrayRes
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.teltavia.basecomponet.R

/**
 * Activity.runOnUiThread runs the block at once when already on the UI thread and otherwise posts
 * it to that activity's queue.
 */
fun runOnUiThread(operation: () -> Unit) = ActivityUtils.getTopActivity().runOnUiThread(operation)
/**
 * Starts from an empty Intent and lets the block fill it, for example intentOf { putExtra("k", 1)
 * }.
 */
fun intentOf(init: Intent.() -> Unit) = Intent().apply { init() }

fun Activity.setResultAndReturn(intent: Intent) = run {
    // setResult has to come before finish so the caller receives RESULT_OK together with the
    // intent.
    setResult(RESULT_OK, intent)
    finish()
}

/**
 * Because the dialog is not cancelable, back presses and outside touches do not close it, and only
 * the single button does. The dialog is returned already shown so the caller can keep a handle to
 * it.
 */
fun Activity.alertDialog(title: String, message: String) = AlertDialog.Builder(this)
        .setIcon(R.drawable.icon_alert)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }
        .create().apply { show() }


/**
 * Both callbacks are optional, and each runs before its dialog is dismissed. Since the dialog
 * cannot be cancelled, a callback only fires on a button press.
 */
fun Activity.confirmDialog(title: String, message: String, confirmCallback: (() -> Unit)? = null, cancelCallback: (() -> Unit)? = null) = AlertDialog.Builder(this)
        .setIcon(R.drawable.icon_alert)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton("取消") { dialog, _ ->
            cancelCallback?.run { this() }
            dialog.dismiss()
        }
        .setPositiveButton("确定") { dialog, _ ->
            confirmCallback?.run { this() }
            dialog.dismiss()
        }
        .create().apply { show() }

fun stringArray(@ArrayRes id: Int) = ActivityUtils.getTopActivity().stringArray(id)

/**
 * getResourceName throws Resources.NotFoundException for an id that matches no resource, such as
 * 0. The catch turns that into false instead of a crash.
 */
fun Context.legalResourceId(@IdRes id: Int) = try {
    resources.getResourceName(id) != null
} catch (e: Exception) {
    false
}

fun Context.drawable(@DrawableRes res: Int) = ContextCompat.getDrawable(this, res)

/**
 * Rounds to whole pixels and gives at least 1px for a non-zero size, so 0.4px becomes 1. dimen
 * below returns the raw float instead.
 */
fun Context.dimenPixel(@DimenRes res: Int) = resources.getDimensionPixelSize(res)

fun Context.dimen(@DimenRes res: Int) = resources.getDimension(res)
fun Context.color(@ColorRes res: Int) = ContextCompat.getColor(this, res)

fun Context.stringArray(@ArrayRes res: Int) = resources.getStringArray(res)

fun Fragment.legalResourceId(@IdRes id: Int) = requireActivity().legalResourceId(id)

fun Fragment.drawable(@DrawableRes res: Int) = requireActivity().drawable(res)

fun Fragment.dimenPixel(@DimenRes res: Int) = requireActivity().dimenPixel(res)

fun Fragment.dimen(@DimenRes res: Int) = resources.getDimension(res)

fun Fragment.color(@ColorRes res: Int) = requireActivity().color(res)

fun Fragment.stringArray(@ArrayRes res: Int) = resources.getStringArray(res)
