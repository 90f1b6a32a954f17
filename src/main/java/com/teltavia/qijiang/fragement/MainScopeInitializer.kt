/*
 * Factory function for coroutine scopes: invoke returns a brand-new MainScope, whose coroutines
 * run on the main dispatcher.
 */
package com.teltavia.qijiang.fragement

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Each call makes a new MainScope, so callers that need one scope must keep the result.
 */
internal object MainScopeInitializer : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        return MainScope()
    }
}
