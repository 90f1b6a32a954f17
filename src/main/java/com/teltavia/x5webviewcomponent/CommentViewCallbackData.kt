/*
 * Builds the JSON reply for a submitted comment from a CommentPack and an image URL. It passes the
 * reply as the argument to the named JS function on the WebView that the captured
 * XHLJavascriptInterfaceUtils holds weakly, then dismisses the dialog.
 */
package com.teltavia.x5webviewcomponent

import com.teltavia.x5webviewcomponent.extension.callJSFunction
import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment
import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment.CommentPack
import org.json.JSONObject

/**
 * 捕获的变量:
 * - utils: XHLJavascriptInterfaceUtils 外部聚合对象
 *
 * 所在类:
 * - XHLJavascriptInterfaceUtils
 *
 * 功能描述:
 * 评论视图回调数据处理器
 *
 * 这个处理器负责处理评论操作的回调数据，包含以下功能：
 * 1. 接收评论包数据（内容、位置、经纬度、匿名状态等）
 * 2. 构造JSON格式的回调数据
 * 3. 通过JavaScript回调函数返回评论数据
 * 4. 关闭评论对话框
 *
 * 回调数据包含：
 * - content：评论内容
 * - imageUrl：图片URL
 * - place：位置信息
 * - lat：纬度
 * - lng：经度
 * - isAnonymous：是否匿名（0或1）
 */
internal class CommentViewCallbackData(val utils: XHLJavascriptInterfaceUtils) :
    (
    CommentPack,
    BottomCommentDialogFragment,
    String,
    String?
) -> Unit {
    override fun invoke(
        pack: CommentPack,
        dialog: BottomCommentDialogFragment,
        callBack: String,
        url: String?
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("content", pack.content)
        // JSONObject.put with a null value removes the mapping, so a null url leaves imageUrl out
        // of the JSON entirely.
        jsonObject.put("imageUrl", url)
        jsonObject.put("place", pack.location)
        jsonObject.put("lat", pack.lat)
        jsonObject.put("lng", pack.lng)
        // Anonymity is sent as the string "1" or "0", not as a boolean.
        jsonObject.put("isAnonymous", if (pack.anonymous) "1" else "0")

        (utils.mWebRef.get())?.callJSFunction(callBack, jsonObject.toString())
        dialog.dismiss()
    }

}
