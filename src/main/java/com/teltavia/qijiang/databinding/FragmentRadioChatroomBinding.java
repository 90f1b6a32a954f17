/*
 * Declares the typed view handles for the radio chat room layout: a list, the refresh layout
 * around it, two text views and two divider views. The static inflate and bind methods each pass
 * the fixed layout resource to the data binding base class. That base finds the views and returns
 * the concrete binding, whose constructor fills these final fields. The overloads without a
 * component use the process-wide default component from DataBindingUtil, which may be null when
 * none has been set.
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

import com.noober.background.view.BLTextView;
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout;
import com.teltavia.qijiang.R;

public abstract class FragmentRadioChatroomBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFragmentRadioChatroomList;

  @NonNull
  public final XHLSmartRefreshLayout srlFragmentRadioChatroomRefresher;

  @NonNull
  public final BLTextView tvFragmentRadioChatroomSaySomething;

  @NonNull
  public final BLTextView tvFragmentRadioChatroomSendButton;

  @NonNull
  public final View vFragmentRadioChatroomBottomDivider;

  @NonNull
  public final View vFragmentRadioChatroomDivider;

  /**
   * Receives views already located in the inflated layout, so the fields never need a lookup
   * later. The local field count tells the base class how many observable fields it must track.
   * Each field is final and holds the exact view instance passed here.
   */
  protected FragmentRadioChatroomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFragmentRadioChatroomList, XHLSmartRefreshLayout srlFragmentRadioChatroomRefresher,
      BLTextView tvFragmentRadioChatroomSaySomething, BLTextView tvFragmentRadioChatroomSendButton,
      View vFragmentRadioChatroomBottomDivider, View vFragmentRadioChatroomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFragmentRadioChatroomList = rvFragmentRadioChatroomList;
    this.srlFragmentRadioChatroomRefresher = srlFragmentRadioChatroomRefresher;
    this.tvFragmentRadioChatroomSaySomething = tvFragmentRadioChatroomSaySomething;
    this.tvFragmentRadioChatroomSendButton = tvFragmentRadioChatroomSendButton;
    this.vFragmentRadioChatroomBottomDivider = vFragmentRadioChatroomBottomDivider;
    this.vFragmentRadioChatroomDivider = vFragmentRadioChatroomDivider;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With a non-null root and false,
   * root is only used to build the layout params of the new root view.
   */
  @NonNull
  public static FragmentRadioChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRadioChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends here or in the parentless variant, so all of them use the same
    // layout resource.
    return ViewDataBinding.<FragmentRadioChatroomBinding>inflateInternal(inflater, R.layout.fragment_radio_chatroom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRadioChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRadioChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRadioChatroomBinding>inflateInternal(inflater, R.layout.fragment_radio_chatroom, null, false, component);
  }

  public static FragmentRadioChatroomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRadioChatroomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (FragmentRadioChatroomBinding)bind(component, view, R.layout.fragment_radio_chatroom);
  }
}
