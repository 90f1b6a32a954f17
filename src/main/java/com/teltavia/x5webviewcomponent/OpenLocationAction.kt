/*
 * Starts a location request that takes no arguments from the page. The result goes to
 * OpenLocationListener, which calls a fixed JS function and reaches the WebView through this
 * action's utils.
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
 * 位置开放动作处理器
 *
 * 这个处理器包含以下功能：
 * 1. 启动定位服务
 * 2. 创建定位监听器处理定位结果
 * 3. 定位成功后调用JavaScript函数openBaiduMap并传递经纬度
 */
internal class OpenLocationAction(val utils: XHLJavascriptInterfaceUtils) : () -> Unit {
    override fun invoke() {
        LocationUtils.getInstance()
            .startLocation(MyLocationListener(listener = OpenLocationListener(this)))
    }

}
