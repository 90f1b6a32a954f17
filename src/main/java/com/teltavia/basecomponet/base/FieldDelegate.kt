/*
 * Property delegate that keeps its own value: each read returns the last value set, or the
 * constructor value if none was set.
 */
package com.teltavia.basecomponet.base

import kotlin.reflect.KProperty

/**
 * Java bean 字段代理
 * **/
class FieldDelegate<T>(private var value: T) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }
    operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: T) {
        this.value = value
    }
}
