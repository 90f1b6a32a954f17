// Stand-in for BackgroundLibrary's BLConstraintLayout: a support ConstraintLayout for layouts that
// style it through BackgroundLibrary.
package com.noober.background.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

public class BLConstraintLayout extends ConstraintLayout {

    /**
     * The bl_ attributes in attrs are ignored here, while the library's view builds its background
     * from them.
     */
    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
