/*
 * Runs the captured OpenLocationAction once permission is granted. Only callBackSuccess is
 * overridden here.
 */
package com.teltavia.x5webviewcomponent

import com.teltavia.basecomponet.permission.PermissionCallBack

/**
 * 捕获的变量:
 * - startLocating: OpenLocationAction 外部聚合对象
 *
 * 所在类:
 * - XHLJavascriptInterfaceUtils
 *
 * 功能描述:
 * 位置权限回调处理类
 *
 * 这个回调类处理位置权限申请后的回调，包含以下功能：
 * 1. 处理权限申请成功时的回调
 * 2. 调用定位服务获取当前位置
 */
internal class LocationPermissionCallback(private val startLocating: OpenLocationAction) :
    PermissionCallBack {
    override fun callBackSuccess() {
        startLocating.invoke()
    }
}
