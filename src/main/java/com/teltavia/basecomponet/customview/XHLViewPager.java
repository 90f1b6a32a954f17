/*
 * Adds nothing to ViewPager: both constructors pass straight through, so it behaves exactly like
 * ViewPager, including from XML.
 */
package com.teltavia.basecomponet.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 组件内统一使用的ViewPager
 */
public class XHLViewPager extends ViewPager {

    public XHLViewPager(Context context) {
        super(context);
    }

    public XHLViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
