/*
 * Callbacks for scroll states (idle at a position, dragging, settling) and for ongoing scroll
 * progress.
 */
package com.teltavia.basecomponet.customview.banner.callback;

public interface OnScrollListener {

    void onIdle(int position);

    void onDragging();

    void onSettling();

    void onScrolling(float positionOffset, int position, int offsetPixels);
}
