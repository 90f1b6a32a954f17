/*
 * Holds typed references to every view in the chatroom comment item layout, plus one bindable
 * ChatroomCommentEntity model slot. The static inflate and bind factories pass
 * R.layout.item_radio_chatroom_comment to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * The data-binding runtime then returns a concrete subclass that fills these fields through the
 * protected constructor. setModel is abstract, so that subclass decides how the model is stored,
 * observed and pushed to the views, while getModel simply returns what was last stored.
 */
package com.teltavia.qijiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.ChatroomCommentEntity;
import com.teltavia.qijiang.view.CircleImageView;

public abstract class ItemRadioChatroomCommentBinding extends ViewDataBinding {
  public final TextView ipTv;

  public final CircleImageView ivItemRadioChatroomCommentAvatar;

  public final ImageView ivItemRadioChatroomCommentIconLocation;

  public final ImageView ivItemRadioChatroomCommentImage;

  public final ImageView ivItemRadioChatroomCommentReplyImage;

  public final ImageView ivItemRadioChatroomCommentViewImage;

  public final ImageView ivItemRadioChatroomIconLevel;

  public final BLTextView tvItemRadioChatroomCommentButtonReply;

  public final TextView tvItemRadioChatroomCommentContent;

  public final TextView tvItemRadioChatroomCommentLevelText;

  public final TextView tvItemRadioChatroomCommentLocation;

  public final TextView tvItemRadioChatroomCommentReplyContent;

  public final TextView tvItemRadioChatroomCommentUsername;

  public final TextView tvItemRadioChatroomCommentViewImage;

  public final TextView tvcommentTime;

  public final BLView vItemRadioChatroomCommentReplyBg;

  public final View vItemRadioChatroomCommentReplyBottomPadding;

  /**
   * Marked Bindable so that assigning it can fire a property change for listeners of this binding.
   * It stays null until the first setModel, and only the subclass assigns it.
   */
  @Bindable
  protected ChatroomCommentEntity mModel;

  /**
   * Only a subclass calls this, after it has located each view. _localFieldCount tells
   * ViewDataBinding how many observable objects it will track, and each view argument is stored
   * unchanged in the matching final field.
   */
  protected ItemRadioChatroomCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ipTv, CircleImageView ivItemRadioChatroomCommentAvatar,
      ImageView ivItemRadioChatroomCommentIconLocation, ImageView ivItemRadioChatroomCommentImage,
      ImageView ivItemRadioChatroomCommentReplyImage, ImageView ivItemRadioChatroomCommentViewImage,
      ImageView ivItemRadioChatroomIconLevel, BLTextView tvItemRadioChatroomCommentButtonReply,
      TextView tvItemRadioChatroomCommentContent, TextView tvItemRadioChatroomCommentLevelText,
      TextView tvItemRadioChatroomCommentLocation, TextView tvItemRadioChatroomCommentReplyContent,
      TextView tvItemRadioChatroomCommentUsername, TextView tvItemRadioChatroomCommentViewImage,
      TextView tvcommentTime, BLView vItemRadioChatroomCommentReplyBg, View vItemRadioChatroomCommentReplyBottomPadding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ipTv = ipTv;
    this.ivItemRadioChatroomCommentAvatar = ivItemRadioChatroomCommentAvatar;
    this.ivItemRadioChatroomCommentIconLocation = ivItemRadioChatroomCommentIconLocation;
    this.ivItemRadioChatroomCommentImage = ivItemRadioChatroomCommentImage;
    this.ivItemRadioChatroomCommentReplyImage = ivItemRadioChatroomCommentReplyImage;
    this.ivItemRadioChatroomCommentViewImage = ivItemRadioChatroomCommentViewImage;
    this.ivItemRadioChatroomIconLevel = ivItemRadioChatroomIconLevel;
    this.tvItemRadioChatroomCommentButtonReply = tvItemRadioChatroomCommentButtonReply;
    this.tvItemRadioChatroomCommentContent = tvItemRadioChatroomCommentContent;
    this.tvItemRadioChatroomCommentLevelText = tvItemRadioChatroomCommentLevelText;
    this.tvItemRadioChatroomCommentLocation = tvItemRadioChatroomCommentLocation;
    this.tvItemRadioChatroomCommentReplyContent = tvItemRadioChatroomCommentReplyContent;
    this.tvItemRadioChatroomCommentUsername = tvItemRadioChatroomCommentUsername;
    this.tvItemRadioChatroomCommentViewImage = tvItemRadioChatroomCommentViewImage;
    this.tvcommentTime = tvcommentTime;
    this.vItemRadioChatroomCommentReplyBg = vItemRadioChatroomCommentReplyBg;
    this.vItemRadioChatroomCommentReplyBottomPadding = vItemRadioChatroomCommentReplyBottomPadding;
  }

  /**
   * Callers set the model through this method rather than writing mModel, so the subclass can
   * register for change events and schedule a rebind.
   */
  public abstract void setModel(ChatroomCommentEntity model);

  public ChatroomCommentEntity getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component. As with LayoutInflater.inflate, attachToRoot true adds the
   * inflated item to root, and false only uses root for layout parameters.
   */
  public static ItemRadioChatroomCommentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRadioChatroomCommentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemRadioChatroomCommentBinding>inflateInternal(inflater, R.layout.item_radio_chatroom_comment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the item gets no parent layout parameters until
   * it is added to a container.
   */
  public static ItemRadioChatroomCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRadioChatroomCommentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemRadioChatroomCommentBinding>inflateInternal(inflater, R.layout.item_radio_chatroom_comment, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_radio_chatroom_comment, using the default component.
   * The overload below casts its result to this type.
   */
  public static ItemRadioChatroomCommentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRadioChatroomCommentBinding bind(View view, Object component) {
    return (ItemRadioChatroomCommentBinding)bind(component, view, R.layout.item_radio_chatroom_comment);
  }
}
