/*
 * Declares one method returning a read-only List of item providers.
 */
package com.teltavia.basecomponet.service.radiotvcomponent

import com.teltavia.basecomponet.base.XHLBaseItemProvider

interface RadioTvComponentService {
    fun getAllRadioTvAllItemProvider():List<XHLBaseItemProvider<*>>
}
