/*
 * A zero-argument function that calls enableOperation on the dialog held at construction, for use
 * wherever a () -> Unit callback is expected.
 */
package com.teltavia.qijiang.fragement

/**
 * Re-enables the comment dialog's controls once sending has finished.
 */
internal class CommentDialogReenabler(private val dialog: BottomCommentDialogFragment) :
    Function0<Unit> {
    override fun invoke() {
        dialog.enableOperation()
    }
}
