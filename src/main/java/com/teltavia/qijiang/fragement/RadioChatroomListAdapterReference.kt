/*
 * Wraps one RadioChatroomFragment's mListAdapter as a KMutableProperty0; the name and getter
 * signature given to the base class describe that property.
 */
package com.teltavia.qijiang.fragement

import com.teltavia.qijiang.adapter.RadioChatroomAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Read-write reference to RadioChatroomFragment.mListAdapter, bound to one fragment instance.
 */
internal class RadioChatroomListAdapterReference(receiver: RadioChatroomFragment) :
    MutablePropertyReference0Impl(
    receiver, RadioChatroomFragment::class.java, "mListAdapter",
    "getMListAdapter()Lcom/teltavia/qijiang/adapter/RadioChatroomAdapter;", 0
) {
    /**
     * Reads the current adapter each time rather than a value captured at creation.
     */
    override fun get(): Any? = (receiver as RadioChatroomFragment).mListAdapter
    /**
     * Writes straight into the fragment; null or any other adapter type fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as RadioChatroomFragment).mListAdapter = value as RadioChatroomAdapter
    }
}
