/*
 * A singleton binder for the news banner. For each page view it looks up the image and title
 * views, loads the first image address of the NewsEntity, and sets the title.
 */
package com.teltavia.qijiang.fragement

import android.view.View
import android.widget.TextView

import com.stx.xhb.xbanner.XBanner
import com.teltavia.basecomponet.customview.CircleImageView
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.qijiang.R
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader

object HotNewsBannerAdapter : XBanner.XBannerAdapter {
    /**
     * Binds one banner page; model must be a NewsEntity or the cast throws.
     */
    override fun loadBanner(banner: XBanner?, model: Any?, view: View, position: Int) {
        // Views are looked up on every bind, so each page layout must contain both ids.
        val ivBannerImage: CircleImageView = view.findViewById(R.id.ivBannerImage)
        val tvBannerTitle: TextView = view.findViewById(R.id.tvBannerTitle)

        val entity: NewsEntity = model as NewsEntity
        // When images holds a comma-separated list only the first entry is shown, e.g.
        // "a.jpg,b.jpg" loads "a.jpg"; an empty string passes through unchanged.
        val image = if (entity.images.contains(",")) {
            entity.images.split(",")[0]
        } else {
            entity.images
        }
        // Loading is handed to the GlideImageLoader singleton with the chosen address.
        GlideImageLoader.getInstance().loadImage(image , ivBannerImage)

        tvBannerTitle.text=entity.title
    }
}
