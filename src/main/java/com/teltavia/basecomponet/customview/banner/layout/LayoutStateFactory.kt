/*
 * Function0 singleton producing BannerLayoutManager.LayoutState objects for callers that take a
 * no-argument factory.
 */
package com.teltavia.basecomponet.customview.banner.layout

/**
 * Each invoke returns a new LayoutState instance.
 */
internal object LayoutStateFactory : Function0<BannerLayoutManager.LayoutState> {
    override fun invoke(): BannerLayoutManager.LayoutState {
        return BannerLayoutManager.LayoutState()
    }
}
