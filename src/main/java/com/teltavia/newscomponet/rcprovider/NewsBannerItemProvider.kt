/*
 * Binds a banner row by passing the list entity's items to an XBanner carousel, starting
 * auto-play, drawing each page's image and title, and opening the tapped news item as a web page.
 * Pages use banner_item_view unless setCustomItemLayoutId supplied another layout before binding.
 * The list entity's standardEditionEnabled flag decides which of two services opens the item.
 */
package com.teltavia.newscomponet.rcprovider

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.entity.BaseBannerInfo
import com.teltavia.basecomponet.base.XHLBaseItemProvider
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.config.WebViewIntentParam
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.basecomponet.service.shellcomponent.ShellService
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.newscomponet.R
import com.xiaojinzi.component.impl.service.ServiceManager

class NewsBannerItemProvider<T> : XHLBaseItemProvider<T>() {

    /**
     * Holds the banner of the most recently bound row; each convert overwrites it.
     */
    private var mBannerView: XBanner? = null

    override fun layoutId(): Int = R.layout.rc_item_banner

    /**
     * -1 means no custom page layout has been set.
     */
    private var mCustomItemLayoutId = -1
    fun setCustomItemLayoutId(mCustomItemLayoutId: Int) {
        this.mCustomItemLayoutId = mCustomItemLayoutId
    }

    private fun getCustomItemLayoutId(): Int {
        return if (mCustomItemLayoutId == -1) R.layout.banner_item_view else mCustomItemLayoutId
    }

    override fun convert(helper: BaseViewHolder?, data: T?) {
        super.convert(helper, data)
        if (helper == null) return
        // Rows whose data is not a NewsListEntity keep only what the base class bound.
        if (data !is NewsListEntity<*>) {
            return
        }
        mBannerView = helper.getView(R.id.mBannerView)
        // The list's object items are cast to banner entries, and pages use the custom layout when
        // one is set.
        mBannerView?.setBannerData(getCustomItemLayoutId(), data.`object` as MutableList<out BaseBannerInfo>)

        mBannerView?.startAutoPlay()

        mBannerView?.setOnItemClickListener { banner, model, view, position ->
            data.`object`[position].let {
                if (it is NewsEntity) {

                    // With the list-level flag set, the item opens in the web component with
                    // standard edition on. Otherwise the shell service receives the page settings
                    // and the item, each serialized to JSON.
                    if (data.standardEditionEnabled) {
                        val webComponentService = ServiceManager.get(WebComponentService::class.java)
                        webComponentService?.openWebActivity(it, WebViewIntentParam().apply {
                            standardEditionEnabled = true
                        })
                    } else {
                        val webViewIntentParam = WebViewIntentParam().apply {
                            isHideTop = false
                            // The bottom bar is hidden for standard edition items or those whose
                            // sourceType reads "27".
                            isHideBottom = it.standardEditionEnabled || it.sourceType.toString() == "27"
                            if (it.type.toString() == "4" || it.type.toString() == "2") {
                                isHideTopMore = false
                            }
                            isHideTopMore = it.standardEditionEnabled
                        }
                        ServiceManager.get(ShellService::class.java)?.newsItemJumpToH5(GsonUtils.toJson(webViewIntentParam), GsonUtils.toJson(it))
                    }
                }
            }
        }

        mBannerView?.loadImage { banner, model, view, position ->
            val entity = model as NewsEntity
            val mBannerItemImage = view.findViewById<ImageView>(R.id.ivBannerImage)
            val mBannerItemTitle = view.findViewById<TextView>(R.id.tvBannerTitle)
            mBannerItemImage.loadUrl(entity.images, R.drawable.icon_default5x4)
            mBannerItemTitle.text = entity.title
        }
    }

    override fun getItemViewType(): Int = ProviderCons.NewsItemCons.ITEM_BANNER

}
