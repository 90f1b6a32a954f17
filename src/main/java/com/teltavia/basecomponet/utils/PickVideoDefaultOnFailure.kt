/*
 * Stateless singleton; calling it any number of times has no effect.
 */
package com.teltavia.basecomponet.utils

/**
 * Default failure callback that does nothing.
 */
internal object PickVideoDefaultOnFailure : () -> Unit {
    override fun invoke() = Unit
}
