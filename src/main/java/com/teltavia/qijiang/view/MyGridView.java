/*
 * Gives the base grid view from basecomponet a name in this app's package, forwarding all three
 * view constructors unchanged so layouts can inflate it.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's non-scrolling grid: the shared one of basecomponet, which measures all its rows.
 */
public class MyGridView extends com.teltavia.basecomponet.customview.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
