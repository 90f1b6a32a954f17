/*
 * Holds the typed views of the radio screen with the chat room, plus one bindable model property.
 * The views are three images, four text views, a tab indicator, a view pager and a video view. The
 * static inflate and bind methods hand the fixed layout resource to the data binding base class,
 * and the resulting concrete binding fills the final view fields through the constructor. The
 * model is set through the abstract setModel and read back through getModel. The overloads without
 * a component fall back to DataBindingUtil's default component.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLView;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.fragement.RadioWithChatroomFragment;
import com.teltavia.qijiang.view.MyViewPagerScrollble;
import com.teltavia.videocomponet.customview.XHLVideoView;

public abstract class FragmentRadioWithChatroomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFragmentRadioWithChatroomButtonPlay;

  @NonNull
  public final ImageView ivFragmentRadioWithChatroomSoundWave;

  @NonNull
  public final ImageView ivFragmentRadioWithChatroomTopBg;

  @NonNull
  public final TextView tvFragmentRadioWithChatroomChannelName;

  @NonNull
  public final TextView tvFragmentRadioWithChatroomTabChatroom;

  @NonNull
  public final TextView tvFragmentRadioWithChatroomTabLocator;

  @NonNull
  public final TextView tvFragmentRadioWithChatroomTabMoreProgramme;

  @NonNull
  public final BLView vFragmentRadioWithChatroomTabIndicator;

  @NonNull
  public final MyViewPagerScrollble vpFragmentRadioWithChatroom;

  @NonNull
  public final XHLVideoView vvFragmentRadioWithChatroomVideo;

  /**
   * Marked bindable so the property gets a binding id. It stays null until setModel stores a
   * value.
   */
  @Bindable
  protected RadioWithChatroomFragment.ViewModel mModel;

  /**
   * All ten views arrive already located in the inflated layout and are kept final. The local
   * field count tells the base class how many observable fields to watch.
   */
  protected FragmentRadioWithChatroomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFragmentRadioWithChatroomButtonPlay,
      ImageView ivFragmentRadioWithChatroomSoundWave, ImageView ivFragmentRadioWithChatroomTopBg,
      TextView tvFragmentRadioWithChatroomChannelName,
      TextView tvFragmentRadioWithChatroomTabChatroom,
      TextView tvFragmentRadioWithChatroomTabLocator,
      TextView tvFragmentRadioWithChatroomTabMoreProgramme,
      BLView vFragmentRadioWithChatroomTabIndicator,
      MyViewPagerScrollble vpFragmentRadioWithChatroom, XHLVideoView vvFragmentRadioWithChatroomVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFragmentRadioWithChatroomButtonPlay = ivFragmentRadioWithChatroomButtonPlay;
    this.ivFragmentRadioWithChatroomSoundWave = ivFragmentRadioWithChatroomSoundWave;
    this.ivFragmentRadioWithChatroomTopBg = ivFragmentRadioWithChatroomTopBg;
    this.tvFragmentRadioWithChatroomChannelName = tvFragmentRadioWithChatroomChannelName;
    this.tvFragmentRadioWithChatroomTabChatroom = tvFragmentRadioWithChatroomTabChatroom;
    this.tvFragmentRadioWithChatroomTabLocator = tvFragmentRadioWithChatroomTabLocator;
    this.tvFragmentRadioWithChatroomTabMoreProgramme = tvFragmentRadioWithChatroomTabMoreProgramme;
    this.vFragmentRadioWithChatroomTabIndicator = vFragmentRadioWithChatroomTabIndicator;
    this.vpFragmentRadioWithChatroom = vpFragmentRadioWithChatroom;
    this.vvFragmentRadioWithChatroomVideo = vvFragmentRadioWithChatroomVideo;
  }

  /**
   * Left abstract so the concrete binding decides how storing the model feeds into its binding
   * pass. A null model is allowed.
   */
  public abstract void setModel(@Nullable RadioWithChatroomFragment.ViewModel model);

  @Nullable
  public RadioWithChatroomFragment.ViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentRadioWithChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. With attachToRoot true the inflated layout is added to
    // root. Otherwise a non-null root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRadioWithChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads all pass this one layout resource, so every path yields the same view
    // hierarchy.
    return ViewDataBinding.<FragmentRadioWithChatroomBinding>inflateInternal(inflater, R.layout.fragment_radio_with_chatroom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRadioWithChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRadioWithChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so nothing is attached and the root view gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentRadioWithChatroomBinding>inflateInternal(inflater, R.layout.fragment_radio_with_chatroom, null, false, component);
  }

  public static FragmentRadioWithChatroomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRadioWithChatroomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of the radio screen layout with the chat room.
    return (FragmentRadioWithChatroomBinding)bind(component, view, R.layout.fragment_radio_with_chatroom);
  }
}
