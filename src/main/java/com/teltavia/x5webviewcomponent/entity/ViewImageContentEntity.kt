/*
 * Pairs two nullable strings, an image URL and its description, with no defaults.
 */
package com.teltavia.x5webviewcomponent.entity

data class ViewImageContentEntity(
    var imgUrl: String?,
    var desc: String?
)
