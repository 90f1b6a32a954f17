/*
 * Holds the click handlers that HomeFragment attaches to its providers 27 (rmst), 26 (zhuanqu) and
 * 33 (kandian). Each is a mutable var that is read once, when HomeFragment's adapter is first
 * created. A replacement handler therefore has to be assigned before that moment to take effect.
 */
package com.teltavia.basecomponet.fragmentgenerator

import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.basecomponet.interfacer.CommonInterface

/**
 * 实现HomeFragment中provider的自定义的一些点击事件实现, 替代HomeFragment中get方法元素的自定义点击事件
 */
object HomeFragmentItemCustomClick {

    //HomeRm
    var rmstCustomClick :CommonInterface<NewsListEntity<NewsEntity>> = object : CommonInterface<NewsListEntity<NewsEntity>> {
        override fun callback(entity: NewsListEntity<NewsEntity>) {
            //TODO rmst自定义点击事件
        }
    }


    //专区
    var zhuanquCustomClick :CommonInterface<NewsListEntity<NewsEntity>> = object : CommonInterface<NewsListEntity<NewsEntity>> {
        override fun callback(entity: NewsListEntity<NewsEntity>) {
            //TODO 专区自定义点击事件
        }
    }

    //看点
    var kandianCustomClick :CommonInterface<NewsListEntity<NewsEntity>> = object : CommonInterface<NewsListEntity<NewsEntity>> {
        override fun callback(entity: NewsListEntity<NewsEntity>) {
            //TODO 看点自定义点击事件
        }
    }

}
