/*
 * Shared constants: string keys and a numeric tag code, looked up elsewhere by name.
 */
package com.teltavia.jpushsupport.helper

object Configs {
    const val KET_JPUSH = "KET_JPUSH2"

    /**
     * 隐私协议弹框是否展示标识
     */
    const val KEY_PRIVACY_JPUSH_IS_SHOWED = "KEY_PRIVACY_JPUSH_IS_SHOWED"

    /**
     * 极光的 tag code
     */
    const val JPUSHTAGCODE = 1013

    const val IS_OPEN_JUPSH = "IS_OPEN_JUPSH"

}
