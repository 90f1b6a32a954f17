/*
 * Binds a DiscloseInfo with a video URL to the video row layout. Besides the avatar, nickname,
 * content, time, place, and praise and comment lists, it sets up a JZVideoPlayerStandard with the
 * URL. It loads the cover into the player's thumbnail and, once the image is ready, resizes that
 * thumbnail to the cover's aspect ratio. Each bind also builds a new SnsPopupWindow whose first
 * action title follows the item's praise flag. Clicks in that popup go to a PopupItemClickListener
 * that throttles repeated taps.
 */
package com.teltavia.qijiang.disclose.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jdqm.adapterlib.base.ViewHolder;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.disclose.bean.ActionItem;
import com.teltavia.qijiang.disclose.bean.DiscloseInfo;
import com.teltavia.qijiang.disclose.utils.GlideCircleTransform;
import com.teltavia.qijiang.disclose.utils.UrlUtils;
import com.teltavia.qijiang.disclose.widgets.CommentListView;
import com.teltavia.qijiang.disclose.widgets.ExpandTextView;
import com.teltavia.qijiang.disclose.widgets.PraiseListView;
import com.teltavia.qijiang.disclose.widgets.SnsPopupWindow;

/**
 * 视频类型
 */
public class VidioDelegate extends BaseDelegate<DiscloseInfo> {

  public VidioDelegate( Context context) {
    super(context);
  }

  @Override
  public boolean isForViewType(DiscloseInfo discloseInfo, int position) {
    // Matches any non-empty video URL, whether or not the item also has images.
    return discloseInfo.getVideoUrl()!= null && !TextUtils.isEmpty(discloseInfo.getVideoUrl());
  }

