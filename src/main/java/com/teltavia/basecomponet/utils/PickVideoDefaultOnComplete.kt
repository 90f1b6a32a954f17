/*
 * Stateless singleton, so one shared instance serves every caller that needs this default.
 */
package com.teltavia.basecomponet.utils

/**
 * Default success callback that ignores both strings.
 */
internal object PickVideoDefaultOnComplete : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = Unit
}
