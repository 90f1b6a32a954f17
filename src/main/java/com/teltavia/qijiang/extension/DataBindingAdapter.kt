/*
 * Data Binding adapters that map custom layout attributes onto view setters. Image attributes load
 * through Glide, while color, text and size attributes resolve resource ids against the view's own
 * context. Centering edits the parent ConstraintLayout through an external constraint helper. The
 * binding framework calls each adapter again whenever its bound expression changes.
 */
package com.teltavia.qijiang.extension

import android.databinding.BindingAdapter
import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teltavia.basecomponet.extension.constraint
import com.teltavia.basecomponet.extension.endToEnd
import com.teltavia.basecomponet.extension.startToStart

@BindingAdapter("android:layoutManager")
fun RecyclerView.bindLayoutManager(layoutManager: RecyclerView.LayoutManager) {
    this.layoutManager = layoutManager
}

/**
 * 根据资源id设置背景
 */
@BindingAdapter("bgRes")
fun View.bindBackgroundResourceId(id: Int) {
    setBackgroundResource(id)
}

@BindingAdapter("android:src")
fun ImageView.bindImageUrl(url: String?) {
    Glide.with(this)
        .load(url)
        .into(this);
}

@BindingAdapter(value = ["srcUrl", "loadUrl", "srcDefault"], requireAll = false)
fun ImageView.bindImageUrl(url: String?, load: Boolean?, @DrawableRes defaultResId: Int?) {
    // With requireAll false, an absent loadUrl arrives as null, so only an explicit false skips
    // loading.
    if (load != false) {
        // The placeholder shows only while the request is pending.
        if (defaultResId != null) {
            Glide.with(this)
                .load(url)
                .apply(RequestOptions.placeholderOf(defaultResId))
                .into(this);
        } else {
            Glide.with(this)
                .load(url)
                .into(this);
        }
    }
}

@BindingAdapter(value = ["srcInt", "loadResource"], requireAll = false)
fun ImageView.bindImageResourceId(@DrawableRes id: Int, load: Boolean?) {
    if (load != false) {
        Glide.with(this)
            .load(id)
            .into(this);
    }
}

/**
 * 设置TextView的text，通过资源id
 */
@BindingAdapter("textRes")
fun TextView.bindTextResource(@StringRes id: Int) {
    setText(id)
}

/**
 * 设置文字颜色，通过资源id
 */
@BindingAdapter("textColorRes")
fun TextView.bindTextColorResource(@ColorRes id: Int) {
    setTextColor(ContextCompat.getColor(context, id))
}

/**
 * 设置文字颜色，通过颜色整形
 */
@BindingAdapter("textColorInt")
fun TextView.bindTextColorInt(@ColorInt color: Int) {
    setTextColor(color)
}

/**
 * 根据资源id设置文字大小
 */
@BindingAdapter("textSizeRes")
fun TextView.bindTextSizeRes(@DimenRes id: Int) {
    // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps a dp or sp size from being
    // scaled a second time.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(id))
}

/**
 * 根据颜色字符串设置背景颜色
 */
@BindingAdapter("backgroundColorString")
fun View.bindBackgroundColorString(colorString: String?) {
    // Null or empty strings leave the current background untouched.
    if (colorString != null && colorString.isNotEmpty()) {
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, such as "#12";
        // the error is only logged and the background stays as it was.
        try {
            setBackgroundColor(Color.parseColor(colorString))
        } catch (e: Exception) {
            LogUtils.w(e)
        }
    }
}

/**
 * 设置与某个控件水平居中
 */
@BindingAdapter("constraintHorizontalCenterOf")
fun View.bindConstraintHorizontalCenterOf(targetId: Int) {
    // The local copy lets the is check smart-cast the parent.
    val parent = parent
    // In any other parent the attribute does nothing.
    if (parent is ConstraintLayout) {
        parent.constraint {
            // Pinning this view's start and end to the target's start and end centers it
            // horizontally on the target.
            startToStart(id, targetId)
            endToEnd(id, targetId)
        }
    }
}
