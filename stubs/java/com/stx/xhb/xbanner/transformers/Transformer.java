// Stand-in for XBanner's Transformer: the page transition; Scale shrinks the pages beside the
// current one.
package com.stx.xhb.xbanner.transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

public enum Transformer {
    Scale;

    public ViewPager.PageTransformer create() {
        return new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        };
    }
}
