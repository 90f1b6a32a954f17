package com.alrilia.umengsharecomponent.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrilia.umengsharecomponent.R;

/**
 * Binding for fragment_report_dialog: exposes the views the dialog uses; the layout declares no variables.
 */
public abstract class FragmentReportDialogBinding extends ViewDataBinding {
  public final android.view.View vFragmentReportDialogCloseTrigger;

  public final android.support.v7.widget.RecyclerView rvFragmentReportDialogReportItemList;

  public final android.widget.TextView btnFragmentReportDialogSubmit;

  protected FragmentReportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View vFragmentReportDialogCloseTrigger, android.support.v7.widget.RecyclerView rvFragmentReportDialogReportItemList, android.widget.TextView btnFragmentReportDialogSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vFragmentReportDialogCloseTrigger = vFragmentReportDialogCloseTrigger;
    this.rvFragmentReportDialogReportItemList = rvFragmentReportDialogReportItemList;
    this.btnFragmentReportDialogSubmit = btnFragmentReportDialogSubmit;
  }

  public static FragmentReportDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<FragmentReportDialogBinding>inflateInternal(inflater, R.layout.share_fragment_report_dialog, null, false, bindingComponent);
  }

  public static FragmentReportDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragmentReportDialogBinding>inflateInternal(inflater, R.layout.share_fragment_report_dialog, root, attachToRoot, bindingComponent);
  }

  public static FragmentReportDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportDialogBinding bind(View view, Object bindingComponent) {
    return (FragmentReportDialogBinding)bind(bindingComponent, view, R.layout.share_fragment_report_dialog);
  }
}
