/*
 * Three callbacks that return nothing. callbackReplyComment takes Any, so each implementation
 * casts itemBean to the reply type it uses.
 */
package com.teltavia.x5webviewcomponent.interfacer

/**
 * Callbacks a web container receives from its page: a real-name authorization result, the request
 * to show the grade dialog, and a reply to a comment.
 */
interface JsCallbackInfterface {
    fun callBackAuthorization(value: String)
    fun showGradeDialog()
    fun callbackReplyComment(itemBean: Any)
}
