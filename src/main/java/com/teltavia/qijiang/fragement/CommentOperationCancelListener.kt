/*
 * Click handler that holds one BottomDiaogThreeButton and only dismisses it. The clicked view is
 * ignored.
 */
package com.teltavia.qijiang.fragement

import android.view.View
import com.teltavia.qijiang.view.BottomDiaogThreeButton

/**
 * @param dialog [BottomDiaogThreeButton] 底部弹出框
 */
internal class CommentOperationCancelListener(
    private val dialog: BottomDiaogThreeButton
) : View.OnClickListener {
    /**
     * Closes the three-button dialog without acting on the comment.
     */
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
