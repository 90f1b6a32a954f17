/*
 * Binds one feed moment that has no video URL into a row: the author header, status and delete
 * markers, text, a three-column image grid, praise list and latest comments. The image grid is
 * backed by the capped list `findListPicDatas`, while taps open `FindBigPicActivity` with the full
 * list `mFindListBigPicData`. Lists are rebuilt on every bind, and `setAdapter` runs before they
 * are filled, so `notifyDataSetChanged` is needed near the end. Delete, praise, comment and
 * profile actions go through inherited helpers and `OnMomentsInfoCallBack`. Comment actions first
 * pass a login check that casts `context` to `Activity`.
 */
package com.teltavia.qijiang.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jdqm.adapterlib.CommonAdapter;
import com.jdqm.adapterlib.MultiItemTypeAdapter;
import com.jdqm.adapterlib.base.ViewHolder;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.disclose.utils.UniversalItemDecoration;
import com.teltavia.qijiang.find.controller.activity.FindBigPicActivity;
import com.teltavia.qijiang.find.controller.activity.MyZoneActivity;
import com.teltavia.qijiang.find.dataclass.CommentsDatasInfo;
import com.teltavia.qijiang.find.dataclass.FindListPicDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.find.view.FindTopNameAndContentView;
import com.teltavia.qijiang.find.view.PraiseListView;
import com.teltavia.qijiang.find.view.ShapeImageViewHaveV;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图库 和 文库 的 处理类
 */
public class MultiImgItemDelegate extends BaseDelegate<MomentsParamsDataLisInfo> {

  /**
   * Most images shown in the grid: with three columns, nine fills three rows. The big-picture
   * viewer still receives every image.
   */
  private int showPicNum = 9;

  public MultiImgItemDelegate(Context context, OnMomentsInfoCallBack onMomentsInfoCallBack) {
    super(context, onMomentsInfoCallBack);
  }

  /**
   * Claims any non-null moment whose `videoUrl` is null or empty. Moments with a video URL are
   * left to another delegate registered on the same adapter.
   */
  @Override public boolean isForViewType(MomentsParamsDataLisInfo item, int position) {
    return item != null && TextUtils.isEmpty(item.videoUrl);
  }

  @Override public int getItemViewLayoutId() {
    return R.layout.item_morelistpic_findlist1;
  }

  @Override public void convert(ViewHolder holder, final MomentsParamsDataLisInfo momentsParamsDataLisInfo, final int position) {
    PraiseListView fdzvDianZan = holder.getView(R.id.fdzvDianZan);
    final MyListView mlvShowFindComment = holder.getView(R.id.mlvShowFindComment);
    LinearLayout llShowZanAndComment = holder.getView(R.id.llShowZanAndComment);
    ShapeImageViewHaveV iv_headPic = holder.getView(R.id.iv_headPic);
    TextView tvuserName = holder.getView(R.id.tvuserName);
    final TextView tvTopicContent = holder.getView(R.id.tvTopicContent);
    final ImageView ivTopicComment = holder.getView(R.id.ivTopicComment);
    TextView tvTopicTime = holder.getView(R.id.tvTopicTime);
    TextView tvTopicDel = holder.getView(R.id.tvTopicDel);
    TextView tvZan = holder.getView(R.id.tvZan);
    TextView tvComment = holder.getView(R.id.tvComment);
    TextView tvTopicLocation = holder.getView(R.id.tvTopicLocation);
    TextView tvRevice = holder.getView(R.id.tvReview);
    RecyclerView gvFindmoreimage = holder.getView(R.id.gvFindmoreimage);
    ImageView ivFindListOnePic = holder.getView(R.id.ivFindListOnePic);
    LinearLayout llShowFindComment = holder.getView(R.id.llShowFindComment);
    LinearLayout llgoToMoreFindComment = holder.getView(R.id.llgoToMoreFindComment);
    TextView tvFindCommentNum = holder.getView(R.id.tvFindCommentNum);
    FindTopNameAndContentView fdzvTopicContent = holder.getView(R.id.fdzvTopicContent);
    final List<FindListPicDataClass> findListPicDatas = new ArrayList<>();
    final List<FindListPicDataClass> mFindListBigPicData = new ArrayList<>();
    final ArrayList<CommentsDatasInfo> mFindCommentData = new ArrayList<>();
    // A new three-column `GridLayoutManager` is set on each bind, so a recycled row never carries
    // over a previous grid layout.
    gvFindmoreimage.setLayoutManager(new GridLayoutManager(context, 3));
    // The decoration from the previous bind is removed before a new one is added, so offsets on a
    // recycled row stay the same.
    Object oldDecoration = gvFindmoreimage.getTag(R.id.gvFindmoreimage);
    if (oldDecoration instanceof RecyclerView.ItemDecoration) {
      gvFindmoreimage.removeItemDecoration((RecyclerView.ItemDecoration) oldDecoration);
    }
    // Each cell gets an offset of 2 on its bottom and right edges, painted white, which separates
    // the grid cells.
    UniversalItemDecoration itemDecoration = new UniversalItemDecoration() {
      @Override public Decoration getItemOffsets(int position) {
        UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        decoration.bottom = 2;
        decoration.right = 2;
        decoration.decorationColor = ContextCompat.getColor(context, R.color.white);
        return decoration;
      }
    };
    gvFindmoreimage.addItemDecoration(itemDecoration);
    gvFindmoreimage.setTag(R.id.gvFindmoreimage, itemDecoration);
    // The adapter wraps `findListPicDatas` while it is still empty. The list is filled further
    // down and then refreshed by `notifyDataSetChanged`.
    CommonAdapter commonAdapter = new CommonAdapter<FindListPicDataClass>(context, R.layout.item_find_more_image, findListPicDatas) {
      @Override protected void convert(ViewHolder holder, FindListPicDataClass goodsPictureInfo, int position) {
        ImageView imageView = holder.getView(R.id.ivFindImage);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.icon_default4x3);
        // Glide loads each thumbnail at a fixed 600×400 instead of the view's measured size.
        requestOptions.override(600, 400);
        Glide.with(MultiImgItemDelegate.this.context).load(goodsPictureInfo.picUrl).apply(requestOptions).into(imageView);
      }
    };
    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The tapped grid index becomes `indexStart` in the full list. This works because the grid
        // list is the first `showPicNum` entries of `mFindListBigPicData`, in the same order.
        Intent intent = new Intent(context, FindBigPicActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("fromActivtiy", "findlistadapter");
        intent.putExtra("indexStart", position);
        intent.putExtra("savedetail", "00");
        bundle.putSerializable("findbigpicture", (ArrayList<FindListPicDataClass>) mFindListBigPicData);
        intent.putExtras(bundle);
        context.startActivity(intent);
      }

