/*
 * Sets a save callback on a comment item provider. The callback unpacks each
 * CommentReplyPackEntity and hands its fields to NewsCommentListActivity.onCommentSave, so the
 * provider raises saves only through the callback. Invoking this again on the same provider
 * replaces the earlier callback.
 */
package com.teltavia.newscomponet.comment

import com.teltavia.newscomponet.entity.CommentReplyPackEntity
import com.teltavia.newscomponet.rcprovider.NewsCommentItemProvider

// 为评论 provider 设置评论保存回调
internal class CommentSaveCallbackInstaller(
    private val activity: NewsCommentListActivity
) : (NewsCommentItemProvider) -> Unit {
    /**
     * Passes every field of the reply pack through to the activity's onCommentSave, in the same
     * order they appear in the pack.
     */
    override fun invoke(provider: NewsCommentItemProvider) {
        provider.onCommentSaveCallback = { pack: CommentReplyPackEntity ->
            activity.onCommentSave(
                pack.commentPack,
                pack.dialog,
                pack.replyId,
                pack.passiveReplyName,
                pack.passiveReplyId
            )
        }
    }
}
