/*
 * Binds a DiscloseInfo that has an image string to the multi-image row layout: circular avatar,
 * nickname, expandable content, place, time, and the praise and comment lists. Each part's
 * visibility is set on every bind from the item's own data, so a recycled row shows or hides each
 * part for the current item.
 */
package com.teltavia.qijiang.disclose.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jdqm.adapterlib.base.ViewHolder;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.disclose.bean.DiscloseInfo;
import com.teltavia.qijiang.disclose.utils.GlideCircleTransform;
import com.teltavia.qijiang.disclose.utils.UrlUtils;
import com.teltavia.qijiang.disclose.widgets.CommentListView;
import com.teltavia.qijiang.disclose.widgets.ExpandTextView;
import com.teltavia.qijiang.disclose.widgets.MultiImageView;
import com.teltavia.qijiang.disclose.widgets.PraiseListView;

public class MultiItemImgDelegate extends BaseDelegate<DiscloseInfo> {

  public MultiItemImgDelegate( Context context) {
    super(context);
  }

  @Override
  public boolean isForViewType(DiscloseInfo discloseInfo, int position) {
    // Only the image string is checked, so an item with both images and a video also matches here.
    // Null and empty strings both count as no images.
    return !TextUtils.isEmpty(discloseInfo.getImgs());
  }

  @Override
  public void convert(ViewHolder holder, final DiscloseInfo discloseInfo, int position) {
    ImageView item_user_head = holder.getView(R.id.item_user_head);
    // 用户头像
    RequestOptions options = new RequestOptions();
    options.diskCacheStrategy(DiskCacheStrategy.ALL);
    options.placeholder(R.drawable.person_head);
    // Avatars are cached on disk in all forms, show person_head as the placeholder and are cropped
    // to a circle by GlideCircleTransform.
    options.transform(new GlideCircleTransform(context));
    Glide.with(context).load(discloseInfo.getUserAvatar()).apply(options).into(item_user_head);
    // 用户昵称
    holder.setText(R.id.tv_item_nickname, discloseInfo.getUserNickname());
    // 内容，全文控制
    ExpandTextView contentTv = holder.getView(R.id.contentTv);
    if(!TextUtils.isEmpty(discloseInfo.getContent())){
      // The expand state lives on the item, and the listener writes each toggle back to it.
      // Scrolling away and back therefore restores the row expanded or collapsed as the user left
      // it.
      contentTv.setExpand(discloseInfo.isExpand());
      contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
        @Override
        public void statusChange(boolean isExpand) {
          discloseInfo.setExpand(isExpand);
        }
      });
      contentTv.setText(UrlUtils.formatUrlString(discloseInfo.getContent()));
    }
    holder.setText(R.id.address_tv, discloseInfo.getPlace());
    // This runs after the text branch, so empty content hides the view, which may still hold text
    // from an earlier bind.
    contentTv.setVisibility(TextUtils.isEmpty(discloseInfo.getContent()) ? View.GONE : View.VISIBLE);

    // 时间
    holder.setText(R.id.timeTv, discloseInfo.getTimestamp());

    // 点赞列表，评论列表
    PraiseListView praiseListView = holder.getView(R.id.praiseListView); // 点赞列表
    praiseListView.setDatas(discloseInfo.getPraisesDatas());
    MultiImageView multiImagView = holder.getView(R.id.multiImagView); // 图片
    // 点赞列表
    praiseListView.setVisibility(discloseInfo.hasFavort() ? View.VISIBLE : View.GONE);
    // lin_dig appears only when the item has both praises and comments, while digCommentBody below
    // appears when it has either.
    holder.getView(R.id.lin_dig).setVisibility(discloseInfo.hasFavort() && discloseInfo.hasComment() ? View.VISIBLE : View.GONE);
    // 评论列表
    CommentListView commentList = (CommentListView) holder.getView(R.id.commentList); // 评论列表
    commentList.setDatas(discloseInfo.getCommentsDatas());
    commentList.setVisibility(discloseInfo.hasComment() ? View.VISIBLE : View.GONE);
    // 点赞评论总体布局
    LinearLayout digCommentBody = (LinearLayout) holder.getView(R.id.digCommentBody); // 点赞评论布局
    digCommentBody.setVisibility(discloseInfo.hasComment()||discloseInfo.hasFavort() ? View.VISIBLE : View.GONE);
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.item_disclose_multiimg_layout;
  }
}
