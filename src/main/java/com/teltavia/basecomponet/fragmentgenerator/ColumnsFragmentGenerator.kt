/*
 * Turns column records into page fragments. getList asks ShellService for the child columns of a
 * parent code as JSON, parses them with ColumnsListType and passes each one to get. get picks a
 * router path and arguments from the column's template code. When the router gives no fragment,
 * get falls back to the blank_with_template_code page carrying the code, except in the branches
 * that return directly.
 */
package com.teltavia.basecomponet.fragmentgenerator

import android.support.v4.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.teltavia.basecomponet.entity.ColumnsInfo
import com.teltavia.basecomponet.service.shellcomponent.ShellService
import com.teltavia.basecomponet.utils.parseObjToObj
import com.teltavia.basecomponet.utils.toJsonStr
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager

object ColumnsFragmentGenerator {
    /**
     * Wraps a bare code in a new ColumnsInfo and asks for selected columns with flag 1.
     */
    fun getList(parentCode: String): MutableList<Fragment> {
        ColumnsInfo().apply { code = parentCode }.let {
            return getList(it)
        }
    }

    /**
     * A missing ShellService sends an empty string to the parser, and a null parse result gives an
     * empty list. Column order is kept, but columns for which get returns null are dropped, so the
     * result can be shorter than the column list.
     */
    fun getList(colunmInfo: ColumnsInfo, isSelected: Int = 1): MutableList<Fragment> {
        return GsonUtils.fromJson<ArrayList<ColumnsInfo>>(
            ServiceManager.get(ShellService::class.java)
                ?.getColunmsByParentCode(colunmInfo.code, isSelected) ?: "",
            ColumnsListType().type
        )?.let { tempColumns ->
            mutableListOf<Fragment>().apply {
                tempColumns.forEach { info ->
                    get(info)?.let { fragment ->
                        add(fragment)
                    }
                }
            }
        } ?: mutableListOf()
    }

