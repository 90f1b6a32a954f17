/*
 * Wraps a list of Column entries, each a bindable item whose name, logo link and follow state
 * notify data binding when set. The derived imageUrlConcat and statusIconResource register their
 * source ids through addBackingPropertyObservable before computing. subscribed is a Boolean view
 * over followStatus with no field of its own.
 */
package com.teltavia.qijiang.dataclass

import android.databinding.Bindable

import com.teltavia.basecomponet.entity.ObservableBaseEntity
import com.teltavia.qijiang.BR
import com.teltavia.qijiang.R

import java.util.ArrayList

/**
 * 七匠-云栏目页面基本信息实体类
 */
class CloudQJColumnDataClass(var dataList: ArrayList<Column>) {

    class Column : ObservableBaseEntity() {
        var id: String = ""  // 栏目id
        @get:Bindable
        var name: String = ""   // 栏目名称
            set(value) {
                field = value
                notifyPropertyChanged(BR.name)
            }

        @get:Bindable
        var imageUrl: String? = ""  // 栏目LOGO链接
            set(value) {
                field = value
                notifyPropertyChanged(BR.imageUrl)
            }

        @get:Bindable
        val imageUrlConcat: String  // 栏目LOGO链接
            get() {
                addBackingPropertyObservable(BR.imageUrl, BR.imageUrlConcat)
                // A null imageUrl yields just "3.png". Otherwise the suffix is appended directly
                // with no separator, so "a/b/logo" becomes "a/b/logo3.png".
                return (imageUrl ?: "") + "3.png"
            }

        var columnsUrl: String? = ""  // 栏目跳转链接
        var columnsType: Int? = 2  //  栏目跳转类型
        var templetCode: String? = ""  // 栏目动态模式类型

        @get:Bindable
        var followStatus: Int? = 0  //  关注状态
            set(value) {
                field = value
                notifyPropertyChanged(BR.followStatus)
            }

        @get:Bindable
        val statusIconResource: Int
            get() {
                addBackingPropertyObservable(BR.followStatus, BR.statusIconResource)
                // Only status 1 selects the subscribed icon; 0, null and every other value fall
                // through to the subscription icon.
                return when (followStatus) {
                    1 -> R.drawable.icon_home_subscribed
                    else -> R.drawable.icon_home_subscription
                }
            }

        /**
         * Reads true only for status 1. Writes store 1 or 0 through followStatus's setter, so they
         * also notify BR.followStatus.
         */
        var subscribed: Boolean  //  是否订阅
            get() = followStatus == 1
            set(value) {
                followStatus = if (value) 1 else 0
            }
    }
}
