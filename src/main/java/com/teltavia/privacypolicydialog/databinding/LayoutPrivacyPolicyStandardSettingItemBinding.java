/*
 * Declares the setting row's views and the model slot shared with its concrete subclass: the
 * subclass's setModel stores into mModel, which getModel reads back. The static overloads inflate
 * R.layout.layout_privacy_policy_standard_setting_item or bind an existing tree of it, using
 * DataBindingUtil's default component unless one is passed. The views are handed in through the
 * protected constructor and only stored there.
 */
package com.teltavia.privacypolicydialog.databinding;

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

import com.teltavia.privacypolicydialog.R;
import com.teltavia.privacypolicydialog.entity.SettingItemViewModel;

/**
 * Binding for the plain setting row: a title, an arrow and a divider, driven by one row model.
 */
public abstract class LayoutPrivacyPolicyStandardSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Stays null until the subclass's setModel assigns it; protected so only subclasses write it.
   */
  @Bindable
  protected SettingItemViewModel mModel;

  protected LayoutPrivacyPolicyStandardSettingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, TextView tvTitle, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  /**
   * Abstract so the concrete class can also register for the model's changes and schedule a
   * rebind.
   */
  public abstract void setModel(@Nullable SettingItemViewModel model);

  @Nullable
  public SettingItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutPrivacyPolicyStandardSettingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPrivacyPolicyStandardSettingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The type argument on inflateInternal types the result, so no cast is needed here.
    return ViewDataBinding.<LayoutPrivacyPolicyStandardSettingItemBinding>inflateInternal(inflater, R.layout.layout_privacy_policy_standard_setting_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPrivacyPolicyStandardSettingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPrivacyPolicyStandardSettingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPrivacyPolicyStandardSettingItemBinding>inflateInternal(inflater, R.layout.layout_privacy_policy_standard_setting_item, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout.
   */
  public static LayoutPrivacyPolicyStandardSettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPrivacyPolicyStandardSettingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPrivacyPolicyStandardSettingItemBinding)bind(component, view, R.layout.layout_privacy_policy_standard_setting_item);
  }
}
