/*
 * Gives typed access to the avatar and name views of the item_cloud_qj_hot_category layout and
 * holds the CloudQJHotCategoryAdapter.ItemViewModel bound to them. setModel is left to a concrete
 * subclass, and getModel returns whatever mModel holds, which is null until it is assigned. The
 * static inflate and bind methods create the binding or attach it to an existing view. The
 * overloads without a component pass the default component to their deprecated twins.
 */
package com.teltavia.qijiang.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.qijiang.R;

public abstract class ItemCloudQjHotCategoryBinding extends ViewDataBinding {

    @NonNull
    public final com.teltavia.basecomponet.customview.CircleImageView ivItemCloudQjHotCategoryAvatar;

    @NonNull
    public final android.widget.TextView tvItemCloudQjHotCategoryName;

    @Bindable
    protected com.teltavia.qijiang.adapter.CloudQJHotCategoryAdapter.ItemViewModel mModel;

    /**
     * Stores the two views as given. _localFieldCount comes from the subclass and sizes the base
     * class's table of observed fields.
     */
    protected ItemCloudQjHotCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.teltavia.basecomponet.customview.CircleImageView ivItemCloudQjHotCategoryAvatar
        , android.widget.TextView tvItemCloudQjHotCategoryName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemCloudQjHotCategoryAvatar = ivItemCloudQjHotCategoryAvatar;
        this.tvItemCloudQjHotCategoryName = tvItemCloudQjHotCategoryName;
    }

    /**
     * Implemented by the concrete subclass. A null model is allowed by the annotation.
     */
    public abstract void setModel(@Nullable com.teltavia.qijiang.adapter.CloudQJHotCategoryAdapter.ItemViewModel Model);

    @Nullable
    public com.teltavia.qijiang.adapter.CloudQJHotCategoryAdapter.ItemViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemCloudQjHotCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCloudQjHotCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<ItemCloudQjHotCategoryBinding>inflateInternal(inflater, R.layout.item_cloud_qj_hot_category, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCloudQjHotCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCloudQjHotCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<ItemCloudQjHotCategoryBinding>inflateInternal(inflater, R.layout.item_cloud_qj_hot_category, null, false, component);
    }

    /**
     * Expects view to be the root of an inflated item_cloud_qj_hot_category, since the lookup uses
     * that layout id.
     */
    public static ItemCloudQjHotCategoryBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCloudQjHotCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCloudQjHotCategoryBinding)bind(component, view, R.layout.item_cloud_qj_hot_category);
    }
}
