/*
 * Abstract binding for the item_report layout; it holds the row's model, and ItemReportBindingImpl
 * supplies setModel and the rebinding. The static inflate and bind overloads all end in
 * ViewDataBinding's inflateInternal or bind with R.layout.item_report. The overloads without a
 * component fill in DataBindingUtil's default component.
 */
package com.alrilia.umengsharecomponent.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrilia.umengsharecomponent.R;
import com.alrilia.umengsharecomponent.adapter.ReportItemAdapter;

/**
 * Binding for item_report: one report reason, its name and whether it is chosen.
 */
public abstract class ItemReportBinding extends ViewDataBinding {

  @Bindable
  protected ReportItemAdapter.ItemViewModel mModel;

  /**
   * _localFieldCount is the number of observables the subclass registers; ItemReportBindingImpl
   * passes 1 for the model.
   */
  protected ItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(ReportItemAdapter.ItemViewModel model);

  public ReportItemAdapter.ItemViewModel getModel() {
    return mModel;
  }

  public static ItemReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Passes a null parent and false, so the row comes back unattached and no parent supplies its
    // layout params.
    return ViewDataBinding.<ItemReportBinding>inflateInternal(inflater, R.layout.item_report, null, false, bindingComponent);
  }

  public static ItemReportBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ItemReportBinding>inflateInternal(inflater, R.layout.item_report, root, attachToRoot, bindingComponent);
  }

  public static ItemReportBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportBinding bind(View view, Object bindingComponent) {
    return (ItemReportBinding)bind(bindingComponent, view, R.layout.item_report);
  }
}
