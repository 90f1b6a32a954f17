/*
 * Implements every scroll callback with an empty body, so a subclass overrides only the ones it
 * needs.
 */
package com.teltavia.basecomponet.customview.banner.callback;

public class SimpleOnScrollListener implements OnScrollListener {
    @Override
    public void onIdle(int position) {

    }

    @Override
    public void onDragging() {

    }

    @Override
    public void onSettling() {

    }

    /**
     * Does nothing by default and ignores all three values.
     */
    @Override
    public void onScrolling(float positionOffset, int position, int offsetPixels) {

    }
}
