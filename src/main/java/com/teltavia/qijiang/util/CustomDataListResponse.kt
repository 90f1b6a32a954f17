/*
 * Paged response entity whose pageResults defaults to an empty list.
 */
package com.teltavia.qijiang.util

import com.teltavia.basecomponet.entity.BaseEntity

class CustomDataListResponse<T>: BaseEntity() {
    var pageResults: List<T> = ArrayList()
}
