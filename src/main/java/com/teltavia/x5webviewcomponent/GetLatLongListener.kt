/*
 * Receives a coordinate pair from the location listener, wraps it with LatLongDataEntity.ofRaw and
 * serialises it with Gson. It then calls the captured JS function with that JSON on the WebView
 * reached through the action's utils.
 */
package com.teltavia.x5webviewcomponent

import com.blankj.utilcode.util.GsonUtils
import com.teltavia.basecomponet.location.OnLatLongReceivedListener
import com.teltavia.x5webviewcomponent.entity.LatLongDataEntity
import com.teltavia.x5webviewcomponent.extension.callJSFunction

/**
 * 捕获的变量:
 * - action: GetLatLongAction 外部聚合对象
 * - functionName: String JS回调函数名
 *
 * 所在类:
 * - GetLatLongAction（Lambda 函数）
 *
 * 功能描述:
 * 获取经纬度数据的监听器实现
 *
 * 这个监听器类实现了OnLatLongReceivedListener接口，包含以下功能：
 * 1. 监听经纬度接收事件
 * 2. 将经纬度数据转换为JSON格式
 * 3. 调用JavaScript函数返回经纬度数据
 *
 * 数据处理流程：
 * 1. 接收经纬度数据（纬度、经度）
 * 2. 创建LatLongDataEntity对象封装数据
 * 3. 使用Gson将实体对象序列化为JSON字符串
 * 4. 调用JavaScript回调函数传递经纬度数据
 */
internal class GetLatLongListener(
    private val action: GetLatLongAction,
    private val functionName: String
) :
    OnLatLongReceivedListener {
    override fun onReceived(latitude: Double, longitude: Double) {
        //这个控件生命周期,跟随页面销毁,这里利用弱引用来做的处理
        (action.utils.mWebRef.get())?.let {
            it.callJSFunction(
                functionName,
                GsonUtils.toJson(LatLongDataEntity.ofRaw(latitude, longitude))
            )
        }
    }

}
