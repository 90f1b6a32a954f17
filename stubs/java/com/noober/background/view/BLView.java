// Stand-in for BackgroundLibrary's BLView: a View for layouts that style it through BackgroundLibrary.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BLView extends View {

    /**
     * The bl_ attributes in attrs are ignored here, while the library's view builds its background
     * from them.
     */
    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
