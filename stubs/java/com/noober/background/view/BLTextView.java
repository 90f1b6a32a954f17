// Stand-in for BackgroundLibrary's BLTextView: a TextView for layouts that style it through
// BackgroundLibrary.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BLTextView extends TextView {

    /**
     * The bl_ attributes in attrs are ignored here, while the library's view builds its background
     * from them.
     */
    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
