/*
 * Click handler for the copy action in a chatroom comment's three-button dialog. It holds both the
 * comment and the dialog from construction, so one listener serves exactly one comment.
 */
package com.teltavia.qijiang.fragement

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.utils.ClipboardUtils
import com.teltavia.qijiang.dataclass.ChatroomCommentEntity
import com.teltavia.qijiang.view.BottomDiaogThreeButton

/**
 * @param entity             [ChatroomCommentEntity] 评论内容
 * @param dialog             [BottomDiaogThreeButton] 弹出框
 */
internal class CommentCopyListener(
    private val entity: ChatroomCommentEntity,
    private val dialog: BottomDiaogThreeButton
) : View.OnClickListener {
    /**
     * Copies the comment text, confirms with a short toast, then closes the dialog.
     */
    override fun onClick(v: View) {
        // Copies only the comment's content field, not its author or other data.
        ClipboardUtils.copyText(entity.content)
        ToastUtils.showShort("成功复制到剪贴板")
        // Dismissed last, so the dialog stays open until the copy and toast calls have returned.
        dialog.dismiss()
    }
}
