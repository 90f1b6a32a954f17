/*
 * Drives a vertical video feed in which each row holds an XHLVideoView player alongside publisher
 * avatar, description, view, praise and comment counts, and share, comment and thumbs-up buttons.
 * DouyinAdapterOption controls the description line limit, seek bar dragging, scroll behaviour,
 * which description text is shown and how an avatar click is handled. setOption stores a new
 * option, pushes its vertical-scroll flag into a MyManager layout manager, and reattaches the
 * adapter so that newly created holders read the new option. convert hands each row's entity to
 * DouYinViewHolder.setData and wires the buttons. The holder forwards button presses to
 * VideoDouYinListActivityFunctionListener with the row position.
 */
package com.teltavia.videocomponet.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltavia.basecomponet.base.BaseRcAdapter;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.config.ConfigsKt;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.service.shellcomponent.ShellService;
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService;
import com.teltavia.cq.util.NumDataChange;
import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.builder.XHLVideoOptionBuilder;
import com.teltavia.videocomponet.customview.MyManager;
import com.teltavia.videocomponet.customview.XHLVideoView;
import com.teltavia.videocomponet.interfacer.VideoDouYinListActivityFunctionListener;
import com.teltavia.videocomponet.option.DouyinAdapterOption;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.List;

/**
 * 描述：视频界面的列表
 */
public class DouyinAdapter extends BaseRcAdapter<NewsEntity, DouyinAdapter.DouYinViewHolder> {

    /**
     * Receives share, comment, thumbs-up and avatar clicks; may be null, in which case those
     * clicks do nothing.
     */
    private VideoDouYinListActivityFunctionListener listener;
    /**
     * Read both when a holder is created and on every bind, so it must not be set to null.
     */
    private DouyinAdapterOption option;
    /**
     * RecyclerView that this adapter attaches itself to in setOption; its layout manager receives
     * the vertical-scroll flag.
     */
    private RecyclerView rc;



    public DouyinAdapter(RecyclerView rc) {
        // Starts with no data. The item layout comes from a default option, and a later setOption
        // does not change mLayoutResId.
        super(null);
        this.option = new DouyinAdapterOption();
        this.mLayoutResId = option.getItemLayoutRes();
        this.rc = rc;
    }

    public void setOption(DouyinAdapterOption option) {
        this.option = option;
        // Only a MyManager layout manager can be told to allow or block vertical scrolling; any
        // other manager is left unchanged.
        if (rc.getLayoutManager() instanceof MyManager){
            MyManager  manager = (MyManager) rc.getLayoutManager();
            manager.allowVScroll = option.isCanVerticalScroll();
        }
        // Setting the adapter again makes the RecyclerView create fresh holders, whose
        // constructors apply the new option through initOption.
        rc.setAdapter(this);
    }

    public DouyinAdapterOption getOption() {
        return option;
    }

    public void setListener(VideoDouYinListActivityFunctionListener listener) {
        this.listener = listener;
    }

    public List<NewsEntity> getDataList(){
        return getData();
    }

