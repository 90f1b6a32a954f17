/*
 * A labelled row with an arrow that switches between two drawables as it is selected or
 * deselected. Each constructor reads the label and both arrow resources from XML attributes,
 * falling back to the field defaults, then inflates the child layout, fills it and adds it at full
 * width. doFocusOrBlur later pushes the selected state into the child's direct subviews and into
 * this view, swapping the arrow.
 */
package com.teltavia.basecomponet.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.utils.loadUrl

/**
 * 选择控制器
 */
class XHLSelectedView : LinearLayout {
    var selectedImg: Int = R.drawable.basecomponent_arrow_up//选中箭头
    var unSelectedImg: Int = R.drawable.basecomponent_arrow_down//非选中箭头
    var nameStr: String? = ""//内容

        constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    /**
     * getResourceId keeps the current field value when an attribute is absent, so XML overrides
     * only what it sets.
     */
    private fun initView(attrs: AttributeSet?, defStyleAttr: Int = 0) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.XHLSelectedView, defStyleAttr, 0)
        selectedImg = ta.getResourceId(R.styleable.XHLSelectedView_xhl_selected_view_selected_img_res, selectedImg)
        unSelectedImg = ta.getResourceId(R.styleable.XHLSelectedView_xhl_selected_view_unselected_img_res, unSelectedImg)
        // A missing name attribute leaves the label empty.
        nameStr = ta.getString(R.styleable.XHLSelectedView_xhl_selected_view_name) ?: ""
        // The TypedArray must not be read after it is recycled, so every attribute is copied out
        // first.
        ta.recycle()
        //xml view
        child.findViewById<TextView>(R.id.nameTv).text = nameStr
        child.findViewById<ImageView>(R.id.arrowImg).loadUrl(unSelectedImg)
        addView(child, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * First accessed inside initView; inflating with a null parent means the LayoutParams given to
     * addView set its size.
     */
    val child by lazy {
        LayoutInflater.from(context).inflate(R.layout.base_component_selected_view_layout, null)
    }

    fun setName(name: String) {
        child.findViewById<TextView>(R.id.nameTv).text = name
    }

    /**
     * 选中控制器
     * 传false则默认为非选中模式，反之
     */
    fun doFocusOrBlur(isFocus: Boolean = false) {
        (0 until (child as ViewGroup).childCount).forEach {
            (child as ViewGroup)
                    .getChildAt(it)
                    .apply {
                        isSelected = isFocus
                        // Only a direct child with id arrowImg swaps its drawable, and nested
                        // views are not visited.
                        if (id == R.id.arrowImg) {
                            (this as ImageView)
                                    .loadUrl(if (isFocus) selectedImg else unSelectedImg)
                        }
                    }
        }
        isSelected = isFocus
    }
}
