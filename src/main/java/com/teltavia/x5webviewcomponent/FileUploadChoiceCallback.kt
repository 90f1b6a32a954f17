/*
 * Receives the index and label of a dialog choice and starts the matching XHLUploadUtil picker,
 * with limits read from that kind's section of FileUploadEntity. Results go back through
 * callJSFunction on webView to the page function named in callback. Image results arrive as one
 * joined string and video results as two arguments, so the same page function sees both shapes.
 */
package com.teltavia.x5webviewcomponent

import com.tencent.smtt.sdk.WebView
import com.teltavia.basecomponet.utils.XHLUploadUtil
import com.teltavia.x5webviewcomponent.entity.FileUploadEntity
import com.teltavia.x5webviewcomponent.extension.callJSFunction

/**
 * Handles a choice from the picker dialog; the menu label text, not the index, selects the branch.
 */
class FileUploadChoiceCallback(private val paramEntity: FileUploadEntity?, private val uploadUtil: XHLUploadUtil, private val webView: WebView, private val callback: String) :
    (Int, String) -> Unit {
    override fun invoke(index: Int, text: String) {
        // Labels are matched exactly; any other text falls through with no action and no reply.
        when (text) {
            "相册" -> {
                // Nothing happens when paramEntity or its image section is null, so the callback
                // is never called.
                paramEntity?.image?.apply {
                    // Copied to a local so the null check below can smart-cast it; a property read
                    // twice could not be smart-cast.
                    val cutParam = cfg
                    if (null != cutParam) {
                        // Selected image results reach the page as one comma-joined string, e.g.
                        // two picks give "a,b".
                        uploadUtil.pickImage(num, cutParam.isCut, cutParam.thumbWidth, cutParam.thumbHeight, {
                            val s = it.joinToString(",")
                            callJSFunction(webView, callback, s)
                        })
                    } else {
                        // Without cfg the image is never cut and both thumb sizes are 0.
                        uploadUtil.pickImage(num, false, 0, 0, {
                            val s = it.joinToString(",")
                            callJSFunction(webView, callback, s)
                        })
                    }
                }
            }
            "视频" -> {
                paramEntity?.video?.apply {
                    // time goes to the picker unchanged.
                    uploadUtil.pickVideo(time, { videoUrl, coverUrl ->
                        callJSFunction(webView, callback, videoUrl, coverUrl)
                    })
                }
            }
            "文件" -> {
                // File and audio choices are matched but start no picker and never answer the
                // callback.
                paramEntity?.file?.apply {
                }
            }
            "音频" -> {
                paramEntity?.audio?.apply {
                }
            }
        }
    }
}
