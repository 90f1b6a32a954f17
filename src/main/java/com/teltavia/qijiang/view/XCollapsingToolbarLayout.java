/*
 * A CollapsingToolbarLayout that tells a listener when its scrim visibility changes.
 * setScrimsShown always passes animate as true to the parent, whatever the caller asked for. It
 * then compares the new state with a cached flag and notifies only on a real change. isScrimsShown
 * returns the cached flag, which starts as false.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

public final class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private OnScrimsListener mListener;
    private boolean isScrimsShown;

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, true);
        // Because the cache starts false, a first call with false fires no callback, while the
        // first call with true does.
        if (isScrimsShown != shown) {
            isScrimsShown = shown;
            if (mListener != null) {
                mListener.onScrimsStateChange(this, shown);
            }
        }
    }

    public boolean isScrimsShown() {
        return isScrimsShown;
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        mListener = listener;
    }

    /**
     * Called once per change between shown and hidden, with the layout and its new state.
     */
    public interface OnScrimsListener {
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }

}
