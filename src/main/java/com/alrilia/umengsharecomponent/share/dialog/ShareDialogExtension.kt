/*
 * Maps share menu entry types to the provider objects that handle them. Each provider is given the
 * same ShareDialogEntity. For the toggle entries (no-image, night mode and collection), the
 * starting state comes from otherParams, which falls back to false when otherParams is null. The
 * list form converts many types in one pass and can attach a host fragment to each provider.
 */
package com.alrilia.umengsharecomponent.share.dialog

import android.support.v4.app.Fragment
import com.alrilia.umengsharecomponent.share.base.AbstractShareItemProvider
import com.alrilia.umengsharecomponent.share.provider.CollectionShareItemProvider
import com.alrilia.umengsharecomponent.share.provider.FontSettingShareItemProvider
import com.alrilia.umengsharecomponent.share.provider.NightModeShareItemProvider
import com.alrilia.umengsharecomponent.share.provider.NoImageShareItemProvider
import com.alrilia.umengsharecomponent.share.provider.PosterShareItemProvider
import com.alrilia.umengsharecomponent.share.provider.QQShareItemProvider
import com.alrilia.umengsharecomponent.share.provider.QZoneShareItemProvider
import com.alrilia.umengsharecomponent.share.provider.ReportShareItemProvider
import com.alrilia.umengsharecomponent.share.provider.SaveToAlbumShareItemProvider
import com.alrilia.umengsharecomponent.share.provider.WeiboShareItemProvider
import com.alrilia.umengsharecomponent.share.provider.WeixinCircleShareItemProvider
import com.alrilia.umengsharecomponent.share.provider.WeixinShareItemProvider
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.ShareDialogEntity

/**
 * 转换工具，
 * @param shareData 分享数据
 */
fun ShareItemType.toShareItemProvider(shareData: ShareDialogEntity): AbstractShareItemProvider {
    // The when has no else branch, so a new ShareItemType subtype will not compile until it has a
    // branch here.
    return when (this) {
        is ShareItemType.QQ -> QQShareItemProvider(shareData)
        is ShareItemType.QZone -> QZoneShareItemProvider(shareData)
        is ShareItemType.Weixin -> WeixinShareItemProvider(shareData)
        is ShareItemType.WXCircle -> WeixinCircleShareItemProvider(shareData)
        is ShareItemType.Sina -> WeiboShareItemProvider(shareData)
        is ShareItemType.NoImageMode -> NoImageShareItemProvider(
            shareData,
            shareData.otherParams?.noImageMode ?: false
        )
        is ShareItemType.NightMode -> NightModeShareItemProvider(
            shareData,
            shareData.otherParams?.nightMode ?: false
        )
        is ShareItemType.FontSetting -> FontSettingShareItemProvider(shareData)
        is ShareItemType.Report -> ReportShareItemProvider(shareData)
        is ShareItemType.Collection -> CollectionShareItemProvider(
            shareData,
            shareData.otherParams?.collected ?: false
        )
        is ShareItemType.Poster -> PosterShareItemProvider(shareData)
        is ShareItemType.SaveToAlbum -> SaveToAlbumShareItemProvider(shareData)
    }
}

/**
 * 列表转换扩展
 */
fun List<ShareItemType>.toShareItemProviderList(
    shareData: ShareDialogEntity,
    fragment: Fragment? = null
): MutableList<AbstractShareItemProvider> {
    // Each call builds a new list in the input's order; duplicate types give separate provider
    // instances, and an empty input gives an empty list.
    val providerList = mutableListOf<AbstractShareItemProvider>()
    this.forEach {
        providerList.add(it.toShareItemProvider(shareData).apply {
            //hostFragment赋值
            fragment?.let { f -> setHostReference(f) }
        })
    }
    return providerList
}
