/*
 * Each invoke creates a new MainScope, so every call returns an independent scope.
 */
package com.teltavia.x5webviewcomponent.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

internal object MScopeFactory : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope = MainScope()
}
