/*
 * Defines the per-view-type item provider for a multi-type RecyclerView adapter. The adapter
 * registers each provider under getItemViewType(). It then asks the provider to inflate holders
 * through onCreateViewHolder and to bind rows through convert. The provider keeps a weak link back
 * to its adapter, a lazily created click callback, id lists for child clicks and long-clicks, and
 * an optional layout override that takes priority over layoutId(). context must be set before
 * onCreateViewHolder runs, because inflation uses it.
 */
package com.teltavia.basecomponet.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.extension.AppDebugExtensionKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于处理多个adapter, 每个provider中有一个或者多个bindview方法
 */
public abstract class XHLBaseItemProvider<T> {
    public interface ProviderItemClick {
        public void onChildViewClick(BaseQuickAdapter adapter, int position, View view);
    }

    public interface NowFirstLastItemCallBack {
        /**
         * @param index 当前的数据pos
         * @param count 总的item数量
         */
        void onNowIndex(int index, int count);
    }

    /**
     * Written by the adapter just before inflation, and by convert when it is still null;
     * onCreateViewHolder inflates with it, so it must not be null there.
     */
    public Context context;
    /**
     * Held weakly so the provider does not keep the adapter alive; null until setAdapter is
     * called.
     */
    protected WeakReference<XHLBaseProviderMultiAdapter<T>> weakAdapter = null;
    private ArrayList<Integer> clickViewIds = new ArrayList<>();
    private ArrayList<Integer> longClickViewIds = new ArrayList<>();

    private ProviderItemClick providerItemClick;
    // 用来代表上一层是 哪一个行为产生的adapter的provider(no data内容的显示上, 显示的效果不一样)
    public String fromSource = "";

    /**
     * 0 means no override, so getFinalLayoutId falls back to layoutId().
     */
    private int itemLayoutRes = 0;

    public void setAdapter(XHLBaseProviderMultiAdapter<T> adapter) {
        weakAdapter = new WeakReference<XHLBaseProviderMultiAdapter<T>>(adapter);
    }

    public ProviderItemClick getProviderItemClick() {
        // Created on first request as a no-op, so callers can fire onChildViewClick without a null
        // check; passing null to setProviderItemClick makes the next call create a fresh no-op.
        if (providerItemClick == null) {
            providerItemClick = new ProviderItemClick() {
                @Override
                public void onChildViewClick(BaseQuickAdapter adapter, int position, View view) {
                }
            };
        }

        return providerItemClick;
    }

    public void setProviderItemClick(ProviderItemClick providerItemClick) {
        this.providerItemClick = providerItemClick;
    }

    public void setItemLayoutRes(int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
    }

    /**
     * 获取持有该provider的adapter, 需要用到adapter的功能可以直接在provider里实现,
     * 不必都放在adapter里面
     */
    public XHLBaseProviderMultiAdapter<T> getAdapter() {
        // Null either when setAdapter was never called or when the adapter has already been
        // collected, so callers must check the result.
        return weakAdapter != null ? weakAdapter.get() : null;
    }

    private int getFinalLayoutId() {
        // With setItemLayoutRes(R.layout.a) this returns R.layout.a; left at the default 0, it
        // returns the subclass's layoutId().
        return itemLayoutRes == 0 ? layoutId() : itemLayoutRes;
    }

    public void convert(BaseViewHolder holder, T data, List<?> payloads) {
    }

    public abstract int getItemViewType();

    public abstract int layoutId();

    public void convert(BaseViewHolder helper, T data) {
        // The debug overlay is added only when the app is debuggable, the config flag is on and
        // itemView is a ViewGroup.
        if (AppUtils.isAppDebug() && Configs.isIsShowDebugUiInfo()) {
            if (helper != null && helper.itemView != null && helper.itemView instanceof ViewGroup) {
                AppDebugExtensionKt.addDebugUiView(helper.itemView, this);
            }
        }
        // Captured from the first holder bound while context is still null; a context already set
        // is never replaced here.
        if (helper != null && helper.itemView != null && context == null) {
            context = helper.itemView.getContext();
        }
    }

    public void onClick(BaseViewHolder helper, View view, T data, int position) {
    }

    public boolean onLongClick(BaseViewHolder helper, View view, T data, int position) {
        return false;
    }

    public void onChildClick(BaseViewHolder helper, View view, T data, int position) {
    }

    public boolean onChildLongClick(BaseViewHolder helper, View view, T data, int position) {
        return false;
    }

    public void onViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the view itself; parent is passed
        // only for layout params.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getFinalLayoutId(), parent, false));
    }

    /**
     * should invoke on {@link #convert(BaseViewHolder, T)} method
     */
    private void addChildClickViewIds(int... ids) {
        // Ids are appended as given, duplicates included.
        for (int id : ids) {
            clickViewIds.add(id);
        }
    }

    /**
     * Returns the live list, so changes made by a caller affect this provider.
     */
    public ArrayList<Integer> getChildClickViewIds() {
        return clickViewIds;
    }

    /**
     * should invoke on {@link #convert(BaseViewHolder, T)} method
     */
    public void addChildLongClickViewIds(int... ids) {
        for (int id : ids) {
            longClickViewIds.add(id);
        }
    }

    public ArrayList<Integer> getChildLongClickViewIds() {
        return longClickViewIds;
    }
}
