/*
 * Lets a no-argument function object supply XHLAdView.UiParams wherever a Function0 factory is
 * expected.
 */
package com.teltavia.basecomponet.customview.banner

/**
 * Each invoke returns a new UiParams holding its default values.
 */
internal object UiParamsFactory : Function0<XHLAdView.UiParams> {
    override fun invoke(): XHLAdView.UiParams {
        return XHLAdView.UiParams()
    }
}
