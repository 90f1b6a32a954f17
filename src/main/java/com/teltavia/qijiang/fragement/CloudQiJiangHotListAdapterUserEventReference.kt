/*
 * A reference to mListAdapter on the fragment passed in. The name and JVM getter signature go to
 * MutablePropertyReference0Impl, and the two overrides do the access.
 */
package com.teltavia.qijiang.fragement

import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound property reference to mListAdapter on the given fragment; the cast in set rejects null and
 * any other adapter type.
 */
class CloudQiJiangHotListAdapterUserEventReference(f: CloudQiJiangHotFragment) : MutablePropertyReference0Impl(f, CloudQiJiangHotFragment::class.java, "mListAdapter", "getMListAdapter()Lcom/teltavia/basecomponet/base/AllProviderMutiRcAdapter;", 0) {
    /**
     * Reads the adapter straight from the receiver on each call.
     */
    override fun get() = (receiver as CloudQiJiangHotFragment).mListAdapter

    /**
     * A failed cast throws before the assignment, which leaves the current adapter unchanged.
     */
    override fun set(value: Any?) {
        (receiver as CloudQiJiangHotFragment).mListAdapter = value as AllProviderMutiRcAdapter<com.teltavia.qijiang.dataclass.CloudQJNewsDataClass.CloudQJNewsEntity>
    }
}
