/*
 * Binds one moments-feed entry that carries a video into a list row. isForViewType claims such
 * entries, and convert fills the row's text, avatar, cover, praise and comment views from that
 * entry. Delete, praise, comment, topic and zone actions go to inherited helpers, which receive
 * the row position and the entry. The comment adapter's callback reaches the shared
 * onMomentsInfoCallBack only when the user is logged in. Tapping the cover starts
 * VideoPlayerActivity, and tapping the avatar opens MyZoneActivity with the whole entry.
 */
package com.teltavia.qijiang.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jdqm.adapterlib.base.ViewHolder;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.find.controller.activity.MyZoneActivity;
import com.teltavia.qijiang.find.controller.activity.VideoPlayerActivity;
import com.teltavia.qijiang.find.dataclass.CommentsDatasInfo;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.find.view.FindTopNameAndContentView;
import com.teltavia.qijiang.find.view.PraiseListView;
import com.teltavia.qijiang.find.view.ShapeImageViewHaveV;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.MyListView;

import java.util.ArrayList;

public class VideoItemDelegate extends BaseDelegate<MomentsParamsDataLisInfo> implements View.OnClickListener {
    /**
     * These three fields are replaced on every convert call with a newly inflated note view and
     * dialog, so they always refer to the row bound last; the two text views send their clicks to
     * this delegate's onClick.
     */
    private View mViewVideoNote;
    private DialogView mDialogVideoNoteView;
    private TextView tvstartplayvideo, tvstopplayvideo;

    public VideoItemDelegate(Context context, OnMomentsInfoCallBack OnMomentsInfoCallBack) {
        super(context, OnMomentsInfoCallBack);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_findlist_video;
    }

    @Override
    public boolean isForViewType(MomentsParamsDataLisInfo momentsParamsDataLisInfo, int position) {
        // Picks this delegate only for a non-null entry whose videoUrl is neither null nor empty;
        // any other entry is left for another delegate.
        return momentsParamsDataLisInfo != null && !TextUtils.isEmpty(momentsParamsDataLisInfo.videoUrl);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void convert(ViewHolder holder, final MomentsParamsDataLisInfo momentsParamsDataLisInfo, final int position) {
        ImageView ivBgPicHorizontal = (ImageView) holder.getView(R.id.ivBgPicHorizontal);
        ImageView ivBgPicVertical = (ImageView) holder.getView(R.id.ivBgPicVertical);
        RelativeLayout RelativeLayout = (RelativeLayout) holder.getView(R.id.icon_layout);
        PraiseListView fdzvDianZan = (PraiseListView) holder.getView(R.id.fdzvDianZan);
        MyListView mlvShowFindComment = (MyListView) holder.getView(R.id.mlvShowFindComment);
        LinearLayout llShowZanAndComment = (LinearLayout) holder.getView(R.id.llShowZanAndComment);
        ShapeImageViewHaveV iv_head = (ShapeImageViewHaveV) holder.getView(R.id.iv_headPic);
        TextView tvUserName = (TextView) holder.getView(R.id.tvuserName);
        TextView userMsg = (TextView) holder.getView(R.id.tvTopicContent);
        ImageView tv_popWindow = (ImageView) holder.getView(R.id.ivTopicComment);
        TextView tv_time = (TextView) holder.getView(R.id.tvTopicTime);
        TextView tvTopicDel = (TextView) holder.getView(R.id.tvTopicDel);
        TextView tv_zan = (TextView) holder.getView(R.id.tvZan);
        TextView tv_comment = (TextView) holder.getView(R.id.tvComment);
        TextView tv_location = (TextView) holder.getView(R.id.tvTopicLocation);
        TextView tv_review = (TextView) holder.getView(R.id.tvReview);
        LinearLayout ll_show_comment = (LinearLayout) holder.getView(R.id.llShowFindComment);//最外层的布局控制评论的显示和隐藏
        LinearLayout ll_go_to_more_comment = (LinearLayout) holder.getView(R.id.llgoToMoreFindComment);//转到更多评论的
        TextView tv_more = (TextView) holder.getView(R.id.tv_more);
        FindTopNameAndContentView fdzvTopicContent = (FindTopNameAndContentView) holder.getView(R.id.fdzvTopicContent);

        mViewVideoNote = LayoutInflater.from(context).inflate(R.layout.item_video_netnote, null);

        mDialogVideoNoteView = new DialogView(context, mViewVideoNote);
        tvstartplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstartplayvideo);
        tvstopplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstopplayvideo);

