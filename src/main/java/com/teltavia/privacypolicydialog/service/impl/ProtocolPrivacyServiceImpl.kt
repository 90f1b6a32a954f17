/*
 * Hands other components the two page addresses the consent dialog uses: the privacy page read
 * from PrivacyConfig and the user agreement constant from ConstantAddress.
 */
package com.teltavia.privacypolicydialog.service.impl

import com.teltavia.basecomponet.service.privacypolicycomponent.ProtocolPrivacyService
import com.teltavia.privacypolicydialog.ConstantAddress
import com.teltavia.privacypolicydialog.config.PrivacyConfig

class ProtocolPrivacyServiceImpl : ProtocolPrivacyService {

    /**
     * The same privacy page the consent dialog links to.
     */
    override fun getPrivacyUrl(): String = PrivacyConfig.getPrivacyUrl()

    /**
     * The same user agreement page the consent dialog links to.
     */
    override fun getProtocolUrl(): String = ConstantAddress.USER_PROTOCOL_URL
}
