/*
 * A plain LinearLayout with the two standard constructors, so the picture area can be inflated
 * from layout XML and filled by its caller.
 */
package com.teltavia.qijiang.disclose.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The picture area of a disclose post (its pictures are placed by the post's row).
 */
public class MultiImageView extends LinearLayout {

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
