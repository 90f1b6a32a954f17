/*
 * Exposes the views of the fragment_cloud_qijiang_v2 layout (two tab labels, a locator label, a
 * tab indicator and a paging content view), plus a slot for CloudQiJiangV2Fragment.ViewModel. The
 * static inflate and bind methods hand this layout id to ViewDataBinding. ViewDataBinding builds
 * the concrete subclass and passes the located views into the protected constructor. setModel is
 * left to the subclass, and getModel reads the mModel that setModel stores.
 */
package com.teltavia.qijiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.noober.background.view.BLView;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.fragement.CloudQiJiangV2Fragment;
import com.teltavia.qijiang.view.MyViewPagerScrollble;

public abstract class FragmentCloudQijiangV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvFragmentCloudQijiangV2Tab1;

  @NonNull
  public final TextView tvFragmentCloudQijiangV2Tab2;

  @NonNull
  public final TextView tvFragmentCloudQijiangV2TabLocator;

  @NonNull
  public final BLView vFragmentCloudQijiangV2TabIndicator;

  @NonNull
  public final MyViewPagerScrollble vpFragmentCloudQijiangV2Content;

  /**
   * Stays null until the subclass's setModel stores a model.
   */
  @Bindable
  protected CloudQiJiangV2Fragment.ViewModel mModel;

  /**
   * The view references are assigned once here and never change afterward.
   */
  protected FragmentCloudQijiangV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvFragmentCloudQijiangV2Tab1,
      TextView tvFragmentCloudQijiangV2Tab2, TextView tvFragmentCloudQijiangV2TabLocator,
      BLView vFragmentCloudQijiangV2TabIndicator,
      MyViewPagerScrollble vpFragmentCloudQijiangV2Content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFragmentCloudQijiangV2Tab1 = tvFragmentCloudQijiangV2Tab1;
    this.tvFragmentCloudQijiangV2Tab2 = tvFragmentCloudQijiangV2Tab2;
    this.tvFragmentCloudQijiangV2TabLocator = tvFragmentCloudQijiangV2TabLocator;
    this.vFragmentCloudQijiangV2TabIndicator = vFragmentCloudQijiangV2TabIndicator;
    this.vpFragmentCloudQijiangV2Content = vpFragmentCloudQijiangV2Content;
  }

  /**
   * Implementations register the model for property callbacks before they schedule a rebind.
   */
  public abstract void setModel(@Nullable CloudQiJiangV2Fragment.ViewModel model);

  @Nullable
  public CloudQiJiangV2Fragment.ViewModel getModel() {
    return mModel;
  }

  /**
   * Convenience overload that supplies the default binding component.
   */
  @NonNull
  public static FragmentCloudQijiangV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters, and the tree is added to root only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static FragmentCloudQijiangV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudQijiangV2Binding>inflateInternal(inflater, R.layout.fragment_cloud_qijiang_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudQijiangV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent; the caller adds the returned root view.
   */
  @NonNull
  @Deprecated
  public static FragmentCloudQijiangV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudQijiangV2Binding>inflateInternal(inflater, R.layout.fragment_cloud_qijiang_v2, null, false, component);
  }

  public static FragmentCloudQijiangV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated fragment_cloud_qijiang_v2 layout for the cast to hold.
   */
  @Deprecated
  public static FragmentCloudQijiangV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCloudQijiangV2Binding)bind(component, view, R.layout.fragment_cloud_qijiang_v2);
  }
}
