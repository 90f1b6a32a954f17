/*
 * Declares the typed holder for the setting-item-with-subtitle layout. It exposes the layout's
 * arrow image, slide switch, subtitle text, title text and divider as final view fields, and keeps
 * the SettingItemViewModel currently bound to them. Every inflate and bind factory resolves the
 * same layout resource through ViewDataBinding and returns this type. The subclass that follows
 * implements setModel to store the model and schedule a rebind.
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

import com.teltavia.basecomponet.customview.slideswitch.SlideSwitch;
import com.teltavia.privacypolicydialog.R;
import com.teltavia.privacypolicydialog.entity.SettingItemViewModel;

public abstract class LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final SlideSwitch sSwitch;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Bound model, read back by getModel. It stays null until setModel runs, and a null model is
   * allowed.
   */
  @Bindable
  protected SettingItemViewModel mModel;

  /**
   * The subclass passes in the views it found in the inflated layout. _localFieldCount is the
   * number of observable slots the base class tracks; the subclass passes 1, for the model.
   */
  protected LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView ivArrow, SlideSwitch sSwitch, TextView tvSubtitle,
      TextView tvTitle, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.sSwitch = sSwitch;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  /**
   * Implementations must store the model in mModel and mark the views for refresh.
   */
  public abstract void setModel(@Nullable SettingItemViewModel model);

  @Nullable
  public SettingItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true the inflated row is added to
    // root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding>inflateInternal(inflater, R.layout.layout_privacy_policy_standard_setting_item_with_subtitle, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding>inflateInternal(inflater, R.layout.layout_privacy_policy_standard_setting_item_with_subtitle, null, false, component);
  }

  public static LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because bind is given this layout's resource id.
    return (LayoutPrivacyPolicyStandardSettingItemWithSubtitleBinding)bind(component, view, R.layout.layout_privacy_policy_standard_setting_item_with_subtitle);
  }
}