      @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });

    gvFindmoreimage.setAdapter(commonAdapter);

    //头像
    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.userAvatar)) {
      iv_headPic.setHeadPic(momentsParamsDataLisInfo.userAvatar);
    } else {
      iv_headPic.setHeadPic("");
    }
    iv_headPic.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(context, MyZoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("zoneparams", momentsParamsDataLisInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
      }
    });
    //名称
    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.userNickname)) {
      tvuserName.setText(momentsParamsDataLisInfo.userNickname);
    }

    // 用户状态, 如果1，则表示当前状态是审核中，显示审核提示
    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.status) && momentsParamsDataLisInfo.status.equals("1")) {
      tvRevice.setVisibility(View.VISIBLE);
    } else {
      tvRevice.setVisibility(View.GONE);
    }

    //时间
    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.timestamp)) {
      tvTopicTime.setText(momentsParamsDataLisInfo.timestamp);
    }
    //删除
    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.isMine) && momentsParamsDataLisInfo.isMine.equals("1")) {
      tvTopicDel.setVisibility(View.VISIBLE);
    } else {
      tvTopicDel.setVisibility(View.GONE);
    }
    //位置
    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.place)) {
      tvTopicLocation.setText(momentsParamsDataLisInfo.place);
      tvTopicLocation.setVisibility(View.VISIBLE);
    } else {
      tvTopicLocation.setVisibility(View.GONE);
    }
    // 内容
    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.content)) {
      tvTopicContent.setText(momentsParamsDataLisInfo.content);
      tvTopicContent.setVisibility(View.VISIBLE);
    } else {
      tvTopicContent.setText("");
      tvTopicContent.setVisibility(View.GONE);
    }
    String[] imgs = null;
    // `imgs` is a comma-separated URL list, and `descs` is split on its own separator literal.
    // Both stay null when the source string is empty.
    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.imgs)) {
      imgs = momentsParamsDataLisInfo.imgs.split(",");
    }
    String[] descs = null;
    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.descs)) {
      descs = momentsParamsDataLisInfo.descs.split("фи");
    }

    if (imgs != null && imgs.length > 0) {
      // Caps the grid count. For example, 12 URLs give `mPicNum` = 9, while 4 URLs give 4.
      int mPicNum = imgs.length > showPicNum ? showPicNum : imgs.length;

      for (int j = 0; j < imgs.length; j++) {
        FindListPicDataClass goodsPictureInfo = new FindListPicDataClass();
        goodsPictureInfo.picUrl = imgs[j];
        // Descriptions pair with images by index. With 3 images and 2 descriptions, the third
        // image gets "".
        if (descs != null && descs.length > j) {
          goodsPictureInfo.descs = descs[j];
        } else {
          goodsPictureInfo.descs = "";
        }
        // Every URL goes to the viewer list. The next loop copies only the first `mPicNum` URLs
        // into the grid list.
        mFindListBigPicData.add(goodsPictureInfo);
      }

      for (int j = 0; j < mPicNum; j++) {
        FindListPicDataClass goodsPictureInfo = new FindListPicDataClass();
        goodsPictureInfo.picUrl = imgs[j];
        if (descs != null && descs.length > j) {
          goodsPictureInfo.descs = descs[j];
        } else {
          goodsPictureInfo.descs = "";
        }
        findListPicDatas.add(goodsPictureInfo);
      }

    }
    if (momentsParamsDataLisInfo != null) {
      // Comments are copied into `mFindCommentData`, which becomes the comment adapter's list. The
      // comment block is hidden when there are none.
      if (momentsParamsDataLisInfo.commentsDatas != null && momentsParamsDataLisInfo.commentsDatas.size() > 0) {
        mFindCommentData.addAll(momentsParamsDataLisInfo.commentsDatas);
        llShowFindComment.setVisibility(View.VISIBLE);
      } else {
        llShowFindComment.setVisibility(View.GONE);
      }
    } else {
      llShowFindComment.setVisibility(View.GONE);
    }

    // `isShowCommentAndPraise` on the moment decides whether the praise and comment panel is
    // visible on this bind.
    if (momentsParamsDataLisInfo.isShowCommentAndPraise) {
      llShowZanAndComment.setVisibility(View.VISIBLE);
    } else {
      llShowZanAndComment.setVisibility(View.GONE);
    }

    // The inherited helpers attach their handlers with this row's position and moment, so
    // callbacks can tell which item they came from.
    delTopic(tvTopicDel, position, momentsParamsDataLisInfo);
    doPraise(tvZan, position, momentsParamsDataLisInfo);
    commentSave(tvComment, llShowZanAndComment, position, momentsParamsDataLisInfo);

    //点赞列表
    if (!TextUtils.isEmpty(momentsParamsDataLisInfo.isPraise) && momentsParamsDataLisInfo.isPraise.equals("1")) {
      setDianZanData(fdzvDianZan, R.drawable.icon_iszanay, momentsParamsDataLisInfo);
    } else {
      setDianZanData(fdzvDianZan, R.drawable.icon_iszan, momentsParamsDataLisInfo);
    }
    //添加话题
    setTopicNameData(fdzvTopicContent, momentsParamsDataLisInfo);
    // Refreshes the grid now that `findListPicDatas` holds its capped image entries.
    commonAdapter.notifyDataSetChanged();
    FindListCommentAdapter findListCommentAdapter = new FindListCommentAdapter(context, mFindCommentData, new FindListCommentAdapter.OnFindCommentCallBack() {
      @Override public void OnGoToCommentCallBack(CommentsDatasInfo findCommentData) {
        // Tapping a comment acts only for a logged-in user. It forwards the tapped comment to the
        // external callback together with this row's position and moment.
        if (BaseTools.getInstance().isLogin((Activity) context)) {
          if (onMomentsInfoCallBack != null) {
            onMomentsInfoCallBack.commentSave(position, momentsParamsDataLisInfo, findCommentData);
          }
        }
      }

      @Override
      public void OnGoToZone(MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
        goToZone(momentsParamsDataLisInfo);
      }
    });

    setShowCommentAdapter(mlvShowFindComment, findListCommentAdapter);

    // Ten comments is the threshold for showing the "more comments" entry. When there are more
    // than ten, the entry at index 10 is removed from the list the adapter already holds.
    if (mFindCommentData.size() >= 10) {
      if (mFindCommentData.size() > 10) {
        mFindCommentData.remove(10);
      }
      // Ten or more comments also show the "more comments" entry; fewer hide only that entry.
      llShowFindComment.setVisibility(View.VISIBLE);
      llgoToMoreFindComment.setVisibility(View.VISIBLE);
      llgoToMoreFindComment.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {

        }
      });
    } else {
      llgoToMoreFindComment.setVisibility(View.GONE);
    }
    ivTopicComment.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Blocks commenting on a moment whose status is "1" (under review) and shows a toast.
        // Otherwise it opens the inherited comment and praise popup anchored to the icon.
        if (BaseTools.getInstance().isLogin((Activity) context)) {
          if (momentsParamsDataLisInfo != null && !TextUtils.isEmpty(momentsParamsDataLisInfo.status) && momentsParamsDataLisInfo.status.equals("1")) {
            BaseTools.getInstance().showToast(context, "审核中，暂不能进行评论和点赞操作");
          } else {
            showCommentMore(ivTopicComment, position, momentsParamsDataLisInfo);
          }
        }
      }
    });
  }
}
