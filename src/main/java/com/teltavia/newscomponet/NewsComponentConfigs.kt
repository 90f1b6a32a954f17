/*
 * Holds shared constants and helpers for the news component. It maps a news entry and template
 * code to a list item provider type, and lazily looks up and caches the news component service. It
 * also tests news type strings and opens a news entry given as a JSON string through the news
 * provider's jump handling. The only mutable state is the cached service field, which
 * getNewsService fills.
 */
package com.teltavia.newscomponet

import android.text.TextUtils
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.service.newscomponent.NewsComponentService
import com.teltavia.basecomponet.utils.toObject
import com.teltavia.newscomponet.rcprovider.NewsProviderImpl
import com.xiaojinzi.component.impl.service.ServiceManager

object NewsComponentConfigs {

    const val HISTORY_KEYWORD_SP_KEY = "searchKeywordSp"

    /**
     * 草稿
     */
    const val PUBLISH_STATUS_DRAFT = "0"

    /**
     * 待审核
     */
    const val PUBLISH_STATUS_WAIT_FOR_CHECK = "1"

    /**
     * 审核未通过
     */
    const val PUBLISH_STATUS_NO_PASS = "-1"

    /**
     * 已发布
     */
    const val PUBLISH_STATUS_PUBLISHED = "3"

    /**
     * Filled lazily by getNewsService and reused by later calls.
     */
    private var service: NewsComponentService? = null

    open fun getItemProviderType(columnItem: String, data: NewsEntity, templetCode: String): Int {
        var tempType = 0
        if (!TextUtils.isEmpty(data.listViewType.toString())) {
            try {
                // A templetCode of NEWS_NORMAL_NOTOP_PLF overrides the entry's own type with the
                // banner type, so the entry ends as ITEM_BIG_PIC_LIST; any other code, empty
                // included, keeps data.listViewType.
                tempType =
                    if (!TextUtils.isEmpty(templetCode) && templetCode == "NEWS_NORMAL_NOTOP_PLF")
                        Configs.ListViewTypeCons.TYPE_BANNER_LV
                    else data.listViewType
            } catch (nf: NumberFormatException) {
                nf.printStackTrace()
                tempType = 0
            }
        }

        // 将列表展示类型映射为对应的条目类型
        return when (tempType) {
            Configs.ListViewTypeCons.TYPE_NO_PIC_LV -> ProviderCons.NewsItemCons.ITEM_NO_PIC
            Configs.ListViewTypeCons.TYPE_ONE_PIC_LV -> ProviderCons.NewsItemCons.ITEM_ONE_PIC
            Configs.ListViewTypeCons.TYPE_BIG_PIC_LV -> ProviderCons.NewsItemCons.ITEM_BIG_PIC
            Configs.ListViewTypeCons.TYPE_THREE_PIC_LV -> ProviderCons.NewsItemCons.ITEM_THREE_PIC
            Configs.ListViewTypeCons.TYPE_BANNER_LV -> ProviderCons.NewsItemCons.ITEM_BIG_PIC_LIST
            // Any value matching none of these constants yields ProviderCons.ITEM_BLANK.
            Configs.ListViewTypeCons.TYPE_VIDEO_LV -> ProviderCons.NewsItemCons.ITEM_VIDEO
            else -> ProviderCons.ITEM_BLANK
        }
    }

    fun getNewsService(): NewsComponentService? {
        // If ServiceManager returns null the field stays null, so the next call tries the lookup
        // again.
        if (service == null) {
            service = ServiceManager.get(NewsComponentService::class.java)
        }
        return service
    }

    fun isNewsTypeOfVerticalVideoNews(type: String?): Boolean {
        // The constant is compared first, so a null type gives false rather than throwing.
        return "2" == type
    }

    fun isNewsTypeOfLive(type: String?): Boolean {
        return "23" == type
    }

    /**
     * @param newsInfoStr json格式字符串表示
     */
    fun openNewsByComponent(newsInfoStr: String?) {
        if (newsInfoStr != null) {
            // If toObject yields null for an unparseable string, nothing is opened.
            newsInfoStr.toObject(
                    NewsEntity::class.java
            )?.let {
                NewsProviderImpl().jumpEvent(-1, it)
            }
        }
    }

}
