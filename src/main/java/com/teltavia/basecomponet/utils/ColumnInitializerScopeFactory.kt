/*
 * Private factory, usable as a () -> CoroutineScope function, whose scopes use the main dispatcher
 * with a SupervisorJob, so one failed child does not cancel the others.
 */
package com.teltavia.basecomponet.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

private object ColumnInitializerScopeFactory : () -> CoroutineScope {

    /**
     * Each call returns a new MainScope, so callers do not share one scope or its cancellation.
     */
    override fun invoke(): CoroutineScope {
        return MainScope()
    }
}