        tvstartplayvideo.setOnClickListener(this);
        tvstopplayvideo.setOnClickListener(this);


        //将数据设置到每一条item中
        if (!TextUtils.isEmpty(momentsParamsDataLisInfo.content)){
            userMsg.setText(momentsParamsDataLisInfo.content);
        }
        // Both branches set text and visibility, so a recycled row never keeps the previous
        // entry's text or visibility.
        if (!TextUtils.isEmpty(momentsParamsDataLisInfo.content)) {
            userMsg.setText(momentsParamsDataLisInfo.content);
            userMsg.setVisibility(View.VISIBLE);
        } else {
            userMsg.setText("");
            userMsg.setVisibility(View.GONE);
        }
        // setHeadPic is called in both branches, so a recycled row's old avatar is always
        // replaced.
        if (!TextUtils.isEmpty(momentsParamsDataLisInfo.userAvatar)) {
            iv_head.setHeadPic(momentsParamsDataLisInfo.userAvatar);
        } else {// 如果头像为null就显示空字符串默认图片
            iv_head.setHeadPic("");
        }
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入朋友的空间
                Intent intent = new Intent(context, MyZoneActivity.class);

                Bundle bundle = new Bundle();
                // The whole entry goes into the bundle under "zoneparams", so
                // MomentsParamsDataLisInfo has to be Serializable for putSerializable to accept
                // it.
                bundle.putSerializable("zoneparams", momentsParamsDataLisInfo);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // An empty nickname leaves the text view as it was; the timestamp below follows the same
        // rule.
        if (!TextUtils.isEmpty(momentsParamsDataLisInfo.userNickname)) {
            tvUserName.setText(momentsParamsDataLisInfo.userNickname);
        }
        // Status "1" marks the entry as under review; the same value also blocks the comment popup
        // at the end of convert.
        if (!TextUtils.isEmpty(momentsParamsDataLisInfo.status) && momentsParamsDataLisInfo.status.equals("1")) {
            tv_review.setVisibility(View.VISIBLE);
        } else {//否则就去掉审核中的提示
            tv_review.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(momentsParamsDataLisInfo.timestamp)) {
            tv_time.setText(momentsParamsDataLisInfo.timestamp);
        }
        // The delete control is shown only when isMine is exactly "1".
        if (!TextUtils.isEmpty(momentsParamsDataLisInfo.isMine) && momentsParamsDataLisInfo.isMine.equals("1")) {
            tvTopicDel.setVisibility(View.VISIBLE);
        } else {
            tvTopicDel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(momentsParamsDataLisInfo.place)) {
            tv_location.setText(momentsParamsDataLisInfo.place);
            tv_location.setVisibility(View.VISIBLE);
        } else {
            tv_location.setVisibility(View.GONE);
        }

        // Orientation 1 puts the cover into the horizontal image view; any other value, for
        // example 0 or 2, uses the vertical one. Only one of the two views stays visible, and both
        // use the same placeholder.
        if (momentsParamsDataLisInfo.videoImgDirection == 1) {// 横向照片
            GlideImageLoader.getInstance().loadImage(momentsParamsDataLisInfo.videoImg, ivBgPicHorizontal,
                    R.drawable.icon_default_4x3);
            ivBgPicHorizontal.setVisibility(View.VISIBLE);
            ivBgPicVertical.setVisibility(View.GONE);
        } else {// 纵向
            GlideImageLoader.getInstance().loadImage(momentsParamsDataLisInfo.videoImg, ivBgPicVertical,
                    R.drawable.icon_default_4x3);
            ivBgPicHorizontal.setVisibility(View.GONE);
            ivBgPicVertical.setVisibility(View.VISIBLE);
        }
        /**话题名称和内容*/
        setTopicNameData(fdzvTopicContent, momentsParamsDataLisInfo);

        /**回复的内容展示问题*/
        ArrayList<CommentsDatasInfo> commentsDatas = new ArrayList<>();

