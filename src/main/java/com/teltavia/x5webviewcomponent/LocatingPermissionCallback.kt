/*
 * Handles the permission result for the lat/long request. On success it runs the captured
 * GetLatLongAction with the captured JS function name. On failure it only shows a short toast, and
 * the page receives no callback.
 */
package com.teltavia.x5webviewcomponent

import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.permission.PermissionCallBack

/**
 * 捕获的变量:
 * - startLocating: GetLatLongAction 外部聚合对象
 * - functionName: String JS回调函数名
 *
 * 所在类:
 * - XHLJavascriptInterfaceUtils
 *
 * 功能描述:
 * 定位权限回调处理类
 *
 * 权限验证流程：
 * 1. 权限验证成功：启动定位服务
 * 2. 权限验证失败：显示错误提示
 */
internal class LocatingPermissionCallback(
    private val startLocating: GetLatLongAction,
    private val functionName: String
) : PermissionCallBack {
    override fun callBackError() {
        ToastUtils.showShort("授权失败")
    }

    override fun callBackSuccess() {
        startLocating.invoke(functionName)
    }
}
