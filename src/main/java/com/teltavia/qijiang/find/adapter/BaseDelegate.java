/*
 * Shared helpers for feed item delegates in a moments list. Subclasses call them while binding a
 * row, to wire like, unlike, comment and delete clicks to an OnMomentsInfoCallBack, fill the topic
 * tags and the praiser list, and open the zone or topic detail screens. Each helper takes the row
 * position and its MomentsParamsDataLisInfo and captures them in click listeners, so a listener
 * reports the item it was bound with. One popup, built on first use together with its two labels
 * and its measured size, is shared by every row bound through the same delegate instance.
 */
package com.teltavia.qijiang.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jdqm.adapterlib.base.ItemViewDelegate;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.find.controller.activity.MyZoneActivity;
import com.teltavia.qijiang.find.controller.activity.TopicDetailActivity;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDataClass;
import com.teltavia.qijiang.find.dataclass.PraisesAndCommentDatasInfo;
import com.teltavia.qijiang.find.view.FindTopNameAndContentView;
import com.teltavia.qijiang.find.view.PraiseListView;
import com.teltavia.qijiang.view.MyListView;

import java.util.ArrayList;

/**
 * Leaves the ItemViewDelegate methods to subclasses and supplies only the protected helpers below,
 * which rely on the context and callback given to the constructor.
 */
public abstract class BaseDelegate<T> implements ItemViewDelegate<T> {

    protected Context context;
    /**
     * May be null; each handler checks it before calling. When it is null, commentSave also skips
     * clearing the flag and hiding the panel.
     */
    protected OnMomentsInfoCallBack onMomentsInfoCallBack;


    /**
     * Popup state built by the first showCommentMore call and reused after that; the width and
     * height hold the measured size of its content and are used to place it beside the anchor.
     */
    protected PopupWindow mMorePopupWindow = null;
    protected TextView tvZanPop = null;
    protected TextView tvCommentPop = null;
    protected int mShowMorePopupWindowWidth;
    protected int mShowMorePopupWindowHeight;

    public BaseDelegate(Context context, OnMomentsInfoCallBack onMomentsInfoCallBack) {
        this.context = context;
        this.onMomentsInfoCallBack = onMomentsInfoCallBack;
    }

