/*
 * Data binding base for the single-image list item, declaring its one bindable variable, model,
 * and the static inflate and bind helpers for that layout. The model is typed as Object, so any
 * value the image setter accepts can be passed. setModel is left to the Impl, which marks the
 * model dirty and schedules a rebind.
 */
package com.teltavia.basecomponet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.basecomponet.R;

/**
 * Binding for rc_item_only_image_layout: a single image whose source is the model (a url or a
 * resource id, as ImageView.setImage accepts).
 */
public abstract class RcItemOnlyImageLayoutBinding extends ViewDataBinding {
  @Bindable
  protected Object mModel;

  protected RcItemOnlyImageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(Object model);

  /**
   * Returns the last value set, which can differ from the image on screen until pending bindings
   * run.
   */
  public Object getModel() {
    return mModel;
  }

  public static RcItemOnlyImageLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RcItemOnlyImageLayoutBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<RcItemOnlyImageLayoutBinding>inflateInternal(inflater, R.layout.rc_item_only_image_layout, null, false, bindingComponent);
  }

  public static RcItemOnlyImageLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RcItemOnlyImageLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<RcItemOnlyImageLayoutBinding>inflateInternal(inflater, R.layout.rc_item_only_image_layout, root, attachToRoot, bindingComponent);
  }

  public static RcItemOnlyImageLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RcItemOnlyImageLayoutBinding bind(View view, Object bindingComponent) {
    return (RcItemOnlyImageLayoutBinding)bind(bindingComponent, view, R.layout.rc_item_only_image_layout);
  }
}
