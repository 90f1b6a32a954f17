/*
 * Sends each received location to the page by calling the fixed JS function openBaiduMap with one
 * comma-joined string instead of JSON.
 */
package com.teltavia.x5webviewcomponent

import com.teltavia.basecomponet.location.OnLatLongReceivedListener
import com.teltavia.x5webviewcomponent.extension.callJSFunction

/**
 * 捕获的变量:
 * - action: OpenLocationAction 外部聚合对象
 *
 * 所在类:
 * - OpenLocationAction（Lambda 函数）
 *
 * 功能描述:
 * 位置开放监听器实现类
 *
 * 这个监听器类处理定位成功后的位置信息，包含以下功能：
 * 1. 监听定位成功事件
 * 2. 获取经纬度坐标信息
 * 3. 以"纬度,经度"为参数调用JavaScript函数openBaiduMap
 */
internal class OpenLocationListener(private val action: OpenLocationAction):OnLatLongReceivedListener {
    override fun onReceived(latitude: Double, longitude: Double) {
        //这个控件生命周期,跟随页面销毁,这里利用弱引用来做的处理
        (action.utils.mWebRef.get())?.let {
            it.callJSFunction(
                "openBaiduMap",
                "$latitude,$longitude"
            )
        }
    }

}
