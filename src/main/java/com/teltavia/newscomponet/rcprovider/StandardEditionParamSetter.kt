/*
 * A stateless singleton, so one instance serves every call; invoking it changes the passed
 * WebViewIntentParam in place and returns Unit.
 */
package com.teltavia.newscomponet.rcprovider

import com.teltavia.basecomponet.config.WebViewIntentParam

/**
 * Used as the parameter block for a web jump, and only switches the standard edition on.
 */
internal object StandardEditionParamSetter : Function1<WebViewIntentParam, Unit> {
    override fun invoke(param: WebViewIntentParam) {
        param.standardEditionEnabled = true
    }
}
