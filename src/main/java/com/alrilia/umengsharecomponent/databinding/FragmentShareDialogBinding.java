package com.alrilia.umengsharecomponent.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrilia.umengsharecomponent.R;

/**
 * Binding for fragment_share_dialog: exposes the views the dialog uses; the layout declares no variables.
 */
public abstract class FragmentShareDialogBinding extends ViewDataBinding {
  public final android.support.v7.widget.RecyclerView rvFragmentShareDialogList;

  public final android.widget.TextView btnFragmentShareDialogCancel;

  protected FragmentShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.RecyclerView rvFragmentShareDialogList, android.widget.TextView btnFragmentShareDialogCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFragmentShareDialogList = rvFragmentShareDialogList;
    this.btnFragmentShareDialogCancel = btnFragmentShareDialogCancel;
  }

  public static FragmentShareDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<FragmentShareDialogBinding>inflateInternal(inflater, R.layout.fragment_share_dialog, null, false, bindingComponent);
  }

  public static FragmentShareDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragmentShareDialogBinding>inflateInternal(inflater, R.layout.fragment_share_dialog, root, attachToRoot, bindingComponent);
  }

  public static FragmentShareDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareDialogBinding bind(View view, Object bindingComponent) {
    return (FragmentShareDialogBinding)bind(bindingComponent, view, R.layout.fragment_share_dialog);
  }
}
