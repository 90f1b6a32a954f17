/*
 * Stateless loader that looks up the VerifyQrCodeService through the component ServiceManager on
 * every call. The result is nullable, so callers must handle null.
 */
package com.teltavia.x5webviewcomponent

import com.teltavia.basecomponet.service.longclickvertifyqrcomponent.VerifyQrCodeService
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * 捕获的变量:
 * 无（静态单例对象）
 *
 * 所在类:
 * - XHLJavascriptInterfaceUtils
 *
 * 功能描述:
 * 核销二维码服务加载器
 *
 * 这个加载器通过ServiceManager获取核销二维码服务实例
 */
internal object VerifyQrCodeServiceLoader : () -> VerifyQrCodeService? {
    override fun invoke(): VerifyQrCodeService? {
        return ServiceManager.get(VerifyQrCodeService::class.java)
    }
}
