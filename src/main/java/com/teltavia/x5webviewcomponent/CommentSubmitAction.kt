/*
 * Submits a comment from the bottom comment dialog in one of three ways. Empty content only shows
 * a short toast. A pack with image paths is uploaded first and then forwarded with the returned
 * URL. A pack without images is forwarded at once. Forwarding goes through the captured
 * CommentViewCallbackData with the captured JS callback name, and that handler reports to the page
 * and dismisses the dialog.
 */
package com.teltavia.x5webviewcomponent

import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.interfacer.FileUpLoadListener
import com.teltavia.basecomponet.utils.UploadFileUtils
import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment
import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment.CommentPack

/**
 * 捕获的变量:
 * - setCommentViewCallBackData: CommentViewCallbackData 评论回调数据处理器
 * - callBack: String JS回调函数名
 *
 * 所在类:
 * - XHLJavascriptInterfaceUtils
 *
 * 功能描述:
 * 评论提交操作处理器
 *
 * 这个处理器负责执行评论提交的操作，包含以下功能：
 * 1. 评论内容为空时提示用户
 * 2. 处理有图片的评论上传到阿里云OSS
 * 3. 处理无图片的评论直接提交
 *
 * 图片上传流程：
 * 1. 检查是否有本地图片文件
 * 2. 如果有图片，上传到阿里云OSS
 * 3. 上传成功后获取图片URL
 * 4. 调用评论回调处理数据
 * 5. 如果没有图片，直接提交评论
 */
internal class CommentSubmitAction(
    private val setCommentViewCallBackData: CommentViewCallbackData,
    private val callBack: String
) :
    (
    CommentPack,
    BottomCommentDialogFragment,
) -> Unit {
    override fun invoke(pack: CommentPack, dialog: BottomCommentDialogFragment) {
        if (pack.content.isNotEmpty()) {
            val localMediaBeans = pack.imageFilePath
            if (!localMediaBeans.isNullOrEmpty()) {
                // The upload is asynchronous and forwarding happens only in onSuccess, so the
                // dialog is dismissed only after a successful upload. The fileUrl passed on there
                // may be null.
                UploadFileUtils.uploadFileToAliOss(localMediaBeans, object : FileUpLoadListener {
                    override fun onFailure(errorMsg: String?) {

                    }

                    override fun onSuccess(fileUrl: String?) {
                        setCommentViewCallBackData.invoke(pack, dialog, callBack, fileUrl)
                    }

                    override fun onProgress(currentSize: Long, totalSize: Long) {
                    }

                })
            } else {
                // Here imageFilePath is null or empty, and that same value is passed on as the
                // image URL.
                setCommentViewCallBackData.invoke(pack, dialog, callBack, pack.imageFilePath)
            }
        } else {
            ToastUtils.showShort("评论内容不能为空")
        }
    }

}
