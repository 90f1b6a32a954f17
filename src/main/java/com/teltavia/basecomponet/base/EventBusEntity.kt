/*
 * Event payload with a key, a position that defaults to -1, and data that throws if read before it
 * is assigned.
 */
package com.teltavia.basecomponet.base

import com.teltavia.basecomponet.entity.BaseEntity

/**
 *  EventBus 传递 实体类
 * **/
class EventBusEntity: BaseEntity {

    var key = ""

    var postion = -1

    lateinit var data:Any

    constructor(key:String ){
        this.key = key
    }

}
