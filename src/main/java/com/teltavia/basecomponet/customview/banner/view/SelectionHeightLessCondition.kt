/*
 * A predicate that is true when a value is below the strokeHeight read from mUiParams at each
 * call.
 */
package com.teltavia.basecomponet.customview.banner.view

internal class SelectionHeightLessCondition(private val mUiParams: UiParams) :
    Function1<Int, Boolean> {
    override operator fun invoke(it: Int): Boolean {
        return it < mUiParams.strokeHeight
    }
}
