/*
 * Returns the initializer's lifecycle observer, or null while mObserver is still unassigned.
 */
package com.teltavia.basecomponet.utils

private inline fun XHLColumnInitializer.observerOrNull(): XHLColumnInitializer.XHLLifecycleObserver? {
    // mObserver 是 lateinit 属性，仅在已初始化时取用
    return try { mObserver } catch (e: UninitializedPropertyAccessException) { null }
}
