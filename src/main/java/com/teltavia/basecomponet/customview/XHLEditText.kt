package com.teltavia.basecomponet.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * 禁用长按的EditText
 */
class XHLEditText constructor(context: Context,
                              attrs: AttributeSet? = null,
                              defStyleAttr: Int = 0,
                              defStyleRes: Int = 0) : EditText(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Turning off long click blocks the long-press selection menu for the life of the view.
     */
    init {
        //初始化时就禁用长按
        isLongClickable = false
    }

}
