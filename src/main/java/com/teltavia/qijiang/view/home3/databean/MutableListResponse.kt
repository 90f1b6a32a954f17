/*
 * Extends BaseEntity with a typed dataList that starts as an empty list.
 */
package com.teltavia.qijiang.view.home3.databean

import com.teltavia.basecomponet.entity.BaseEntity

class MutableListResponse<T> : BaseEntity() {

    /**
     * 返回的数据
     */
    var dataList: List<T> = ArrayList()

}
