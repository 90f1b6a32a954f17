/*
 * Binding adapters that let layout XML bind these attributes through data binding, which calls the
 * matching function whenever a bound expression changes. Adapters marked requireAll = false also
 * run when some of their attributes are missing, and receive null or the type's default for those.
 * The size and margin adapters change the view's existing layout params and assign them back.
 */
package com.teltavia.basecomponet.extension

import android.databinding.BindingAdapter
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.basecomponet.utils.loadUrl

@BindingAdapter("adapter")
fun RecyclerView.bindAdapter(adapter: BaseRcAdapter<*, *>?) {
    // A null adapter is ignored and leaves the RecyclerView as it is.
    adapter?.bindToRecyclerView(this)
}

@BindingAdapter("itemDecoration")
fun RecyclerView.bindItemDecoration(itemDecoration: RecyclerView.ItemDecoration?) {
    itemDecoration?.run { addItemDecoration(itemDecoration) }
}

@BindingAdapter("imgSrc", "defaultPic", requireAll = false)
fun ImageView.setImage(url: Any?, defaultPic: Any?) {
    // A missing or null defaultPic falls back to R.drawable.news_defalut_4x3. The url is passed to
    // loadUrl as given.
    loadUrl(url, defaultPic ?: R.drawable.news_defalut_4x3)
}

@BindingAdapter(value = ["srcRes", "loadResource", "withImageLoader"], requireAll = false)
fun ImageView.bindImageResourceId(id: Int, load: Boolean?, withImageLoader: Boolean?) {
    // Only an explicit false skips loading. A missing attribute arrives as null and still loads.
    if (load == false) return

    // With withImageLoader true, Glide loads the image tied to this view's lifecycle. Otherwise
    // the resource is set directly on the calling thread.
    if (withImageLoader == true) Glide.with(this).load(id).into(this)
    else setImageResource(id)
}

@BindingAdapter("textRes")
fun TextView.bindTextResource(id: Int) = setText(id)

@BindingAdapter("selected")
fun View.bindSelection(selected: Boolean) = run { isSelected = selected }

@BindingAdapter("android:layout_width")
fun View.bindLayoutWidth(width: Float) {
    layoutParams.run {
        // toInt truncates, so 10.7 becomes 10.
        this.width = width.toInt()
        // Assigning the params back makes the view request a layout, so the new size takes effect.
        layoutParams = this
    }
}

@BindingAdapter("android:layout_height")
fun View.bindLayoutHeight(height: Float) {
    layoutParams.run {
        this.height = height.toInt()
        layoutParams = this
    }
}

@BindingAdapter("android:layout_marginTop")
fun View.bindMarginTop(marginTop: Float) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        topMargin = marginTop.toInt()
        layoutParams = this
    }
}
