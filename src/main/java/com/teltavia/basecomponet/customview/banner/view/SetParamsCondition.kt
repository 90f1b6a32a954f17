/*
 * A predicate that is true for zero and for any negative value.
 */
package com.teltavia.basecomponet.customview.banner.view

internal object SetParamsCondition : Function1<Int, Boolean> {
    override operator fun invoke(it: Int): Boolean {
        return it <= 0
    }
}
