/*
 * Starts a location request whose result GetLatLongListener sends to the JS function named at
 * invoke time. The listener keeps this action to reach the captured utils and its weakly held
 * WebView.
 */
package com.teltavia.x5webviewcomponent

import com.teltavia.basecomponet.location.MyLocationListener
import com.teltavia.basecomponet.utils.LocationUtils

/**
 * 捕获的变量:
 * - utils: XHLJavascriptInterfaceUtils 外部聚合对象
 *
 * 所在类:
 * - XHLJavascriptInterfaceUtils
 *
 * 功能描述:
 * 获取经纬度数据的核心逻辑函数
 *
 * 这个Lambda函数启动定位服务并获取经纬度数据，包含以下功能：
 * 1. 使用LocationUtils进行定位操作
 * 2. 创建定位监听器处理定位结果
 * 3. 通过JavaScript回调函数返回经纬度数据
 */
internal class GetLatLongAction(val utils: XHLJavascriptInterfaceUtils) :
    (String)->Unit {
    override fun invoke(functionName:String) {
        LocationUtils.getInstance().startLocation(MyLocationListener( listener =GetLatLongListener(this,functionName)))
    }

}
