/*
 * dataList starts as an empty mutable list, so code can add to it before any data arrives.
 */
package com.teltavia.basecomponet.http

import com.teltavia.basecomponet.entity.BaseEntity

/**
 * 分页列表接口 data 的结构
 */
class CustomListResponse<T> : BaseEntity() {

    var dataList: MutableList<T> = ArrayList()
}
