/*
 * Renders a list of download rows and lets each row step through a small download-state machine,
 * driven only by taps; no actual download happens here. The no-argument constructor fills the list
 * with 15 sample beans whose states cycle through the first five state codes. Binding hands each
 * bean to its holder, which redraws the row for the bean's state. Tapping the right or left button
 * moves to a new state, re-lays out the ConstraintLayout with an animated transition, and writes
 * the new state back onto the bean. Because the state lives on the shared bean rather than the
 * recycled holder, a row scrolled away and rebound shows the state it was left in.
 */
package com.teltavia.videocomponet.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.entity.VideoDownloadBean;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloadListRcAdapter extends RecyclerView.Adapter<VideoDownloadListRcAdapter.VideoDownloadItemViewHolder> {

    /**
     * Backing list for the rows; it starts empty and is filled only by initDemoData in the shown
     * code.
     */
    private List<VideoDownloadBean> data = new ArrayList<>();
    /**
     * Taken lazily from the first parent passed to onCreateViewHolder and reused for every later
     * inflation.
     */
    private Context mContext;

    /**
     * 测试用
     */
    public VideoDownloadListRcAdapter() {

        initDemoData();
    }

    /**
     * Clears first so a repeat call cannot double the list. State is i % 5 mapped to -1..3, so i =
     * 7 gives 7 % 5 = 2 and state 1 (paused); with 15 items each of the five states appears three
     * times, and code 4 never appears.
     */
    private void initDemoData() {

        data.clear();
        for (int i = 0; i < 15; i++) {
            VideoDownloadBean bean = new VideoDownloadBean();
            switch (i % 5) {
                case 0:
                    bean.setState(-1);
                    break;
                case 1:
                    bean.setState(0);
                    break;
                case 2:
                    bean.setState(1);
                    break;
                case 3:
                    bean.setState(2);
                    break;
                case 4:
                    bean.setState(3);
                    break;
            }
            bean.setTitleStr("需要注意的是，当使用ConstraintSet 的时候，你的约束布局里面的所有子view，都必须有个id，不然就会报错 All children of ConstraintLayout must have ids to use ConstraintSet" + i);
            bean.setVideoSize("10.7M");
            data.add(bean);
        }
    }

    @Override
    public VideoDownloadItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the first call stores the context; later calls reuse it even if a different parent
        // is passed.
        if (mContext == null) {

            mContext = parent.getContext();
        }

        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the root's layout params be resolved.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.video_download_list_item_layout, parent, false);
        return new VideoDownloadItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoDownloadItemViewHolder holder, int position) {

        // All drawing is delegated to the holder, which also writes state back to this same bean
        // object on later taps.
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {

        return data != null ? data.size() : 0;
    }

    /**
     * Caches the row's views, listens for taps on the cover, both buttons and the whole row, and
     * keeps a reference to the bound bean so a tap can read the current state and choose the next
     * one.
     */
    public static class VideoDownloadItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * State codes stored on the bean. setTvByState has cases for -1 through 3 only; code 4
         * matches no case, so the views stay as they were, but the value is still recorded on the
         * bean.
         */
        public static final int STATE_BEFORE_DOWNLOAD = -1;
        public static final int STATE_DOWNLOADING = 0;
        public static final int STATE_DOWNLOAD_PAUSE = 1;
        public static final int STATE_REDOWNLOAD = 2;
        public static final int STATE_DOWNLOAD_SUCCESS = 3;
        public static final int STATE_DOWNLOAD_RESUME = 4;


        public ConstraintLayout parent;
        public ImageView videoCoverImg;
        public TextView titleTv;
        public TextView videoSizeTv;//视频大小
        public TextView downloadPercentTv;//下载百分比
        public TextView tvRight;
        public TextView tvLeft;
        public ProgressBar progressBar;
        /**
         * Set by setData; onClick and setTvByState dereference it, so a holder must be bound
         * before any tap reaches it.
         */
        public VideoDownloadBean bean;
        public int currentState = STATE_BEFORE_DOWNLOAD;//-1初始状态   0正在下载  1下载暂停  2重新下载  3下载成功

        /**
         * initView has to run before addViewOnclick, because the listeners are attached to the
         * fields that initView fills in.
         */
        public VideoDownloadItemViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            addViewOnclick();
        }

        /**
         * 添加点击事件
         */
        private void addViewOnclick() {

            videoCoverImg.setOnClickListener(this);
            tvRight.setOnClickListener(this);
            tvLeft.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        /**
         * 初始化View
         *
         * @param itemView
         */
        private void initView(View itemView) {

            // The inflated row's root must be a ConstraintLayout, or this cast throws;
            // ConstraintSet also needs every child of it to have an id.
            parent = (ConstraintLayout) itemView;
            videoCoverImg = itemView.findViewById(R.id.videoCoverImg);

            titleTv = itemView.findViewById(R.id.titleTv);
            videoSizeTv = itemView.findViewById(R.id.videoSizeTv);
            downloadPercentTv = itemView.findViewById(R.id.downloadPercentTv);
            // The left button is the cancel view and the right button is the pause/start view.
            tvLeft = itemView.findViewById(R.id.cancelTv);
            tvRight = itemView.findViewById(R.id.pauseTv);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

        /**
         * Copies the row's current constraints, changes only the visibilities and videoSizeTv's
         * vertical anchors, then applies them back in one step. In the first three states the size
         * text sits between the title and the button, with the progress bar and percent shown. In
         * the redownload and success states the bar and percent are gone, and the size text is
         * centred on the button by tying top to top and bottom to bottom. The cancel button shows
         * only while downloading or paused.
         */
        public void setTvByState(int state) {

            ConstraintSet set = new ConstraintSet();
            set.clone(parent);
            switch (state) {
                case STATE_BEFORE_DOWNLOAD:
                    tvRight.setText("开始下载");
                    tvRight.setTextColor(tvRight.getResources().getColor(R.color.red));
                    videoSizeTv.setTextColor(tvRight.getResources().getColor(R.color.red));
                    tvRight.setBackground(tvRight.getResources().getDrawable(R.drawable.round_corner_red_border_bg));

                    set.setVisibility(R.id.pauseTv, View.VISIBLE);
                    set.setVisibility(R.id.cancelTv, View.GONE);
                    set.setVisibility(R.id.progressBar, View.VISIBLE);
                    set.setVisibility(R.id.downloadPercentTv, View.VISIBLE);
                    set.connect(R.id.videoSizeTv, ConstraintSet.TOP, R.id.titleTv, ConstraintSet.BOTTOM);
                    set.connect(R.id.videoSizeTv, ConstraintSet.BOTTOM, R.id.pauseTv, ConstraintSet.TOP);
                    set.applyTo(parent);

                    break;
                case STATE_DOWNLOADING:
                    tvRight.setText("暂停");
                    videoSizeTv.setTextColor(tvRight.getResources().getColor(R.color.red));
                    tvRight.setTextColor(tvRight.getResources().getColor(R.color.red));
                    tvRight.setBackground(tvRight.getResources().getDrawable(R.drawable.round_corner_red_border_bg));

                    set.setVisibility(R.id.pauseTv, View.VISIBLE);
                    set.setVisibility(R.id.cancelTv, View.VISIBLE);
                    set.setVisibility(R.id.progressBar, View.VISIBLE);
                    set.setVisibility(R.id.downloadPercentTv, View.VISIBLE);
                    set.connect(R.id.videoSizeTv, ConstraintSet.TOP, R.id.titleTv, ConstraintSet.BOTTOM);
                    set.connect(R.id.videoSizeTv, ConstraintSet.BOTTOM, R.id.pauseTv, ConstraintSet.TOP);
                    set.applyTo(parent);

                    break;
                case STATE_DOWNLOAD_PAUSE:
                    tvRight.setText("继续下载");
                    videoSizeTv.setTextColor(tvRight.getResources().getColor(R.color.red));
                    tvRight.setTextColor(tvRight.getResources().getColor(R.color.red));
                    tvRight.setBackground(tvRight.getResources().getDrawable(R.drawable.round_corner_red_border_bg));

                    set.setVisibility(R.id.pauseTv, View.VISIBLE);
                    set.setVisibility(R.id.cancelTv, View.VISIBLE);
                    set.setVisibility(R.id.progressBar, View.VISIBLE);
                    set.setVisibility(R.id.downloadPercentTv, View.VISIBLE);
                    set.connect(R.id.videoSizeTv, ConstraintSet.TOP, R.id.titleTv, ConstraintSet.BOTTOM);
                    set.connect(R.id.videoSizeTv, ConstraintSet.BOTTOM, R.id.pauseTv, ConstraintSet.TOP);
                    set.applyTo(parent);
                    break;

                case STATE_REDOWNLOAD:

                    tvRight.setText("重新下载");
                    videoSizeTv.setTextColor(tvRight.getResources().getColor(R.color.grayTextColor));
                    tvRight.setTextColor(tvRight.getResources().getColor(R.color.grayTextColor));
                    tvRight.setBackground(tvRight.getResources().getDrawable(R.drawable.round_corner_gray_border_bg));

                    set.setVisibility(R.id.pauseTv, View.VISIBLE);
                    set.setVisibility(R.id.cancelTv, View.GONE);
                    set.setVisibility(R.id.progressBar, View.GONE);
                    set.setVisibility(R.id.downloadPercentTv, View.GONE);
                    set.connect(R.id.videoSizeTv, ConstraintSet.TOP, R.id.pauseTv, ConstraintSet.TOP);
                    set.connect(R.id.videoSizeTv, ConstraintSet.BOTTOM, R.id.pauseTv, ConstraintSet.BOTTOM);
                    set.applyTo(parent);
                    break;
                case STATE_DOWNLOAD_SUCCESS:
                    tvRight.setText("已完成");
                    tvRight.setTextColor(tvRight.getResources().getColor(R.color.grayTextColor));
                    videoSizeTv.setTextColor(tvRight.getResources().getColor(R.color.grayTextColor));
                    // Clearing the background leaves the finished label as plain text, unlike the
                    // bordered button in the other states.
                    tvRight.setBackground(null);
                    set.setVisibility(R.id.pauseTv, View.VISIBLE);
                    set.setVisibility(R.id.cancelTv, View.GONE);
                    set.setVisibility(R.id.progressBar, View.GONE);
                    set.setVisibility(R.id.downloadPercentTv, View.GONE);
                    set.connect(R.id.videoSizeTv, ConstraintSet.TOP, R.id.pauseTv, ConstraintSet.TOP);
                    set.connect(R.id.videoSizeTv, ConstraintSet.BOTTOM, R.id.pauseTv, ConstraintSet.BOTTOM);

                    set.applyTo(parent);
                    break;

            }
            // Storing the state last makes the bean the single record of what the row shows;
            // onClick reads it back to pick the next state.
            bean.setState(state);
        }

        /**
         * The bean is stored before setTvByState runs, because that method writes the state back
         * into this.bean.
         */
        public void setData(VideoDownloadBean bean) {

            this.bean = bean;
            titleTv.setText(bean.getTitleStr());
            videoSizeTv.setText(this.bean.getVideoSize());
            setTvByState(bean.getState());
        }

        @Override
        public void onClick(View v) {

            // Taps on the row itself are consumed with no effect. A tap on the cover image matches
            // neither id below and also does nothing.
            if (v == itemView) {

                return;
            }

            if (v.getId() == R.id.cancelTv) {

                // The transition is begun before the constraints change, so the change from
                // whatever state the row was in to redownload is animated rather than jumping.
                TransitionManager.beginDelayedTransition(parent);
                setTvByState(STATE_REDOWNLOAD);
            }
            // Next state for the right button: -1 → downloading, downloading → paused, paused →
            // downloading, redownload → downloading. A row in the success state, or with any other
            // code, is left unchanged.
            if (v.getId() == R.id.pauseTv) {

                if (bean.getState() == STATE_BEFORE_DOWNLOAD) {
                    TransitionManager.beginDelayedTransition(parent);
                    setTvByState(STATE_DOWNLOADING);
                } else if (bean.getState() == STATE_DOWNLOADING) {
                    TransitionManager.beginDelayedTransition(parent);
                    setTvByState(STATE_DOWNLOAD_PAUSE);
                } else if (bean.getState() == STATE_DOWNLOAD_PAUSE) {
                    TransitionManager.beginDelayedTransition(parent);
                    setTvByState(STATE_DOWNLOADING);
                } else if (bean.getState() == STATE_REDOWNLOAD) {
                    TransitionManager.beginDelayedTransition(parent);
                    setTvByState(STATE_DOWNLOADING);
                }
            }
        }
    }
}
