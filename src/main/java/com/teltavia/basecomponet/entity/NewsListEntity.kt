/*
 * A page of news for one column: the column's metadata and its typed item list, itself usable as a
 * multi-type list item.
 */
package com.teltavia.basecomponet.entity

/**
 *     @describe 新闻列表数据源
 */
open class NewsListEntity<T : XHLMultiRcItemEntity> : XHLMultiRcItemEntity() {
    var columnId: String? = null

    var columnImage: String? = null

    var columnName: String? = null

    var paginationId: String? = null

    var `object`: List<T> = ArrayList()

    var allData: ArrayList<NewsEntity>? = null
}
