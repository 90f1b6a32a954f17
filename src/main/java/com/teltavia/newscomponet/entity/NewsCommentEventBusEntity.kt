/*
 * Event payload carrying one comment count, held as a String.
 */
package com.teltavia.newscomponet.entity

data class NewsCommentEventBusEntity(
    var commentCount: String
) {
}