        if (momentsParamsDataLisInfo != null) {
            // The outer comment area is shown only when the entry has at least one comment.
            if (momentsParamsDataLisInfo.commentsDatas != null && momentsParamsDataLisInfo.commentsDatas.size() > 0) {
                commentsDatas.addAll(momentsParamsDataLisInfo.commentsDatas);
                //如果数据不为空设置数据
                ll_show_comment.setVisibility(View.VISIBLE);//最外层的回复布局显示
            } else {
                ll_show_comment.setVisibility(View.GONE);//最外层的回复布局隐藏
            }
        } else {
            ll_show_comment.setVisibility(View.GONE);//最外层的回复布局隐藏
        }
        //最外层的回复布局跟点赞布局显示
        if (momentsParamsDataLisInfo.isShowCommentAndPraise){
            llShowZanAndComment.setVisibility(View.VISIBLE);
        }else {
            llShowZanAndComment.setVisibility(View.GONE);
        }
        //删除帖子的
        delTopic(tvTopicDel, position, momentsParamsDataLisInfo);
        //点赞监听
        doPraise(tv_zan, position, momentsParamsDataLisInfo);
        //评论的监听
        commentSave(tv_comment, llShowZanAndComment, position, momentsParamsDataLisInfo);
        //点赞条目，已点赞和未点赞显示不同颜色的赞
        if (!TextUtils.isEmpty(momentsParamsDataLisInfo.isPraise) && momentsParamsDataLisInfo.isPraise.equals("1")) {
            setDianZanData(fdzvDianZan, R.drawable.icon_iszanay, momentsParamsDataLisInfo);
        } else {
            setDianZanData(fdzvDianZan, R.drawable.icon_iszan, momentsParamsDataLisInfo);
        }

        setTopicNameData(fdzvTopicContent, momentsParamsDataLisInfo);

        /**评论数据*/
        setShowCommentAdapter(mlvShowFindComment, new FindListCommentAdapter(context, commentsDatas, new FindListCommentAdapter.OnFindCommentCallBack() {
            @Override
            public void OnGoToCommentCallBack(CommentsDatasInfo commentsDatas) {
                // isLogin needs an Activity, so context must be one here or the cast throws; the
                // callback is reached only after a successful login check.
                if (BaseTools.getInstance().isLogin((Activity) context)) {
                    if (onMomentsInfoCallBack != null) {
                        onMomentsInfoCallBack.commentSave(position, momentsParamsDataLisInfo, commentsDatas);
                    }
                }
            }

            //进入其他人的空间
            @Override
            public void OnGoToZone(MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
                goToZone(momentsParamsDataLisInfo);
            }
        }));


        // This block runs after the adapter was built on the same list, so it overrides the
        // earlier comment-layout visibility. With fewer than 10 comments the "more comments" entry is hidden.
        // With exactly 10 it stays visible. With more than 10, only the element at index 10 is
        // removed; for example, 12 comments become 11.
        if (commentsDatas.size() >= 10) {
            if (commentsDatas.size() > 10) {
                commentsDatas.remove(10);
            }
            ll_show_comment.setVisibility(View.VISIBLE);
            ll_go_to_more_comment.setVisibility(View.VISIBLE);
            ll_go_to_more_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else {
            ll_go_to_more_comment.setVisibility(View.GONE);
        }

        //整张图片的点击事件
        RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These extra keys carry the video URL, the cover URL and the orientation int to
                // VideoPlayerActivity.
                Intent intentplayorcaptureVideo = new Intent(context, VideoPlayerActivity.class);
                intentplayorcaptureVideo.putExtra("fileurl", momentsParamsDataLisInfo.videoUrl);
                intentplayorcaptureVideo.putExtra("picurl", momentsParamsDataLisInfo.videoImg);
                intentplayorcaptureVideo.putExtra("videoImgDirection", momentsParamsDataLisInfo.videoImgDirection);
                context.startActivity(intentplayorcaptureVideo);
            }
        });


        final ImageView finalTv_popWindow = tv_popWindow;
        tv_popWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in gets nothing from this tap. For a logged-in user,
                // status "1" shows the under-review toast, and any other status opens the menu
                // anchored at the icon.
                if (BaseTools.getInstance().isLogin((Activity) context)) {
                    if (momentsParamsDataLisInfo != null && !TextUtils.isEmpty(momentsParamsDataLisInfo.status) && momentsParamsDataLisInfo.status.equals("1")) {
                        BaseTools.getInstance().showToast(context, "审核中，暂不能进行评论和点赞操作");
                    } else {
                        showCommentMore(finalTv_popWindow, position, momentsParamsDataLisInfo);
                    }
                }
            }
        });
    }
}
