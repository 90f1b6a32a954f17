/*
 * Names the JavaScript function that poster sharing uses to generate an image.
 */
package com.teltavia.x5webviewcomponent.config

object XHLH5JavascriptFunction {
    /**
     * 前端海报分享内生成图片地址。
     */
    const val POSTER_SHARE_GENERATE_IMG = "generateImg"
}