  @Override
  public void convert(ViewHolder holder, final DiscloseInfo discloseInfo, final int position) {
    ImageView item_user_head = holder.getView(R.id.item_user_head);

    // 用户头像
    RequestOptions options = new RequestOptions();
    options.diskCacheStrategy(DiskCacheStrategy.ALL);
    // Unlike the other delegates, this row uses personal_head_default as the avatar placeholder.
    options.placeholder(R.drawable.personal_head_default);
    options.transform(new GlideCircleTransform(context));
    Glide.with(context).load(discloseInfo.getUserAvatar()).apply(options).into(item_user_head);
    // 用户昵称
    holder.setText(R.id.tv_item_nickname, discloseInfo.getUserNickname());
    // 内容，全文控制
    final ExpandTextView contentTv = holder.getView(R.id.contentTv);
    if(!TextUtils.isEmpty(discloseInfo.getContent())){
      contentTv.setExpand(discloseInfo.isExpand());
      contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
        @Override
        public void statusChange(boolean isExpand) {
          discloseInfo.setExpand(isExpand);
        }
      });
      contentTv.setText(UrlUtils.formatUrlString(discloseInfo.getContent()));
    }
    contentTv.setVisibility(TextUtils.isEmpty(discloseInfo.getContent()) ? View.GONE : View.VISIBLE);

    // 时间
    holder.setText(R.id.timeTv, discloseInfo.getTimestamp());

    // 地点
    holder.setText(R.id.address_tv, discloseInfo.getPlace());

    // 点赞列表，评论列表
    PraiseListView praiseListView = holder.getView(R.id.praiseListView); // 点赞列表
    praiseListView.setDatas(discloseInfo.getPraisesDatas());

    /*视频*/
    final JZVideoPlayerStandard videoplayer = holder.getView(R.id.videoplayer);
    // The third argument is the item's video image direction string parsed with Integer.valueOf,
    // which throws NumberFormatException if that string is null or not a whole number.
    videoplayer.setUp(discloseInfo.getVideoUrl()
            , 1, Integer.valueOf(discloseInfo.getVideoImgDirection()));
    RequestOptions requestOptions = new RequestOptions()
    .fitCenter();
    // The cover is loaded with fitCenter into the player's own thumbImageView; the listener only
    // adjusts layout and never consumes the result.
    Glide.with(context)
            .load(discloseInfo.getVideoImg())
            .apply(requestOptions)
            .listener(new RequestListener<Drawable>() {
              @Override
              public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure as it normally would.
                return false;
              }

              @Override
              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (videoplayer.thumbImageView == null) {
                  return false;
                 }
                // FIT_XY stretches the drawable to fill the box whose height is computed next, so
                // the picture fills it without letterboxing.
                if (videoplayer.thumbImageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                  videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                // 按封面图宽高比调整缩略图高度
                ViewGroup.LayoutParams vp = videoplayer.thumbImageView.getLayoutParams();
                // The scale is the thumbnail's inner width divided by the cover's width. For
                // example, a 720 px wide view with no padding and a 1280x720 cover gives 720/1280
                // = 0.5625, so the height becomes round(720 × 0.5625) = 405 px plus top and bottom
                // padding. If the view has not been laid out yet, its width is 0 and only the
                // padding remains.
                float scaleRate = (videoplayer.thumbImageView.getWidth() - videoplayer.thumbImageView.getPaddingLeft() - videoplayer.thumbImageView.getPaddingRight())
                    / ((float) resource.getIntrinsicWidth());
                vp.height = Math.round(resource.getIntrinsicHeight() * scaleRate) + videoplayer.thumbImageView.getPaddingTop() + videoplayer.thumbImageView.getPaddingBottom();
                videoplayer.thumbImageView.setLayoutParams(vp);
                // Returning false means Glide still puts the drawable into the thumbnail after the
                // resize.
                return false;
              }
            }).into(videoplayer.thumbImageView);
    // 点赞列表
    praiseListView.setVisibility(discloseInfo.hasFavort() ? View.VISIBLE : View.GONE);
    holder.getView(R.id.lin_dig).setVisibility(discloseInfo.hasFavort() && discloseInfo.hasComment() ? View.VISIBLE : View.GONE);
    // 评论列表
    CommentListView commentList = (CommentListView) holder.getView(R.id.commentList); // 评论列表
    commentList.setDatas(discloseInfo.getCommentsDatas());
    commentList.setVisibility(discloseInfo.hasComment() ? View.VISIBLE : View.GONE);
    // 点赞评论总体布局
    LinearLayout digCommentBody = (LinearLayout) holder.getView(R.id.digCommentBody); // 点赞评论布局
    digCommentBody.setVisibility(discloseInfo.hasComment()||discloseInfo.hasFavort() ? View.VISIBLE : View.GONE);

    // 评论按钮
    ImageView snsBtn = (ImageView) holder.getView(R.id.snsBtn);
    // 设置评论布局
    final SnsPopupWindow snsPopupWindow = new SnsPopupWindow(context);
    // The first action's title depends on getIsPraise: 0 gives 取消, any other value gives 赞.
    if(discloseInfo != null && discloseInfo.getIsPraise() == 0){
      snsPopupWindow.getmActionItems().get(0).mTitle = "取消";
    }else{
      snsPopupWindow.getmActionItems().get(0).mTitle = "赞";
    }
    snsPopupWindow.update();
    // The listener captures the adapter position and the item of this bind.
    snsPopupWindow.setmItemClickListener(new PopupItemClickListener(position, discloseInfo));
    snsBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        snsPopupWindow.showPopupWindow(v);
      }
    });

  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.item_disclose_videio_layout;
  }

  /**
   * Handles popup action clicks. Only position 0 has a case, where a click less than 700 ms after
   * the last recorded one is not recorded.
   */
  private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
    //动态在列表中的位置
    private int mCirclePosition;
    private DiscloseInfo mCircleItem;
    /**
     * This starts at 0, so the first click is always far past the 700 ms window and gets recorded.
     */
    private long mLasttime = 0;
    public PopupItemClickListener(int circlePosition,  DiscloseInfo circleItem){
      this.mCirclePosition = circlePosition;
      this.mCircleItem = circleItem;
    }
    @Override
    public void onItemClick(ActionItem actionitem, int position) {
      switch (position) {
        case 0://点赞
          // A tap inside the window leaves mLasttime unchanged. With taps at 0, 500 and 900 ms,
          // the 500 ms tap is skipped and the 900 ms tap is recorded, since 900 − 0 ≥ 700.
          if (System.currentTimeMillis() - mLasttime < 700) {
          } else {
            mLasttime = System.currentTimeMillis();
          }
          break;
      }
    }
  }
}
