/*
 * Exposes the news list layout's RecyclerView and refresher as final fields and provides the
 * static entry points that either inflate R.layout.fragment_standard_news_list or bind an already
 * inflated tree of it. Each short overload adds DataBindingUtil's default component and delegates
 * to its deprecated counterpart, whose cast to this type holds because the layout id decides which
 * binding class is created.
 */
package com.teltavia.privacypolicydialog.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout;
import com.teltavia.privacypolicydialog.R;

/**
 * Binding for fragment_standard_news_list: the refresher (the root) and its list, no variables.
 */
public abstract class FragmentStandardNewsListBinding extends ViewDataBinding {
    /**
     * The list is a descendant of the refresher, which is this layout's root view.
     */
    @NonNull
    public final RecyclerView rvFragmentStandardNewsList;
    @NonNull
    public final XHLSmartRefreshLayout srlFragmentStandardNewsListRefresher;

    /**
     * Only stores the two views; the subclass passes 0 observable fields.
     */
    protected FragmentStandardNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvFragmentStandardNewsList, XHLSmartRefreshLayout srlFragmentStandardNewsListRefresher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFragmentStandardNewsList = rvFragmentStandardNewsList;
        this.srlFragmentStandardNewsListRefresher = srlFragmentStandardNewsListRefresher;
    }

    @NonNull
    public static FragmentStandardNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStandardNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentStandardNewsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_standard_news_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStandardNewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStandardNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false inflates detached, so the refresher gets no layout params until
        // the caller adds it to a parent.
        return (FragmentStandardNewsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_standard_news_list, null, false, component);
    }

    /**
     * The view must be this layout's root, the refresher, for the lookup to line up with the
     * slots.
     */
    public static FragmentStandardNewsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStandardNewsListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentStandardNewsListBinding)bind(component, view, R.layout.fragment_standard_news_list);
    }
}
