/*
 * Singleton no-argument function that creates BannerLayoutManager.LayoutChunkResult objects, so
 * the type can be passed where a Function0 factory is expected.
 */
package com.teltavia.basecomponet.customview.banner.layout

/**
 * Each invoke returns a new LayoutChunkResult instance.
 */
internal object LayoutChunkResultFactory : Function0<BannerLayoutManager.LayoutChunkResult> {
    override fun invoke(): BannerLayoutManager.LayoutChunkResult {
        return BannerLayoutManager.LayoutChunkResult()
    }
}
