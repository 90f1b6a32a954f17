/*
 * A function object the comment dialog can call with a CommentPack. It routes the pack to the
 * chatroom fragment given at construction and stores nothing itself.
 */
package com.teltavia.qijiang.fragement

/**
 * @param dialog [BottomCommentDialogFragment] 底部弹出框
 * @param fragment [RadioChatroomFragment] 直播间
 */
internal class ChatroomCommentSender(
    private val dialog: BottomCommentDialogFragment, private val fragment: RadioChatroomFragment
) : (BottomCommentDialogFragment.CommentPack) -> Unit {
    /**
     * Forwards the pack together with the dialog it came from, so sendComment can act on that same
     * dialog.
     */
    override fun invoke(pack: BottomCommentDialogFragment.CommentPack) {
        // Runs synchronously with the pack the caller passes.
        fragment.sendComment(dialog, pack)
    }
}
