/*
 * An abstract Android View that also implements AdIndicator, so one object can be both drawn on
 * screen and used as an indicator.
 */
package com.teltavia.basecomponet.customview.banner.base

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class XHLBaseIndicatorView : View, AdIndicator {


    /**
     * Each constructor passes its arguments unchanged to View's matching constructor, so
     * subclasses can be built in code or inflated from XML.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * View's four-argument constructor exists only from API level 21.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )


}
