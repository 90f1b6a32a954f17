/*
 * Fills each XBanner page from its model: the page's bannerImg is loaded from the entity's images
 * value, and bannerTitleTv shows its title. As a stateless object, one instance can serve every
 * banner. A null view or a missing child view makes that field be skipped without error.
 */
package com.teltavia.newscomponet.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.stx.xhb.xbanner.XBanner
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.newscomponet.R

/**
 * description：banner适配加载
 *
 */
internal object NewsFMBannerLoader : XBanner.XBannerAdapter {
    /**
     * The model is cast to NewsEntity unchecked; any other model type in the banner list throws
     * ClassCastException here.
     */
    override fun loadBanner(banner: XBanner?, model: Any?, view: View?, position: Int) {
        view?.findViewById<ImageView>(R.id.bannerImg)?.loadUrl((model as NewsEntity).images)
        view?.findViewById<TextView>(R.id.bannerTitleTv)?.text = (model as NewsEntity).title
    }
}
