/*
 * Response entity whose dataList of NewsEntity items starts empty and can be filled.
 */
package com.teltavia.videocomponet.entity

import com.teltavia.basecomponet.entity.BaseEntity
import com.teltavia.basecomponet.entity.NewsEntity

class SmallVideoListResponseBean:BaseEntity() {
    var dataList =mutableListOf<NewsEntity>()
}
