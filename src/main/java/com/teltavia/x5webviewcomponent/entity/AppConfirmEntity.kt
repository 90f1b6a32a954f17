/*
 * Holds a nullable title, a message, and separate confirm and cancel callback strings.
 */
package com.teltavia.x5webviewcomponent.entity

data class AppConfirmEntity(
        var title: String?,
        var msg: String?,
        var callback: String?,
        var callbackCancel: String?
)
