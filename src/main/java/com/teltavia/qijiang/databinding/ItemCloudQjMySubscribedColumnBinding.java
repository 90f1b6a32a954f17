/*
 * Declares the binding for a subscribed-column list item: public handles to its circular avatar
 * and name text view, the observable model field that concrete subclasses fill through setModel,
 * and static factories. The inflate overloads build the view from the
 * item_cloud_qj_my_subscribed_column layout, while bind wraps a view that already exists.
 * Overloads without a component argument pass DataBindingUtil's default one.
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

import com.teltavia.basecomponet.customview.CircleImageView;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.CloudQJColumnDataClass;

public abstract class ItemCloudQjMySubscribedColumnBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivItemCloudQjMySubscribedColumnAvatar;

  @NonNull
  public final TextView tvItemCloudQjMySubscribedColumnName;

  @Bindable
  protected CloudQJColumnDataClass.Column mModel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding and sizes its observable slots. The two view
   * handles are final, so they are set once here.
   */
  protected ItemCloudQjMySubscribedColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivItemCloudQjMySubscribedColumnAvatar,
      TextView tvItemCloudQjMySubscribedColumnName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemCloudQjMySubscribedColumnAvatar = ivItemCloudQjMySubscribedColumnAvatar;
    this.tvItemCloudQjMySubscribedColumnName = tvItemCloudQjMySubscribedColumnName;
  }

  public abstract void setModel(@Nullable CloudQJColumnDataClass.Column Model);

  @Nullable
  public CloudQJColumnDataClass.Column getModel() {
    return mModel;
  }

  @NonNull
  public static ItemCloudQjMySubscribedColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root, which may be
    // null, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudQjMySubscribedColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudQjMySubscribedColumnBinding>inflateInternal(inflater, R.layout.item_cloud_qj_my_subscribed_column, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudQjMySubscribedColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudQjMySubscribedColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned binding's root
    // view itself.
    return ViewDataBinding.<ItemCloudQjMySubscribedColumnBinding>inflateInternal(inflater, R.layout.item_cloud_qj_my_subscribed_column, null, false, component);
  }

  public static ItemCloudQjMySubscribedColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudQjMySubscribedColumnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from item_cloud_qj_my_subscribed_column, since bind
    // returns the base type.
    return (ItemCloudQjMySubscribedColumnBinding)bind(component, view, R.layout.item_cloud_qj_my_subscribed_column);
  }
}
