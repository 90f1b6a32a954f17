// Stand-in for AndroidUtilCode's SizeUtils: dp/sp to px, and a view's measured width.
package com.blankj.utilcode.util;

import android.content.res.Resources;
import android.view.View;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /** Measures the view unconstrained and returns its width. */
    public static int getMeasuredWidth(View view) {
        // Ignores the view's LayoutParams, which AndroidUtilCode uses to build the measure specs.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }
}
