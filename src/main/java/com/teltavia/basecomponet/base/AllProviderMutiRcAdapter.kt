/*
 * Builds a multi-layout list adapter whose item providers come from the feature modules that the
 * ComponentEntity flags select. The init block asks ServiceManager for each selected module's
 * service and registers every provider it returns. BASE adds two providers from this package.
 * getItemType then routes each row to a provider by its rcItemType.
 */
package com.teltavia.basecomponet.base

import com.teltavia.basecomponet.entity.ComponentEntity
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity
import com.teltavia.basecomponet.service.friendcirclecomponent.FriendCircleComponentService
import com.teltavia.basecomponet.service.governmentcomponent.GovernmentComponentService
import com.teltavia.basecomponet.service.newscomponent.NewsComponentService
import com.teltavia.basecomponet.service.phhcomponent.PHHComponentService
import com.teltavia.basecomponet.service.radiotvcomponent.RadioTvComponentService
import com.teltavia.basecomponet.service.usercomponent.UserService
import com.xiaojinzi.component.impl.service.ServiceManager

import java.util.ArrayList

/**
 *全模块可能用到的ItemProdider的多布局适配器
 */
open class AllProviderMutiRcAdapter<T> @JvmOverloads constructor(
    data: List<T> = ArrayList(),
    components: ComponentEntity = ComponentEntity()
) : XHLBaseProviderMultiAdapter<T>(data) {

    /**
     * Each block runs when its own flag or ALL is set; an unregistered service or a null provider
     * list ends the ?. chain, so that module adds nothing and no error is raised.
     */
    init {
        if(components.NEWS||components.ALL){
            ServiceManager.get(NewsComponentService::class.java)?.getAllNewsProviderItem()?.forEach {
                addItemProvider(it)
            }
        }

        if(components.FRIEND||components.ALL){
            ServiceManager.get(FriendCircleComponentService::class.java)?.getAllFriendCircleItemProvider()?.forEach {
                addItemProvider(it)
            }
        }
        if(components.RADIOTV||components.ALL){
            ServiceManager.get(RadioTvComponentService::class.java)?.getAllRadioTvAllItemProvider()?.forEach {
                addItemProvider(it)
            }
        }
        if(components.GOVERNANCE||components.ALL){
            ServiceManager.get(GovernmentComponentService::class.java)?.getAllGovernancePrviderItem()?.forEach {
                addItemProvider(it)
            }
        }
        if(components.PHH||components.ALL){
            ServiceManager.get(PHHComponentService::class.java)?.getAllProviders()?.forEach {
                addItemProvider(it)
            }
        }
        if(components.USER||components.ALL){
            ServiceManager.get(UserService::class.java)?.allProviders?.forEach {
                addItemProvider(it)
            }
        }
        if(components.BASE||components.ALL){
            // Unlike the blocks above, these providers do not depend on any registered service.
            addItemProvider(BaseMenuVPProvider())
            addItemProvider(JumpToColumnFragmentProvider<T>())
        }
    }

    /**
     * Rows that are not XHLMultiRcItemEntity, a null list and an out-of-range position all get
     * type 0; for example, a 3-item list asked for position 5 returns 0.
     */
    override fun getItemType(data: List<T>?, position: Int) = if (data != null && data.size > position) {
        if (data[position] is XHLMultiRcItemEntity) {
            (data[position] as XHLMultiRcItemEntity).rcItemType
        } else {
            0
        }
    } else {
        0
    }


}
