/*
 * A Function0 singleton that returns a new MainScope on every call, so no two callers share a
 * scope.
 */
package com.teltavia.basecomponet.customview.banner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Each invoke builds a fresh MainScope, so callers must cancel it themselves.
 */
internal object MainScopeFactory : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        return MainScope()
    }
}
