/*
 * Declares the data-binding contract for the radio/TV channel grid fragment layout. It exposes the
 * layout's RecyclerView and refresh layout as fields and holds an adapter and an item decoration
 * as bindable variables. Instances come from the static inflate and bind factories, which all pass
 * through ViewDataBinding with the fragment_radio_tv_channel_grid_layout resource and the binding
 * component. The setters are abstract so the concrete subclass can record which variable changed
 * and schedule a rebind, while the getters only read the protected fields.
 */
package com.teltavia.newscomponet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.basecomponet.base.BaseRcAdapter;
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout;
import com.teltavia.newscomponet.R;

public abstract class FragmentRadioTvChannelGridLayoutBinding extends ViewDataBinding {
  /**
   * The bound adapter and item decoration are applied to this RecyclerView when bindings execute.
   */
  public final RecyclerView mainRc;

  public final XHLSmartRefreshLayout mainSwp;

  @Bindable
  protected RecyclerView.ItemDecoration mItemDecoration;

  @Bindable
  protected BaseRcAdapter mAdapter;

  protected FragmentRadioTvChannelGridLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mainRc, XHLSmartRefreshLayout mainSwp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainRc = mainRc;
    this.mainSwp = mainSwp;
  }

  public abstract void setItemDecoration(RecyclerView.ItemDecoration itemDecoration);

  public RecyclerView.ItemDecoration getItemDecoration() {
    return mItemDecoration;
  }

  public abstract void setAdapter(BaseRcAdapter adapter);

  public BaseRcAdapter getAdapter() {
    return mAdapter;
  }

  public static FragmentRadioTvChannelGridLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRadioTvChannelGridLayoutBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent with attachToRoot false inflates the layout detached, so the caller must add
    // the returned root view itself.
    return ViewDataBinding.<FragmentRadioTvChannelGridLayoutBinding>inflateInternal(inflater, R.layout.fragment_radio_tv_channel_grid_layout, null, false, bindingComponent);
  }

  public static FragmentRadioTvChannelGridLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRadioTvChannelGridLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragmentRadioTvChannelGridLayoutBinding>inflateInternal(inflater, R.layout.fragment_radio_tv_channel_grid_layout, root, attachToRoot, bindingComponent);
  }

  public static FragmentRadioTvChannelGridLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRadioTvChannelGridLayoutBinding bind(View view,
      Object bindingComponent) {
    // Binds an already inflated view; the cast holds only if the view was inflated from
    // fragment_radio_tv_channel_grid_layout.
    return (FragmentRadioTvChannelGridLayoutBinding)bind(bindingComponent, view, R.layout.fragment_radio_tv_channel_grid_layout);
  }
}
