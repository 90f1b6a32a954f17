/*
 * Declares getters for the privacy policy and user agreement page URLs.
 */
package com.teltavia.basecomponet.service.privacypolicycomponent

interface ProtocolPrivacyService {
    /**
     * 获取隐私政策网百URL
     */
    fun getPrivacyUrl():String

    /**
     * 获取用户协议网百URL
     */
    fun getProtocolUrl():String
}
