/*
 * Service interface with one call returning a mutable list of XHLBaseItemProvider items of any
 * type argument.
 */
package com.teltavia.basecomponet.service.friendcirclecomponent

import com.teltavia.basecomponet.base.XHLBaseItemProvider

interface FriendCircleComponentService {

    /**
     * 拿到跟朋友圈有关的所有实现的  FriendCircleItemProvider 类 最终添加到adapter上
     */
    fun getAllFriendCircleItemProvider(): MutableList<XHLBaseItemProvider<*>>

}
