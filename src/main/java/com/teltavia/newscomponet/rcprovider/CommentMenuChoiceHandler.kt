/*
 * Connects a BottomChoiceDialogFragment's choice callback to actions on one comment. The actions
 * are: copy its content to the clipboard with a toast, open the provider's reply dialog, or open
 * its report dialog. Invoking the handler only installs the callback; nothing runs until the user
 * picks an entry. Every choice acts on the comment given to the constructor, and the provider
 * supplies the reply and report dialogs.
 */
package com.teltavia.newscomponet.rcprovider

import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.dialogfragment.BottomChoiceDialogFragment
import com.teltavia.basecomponet.utils.ClipboardUtils
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.entity.NewsCommentEntity

/**
 * 用来处理评论菜单中 复制、回复、举报 点击事件
 */
internal class CommentMenuChoiceHandler(
    private val provider: NewsCommentItemProvider,
    private val data: NewsCommentEntity.CommentEntity
) : (BottomChoiceDialogFragment) -> Unit {
    override fun invoke(dialog: BottomChoiceDialogFragment) {
        // The dialog is dismissed before the chosen action runs, so a reply or report dialog opens
        // after this one closes.
        dialog.choiceCallback = { index: Int ->
            dialog.dismiss()
            // Indices follow the menu order: copy, reply, report; any other index only dismisses
            // the dialog.
            when (index) {
                0 -> {
                    //复制
                    ClipboardUtils.copyText(data.content)
                    ToastUtils.showShort(R.string.base_tip_succeed_to_copy_to_clipboard)
                }
                1 -> {
                    //回复
                    provider.showCommentDialog(data)
                }
                2 -> {
                    //举报
                    provider.showReportDialog(data)
                }
            }
        }
    }

}
