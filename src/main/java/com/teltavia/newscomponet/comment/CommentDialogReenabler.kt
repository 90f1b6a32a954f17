/*
 * Wraps one BottomCommentDialogFragment as an IVoidFunction, so code that takes a no-argument
 * callback can make that dialog usable again when it calls back.
 */
package com.teltavia.newscomponet.comment

import com.teltavia.basecomponet.interfacer.IVoidFunction
import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment

// 恢复评论弹窗的可操作状态
internal class CommentDialogReenabler(
    private val dialog: BottomCommentDialogFragment
) : IVoidFunction {
    /**
     * Makes the dialog usable again so the user can keep working with it.
     */
    override fun operation() {
        dialog.enableOperation()
    }
}
