/*
 * Data binding base for the bottom choice dialog layout, holding the two views that carry ids.
 * Every static inflate and bind helper ends in ViewDataBinding.inflateInternal or bind with this
 * layout's id. The non-deprecated overloads only supply DataBindingUtil's default component and
 * forward to the deprecated ones. The concrete object comes from the Impl subclass, which maps the
 * views into this constructor's fields.
 */
package com.teltavia.basecomponet.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavia.basecomponet.R;

/**
 * Binding for fragment_bottom_choice_dialog: exposes the choice list and the cancel button.
 */
public abstract class FragmentBottomChoiceDialogBinding extends ViewDataBinding {
  public final TextView btnFragmentBottomChoiceDialogCancel;

  public final RecyclerView rvFragmentBottomChoiceDialogChoices;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the Impl passes 0
   * because the layout has no expressions.
   */
  protected FragmentBottomChoiceDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnFragmentBottomChoiceDialogCancel,
      RecyclerView rvFragmentBottomChoiceDialogChoices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFragmentBottomChoiceDialogCancel = btnFragmentBottomChoiceDialogCancel;
    this.rvFragmentBottomChoiceDialogChoices = rvFragmentBottomChoiceDialogChoices;
  }

  public static FragmentBottomChoiceDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomChoiceDialogBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attachToRoot false the view tree comes back detached, and
    // LayoutInflater ignores the XML root's layout params because there is no parent to build them
    // for.
    return ViewDataBinding.<FragmentBottomChoiceDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_choice_dialog, null, false, bindingComponent);
  }

  public static FragmentBottomChoiceDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomChoiceDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragmentBottomChoiceDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_choice_dialog, root, attachToRoot, bindingComponent);
  }

  public static FragmentBottomChoiceDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomChoiceDialogBinding bind(View view, Object bindingComponent) {
    return (FragmentBottomChoiceDialogBinding)bind(bindingComponent, view, R.layout.fragment_bottom_choice_dialog);
  }
}
