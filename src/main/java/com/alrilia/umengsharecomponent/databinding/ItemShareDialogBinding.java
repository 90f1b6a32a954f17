/*
 * Abstract binding for item_share_dialog; it exposes the icon ImageView and name TextView and
 * holds the AbstractShareItemProvider the row shows. The implementing class passes the two views
 * into the constructor and implements setModel. Callers get instances from the static inflate or
 * bind methods, which all reach ViewDataBinding's inflateInternal or bind with
 * R.layout.item_share_dialog.
 */
package com.alrilia.umengsharecomponent.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.umengsharecomponent.R;
import com.alrilia.umengsharecomponent.share.base.AbstractShareItemProvider;

/**
 * Binding for item_share_dialog: a share target's icon and name, bound to its provider.
 */
public abstract class ItemShareDialogBinding extends ViewDataBinding {
  /**
   * Public and final, so adapters can read the icon view directly; it is set once in the
   * constructor.
   */
  public final ImageView ivItemShareDialogIcon;

  public final TextView tvItemShareDialogName;

  @Bindable
  protected AbstractShareItemProvider mModel;

  /**
   * The view arguments are stored as given; the subclass supplies them in icon-then-name order.
   */
  protected ItemShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivItemShareDialogIcon, TextView tvItemShareDialogName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemShareDialogIcon = ivItemShareDialogIcon;
    this.tvItemShareDialogName = tvItemShareDialogName;
  }

  public abstract void setModel(AbstractShareItemProvider model);

  public AbstractShareItemProvider getModel() {
    return mModel;
  }

  public static ItemShareDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Null parent and false: the view comes back unattached, for the caller to add.
    return ViewDataBinding.<ItemShareDialogBinding>inflateInternal(inflater, R.layout.item_share_dialog, null, false, bindingComponent);
  }

  public static ItemShareDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, as the other non-deprecated overloads do.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ItemShareDialogBinding>inflateInternal(inflater, R.layout.item_share_dialog, root, attachToRoot, bindingComponent);
  }

  public static ItemShareDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareDialogBinding bind(View view, Object bindingComponent) {
    return (ItemShareDialogBinding)bind(bindingComponent, view, R.layout.item_share_dialog);
  }
}
