/*
 * Data holder pairing a nullable string with an optional nested Param; par has no default, so
 * callers must pass it, even as null.
 */
package com.teltavia.x5webviewcomponent.entity

data class ShowNativeViewEntity(
    var Android: String? = "",
    var par: Param?
) {
    /**
     * Each field defaults to an empty string but may also be set to null.
     */
    data class Param(
        var id: String? = "",
        var replyId: String? = "",
        var passiveReplyId: String? = "",
        var passiveReplyName: String? = "",
        var sourceType: String? = ""
    )
}
