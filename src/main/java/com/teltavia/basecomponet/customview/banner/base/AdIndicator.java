/*
 * Callbacks an indicator implements to follow item count, selection and scroll progress.
 */
package com.teltavia.basecomponet.customview.banner.base;

public interface AdIndicator {
    void onItemCountChanged(int count);
    void onSelected(int position);
    void onScrolling(float positionOffset, int position, int offsetPixels);
}
