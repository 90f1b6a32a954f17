/*
 * Wraps an integer flag. showBottomBar is true only when the flag equals 1, so 0 or 2 give false.
 */
package com.teltavia.x5webviewcomponent.entity

data class BottomBarConfigEntity(
    var isShowBottom : Int
) {
    val showBottomBar: Boolean get() = isShowBottom == 1
}
