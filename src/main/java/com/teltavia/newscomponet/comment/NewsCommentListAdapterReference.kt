/*
 * Exposes NewsCommentListActivity.mAdapter as a mutable property reference bound to one activity.
 * Callers can read and write the adapter through the standard KMutableProperty0 interface. get and
 * set both cast the stored receiver back to the activity and go straight to its property.
 */
package com.teltavia.newscomponet.comment

import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

// NewsCommentListActivity.mAdapter 的属性引用
internal class NewsCommentListAdapterReference(
    activity: NewsCommentListActivity
) : MutablePropertyReference0Impl(
    activity,
    NewsCommentListActivity::class.java,
    "mAdapter",
    "getMAdapter()Lcom/teltavia/basecomponet/base/AllProviderMutiRcAdapter;",
    0
) {
    /**
     * Reads the activity's current mAdapter each time, so a reassigned adapter is always seen.
     */
    override fun get(): Any? {
        return (receiver as NewsCommentListActivity).mAdapter
    }

    /**
     * The cast throws if the value is null or is not an AllProviderMutiRcAdapter.
     */
    override fun set(value: Any?) {
        (receiver as NewsCommentListActivity).mAdapter = value as AllProviderMutiRcAdapter<com.teltavia.basecomponet.entity.XHLMultiRcItemEntity>
    }
}
