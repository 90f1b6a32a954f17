/*
 * Groups carousel news and column-tagged news, both as nullable lists. Each tagged item extends
 * NewsEntity with the column's logo link, name and follow status, which default to empty strings
 * and 0.
 */
package com.teltavia.qijiang.dataclass

import com.teltavia.basecomponet.entity.NewsEntity

import java.util.ArrayList

/**
 * 七匠-云页面新闻信息实体类
 */
class CloudQJNewsDataClass(var carousels: ArrayList<NewsEntity>?, var news: ArrayList<CloudQJNewsEntity>?) {
    data class CloudQJNewsEntity(var columnsImageUrl: String? = "",  // 栏目logo链接
                                 var columnsName: String? = "",  // 栏目名称
                                 var columnsFollowStatus: Int? = 0  // 是否关注该栏目
    ) : NewsEntity()
}
