/*
 * Multi-type adapter that sends each row to an item provider, keyed by view type in a SparseArray.
 * Subclasses map a data position to a type through getItemType. onCreateDefViewHolder then
 * inflates the row through that type's provider, and convert binds the row through the same
 * provider. A type with no registered provider logs an error and falls back to a fresh
 * EmptyViewRcProvider for holder creation only.
 */
package com.teltavia.basecomponet.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class XHLBaseProviderMultiAdapter<T> extends BaseRcAdapter<T, BaseViewHolder> {
    private SparseArray<XHLBaseItemProvider<T>> mItemProviders = new SparseArray<>();

    public XHLBaseProviderMultiAdapter(List<T> data) {
        // Layout id 0 goes to the base adapter, since every layout comes from a provider.
        super(0, data);
        //添加一些系统默认的provider
        addItemProvider(new BlankRcProvider());
        // These defaults are registered first, so a later provider using the same type replaces
        // them.
        addItemProvider(new NoDataRcProvider());
    }

    /**
     * 对外提供获取 RecyclerView 的方法
     */
    @Override
    public RecyclerView getRecyclerView() {
        return super.getRecyclerView();
    }

    public void addItemProvider(XHLBaseItemProvider provider) {
        provider.setAdapter(this);
        // SparseArray.put overwrites any provider already stored for this type; setItemProvider
        // does exactly the same.
        mItemProviders.put(provider.getItemViewType(), provider);
    }

    public void setItemProvider(XHLBaseItemProvider provider) {
        provider.setAdapter(this);
        mItemProviders.put(provider.getItemViewType(), provider);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        XHLBaseItemProvider provider = getItemProvider(viewType);
        if (provider == null) {
            LogUtils.e("onCreateDefViewHolder: 当前传入的provider type是" + viewType + " 在type列表里面没有找到, 看看是不是没有addprovider");
            provider = new EmptyViewRcProvider();
        }
        // Lets the resolved provider (or the fallback) prepare the freshly created holder for its
        // type.
        provider.onViewHolderCreated(baseViewHolder, viewType);
        return baseViewHolder;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        XHLBaseItemProvider provider = getItemProvider(viewType);
        if (provider == null) {
            LogUtils.e("onCreateDefViewHolder: 当前传入的provider type是" + viewType + " 在type列表里面没有找到, 看看是不是没有addprovider");
            provider = new EmptyViewRcProvider();
        }
        // Set before inflation, because the provider's onCreateViewHolder inflates with its
        // context field.
        provider.context = parent.getContext();
        return provider.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getDefItemViewType(int position) {
        // The whole current list goes to the subclass, so the type can depend on neighbouring
        // items as well as the item itself.
        return getItemType(getData(), position);
    }

    protected abstract int getItemType(List<T> data, int position);

    @Override
    public void convert(BaseViewHolder helper, T item) {
        // The provider is looked up by the holder's type; an unregistered type is left unbound,
        // as its holder came from the fallback provider.
        XHLBaseItemProvider provider = this.getItemProvider(helper.getItemViewType());
        if (provider == null) {
            return;
        }
        provider.convert(helper, item);
    }

    public XHLBaseItemProvider<T> getItemProvider(int viewType) {
        return mItemProviders.get(viewType);
    }



    /**
     * 传入type, 就给你返回一个list, 这个list里面
     * 都是provider.
     */
    public List<XHLBaseItemProvider> getItemProviderListByTypeArr(int[] typeArr) {
        List<XHLBaseItemProvider> providerList = new ArrayList<>();
        for (int pro : typeArr) {
            // An unregistered type adds a null entry, so the result always has as many entries as
            // typeArr, in the same order.
            providerList.add(getItemProvider(pro));
        }
        return providerList;
    }

    /**
     * 显示空布局 provider, 实际上是往现有数据里添加了一条类型为 46 的data
     */
    public void showEmptyProvider() {
        // Appends to the current list rather than replacing it, so calling this twice adds two
        // empty rows; setNewData then refreshes using the same list.
        List<T> data = getData();
        XHLMultiRcItemEntity xhlMultiRcItemEntity = new XHLMultiRcItemEntity();
        xhlMultiRcItemEntity.setRcItemType(46);
        data.add((T) xhlMultiRcItemEntity);
        setNewData(data);
    }

    /**
     * 删除一条数据: 先 notifyItemRemoved, 再从 List 里面删除
     */
    public void notifyItemRemovedAndData(int index) {
        // An index outside the list makes remove throw after the removal has already been
        // notified.
        notifyItemRemoved(index);
        getData().remove(index);
    }

}
