/*
 * Binds the fragment_bottom_comment_dialog layout to typed view references and a
 * BottomCommentDialogFragment.ViewModel. The static inflate methods create an instance by
 * inflating that layout, and bind attaches to a view that already holds it. A concrete subclass
 * receives the views through the protected constructor, which stores each one in a final field.
 * That subclass also supplies setModel, and getModel returns whatever mModel holds at the time.
 */
package com.teltavia.qijiang.databinding;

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
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.fragement.BottomCommentDialogFragment;

public abstract class FragmentBottomCommentDialogBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so it cannot be swapped later. It
   * keeps its widget type, so callers use CheckBox, EditText, ImageView or TextView methods
   * without a cast.
   */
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

  /**
   * Unlike the plain View dividers, this field and the next keep the background library's own view
   * types, BLView and BLConstraintLayout, so callers can use those classes directly.
   */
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
   * Takes the binding component, the root view and the count of observed local fields for the
   * ViewDataBinding base, then each view in the same order as the fields. The arguments are
   * positional, so swapping two of the same type, such as two TextViews, would still compile but
   * bind the wrong views.
   */
  protected FragmentBottomCommentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbFragmentBottomCommentDialog,
      EditText etFragmentBottomCommentDialogContent,
      ImageView ivFragmentBottomCommentDialogCommentImage,
      ImageView ivFragmentBottomCommentDialogHoldToSpeakButton,
      ImageView ivFragmentBottomCommentDialogIconLocation,
      ImageView ivFragmentBottomCommentDialogRemoveLocation,
      ImageView ivFragmentBottomCommentDialogSelectImage,
      ImageView ivFragmentBottomCommentDialogTakePhoto,
      ImageView ivFragmentBottomCommentDialogToggleInputType,
      TextView tvFragmentBottomCommentDialogCancel,
      TextView tvFragmentBottomCommentDialogHoldToSpeak,
      TextView tvFragmentBottomCommentDialogLocation,
      TextView tvFragmentBottomCommentDialogNotClear,
      TextView tvFragmentBottomCommentDialogPleaseSpeakLouder,
      TextView tvFragmentBottomCommentDialogRelease,
      TextView tvFragmentBottomCommentDialogRemoveCommentImage,
      TextView tvFragmentBottomCommentDialogVoiceHelperComplete,
      View vFragmentBottomCommentDialogBottomDivider, View vFragmentBottomCommentDialogBottomDivider2,
      BLView vFragmentBottomCommentDialogCommentArea,
      BLConstraintLayout vFragmentBottomCommentDialogLocationBg,
      View vFragmentBottomCommentDialogLocationDivider,
      View vFragmentBottomCommentDialogOperatingMask,
      View vFragmentBottomCommentDialogVoiceOperationArea) {
    // The base constructor takes only the component, root and local field count; the views are
    // stored in the fields after it returns.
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
   * Abstract, so the concrete subclass decides how the model is kept and which views it refreshes;
   * the parameter may be null.
   */
  public abstract void setModel(@Nullable BottomCommentDialogFragment.ViewModel Model);

  @Nullable
  public BottomCommentDialogFragment.ViewModel getModel() {
    // Returns the current mModel, or null if no model has been assigned.
    return mModel;
  }

  /**
   * Uses the default binding component. root and attachToRoot mean what they mean for
   * LayoutInflater, so with attachToRoot true the inflated layout is added to root.
   */
  @NonNull
  public static FragmentBottomCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is here for the use of {@code android.databinding.DataBindingUtil} only. Use
   * {@link com.teltavia.qijiang.databinding.FragmentBottomCommentDialogBinding#inflate(LayoutInflater,
   * ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentBottomCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_bottom_comment_dialog and returns its binding typed by the type argument;
    // component may be null.
    return ViewDataBinding.<FragmentBottomCommentDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_comment_dialog, root, attachToRoot, component);
  }

  /**
   * Shortcut that inflates with no parent and the default component.
   */
  @NonNull
  public static FragmentBottomCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is here for the use of {@code android.databinding.DataBindingUtil} only. Use
   * {@link com.teltavia.qijiang.databinding.FragmentBottomCommentDialogBinding#inflate(LayoutInflater)}
   * instead.
   */
  @Deprecated
  @NonNull
  public static FragmentBottomCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the view comes back detached, and the top element's
    // layout params are not resolved against any parent.
    return ViewDataBinding.<FragmentBottomCommentDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_comment_dialog, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout, using the default component, instead of inflating
   * a new one.
   */
  public static FragmentBottomCommentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is here for the use of {@code android.databinding.DataBindingUtil} only. Use
   * {@link com.teltavia.qijiang.databinding.FragmentBottomCommentDialogBinding#bind(View)} instead.
   */
  @Deprecated
  public static FragmentBottomCommentDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class bind works from this view and layout id; the cast relies on the view having
    // come from fragment_bottom_comment_dialog.
    return (FragmentBottomCommentDialogBinding)bind(component, view, R.layout.fragment_bottom_comment_dialog);
  }
}