    /**
     * Replaces the whole list through the base adapter's setNewData.
     */
    public void setDataList(List<NewsEntity> dataList){
        this.setNewData(dataList);
    }
    /**
     * Attaches the listener only when the view has none yet, so an existing handler is kept.
     */
    private void addOnclickForView(View view, View.OnClickListener onclickListener){
        if (!view.hasOnClickListeners()){
            view.setOnClickListener(onclickListener);
        }
    }
    /**
     * Returns only the size of the data list, with no extra rows added.
     */
    @Override
    public int getItemCount() {
        return getData().size();
    }
    @Override
    protected void convert(final DouYinViewHolder holder, NewsEntity item) {
        // The entity is looked up by the holder's layout position instead of using the item
        // argument.
        holder.setData(getData().get(holder.getLayoutPosition()));
        // Click handlers are rebuilt on every bind so that a recycled holder reports its new row.
        holder.setViewOnclick(holder.getLayoutPosition());
        addOnclickForView(holder.thumbsUpContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onThumbsUpClick(holder.getLayoutPosition(),holder.thumbsUpContainer);
                }
            }
        });

    }

    /**
     * Caches all row views plus the player and its option builder. Its constructor applies the
     * adapter's option once, so later option changes reach only holders created afterwards.
     */
    class DouYinViewHolder extends BaseViewHolder {
        ConstraintLayout shareContainer;
        ConstraintLayout commentContainer;
        ConstraintLayout thumbsUpContainer;
        ImageView headImg;
        ImageView thumbsUpImg;
        ImageView coverImg;
        TextView zanTv;
        TextView commentTv;
        TextView nameTv;
        TextView desTv;
        TextView viewCountTv;
        TextView ipTv;
        Group viewCountGroup;
        NewsEntity data;
        XHLVideoOptionBuilder builder;
        XHLVideoView player;
        ConstraintLayout toDetailCl;

        public DouYinViewHolder(View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.player);
            // The player's own builder is kept and reconfigured for each row in setData, then
            // handed back to the player.
            builder = player.getBuilder();
            shareContainer = itemView.findViewById(R.id.shareContainer);
            commentContainer = itemView.findViewById(R.id.commentContainer);
            thumbsUpContainer = itemView.findViewById(R.id.zanContainer);
            toDetailCl = itemView.findViewById(R.id.toDetailCl);
            headImg = itemView.findViewById(R.id.headImg);
            thumbsUpImg = itemView.findViewById(R.id.img1);
            coverImg = itemView.findViewById(R.id.coverImg);
            zanTv = itemView.findViewById(R.id.zanCountTv);
            commentTv = itemView.findViewById(R.id.commentCountTv);
            nameTv = itemView.findViewById(R.id.nameTv);
            desTv = itemView.findViewById(R.id.newsDescriptionTv);
            viewCountTv = itemView.findViewById(R.id.viewCountTv);
            ipTv= itemView.findViewById(R.id.ipTv);
            viewCountGroup = itemView.findViewById(R.id.viewCountGroup);
            initOption();
        }

        /**
         * Takes the description line limit from the option. When seek bar dragging is disabled, it
         * removes the change listener and consumes every touch on the progress bar so the bar
         * cannot be dragged.
         */
        private void initOption() {
            if (option != null){
                desTv.setMaxLines(option.getMaxDesLine());
                if (!option.isCanSeekbarScroll()){
                    player.getProgressBar().setOnSeekBarChangeListener(null);
                    player.getProgressBar().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }

        }
        }

        /**
         * These three methods pass button presses on to the listener with the row position, and do
         * nothing when no listener is set.
         */
        public void doShare(int pos) {
            if (listener != null)
                listener.doShareClick(pos);
        }

        public void thumbsUp(int pos, View view) {
            if (listener != null)
                listener.onThumbsUpClick(pos,view);
        }

        public void doComment(int pos) {
            if (listener != null)
                listener.doCommentClick(pos);
        }

        /**
         * Fills the row from the entity. A null entity is stored but leaves every view as the
         * previous row left it.
         */
        private void setData(final NewsEntity data) {
            this.data = data;
            if (data == null)
                return;
            // With neither a content URL nor an m3u8 URL, the player shows its failure state and
            // the IP label is not updated; otherwise the m3u8 stream is preferred over the content
            // URL.
            if (TextUtils.isEmpty(data.getContentUrl()) && ObjectUtils.isEmpty(data.getVideoM3u8Url())) {
               player.setUiFailed();
            } else {
                ConfigsKt.INSTANCE.isShowIpView(ipTv,data.getIpLocal());
                String playUrl = ObjectUtils.isNotEmpty(data.getVideoM3u8Url()) ? data.getVideoM3u8Url() :data.getContentUrl();
                // Playback caches while it plays; touch gestures follow the horizontal-scroll
                // option, and both progress bar drawables come from the option.
                builder.setUrl(playUrl)
                        .setCacheWithPlay(true)
                        .setVideoTitle(data.getTitle())
                        .setIsTouchWiget(option.isCanHorizonScroll())
                        .setBottomProgressBarDrawable(option.getBottomProgressDrawable())
                        .setBottomShowProgressBarDrawable(option.getBottomShowProgressDrawable(), option.getSetIndicatorDrawable());
                // The reconfigured builder must be set back on the player for the new URL and
                // settings to take effect.
                player.setBuilder(builder);

            }


            if (viewCountTv != null && viewCountGroup != null) {
                // The view count is shown only when the detail-show flag equals "1"; any other
                // value hides the whole group.
                if (data.getDetailShowViewCount().equals("1")){
                    viewCountTv.setText(data.getViewCountStr());
                    viewCountGroup.setVisibility(View.VISIBLE);
                }else{
                    viewCountGroup.setVisibility(View.GONE);
                }
            }
            zanTv.setText(data.getPraiseCountStr());

            // The reply count is formatted through NumDataChange before display.
            commentTv.setText(NumDataChange.Companion.onlyShowNumText(data.getReplyCount()));
            // Small-video mode uses the title. Vertical-scroll mode uses the detail title, falling
            // back to the title and then to an empty string. Otherwise, app id "1" uses that same
            // fallback and every other app id shows the synopsis.
            if (option.isSmallVideo()){
                desTv .setText(data.getTitle());
            }else {
                if(option.isScrollVerticalVideo()){
                    desTv .setText(ObjectUtils.isEmpty(data.getDetailTitle()) ? (ObjectUtils.isEmpty(data.getTitle())? "" : data.getTitle()) : data.getDetailTitle());
                }else{
                    String appId = Configs.getAppId();
                switch (appId){
                    case "1":
                        desTv .setText(ObjectUtils.isEmpty(data.getDetailTitle()) ? (ObjectUtils.isEmpty(data.getTitle())? "" : data.getTitle()) : data.getDetailTitle());
                        break;
                    default:
                        desTv .setText(data.getSynopsis());
                        break;
                }
            }}

            // A thumbs-up state of 0 shows the blur icon, and any other value shows the focus
            // icon.
            if (data.getThumbsUpState() == 0){
                thumbsUpImg.setImageDrawable(ContextCompat.getDrawable(headImg.getContext(),R.drawable.dy_thumbsup_blur));
            }else{
                thumbsUpImg.setImageDrawable(ContextCompat.getDrawable(headImg.getContext(),R.drawable.dy_thumbsup_focus));

            }

            // An empty publisher name leaves whatever text the recycled view already had.
            if (ObjectUtils.isNotEmpty(data.getPublisherName())) {
                nameTv.setText(data.getPublisherName());
            }
            Glide.with(headImg.getContext())
                    .load(data.getPublisherHeadImgUrl())
                    .apply(RequestOptions.placeholderOf(R.drawable.dy_head))
                    .into(headImg);

            headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With the default avatar click enabled, user ids that are null or contain a
                    // hyphen are ignored, and any other id opens the friend-circle route with the
                    // user id and follow status. With it disabled, the click goes to the
                    // listener's doHeadClick with the current layout position.
                    if (option.isHeadCallDefaultClick()){
                        if (data.getUserId() == null || data.getUserId().contains("-")){
                            return ;
                        }
                        // Playback is paused before routing away so that it does not continue
                        // behind the next screen.
                        player.onPause();
                        Router.with(headImg.getContext())
                                .host("friendcircle")
                                .path("津友圈我的空间")
                                .putString("zoneparams", data.getUserId())
                                .putString("followStatus", data.getFollowStatus())
                                .putInt("currentVpItemIndex", 1)
                                .forward();
                    }else{
                        if (listener != null){
                            listener.doHeadClick(getLayoutPosition());
                        }
                    }


                }
            });

            if (toDetailCl != null){
                // The detail link shows only for video format "2" with a non-empty URL. Its click
                // builds web parameters through WebComponentService and hands them to ShellService
                // together with the entity serialized to JSON by GsonUtils.
                if (data.getVideoFormat().equals("2") && !ObjectUtils.isEmpty(data.getUrl())){
                    toDetailCl.setVisibility(View.VISIBLE);
                    toDetailCl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String extra = ServiceManager.get(WebComponentService.class).getWebParam(false,false,false,false,false,true,false,"");

                            ServiceManager.get(ShellService.class).newsItemJumpToH5(extra, GsonUtils.toJson(data));
                        }
                    });
                }else{
                    toDetailCl.setVisibility(View.GONE);
                }
            }


            // Status "-1" or "1" hides thumbs-up, comment and share. Any other status, or none,
            // shows all three, which also resets visibility on recycled rows.
            if (ObjectUtils.isNotEmpty(data.getStatus())) {
                if ("-1".equals(data.getStatus()) || "1".equals(data.getStatus())) {
                    thumbsUpContainer.setVisibility(View.GONE);
                    commentContainer.setVisibility(View.GONE);
                    shareContainer.setVisibility(View.GONE);
                } else {
                    thumbsUpContainer.setVisibility(View.VISIBLE);
                    commentContainer.setVisibility(View.VISIBLE);
                    shareContainer.setVisibility(View.VISIBLE);
                }
            } else {
                thumbsUpContainer.setVisibility(View.VISIBLE);
                commentContainer.setVisibility(View.VISIBLE);
                shareContainer.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Each call replaces the three listeners and fixes pos at bind time, so a row that moves
         * without being rebound still reports its old position.
         */
        public void setViewOnclick(final int pos) {
            thumbsUpContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    thumbsUp(pos ,thumbsUpContainer);
                }
            });

            shareContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doShare(pos);
                }
            });

            commentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doComment(pos);
                }
            });
        }


    }
}
