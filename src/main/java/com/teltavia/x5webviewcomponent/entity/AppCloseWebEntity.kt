/*
 * Mutable holder for a nullable type code, callback name and parameter string.
 */
package com.teltavia.x5webviewcomponent.entity

data class AppCloseWebEntity(
        var type: String?,
        var callBackFun: String?,
        var par: String?
) {
    companion object {
        const val TYPE_DEFAULT = "0"

        const val TYPE_REFRESH = "1"
    }
}
