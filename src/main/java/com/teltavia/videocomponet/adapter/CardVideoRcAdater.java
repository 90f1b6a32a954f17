/*
 * Binds each news entity to a video card row, filling the cover image, IP label, title, publisher
 * avatar and name, praise icon, and view and praise counts. Each of these is set only when the row
 * layout actually contains that view, so one adapter can serve several card layouts. When no item
 * click listener is set on the adapter, a row click gets DouYinComponentService from
 * ServiceManager and opens its detail screen with allData, the clicked position and mType. When
 * mType is 1 it also passes mVideoType. If allData is empty at click time, it is first replaced by
 * the adapter's own data.
 */
package com.teltavia.videocomponet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltavia.basecomponet.base.BaseRcAdapter;
import com.teltavia.basecomponet.config.ConfigsKt;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.service.dyvideocomponent.DouYinComponentService;
import com.teltavia.videocomponet.R;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：视频列表的适配器
 */
public class CardVideoRcAdater extends BaseRcAdapter<NewsEntity, BaseViewHolder> {


    private String columnId = "";
    /**
     * Forwarded to the detail screen only when mType is 1; for any other type an empty string is
     * sent instead.
     */
    public String mVideoType = "";
    /**
     * Passed straight through to the detail screen and also decides whether mVideoType is sent;
     * starts at 1.
     */
    public int mType = 1;

    /**
     * List handed to the detail screen, which can be longer than the displayed data when rows are
     * offset by topDataNum; it is filled from getData() on the first click if empty.
     */
    private ArrayList<NewsEntity> allData;

    /**
     * Use this form when the detail screen must receive a wider list than the one displayed, such
     * as one that begins with topDataNum extra entries.
     */
    public CardVideoRcAdater(ArrayList<NewsEntity> allData,List<NewsEntity> data,int layoutId){
        super(layoutId,data);
        this.allData = allData;
    }


    /**
     * allData stays null here, so the first row click fills it from getData().
     */
    public CardVideoRcAdater(List<NewsEntity> data, int layoutId) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        if (helper == null || helper.itemView == null) {
            return;
        }

        // Each view is looked up before binding because a given layout may omit it; missing views
        // are simply skipped.
        if (helper.getView(R.id.coverImg) != null) {
            Glide.with(helper.itemView.getContext())
                    .load(item.getImages())
                    .apply(RequestOptions.placeholderOf(R.drawable.loading_place_holder_img))
                    .apply(RequestOptions.errorOf(R.drawable.load_failed_img))
                    .into((ImageView) helper.getView(R.id.coverImg));

        }

        if (helper.getView(R.id.ipTv) != null) {
            ConfigsKt.INSTANCE.isShowIpView((TextView) helper.getView(R.id.ipTv)
                    ,item.getIpLocal());
        }

        if (helper.getView(R.id.titleTv) != null) {
            helper.setText(R.id.titleTv, item.getTitle());
        }

        if (helper.getView(R.id.publisherImg) != null) {
            Glide.with(mContext)
                    .load(item.getPublisherHeadImgUrl())
                    .apply(RequestOptions.placeholderOf(R.drawable.personal_head_default))
                    .into((ImageView)helper.getView(R.id.publisherImg));
        }

        if (helper.getView(R.id.publisherNameTv) != null) {
            helper.setText(R.id.publisherNameTv, item.getPublisherName());
        }

        // An isPraised value of 0 shows the plain icon, and any other value shows the praised one.
        if (helper.getView(R.id.zanImg) != null) {
            Glide.with(mContext)
                    .load(item.getIsPraised() == 0 ? R.drawable.card_video_zan : R.drawable.card_video_zan_praised)
                    .into((ImageView) helper.getView(R.id.zanImg));
        }

        if (helper.getView(R.id.viewCountTv) != null) {
            helper.setText(R.id.viewCountTv, item.getViewCount());
        }

        if (helper.getView(R.id.zanCountTv) != null) {
            helper.setText(R.id.zanCountTv, item.getPraiseCountStr());
        }
        // A listener set on the adapter takes precedence, because the built-in navigation is
        // attached only when none exists at bind time.
        if (getOnItemClickListener() == null){

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DouYinComponentService mService = ServiceManager.get(DouYinComponentService.class);

                    if (ObjectUtils.isEmpty(allData)){
                        allData = (ArrayList<NewsEntity>) getData();
                    }

                    if (mService != null){
                        // Example: with topDataNum 3 and adapter position 2, the detail opens at
                        // index 5 of allData, and the column id is read from that entry rather
                        // than from the clicked item.
                        if (item.topDataNum > 0){
                            int pos = helper.getAdapterPosition() + item.topDataNum;
                            mService.gotoDYDetailActivityWithListData(allData,mType,
                                    pos,true,allData.get(pos).getColumnsId()+"",
                                    mType==1 ? mVideoType :"");
                        }else {
                            // Without an offset the adapter position indexes allData directly, and
                            // the clicked item supplies the column id.
                            mService.gotoDYDetailActivityWithListData(allData,mType,
                                    helper.getAdapterPosition(),true ,item.getColumnsId()+""
                                    ,mType==1 ? mVideoType :"");
                        }
                    }
                }
            });
        }
    }
}
