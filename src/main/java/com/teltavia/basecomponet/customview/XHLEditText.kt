/*
 * An EditText that turns off long press when built, with @JvmOverloads supplying the constructors
 * that XML inflation and code need.
 */
package com.teltavia.basecomponet.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * 禁用长按的EditText
 */
class XHLEditText @JvmOverloads constructor(context: Context,
                              attrs: AttributeSet? = null,
                              defStyleAttr: Int = android.R.attr.editTextStyle,
                              defStyleRes: Int = 0) : EditText(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Runs after the super constructor, so it overrides any long-click setting from attributes.
     */
    init {
        //初始化时就禁用长按
        isLongClickable = false
    }

}
