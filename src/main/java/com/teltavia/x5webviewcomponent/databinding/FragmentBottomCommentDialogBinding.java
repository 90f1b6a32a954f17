/*
 * Gives typed access to the views of the bottom comment dialog layout and to the ViewModel that
 * drives them, on top of the data binding base class. The static inflate and bind factories hand
 * the layout id to ViewDataBinding, which returns an instance of the concrete subclass; that
 * subclass passes the views it finds into the protected constructor, which stores them in the
 * public final fields. Callers then hand a BottomCommentDialogFragment.ViewModel to setModel and
 * can read it back through getModel. The no-component overloads fetch DataBindingUtil's default
 * component and forward it to the deprecated Object-typed overloads, so both paths end in the same
 * library call.
 */
package com.teltavia.x5webviewcomponent.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.teltavia.x5webviewcomponent.R;
import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment;

/**
 * Binding for R.layout.web_fragment_bottom_comment_dialog. Each final view field is set once in the
 * constructor and never reassigned, so a field stays valid for the binding's whole lifetime. The
 * concrete subclass supplies setModel and the binding logic.
 */
public abstract class FragmentBottomCommentDialogBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbFragmentBottomCommentDialog;

  @NonNull
  public final EditText etFragmentBottomCommentDialogContent;

  @NonNull
  public final ImageView ivFragmentBottomCommentDialogCommentImage;

  @NonNull
  public final ImageView ivFragmentBottomCommentDialogHoldToSpeakButton;

  @NonNull
  public final ImageView ivFragmentBottomCommentDialogIconLocation;

  @NonNull
  public final ImageView ivFragmentBottomCommentDialogRemoveLocation;

  @NonNull
  public final ImageView ivFragmentBottomCommentDialogSelectImage;

  @NonNull
  public final ImageView ivFragmentBottomCommentDialogTakePhoto;

  @NonNull
  public final ImageView ivFragmentBottomCommentDialogToggleInputType;

  @NonNull
  public final TextView tvFragmentBottomCommentDialogCancel;

  @NonNull
  public final TextView tvFragmentBottomCommentDialogHoldToSpeak;

  @NonNull
  public final TextView tvFragmentBottomCommentDialogLocation;

  @NonNull
  public final TextView tvFragmentBottomCommentDialogNotClear;

  @NonNull
  public final TextView tvFragmentBottomCommentDialogPleaseSpeakLouder;

  @NonNull
  public final TextView tvFragmentBottomCommentDialogRelease;

  @NonNull
  public final TextView tvFragmentBottomCommentDialogRemoveCommentImage;

  @NonNull
  public final TextView tvFragmentBottomCommentDialogVoiceHelperComplete;

  @NonNull
  public final View vFragmentBottomCommentDialogBottomDivider;

  @NonNull
  public final View vFragmentBottomCommentDialogBottomDivider2;

  @NonNull
  public final BLView vFragmentBottomCommentDialogCommentArea;

  @NonNull
  public final BLConstraintLayout vFragmentBottomCommentDialogLocationBg;

  @NonNull
  public final View vFragmentBottomCommentDialogLocationDivider;

  @NonNull
  public final View vFragmentBottomCommentDialogOperatingMask;

  @NonNull
  public final View vFragmentBottomCommentDialogVoiceOperationArea;

  @Bindable
  protected BottomCommentDialogFragment.ViewModel mModel;

  /**
   * The caller must pass the views in exactly this parameter order, since each one is stored in
   * the field of the same name without checks. The binding component and root view are kept by the
   * base class.
   */
  protected FragmentBottomCommentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbFragmentBottomCommentDialog,
      EditText etFragmentBottomCommentDialogContent, ImageView ivFragmentBottomCommentDialogCommentImage,
      ImageView ivFragmentBottomCommentDialogHoldToSpeakButton,
      ImageView ivFragmentBottomCommentDialogIconLocation,
      ImageView ivFragmentBottomCommentDialogRemoveLocation,
      ImageView ivFragmentBottomCommentDialogSelectImage,
      ImageView ivFragmentBottomCommentDialogTakePhoto,
      ImageView ivFragmentBottomCommentDialogToggleInputType,
      TextView tvFragmentBottomCommentDialogCancel, TextView tvFragmentBottomCommentDialogHoldToSpeak,
      TextView tvFragmentBottomCommentDialogLocation, TextView tvFragmentBottomCommentDialogNotClear,
      TextView tvFragmentBottomCommentDialogPleaseSpeakLouder, TextView tvFragmentBottomCommentDialogRelease,
      TextView tvFragmentBottomCommentDialogRemoveCommentImage,
      TextView tvFragmentBottomCommentDialogVoiceHelperComplete,
      View vFragmentBottomCommentDialogBottomDivider, View vFragmentBottomCommentDialogBottomDivider2,
      BLView vFragmentBottomCommentDialogCommentArea,
      BLConstraintLayout vFragmentBottomCommentDialogLocationBg, View vFragmentBottomCommentDialogLocationDivider,
      View vFragmentBottomCommentDialogOperatingMask, View vFragmentBottomCommentDialogVoiceOperationArea) {
    // Must run before the field stores because Java requires the super call first.
    // _localFieldCount tells ViewDataBinding how many observable fields this binding will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFragmentBottomCommentDialog = cbFragmentBottomCommentDialog;
    this.etFragmentBottomCommentDialogContent = etFragmentBottomCommentDialogContent;
    this.ivFragmentBottomCommentDialogCommentImage = ivFragmentBottomCommentDialogCommentImage;
    this.ivFragmentBottomCommentDialogHoldToSpeakButton = ivFragmentBottomCommentDialogHoldToSpeakButton;
    this.ivFragmentBottomCommentDialogIconLocation = ivFragmentBottomCommentDialogIconLocation;
    this.ivFragmentBottomCommentDialogRemoveLocation = ivFragmentBottomCommentDialogRemoveLocation;
    this.ivFragmentBottomCommentDialogSelectImage = ivFragmentBottomCommentDialogSelectImage;
    this.ivFragmentBottomCommentDialogTakePhoto = ivFragmentBottomCommentDialogTakePhoto;
    this.ivFragmentBottomCommentDialogToggleInputType = ivFragmentBottomCommentDialogToggleInputType;
    this.tvFragmentBottomCommentDialogCancel = tvFragmentBottomCommentDialogCancel;
    this.tvFragmentBottomCommentDialogHoldToSpeak = tvFragmentBottomCommentDialogHoldToSpeak;
    this.tvFragmentBottomCommentDialogLocation = tvFragmentBottomCommentDialogLocation;
    this.tvFragmentBottomCommentDialogNotClear = tvFragmentBottomCommentDialogNotClear;
    this.tvFragmentBottomCommentDialogPleaseSpeakLouder = tvFragmentBottomCommentDialogPleaseSpeakLouder;
    this.tvFragmentBottomCommentDialogRelease = tvFragmentBottomCommentDialogRelease;
    this.tvFragmentBottomCommentDialogRemoveCommentImage = tvFragmentBottomCommentDialogRemoveCommentImage;
    this.tvFragmentBottomCommentDialogVoiceHelperComplete = tvFragmentBottomCommentDialogVoiceHelperComplete;
    this.vFragmentBottomCommentDialogBottomDivider = vFragmentBottomCommentDialogBottomDivider;
    this.vFragmentBottomCommentDialogBottomDivider2 = vFragmentBottomCommentDialogBottomDivider2;
    this.vFragmentBottomCommentDialogCommentArea = vFragmentBottomCommentDialogCommentArea;
    this.vFragmentBottomCommentDialogLocationBg = vFragmentBottomCommentDialogLocationBg;
    this.vFragmentBottomCommentDialogLocationDivider = vFragmentBottomCommentDialogLocationDivider;
    this.vFragmentBottomCommentDialogOperatingMask = vFragmentBottomCommentDialogOperatingMask;
    this.vFragmentBottomCommentDialogVoiceOperationArea = vFragmentBottomCommentDialogVoiceOperationArea;
  }

  /**
   * Abstract because storing mModel and scheduling the rebind is the job of the concrete subclass.
   * Null is accepted, which clears the model.
   */
  public abstract void setModel(@Nullable BottomCommentDialogFragment.ViewModel model);

  /**
   * Returns whatever the last setModel stored, so it is null before any model is set or after null
   * is passed.
   */
  @Nullable
  public BottomCommentDialogFragment.ViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentBottomCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was last set through DataBindingUtil.setDefaultComponent, which may
    // be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBottomCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view only takes layout parameters from root and is not
    // added to it, so the caller must add it. With true it is added to root at once.
    return ViewDataBinding.<FragmentBottomCommentDialogBinding>inflateInternal(inflater, R.layout.web_fragment_bottom_comment_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the layout's root view gets no parent-derived layout parameters until it
    // is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBottomCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null root and false because there is no parent to attach to, matching the root-less
    // overload above.
    return ViewDataBinding.<FragmentBottomCommentDialogBinding>inflateInternal(inflater, R.layout.web_fragment_bottom_comment_dialog, null, false, component);
  }

  @NonNull
  public static FragmentBottomCommentDialogBinding bind(@NonNull View view) {
    // For a view tree that is already inflated, for example from the dialog's own layout, instead
    // of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentBottomCommentDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind is keyed by this layout id and returns the base ViewDataBinding type. The
    // cast narrows it to this class so callers get the typed view fields.
    return (FragmentBottomCommentDialogBinding)bind(component, view, R.layout.web_fragment_bottom_comment_dialog);
  }
}
