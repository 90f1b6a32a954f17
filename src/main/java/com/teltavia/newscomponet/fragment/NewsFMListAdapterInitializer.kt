/*
 * Serves as a no-argument factory for multi-provider adapters over NewsEntity lists. Each adapter
 * is configured through a ComponentEntity with NEWS turned on. It can be passed wherever a
 * function returning such an adapter is expected.
 */
package com.teltavia.newscomponet.fragment

import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.entity.ComponentEntity
import com.teltavia.basecomponet.entity.NewsEntity

/**
 * description：音频列表适配器创建
 *
 */
internal object NewsFMListAdapterInitializer :
    () -> AllProviderMutiRcAdapter<NewsEntity> {
    /**
     * Every call builds a new adapter with its own ComponentEntity, so adapters never share the
     * NEWS flag setting.
     */
    override fun invoke(): AllProviderMutiRcAdapter<NewsEntity> {
        val provider = ComponentEntity().apply {
            NEWS = true
        }
        return AllProviderMutiRcAdapter<NewsEntity>(components = provider)
    }
}
