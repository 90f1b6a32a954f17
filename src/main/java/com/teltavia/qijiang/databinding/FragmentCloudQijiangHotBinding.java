/*
 * Abstract binding for the fragment_cloud_qijiang_hot layout that exposes a RecyclerView and the
 * XHLSmartRefreshLayout around it, and provides static factories. Each inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with that layout id. When no component is given,
 * DataBindingUtil's default component is passed.
 */
package com.teltavia.qijiang.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout;
import com.teltavia.qijiang.R;

public abstract class FragmentCloudQijiangHotBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFragmentCloudQijiangHot;

  @NonNull
  public final XHLSmartRefreshLayout srlFragmentCloudQijiangHot;

  /**
   * The local field count sets how many observable slots the base class tracks; both view
   * references are stored as given.
   */
  protected FragmentCloudQijiangHotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvFragmentCloudQijiangHot,
      XHLSmartRefreshLayout srlFragmentCloudQijiangHot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFragmentCloudQijiangHot = rvFragmentCloudQijiangHot;
    this.srlFragmentCloudQijiangHot = srlFragmentCloudQijiangHot;
  }

  @NonNull
  public static FragmentCloudQijiangHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // attachToParent follows LayoutInflater: when true, the inflated root is added to container.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentCloudQijiangHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.fragment_cloud_qijiang_hot and returns its binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<FragmentCloudQijiangHotBinding>inflateInternal(inflater, R.layout.fragment_cloud_qijiang_hot, container, attachToParent, component);
  }

  @NonNull
  public static FragmentCloudQijiangHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentCloudQijiangHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return ViewDataBinding.<FragmentCloudQijiangHotBinding>inflateInternal(inflater, R.layout.fragment_cloud_qijiang_hot, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentCloudQijiangHotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentCloudQijiangHotBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is looked up by layout id and returns the general type, so the result is cast
    // down to this class.
    return (FragmentCloudQijiangHotBinding)bind(component, view, R.layout.fragment_cloud_qijiang_hot);
  }
}
