/*
 * Singleton no-argument function that builds BannerLayoutManager.AnchorInfo objects, usable
 * wherever a Function0 factory is expected.
 */
package com.teltavia.basecomponet.customview.banner.layout

/**
 * Each invoke returns a new AnchorInfo instance.
 */
internal object AnchorInfoFactory : Function0<BannerLayoutManager.AnchorInfo> {
    override fun invoke(): BannerLayoutManager.AnchorInfo {
        return BannerLayoutManager.AnchorInfo()
    }
}
