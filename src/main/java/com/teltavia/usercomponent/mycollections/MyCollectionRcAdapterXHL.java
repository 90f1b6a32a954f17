/*
 * Multi-type list adapter for the collection screen that registers the news component's row
 * providers and picks each row's type from the item itself.
 */
package com.teltavia.usercomponent.mycollections;

import com.teltavia.basecomponet.base.XHLBaseItemProvider;
import com.teltavia.basecomponet.base.XHLBaseProviderMultiAdapter;
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity;
import com.teltavia.basecomponet.service.newscomponent.NewsComponentService;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.List;

public class MyCollectionRcAdapterXHL <T> extends XHLBaseProviderMultiAdapter<T> {

    public MyCollectionRcAdapterXHL(List<T> data) {
        super(data);
        // the collected items are news: their rows (types 1 and 2 among them) are the news component's
        for (XHLBaseItemProvider<?> provider : ServiceManager.get(NewsComponentService.class).getAllNewsProviderItem()) {
            addItemProvider(provider);
        }
    }

    @Override
    protected int getItemType(List<T> data, int position) {
        // Items that are not XHLMultiRcItemEntity, or positions past the end of the list, get type
        // 0.
        if (data != null && data.size() > position && (data.get(position) instanceof XHLMultiRcItemEntity)) {
            return ((XHLMultiRcItemEntity) data.get(position)).getRcItemType();
        }
        return 0;
    }
}
