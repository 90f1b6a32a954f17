/*
 * Models news comments: a holder wraps a list of CommentEntity records, each extending
 * XHLMultiRcItemEntity so it can serve as a multi-type list item.
 */
package com.teltavia.newscomponet.entity

import com.google.gson.annotations.Expose
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity

class NewsCommentEntity(
    var dataList: List<CommentEntity>
) {
    data class CommentEntity(
        var replyId: String?,
        var userId: String?,
        var userName: String?,
        var headerImg: String?,
        var content: String?,
        var ipLocal: String?,
        var commentTime: String?,
        var createTime: String?,
        var place: String?,
        var praise: String?,
        var isPraised: String?,
        var passiveReplyName: String?,//回复的用户
        var passiveReplyContent: String?,
        var praiseCount: String?,
        var replyCount: String?,
        var imageUrl: String?,
        var passiveReplyImageUrl: String?,
        var level: String?,
        var levelImage: String?,
        var passiveRelpsyStatus: String?,
        var listSuffix: String?,
        var detailSuffix: String?,
        @Expose(serialize = false, deserialize = false)
        var sourceType: Int
    ) :
        XHLMultiRcItemEntity(
        )
}