    /**
     * Most routes receive the whole column as a Serializable under "columnInfo". The channel grid
     * gets it as a JSON string instead, and the list templates get a parseObjToObj copy under
     * their own key. The TV, radio, government and friend circle routes receive no column at all.
     */
    fun get(colunmInfo: ColumnsInfo): Fragment? {
        return when (colunmInfo.templetCode) {
            FragmentTemplateCode.CHILD_LEVEL_FRAGMENT -> {
                Router.with("child_level_fragment")
                    .putSerializable("columnInfo", colunmInfo)
                    .navigate()
            }
            FragmentTemplateCode.GRID_4X4_FRAGMENT -> {
                Router.with("NEWS_CHILD_PARENT_PLF")
                    .putSerializable("columnInfo", colunmInfo)
                    .navigate()
            }
            FragmentTemplateCode.ALL_MEDIA_FRAGMENT -> {
                Router.with("quanmeiti")
                    .putSerializable("columnInfo", colunmInfo)
                    .navigate()
            }
            // Both media templates open the same route with the same argument.
            FragmentTemplateCode.LIANHE_MEDIA_FRAGMENT -> {
                Router.with("quanmeiti")
                    .putSerializable("columnInfo", colunmInfo)
                    .navigate()
            }
            FragmentTemplateCode.TV_LIST_FRAGMENT -> {
                Router.with("radiotv.tvfragment")
                    .navigate()
            }
            FragmentTemplateCode.RADIO_LIST_FRAGMENT -> {
                Router.with("radiotv.radiofragment")
                    .navigate()
            }
            FragmentTemplateCode.GOVERNMENT_FRAGMENT -> {
                Router.with("governance.homefragment")
                    .navigate()
            }
            FragmentTemplateCode.GRID_3X3_FRAGMENT -> {
                Router.with("news.channelfragment")
                    .putString("columnInfo", colunmInfo.toJsonStr())
                    .navigate()
            }
            FragmentTemplateCode.TV_LIST_WITH_NEWS_FRAGMENT -> {
                Router.with("radiotv.tvfragmentwithnews")
                    .navigate()
            }
            FragmentTemplateCode.NEWS_NORMAL_TOP_PLF -> {
                Router.with("news_normal_top_plf")
                    .putSerializable("columnInfo", colunmInfo)
                    .navigate()
            }
            FragmentTemplateCode.USER_MESSAGE_BOX_FRAGMENT -> {
                // The explicit return skips the blank-page fallback after the when, so whatever
                // this route gives back is returned as is.
                return Router.with("usermessage_box_fragment")
                    .navigate()
            }
            FragmentTemplateCode.WEB_FRAGMENT -> {
                // A missing ShellService gives null here, with no blank-page fallback because of
                // the direct return; the tourism branch below behaves the same way.
                return ServiceManager.get(ShellService::class.java)
                    ?.getX5Fragment(colunmInfo)
            }
            FragmentTemplateCode.HOME_FRAGMENT -> {
                Router.with("aggregation_fragment")
                    .putSerializable("columnInfo", colunmInfo)
                    .navigate()
            }
            FragmentTemplateCode.TOURIST_FRAGMENT -> {
                return ServiceManager.get(ShellService::class.java)?.getSceneryFragment(colunmInfo)
            }
            FragmentTemplateCode.NEWS_LIVE_FRAGMENT -> {
                Router.with("live_news_fragment")
                    .putSerializable("columnInfo", colunmInfo)
                    .navigate()
            }
            FragmentTemplateCode.VIDEO_LIST_FRAGMENT -> {
                // For example, template "NEWS_VIDEO_PLF" lands here, and the list page gets a copy
                // of the column under its own key; the plain list and notice templates below do
                // the same.
                Router.with("news.newslistfragment")
                    .putSerializable(
                        "news.newslistfragment.column.obj",
                        colunmInfo.parseObjToObj(ColumnsInfo::class.java)
                    )
                    .navigate()
            }
            FragmentTemplateCode.VIDEO_CARD_LIST_FRAGMENT -> {
                // Opens the card video page with the fixed arguments type 1 and source "1",
                // whatever the column is.
                Router.with("卡片视频页面")
                    .putInt("type", 1)
                    .putString("videoSourceType", "1")
                    .navigate()
            }
            FragmentTemplateCode.NEWS_NOMAR_FRAGMENT -> {
                Router.with("news.newslistfragment")
                    .putSerializable(
                        "news.newslistfragment.column.obj",
                        colunmInfo.parseObjToObj(ColumnsInfo::class.java)
                    )
                    .navigate()
            }
            FragmentTemplateCode.NEWS_TOPIC_FRAGMENT -> {
                Router.with("news.newslistfragment")
                    .putSerializable(
                        "news.newslistfragment.column.obj",
                        colunmInfo.parseObjToObj(ColumnsInfo::class.java)
                    )
                    .navigate()
            }
            FragmentTemplateCode.NEWS_MIX_FRAGMENT -> {
                Router.with("news.newsmixfragment")
                    .putSerializable("columnInfo", colunmInfo)
                    .navigate()
            }
            FragmentTemplateCode.FRIEND_CIRCLE_WITH_TOPIC_FRAGMENT -> {
                Router.with("津友圈首页fragment")
                    .navigate()
            }
            // these template codes are route paths themselves
            "newsfmlistfragment", "newsconvenience.search.result", "radiotvradioforplaydetailfragment" -> {
                Router.with(colunmInfo.templetCode)
                    .putSerializable("columnInfo", colunmInfo)
                    .navigate()
            }
            else -> {
                // Unmatched template codes get a placeholder page that receives the code, and the
                // same page is used when any non-returning branch yields null.
                Router.with("blank_with_template_code")
                    .putSerializable("code", colunmInfo.templetCode)
                    .navigate()
            }
        } ?: Router.with("blank_with_template_code")
            .putSerializable("code", colunmInfo.templetCode)
            .navigate()
    }
}
