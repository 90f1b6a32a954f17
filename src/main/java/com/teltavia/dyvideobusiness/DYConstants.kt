/*
 * Holds one process-wide mutable flag that any code can change at runtime.
 */
package com.teltavia.dyvideobusiness

object DYConstants {
    var CLICK_HEAD_GOTO_ZONE = true//点击头像跳转到个人空间
}
