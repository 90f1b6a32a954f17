/*
 * Predicate that returns true only when the code equals 2.
 */
package com.teltavia.x5webviewcomponent

internal object AppSessionTokenCheck : (Int) -> Boolean {
    override fun invoke(code: Int): Boolean {
        return code == 2
    }
}
