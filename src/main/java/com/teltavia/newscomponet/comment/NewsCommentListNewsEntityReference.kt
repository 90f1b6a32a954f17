/*
 * Binds a mutable property reference to one NewsCommentListActivity's mNewsEntity. The entity can
 * then be read and replaced through the KMutableProperty0 interface. Both accessors cast the
 * stored receiver back to the activity and use the property directly.
 */
package com.teltavia.newscomponet.comment

import com.teltavia.basecomponet.entity.NewsEntity
import kotlin.jvm.internal.MutablePropertyReference0Impl

// NewsCommentListActivity.mNewsEntity 的属性引用
internal class NewsCommentListNewsEntityReference(
    activity: NewsCommentListActivity
) : MutablePropertyReference0Impl(
    activity,
    NewsCommentListActivity::class.java,
    "mNewsEntity",
    "getMNewsEntity()Lcom/teltavia/basecomponet/entity/NewsEntity;",
    0
) {
    /**
     * Reads the activity's current mNewsEntity each time, so a reassigned entity is always seen.
     */
    override fun get(): Any? {
        return (receiver as NewsCommentListActivity).mNewsEntity
    }

    /**
     * The cast throws if the value is null or is not a NewsEntity.
     */
    override fun set(value: Any?) {
        (receiver as NewsCommentListActivity).mNewsEntity = value as NewsEntity
    }
}
