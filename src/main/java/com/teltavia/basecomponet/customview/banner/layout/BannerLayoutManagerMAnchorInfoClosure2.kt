package com.teltavia.basecomponet.customview.banner.layout

/**
 * Each invoke returns a new AnchorInfo instance.
 */
internal object BannerLayoutManagerMAnchorInfoClosure2 : Function0<BannerLayoutManager.AnchorInfo> {
    override fun invoke(): BannerLayoutManager.AnchorInfo {
        return BannerLayoutManager.AnchorInfo()
    }
}
