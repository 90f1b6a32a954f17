/*
 * Declares one method returning a mutable list of this module's item providers.
 */
package com.teltavia.basecomponet.service.phhcomponent

import com.teltavia.basecomponet.base.XHLBaseItemProvider

interface PHHComponentService {
    /**
     * 获得钱包所需要的 ProviderItem
     */
    fun getAllProviders(): MutableList<XHLBaseItemProvider<*>>
}
