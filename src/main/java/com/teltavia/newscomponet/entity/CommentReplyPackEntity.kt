/*
 * Carries a comment dialog, its comment pack and the reply ids and name as one value; the reply
 * fields default to empty strings.
 */
package com.teltavia.newscomponet.entity

import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment

data class CommentReplyPackEntity(
    var commentPack: BottomCommentDialogFragment.CommentPack,
    var dialog: BottomCommentDialogFragment,
    var replyId: String = "",
    var passiveReplyName: String = "",
    var passiveReplyId: String = ""
)