    /**
     * Binds a click on parent that asks the callback to start a comment with no reply target (null
     * third argument), then clears the item's isShowCommentAndPraise flag and hides
     * llShowZanAndComment.
     */
    protected void commentSave(View parent, final LinearLayout llShowZanAndComment,final int position, final MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMomentsInfoCallBack != null){
                    onMomentsInfoCallBack.commentSave(position,momentsParamsDataLisInfo,null);
                    momentsParamsDataLisInfo.isShowCommentAndPraise = false;
                    llShowZanAndComment.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets the like label and its click action from isPraise. Only the exact value "0" shows "取消赞"
     * and calls cancelPraise; null, empty or any other value shows "赞" and calls doPraise. The
     * listener is replaced on each call, so a recycled view does not keep the previous item's
     * action.
     */
    protected void doPraise(TextView tvDoNoPraiseLog,final int position,final MomentsParamsDataLisInfo momentsParamsDataLisInfo){

        if (momentsParamsDataLisInfo != null && !TextUtils.isEmpty(momentsParamsDataLisInfo.isPraise) && momentsParamsDataLisInfo.isPraise.equals("0")){
            tvDoNoPraiseLog.setText("取消赞");
            tvDoNoPraiseLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMomentsInfoCallBack != null){
                        onMomentsInfoCallBack.cancelPraise(position,momentsParamsDataLisInfo);
                    }
                }
            });
        }else {
            tvDoNoPraiseLog.setText("赞");
            tvDoNoPraiseLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMomentsInfoCallBack != null){
                        onMomentsInfoCallBack.doPraise(position,momentsParamsDataLisInfo);
                    }
                }
            });
        }
    }

    /**
     * Binds a click on parent that passes this position and item to delMomentsInfo; this class
     * does nothing else on delete.
     */
    protected void delTopic(View parent,final int position,final MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMomentsInfoCallBack != null) {
                    onMomentsInfoCallBack.delMomentsInfo(position,momentsParamsDataLisInfo);
                }
            }
        });
    }

    /**
     * Shows the topic tags only when both momentsTopicNames and momentsTopicIds are non-empty, and
     * hides the view otherwise. Names are split on the escaped two-character delimiter and ids on
     * commas, and pairs are built only when both arrays have the same length. On a mismatch an
     * empty list is still passed and the view stays visible.
     */
    protected void setTopicNameData(FindTopNameAndContentView findTopNameAndContentView, final MomentsParamsDataLisInfo momentsParamsDataLisInfo){
        ArrayList<PraisesAndCommentDatasInfo> mPraisesAndCommentDatasInfo = new ArrayList<>();

        if (momentsParamsDataLisInfo != null && !TextUtils.isEmpty(momentsParamsDataLisInfo.momentsTopicNames) && !TextUtils.isEmpty(momentsParamsDataLisInfo.momentsTopicIds)) {
            findTopNameAndContentView.setVisibility(View.VISIBLE);
            String[] momentsTopicNames = momentsParamsDataLisInfo.momentsTopicNames.split("\u0444\u0438");
            String newMomentsTopicIds = "";

            // When the id string both starts and ends with a comma, both commas are removed, e.g.
            // ",12,34," becomes "12,34" and splits into 12 and 34. Otherwise only the first
            // character is dropped. A lone "," becomes empty, skips the second trim, and splits
            // into one empty id.
            if (momentsParamsDataLisInfo.momentsTopicIds.indexOf(",") == 0 && momentsParamsDataLisInfo.momentsTopicIds.lastIndexOf(",") == (momentsParamsDataLisInfo.momentsTopicIds.length() - 1)) {
                newMomentsTopicIds = momentsParamsDataLisInfo.momentsTopicIds.substring(1);
                if (!TextUtils.isEmpty(newMomentsTopicIds)) {
                    newMomentsTopicIds = newMomentsTopicIds.substring(0, newMomentsTopicIds.length() - 1);
                }
            } else {
                newMomentsTopicIds = momentsParamsDataLisInfo.momentsTopicIds.substring(1);
            }
            findTopNameAndContentView.setShowMaxLines(3);
            String[] momentsTopicIds = newMomentsTopicIds.split(",");

            // Example: names A and B with ids 12 and 34 give two entries, A with id 12 and B with
            // id 34. The topic name goes into nickName and the id into id.
            if (momentsTopicNames != null && momentsTopicIds != null && momentsTopicIds.length > 0 && momentsTopicNames.length > 0 && momentsTopicIds.length == momentsTopicNames.length) {
                for (int i = 0; i < momentsTopicNames.length; i ++) {
                    PraisesAndCommentDatasInfo mPraisesAndCommentInfo = new PraisesAndCommentDatasInfo();
                    mPraisesAndCommentInfo.nickName = momentsTopicNames[i];
                    mPraisesAndCommentInfo.id = momentsTopicIds[i];
                    mPraisesAndCommentDatasInfo.add(mPraisesAndCommentInfo);
                }
            }

            // Tapping a tag opens TopicDetailActivity with a new MomentsTopicDataListInfo that
            // holds only that tag's id and name, sent under the "gototopicdetail" key that
            // FindTitleAdapter also uses.
            findTopNameAndContentView.setTopNameAndContentData(mPraisesAndCommentDatasInfo, new FindTopNameAndContentView.OnDianZanCallBack() {
                @Override
                public void dianZanCallBack(PraisesAndCommentDatasInfo mPraisesAndCommentDatasInfo) {
                    Intent intent = new Intent();
                    MomentsTopicDataClass.MomentsTopicDataListInfo momentsTopicDataListInfo = new MomentsTopicDataClass.MomentsTopicDataListInfo();
                    momentsTopicDataListInfo.id = mPraisesAndCommentDatasInfo.id;
                    momentsTopicDataListInfo.name = mPraisesAndCommentDatasInfo.nickName;
                    intent.setClass(context, TopicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("gototopicdetail", momentsTopicDataListInfo);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            findTopNameAndContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens MyZoneActivity with the whole item serialized under "zoneparams"; setDianZanData sends
     * a reduced item under the same key.
     */
    protected void goToZone(MomentsParamsDataLisInfo mMomentsParamsDataLisInfo){
        Intent intent = new Intent(context,MyZoneActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("zoneparams",mMomentsParamsDataLisInfo);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    /**
     * Shows the praiser list only when praisesDatas has at least one entry. The second setDatas
     * argument is true unless isPraise is exactly "1", so null, empty and "0" all pass true.
     */
    protected void setDianZanData(PraiseListView mPraiseListView,final int position,final MomentsParamsDataLisInfo momentsParamsDataListnfo) {

        if (momentsParamsDataListnfo != null && momentsParamsDataListnfo.praisesDatas != null && momentsParamsDataListnfo.praisesDatas.size() > 0) {
            mPraiseListView.setVisibility(View.VISIBLE);
            mPraiseListView.setDatas(momentsParamsDataListnfo.praisesDatas,!"1".equals(momentsParamsDataListnfo.isPraise));
            mPraiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                @Override
                public void onClick(int pos) {
                    // A tapped praiser opens their zone with a fresh item holding only userId,
                    // nickname and avatar, taken from that praiser's entry; pos indexes
                    // praisesDatas as it stands at tap time.
                    MomentsParamsDataLisInfo mMomentsParamsDataLisInfo = new MomentsParamsDataLisInfo();
                    PraisesAndCommentDatasInfo mDataInfo = momentsParamsDataListnfo.praisesDatas.get(pos);
                    mMomentsParamsDataLisInfo.userId = mDataInfo.userId;
                    mMomentsParamsDataLisInfo.userNickname = mDataInfo.nickName;
                    mMomentsParamsDataLisInfo.userAvatar = mDataInfo.sourceUserImage;
                    Intent intent = new Intent(context,MyZoneActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("zoneparams",mMomentsParamsDataLisInfo);
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                }
            });
        } else {
            mPraiseListView.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the comment adapter and hides the list when getCount is 0, which
     * FindListCommentAdapter returns for both a null and an empty comment list.
     */
    protected void setShowCommentAdapter(MyListView wrapContentLinListView, FindListCommentAdapter mFindCommentAdapter) {
        wrapContentLinListView.setAdapter(mFindCommentAdapter);
        if (mFindCommentAdapter.getCount() > 0) {
            wrapContentLinListView.setVisibility(View.VISIBLE);
        } else {
            wrapContentLinListView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示赞和评论的弹窗，再次点击时关闭
     *
     * @param view
     * @param position
     * @param momentsParamsDataLisInfo
     */
    protected void showCommentMore(View view, final int position, final MomentsParamsDataLisInfo momentsParamsDataLisInfo) {
        // Built only on the first call; later calls on this delegate reuse the same window and
        // labels.
        if (mMorePopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View moreView = inflater.inflate(R.layout.layout_more, null, false);
            // Wraps the inflated layout_more at its own content size. A background drawable is set
            // next, which older platform versions need before outside touches can dismiss the
            // window.
            mMorePopupWindow = new PopupWindow(moreView,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 设置背景图片
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);// 允许点击外部使其消失
            mMorePopupWindow.setTouchable(true);// 设置是否点击

            // The content has not been laid out yet, so it is measured with no constraints to
            // learn its natural size before it is first shown; the offsets used when showing
            // depend on these values.
            moreView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // 获取popwindow宽高，
            mShowMorePopupWindowWidth = moreView.getMeasuredWidth();
            mShowMorePopupWindowHeight = moreView.getMeasuredHeight();

            View contentView = mMorePopupWindow.getContentView();


            // 初始化
            tvZanPop = (TextView) contentView.findViewById(R.id.tvZanPop);
            tvCommentPop = (TextView) contentView.findViewById(R.id.tvCommentPop);

        }

        // Acts as a toggle: a tap on any anchor while the popup is open only closes it, because
        // every row shares the one window.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            // 获取自身的长宽高
            int viewWidth = view.getWidth();
            // showAsDropDown places the popup below the anchor's lower-left corner. The offsets
            // move it left by its own width plus half the anchor width, and up by half the sum of
            // both heights, which centres it vertically on the anchor. Example: a 200x80 popup and
            // a 40x40 anchor give offsets -220 and -60, so the popup's centre is level with the
            // anchor's centre and its right edge sits 20 px left of the anchor.
            int viewHeight = view.getHeight();

            // 在控件左侧显示
            mMorePopupWindow.showAsDropDown(view, -(mShowMorePopupWindowWidth + viewWidth / 2), -(mShowMorePopupWindowHeight + viewHeight) / 2);

            // 评论的点击事件
            tvCommentPop.setOnClickListener(new View.OnClickListener() {
                // Listeners are set again on every show because the same two labels serve every
                // row; each click closes the popup first and then reports the position and item
                // captured for this show.
                @Override
                public void onClick(View v) {
                    // Mirrors commentSave, but it dismisses the popup even when there is no
                    // callback and it does not touch any row view.
                    mMorePopupWindow.dismiss();
                    if (onMomentsInfoCallBack != null){
                        onMomentsInfoCallBack.commentSave(position,momentsParamsDataLisInfo,null);
                        momentsParamsDataLisInfo.isShowCommentAndPraise = false;
                    }
                }
            });

            // 赞的点击事件
            if (momentsParamsDataLisInfo != null && !TextUtils.isEmpty(momentsParamsDataLisInfo.isPraise) && momentsParamsDataLisInfo.isPraise.equals("0")) {
                // Uses the same isPraise rule as doPraise: only "0" switches the label to cancel
                // and routes the click to cancelPraise.
                tvZanPop.setText("取消赞");
                tvZanPop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMorePopupWindow.dismiss();

                        if (onMomentsInfoCallBack != null){
                            onMomentsInfoCallBack.cancelPraise(position,momentsParamsDataLisInfo);
                        }
                    }
                });
            } else {
                tvZanPop.setText("赞");
                tvZanPop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMorePopupWindow.dismiss();
                        if (onMomentsInfoCallBack != null){
                            onMomentsInfoCallBack.doPraise(position,momentsParamsDataLisInfo);
                        }
                    }
                });
            }
        }
    }

}
