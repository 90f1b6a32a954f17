/*
 * Abstract binding for the fragment_cloud_qijiang_column_list layout that exposes its RecyclerView
 * and provides static factories. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. When no component is given,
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

import com.teltavia.qijiang.R;

public abstract class FragmentCloudQijiangColumnListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFragmentCloudQijiangColumnList;

  /**
   * The local field count tells the base class how many observable slots to track; the
   * RecyclerView reference is stored as given.
   */
  protected FragmentCloudQijiangColumnListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvFragmentCloudQijiangColumnList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFragmentCloudQijiangColumnList = rvFragmentCloudQijiangColumnList;
  }

  @NonNull
  public static FragmentCloudQijiangColumnListBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentCloudQijiangColumnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.fragment_cloud_qijiang_column_list and returns the binding for it, typed
    // by the explicit type argument.
    return ViewDataBinding.<FragmentCloudQijiangColumnListBinding>inflateInternal(inflater, R.layout.fragment_cloud_qijiang_column_list, container, attachToParent, component);
  }

  @NonNull
  public static FragmentCloudQijiangColumnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentCloudQijiangColumnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentCloudQijiangColumnListBinding>inflateInternal(inflater, R.layout.fragment_cloud_qijiang_column_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentCloudQijiangColumnListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentCloudQijiangColumnListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is looked up by layout id and returns the general type, so the result is cast
    // down to this class.
    return (FragmentCloudQijiangColumnListBinding)bind(component, view, R.layout.fragment_cloud_qijiang_column_list);
  }
}
