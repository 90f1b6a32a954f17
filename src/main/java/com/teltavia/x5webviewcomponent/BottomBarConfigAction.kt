/*
 * Parses the captured JSON string into a BottomBarConfigEntity and hands it to the current UI
 * host's bottom bar. The string is parsed only when invoke runs.
 */
package com.teltavia.x5webviewcomponent

import com.blankj.utilcode.util.GsonUtils
import com.teltavia.x5webviewcomponent.config.XHLWebUiManager
import com.teltavia.x5webviewcomponent.entity.BottomBarConfigEntity

/**
 * 捕获的变量:
 * - jsonParam: String JSON配置字符串
 *
 * 所在类:
 * - XHLJavascriptInterfaceUtils
 *
 * 功能描述:
 * 设置底部工具栏配置的核心逻辑函数
 *
 * 这个Lambda函数解析JSON配置字符串并更新底部工具栏状态，包含以下功能：
 * 1. 使用Gson将JSON字符串解析为BottomBarConfigEntity对象
 * 2. 调用UI宿主的底部工具栏配置方法
 * 3. UI宿主或底部工具栏为空时不做处理
 */
internal class BottomBarConfigAction(private val jsonParam: String) : () -> Unit {
    override fun invoke() {
        // With safe calls, the JSON argument is never evaluated or parsed when there is no UI host
        // or its bottomBar is null, so nothing happens then.
        XHLWebUiManager.getUiHost()?.bottomBar?.onBottomBarConfig(
            GsonUtils.fromJson(jsonParam, BottomBarConfigEntity::class.java)
        )
    }
}
