/*
 * Declares the binding for a column subscription item with three views: a circular image, a status
 * ImageView and a name text view. It also holds the observable model, which setModel in a concrete
 * subclass assigns. Static inflate overloads build the item from the item_cloud_qj_subscription
 * layout, and bind wraps an existing view. Overloads without a component argument fall back to
 * DataBindingUtil's default component.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.basecomponet.customview.CircleImageView;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.CloudQJColumnDataClass;

public abstract class ItemCloudQjSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivItemCloudQjSubscriptionImage;

  @NonNull
  public final ImageView ivItemCloudQjSubscriptionStatus;

  @NonNull
  public final TextView tvItemCloudQjSubscriptionName;

  @Bindable
  protected CloudQJColumnDataClass.Column mModel;

  /**
   * The fields are assigned in the order image, status, name. The concrete subclass supplies them
   * from the views that mapBindings found.
   */
  protected ItemCloudQjSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivItemCloudQjSubscriptionImage,
      ImageView ivItemCloudQjSubscriptionStatus, TextView tvItemCloudQjSubscriptionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemCloudQjSubscriptionImage = ivItemCloudQjSubscriptionImage;
    this.ivItemCloudQjSubscriptionStatus = ivItemCloudQjSubscriptionStatus;
    this.tvItemCloudQjSubscriptionName = tvItemCloudQjSubscriptionName;
  }

  public abstract void setModel(@Nullable CloudQJColumnDataClass.Column Model);

  @Nullable
  public CloudQJColumnDataClass.Column getModel() {
    return mModel;
  }

  @NonNull
  public static ItemCloudQjSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; otherwise root, which may be null,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudQjSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudQjSubscriptionBinding>inflateInternal(inflater, R.layout.item_cloud_qj_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudQjSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudQjSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<ItemCloudQjSubscriptionBinding>inflateInternal(inflater, R.layout.item_cloud_qj_subscription, null, false, component);
  }

  public static ItemCloudQjSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudQjSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_cloud_qj_subscription.
    return (ItemCloudQjSubscriptionBinding)bind(component, view, R.layout.item_cloud_qj_subscription);
  }
}
