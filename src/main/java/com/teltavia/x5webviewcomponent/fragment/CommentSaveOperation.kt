/*
 * A no-argument callback whose operation re-enables the comment dialog's operations through
 * enableOperation.
 */
package com.teltavia.x5webviewcomponent.fragment

import com.teltavia.basecomponet.interfacer.IVoidFunction

private class CommentSaveOperation(private val dialog: BottomCommentDialogFragment) : IVoidFunction {
    override fun operation() {
        dialog.enableOperation()
    }
}
