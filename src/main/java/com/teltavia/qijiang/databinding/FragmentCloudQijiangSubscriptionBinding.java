/*
 * Holds typed references to the views of the fragment_cloud_qijiang_subscription layout, plus one
 * bindable slot for CloudQiJiangSubscriptionFragment.ViewModel. Every static inflate and bind
 * entry point ends in ViewDataBinding with this layout id. ViewDataBinding builds the concrete
 * subclass and passes the located views into the protected constructor. The caller then hands a
 * model to setModel, which the subclass implements, and getModel returns whatever that call last
 * stored in mModel. The view fields are final and assigned once, so they stay fixed for the
 * binding's lifetime.
 */
package com.teltavia.qijiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.fragement.CloudQiJiangSubscriptionFragment;

/**
 * Abstract so that the subclass owns change tracking and view updates, while this layer only
 * exposes the views and the model slot.
 */
public abstract class FragmentCloudQijiangSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierFragmentCloudQijiangSubscriptionHeader;

  @NonNull
  public final ImageView ivFragmentCloudQijiangSubscriptionEmpty;

  @NonNull
  public final ImageView ivFragmentCloudQijiangSubscriptionRecommendLeft;

  @NonNull
  public final ImageView ivFragmentCloudQijiangSubscriptionRecommendRight;

  @NonNull
  public final RecyclerView rvFragmentCloudQijiangSubscriptionMySubscription;

  @NonNull
  public final RecyclerView rvFragmentCloudQijiangSubscriptionNewsList;

  @NonNull
  public final XHLSmartRefreshLayout srlFragmentCloudQijiangSubscription;

  @NonNull
  public final TextView tvFragmentCloudQijiangSubscriptionEmpty;

  @NonNull
  public final TextView tvFragmentCloudQijiangSubscriptionLabelRecommend;

  @NonNull
  public final View vpFragmentCloudQijiangSubscriptionDivider;

  /**
   * Stays null until the subclass's setModel stores a model, which is why getModel is marked
   * nullable.
   */
  @Bindable
  protected CloudQiJiangSubscriptionFragment.ViewModel mModel;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks; the subclass passes
   * 1, for the model.
   */
  protected FragmentCloudQijiangSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierFragmentCloudQijiangSubscriptionHeader,
      ImageView ivFragmentCloudQijiangSubscriptionEmpty,
      ImageView ivFragmentCloudQijiangSubscriptionRecommendLeft,
      ImageView ivFragmentCloudQijiangSubscriptionRecommendRight,
      RecyclerView rvFragmentCloudQijiangSubscriptionMySubscription,
      RecyclerView rvFragmentCloudQijiangSubscriptionNewsList,
      XHLSmartRefreshLayout srlFragmentCloudQijiangSubscription,
      TextView tvFragmentCloudQijiangSubscriptionEmpty,
      TextView tvFragmentCloudQijiangSubscriptionLabelRecommend,
      View vpFragmentCloudQijiangSubscriptionDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierFragmentCloudQijiangSubscriptionHeader = barrierFragmentCloudQijiangSubscriptionHeader;
    this.ivFragmentCloudQijiangSubscriptionEmpty = ivFragmentCloudQijiangSubscriptionEmpty;
    this.ivFragmentCloudQijiangSubscriptionRecommendLeft = ivFragmentCloudQijiangSubscriptionRecommendLeft;
    this.ivFragmentCloudQijiangSubscriptionRecommendRight = ivFragmentCloudQijiangSubscriptionRecommendRight;
    this.rvFragmentCloudQijiangSubscriptionMySubscription = rvFragmentCloudQijiangSubscriptionMySubscription;
    this.rvFragmentCloudQijiangSubscriptionNewsList = rvFragmentCloudQijiangSubscriptionNewsList;
    this.srlFragmentCloudQijiangSubscription = srlFragmentCloudQijiangSubscription;
    this.tvFragmentCloudQijiangSubscriptionEmpty = tvFragmentCloudQijiangSubscriptionEmpty;
    this.tvFragmentCloudQijiangSubscriptionLabelRecommend = tvFragmentCloudQijiangSubscriptionLabelRecommend;
    this.vpFragmentCloudQijiangSubscriptionDivider = vpFragmentCloudQijiangSubscriptionDivider;
  }

  /**
   * The implementation also registers the model for property callbacks and schedules a rebind, so
   * assigning mModel directly would leave the views stale.
   */
  public abstract void setModel(@Nullable CloudQiJiangSubscriptionFragment.ViewModel model);

  @Nullable
  public CloudQiJiangSubscriptionFragment.ViewModel getModel() {
    return mModel;
  }

  /**
   * Convenience overload that supplies the process-wide default binding component.
   */
  @NonNull
  public static FragmentCloudQijiangSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  @Deprecated
  public static FragmentCloudQijiangSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudQijiangSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_cloud_qijiang_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudQijiangSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static FragmentCloudQijiangSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudQijiangSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_cloud_qijiang_subscription, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the view is expected to
   * be the root of this layout.
   */
  public static FragmentCloudQijiangSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudQijiangSubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (FragmentCloudQijiangSubscriptionBinding)bind(component, view, R.layout.fragment_cloud_qijiang_subscription);
  }
}
