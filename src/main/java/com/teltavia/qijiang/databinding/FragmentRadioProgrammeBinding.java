/*
 * Exposes the single list view of the radio programme layout as a typed field. The static inflate
 * and bind methods pass the fixed layout resource to the data binding base class, which builds the
 * concrete binding. The overloads without a component use DataBindingUtil's default component.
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

public abstract class FragmentRadioProgrammeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFragmentRadioProgramme;

  /**
   * The list view arrives already found in the inflated layout. The local field count is the
   * number of observable fields the base class will track.
   */
  protected FragmentRadioProgrammeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFragmentRadioProgramme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFragmentRadioProgramme = rvFragmentRadioProgramme;
  }

  @NonNull
  public static FragmentRadioProgrammeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot decides whether the new view is added to
    // root or root only supplies its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRadioProgrammeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRadioProgrammeBinding>inflateInternal(inflater, R.layout.fragment_radio_programme, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRadioProgrammeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRadioProgrammeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root view has no layout params from a container.
    return ViewDataBinding.<FragmentRadioProgrammeBinding>inflateInternal(inflater, R.layout.fragment_radio_programme, null, false, component);
  }

  public static FragmentRadioProgrammeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRadioProgrammeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of the radio programme layout.
    return (FragmentRadioProgrammeBinding)bind(component, view, R.layout.fragment_radio_programme);
  }
}
