/*
 * Loads a list of radio stations over HTTP, shows them in a horizontal banner carousel and a
 * three-column grid, and plays the chosen stream in a GSY player view with a small sliding control
 * bar. initView binds the views and starts initRadioData; its success callback builds both
 * adapters through initRecyclerView and loads the first station without autoplay. Selection state
 * is shared in three fields: currentIndex (the highlighted grid cell), mCurrentPosition (the
 * station loaded into the player) and mIsListen (the name in the header text). The banner click
 * and scroll-idle callbacks, the grid click and the next button all update these fields and call
 * initPlayer. Auto-hiding of the control bar goes through EventBus: posting EventHiddenData makes
 * onGetMessage queue a delayed Handler message that slides the bar out after six seconds.
 */
package com.teltavia.qijiang.fragement;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.noober.background.drawable.DrawableCreator;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.application.XinhualongApplication;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.RadioDataBean;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.newera.draglayout.EventHiddenData;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.Constants;
import com.teltavia.qijiang.util.DividerGridItemDecoration;
import com.teltavia.qijiang.view.banner2.BannerLayout;
import com.teltavia.qijiang.view.banner2.layoutmanager.BannerLayoutManager;
import com.teltavia.qijiang.view.recuclerview1.HeaderRecyclerView;
import com.teltavia.qijiang.view.video.LandLayoutVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioFragment extends BaseFragement implements View.OnClickListener {

    /**
     * Found through getView() in initRecyclerView, so it is null until the station list has
     * loaded.
     */
    private View headerView;
    private BannerLayout bannerLayout;
    public LandLayoutVideo radioPlayer;
    /**
     * Header status text, together with ivRadioSwitch; both stay null until initRecyclerView runs,
     * which is why resetPlayIcon checks them.
     */
    private TextView tvRadioInfo;
    private ImageView ivRadioSwitch;
    private RadioRcAdapter radioRcAdapter;
    /**
     * Replaced wholesale by the HTTP response list, which may be null; both adapters index into it
     * directly, and their getItemCount returns 0 for null.
     */
    private List<RadioDataBean.DataBean.DataListBean> mRadioList = new ArrayList<>();
    /**
     * Grid index drawn in the theme color by onBindViewHolder; it starts at 0, so the first cell
     * is highlighted before anything plays.
     */
    private int currentIndex = 0;
    /**
     * Name of the last chosen station, shown after "最近收听" when stopped or paused and after "正在收听"
     * while playing.
     */
    private String mIsListen = "";

    private GlideRecyclerViewAdapter glideRecyclerViewAdapter;
    private HeaderRecyclerView recyclerView;
    private ImageView ivRadioSmallLogo,ivRadioPlay;
    private TextView tvRadioSmallName;
    private LinearLayout llPlayControls,llRadioPlay,llRadioNext,llRadioClose;
    /**
     * Index loaded into the player; -1 means nothing is loaded yet, and the next button does
     * nothing while it is negative.
     */
    private int mCurrentPosition = -1;

    private RelativeLayout rlPlayControls;
    private ImageView ivPullRadio;

    AlertDialog dialog;

    /**
     * Set true by the handler after it slides the bar out and cleared by every startPopsAnimTrans
     * call. The flag is needed because the animation never changes the bar's visibility, so the
     * handler's VISIBLE check alone would repeat the slide.
     */
    private boolean isNoName = false; //是否启动了移除控件的动画
    /**
     * Cleared by any non-idle banner scroll state and set again on idle; the next button returns
     * early while it is false.
     */
    private boolean isStable = true; //recyclerView是否处于静止状态
    /**
     * Read by onStop to decide whether to restart the stream; set only in changeImgByState.
     */
    private boolean isUserPaused = false; //用户是否手动暂停
    /**
     * A new builder is created on every initPlayer call and applied to radioPlayer.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio_3, container, false);
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before the views exist, so resetPlayIcon first checks that the player is
        // non-null.
        super.setUserVisibleHint(isVisibleToUser);
        //当不为当前页面时释放播放并重置图标
        if (!isVisibleToUser) {
            resetPlayIcon();
        }
    }

    /**
     * Releases every GSY player and puts the header and control bar back in their not-playing
     * look, keeping the station name under the "最近收听" prefix.
     */
    public void resetPlayIcon() {
        if (radioPlayer != null) {
            GSYVideoManager.releaseAllVideos();
            // Players are released even when the header views are still missing, because the
            // header is built only after the data loads.
            if (tvRadioInfo == null || ivRadioSwitch == null) return;
            tvRadioInfo.setText("最近收听：" + mIsListen);
            tvRadioInfo.setTextColor(getResources().getColor(R.color.color_222));
            ivRadioPlay.setBackgroundResource(R.drawable.icon_radio_bg_play);
            Glide.with(mContext).load(R.drawable.icon_radio_play).into(ivRadioSwitch);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback is tied to the view, so all players are released when the view is torn down.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restarts the stream on stop only if the user has not paused it and the app's current
        // activity has exactly this fully qualified class name. The check is a string compare, so
        // renaming or moving that activity turns it off.
        Object currentActivity = XinhualongApplication.getInstance().getCurrentActivity();
        if(!isUserPaused && currentActivity != null && currentActivity.getClass().getName().equals("com.teltavia.qijiang.activity.main.MainActicityBottomMenu")) {
            radioPlayer.startPlayLogic();
        }
    }

    /**
     * Returns the full-screen player when one exists and the inline player otherwise, so callers
     * act on whichever one is showing.
     */
    public GSYVideoPlayer getCurPlay() {
        if (radioPlayer.getFullWindowPlayer() != null) {
            return  radioPlayer.getFullWindowPlayer();
        }
        return radioPlayer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Created lazily once and reused; initPlayer shows it when autoplaying, and onPrepared or
     * onPlayError dismisses it.
     */
    public AlertDialog getDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getContext()).setMessage("加载中...").create();
        }
        return dialog;
    }

    /**
     * The event's getIsWelt value becomes the message's what code. The handler acts only on 1, 2
     * and 3, and every post in this class uses 3. Repeated events queue several messages; clicks
     * clear them with removeCallbacksAndMessages(null) before posting a new one, which restarts
     * the six-second timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventHiddenData hiddenData) {
        //发送6秒的定时然后隐藏控件itemview
        handler.sendEmptyMessageDelayed(hiddenData.getIsWelt(),6000);
    }

    private void initView(View view) {
        radioPlayer = (LandLayoutVideo) view.findViewById(R.id.radioPlayer);
        recyclerView = (HeaderRecyclerView) view.findViewById(R.id.recyclerView);
        llPlayControls = (LinearLayout) view.findViewById(R.id.llPlayControls);

        rlPlayControls = (RelativeLayout) view.findViewById(R.id.rlPlayControls);

        ivRadioSmallLogo = (ImageView) view.findViewById(R.id.ivRadioSmallLogo);
        tvRadioSmallName = (TextView) view.findViewById(R.id.tvRadioSmallName);

        llRadioPlay = (LinearLayout) view.findViewById(R.id.llRadioPlay);
        llRadioPlay.setOnClickListener(this);
        ivRadioPlay = (ImageView) view.findViewById(R.id.ivRadioPlay);
        llRadioNext = (LinearLayout) view.findViewById(R.id.llRadioNext);
        llRadioNext.setOnClickListener(this);
        llRadioClose = (LinearLayout) view.findViewById(R.id.llRadioClose);
        llRadioClose.setOnClickListener(this);

        ivPullRadio = (ImageView) view.findViewById(R.id.ivPullRadio);
        ivPullRadio.setOnClickListener(this);


        // The option list goes to the shared GSYVideoManager singleton, so it affects every player
        // that uses the manager, not just radioPlayer.
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(new VideoOptionModel(1, "dns_cache_clear", 1));
        GSYVideoManager.instance().setOptionModelList(list);


        // The header's now-listening row shares the play/pause branch in onClick with the control
        // bar's play button.
        view.findViewById(R.id.now_listen_item_rl).setOnClickListener(this);
        // Loading is asynchronous; the header views and both adapters exist only after its
        // callback runs.
        initRadioData();
    }

    /**
     * Uses getView(), so it is valid only after onCreateView has returned; onSuccess calls it only
     * after checking that the view is non-null.
     */
    private void initRecyclerView() {
        headerView = getView().findViewById(R.id.rc_head);
        bannerLayout = (BannerLayout) headerView.findViewById(R.id.bannerLayout);
        tvRadioInfo = (TextView) headerView.findViewById(R.id.tvRadioInfo);
        ivRadioSwitch = (ImageView) headerView.findViewById(R.id.ivRadioSwitch);
        Glide.with(mContext).load(R.drawable.icon_radio_play).into(ivRadioSwitch);


        radioRcAdapter = new RadioRcAdapter();
        bannerLayout.setAdapter(radioRcAdapter);
        // Tapping a banner item that is not current only scrolls to it, and the scroll listener's
        // idle callback then plays it. Tapping the current item plays it directly. For example,
        // with 2 current, tapping 4 scrolls, and when the scroll settles the layout manager
        // reports 4, which is then played.
        radioRcAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(final int position, Object itemBean) {
                int lastCurrentIndex = currentIndex;
                if(currentIndex != position) {
                    //点击的不是当前项时先滚动到该项
                    bannerLayout.mRecyclerView.getLayoutManager().smoothScrollToPosition(bannerLayout.mRecyclerView, bannerLayout.mLayoutManager.state,
                            position);
                }else {

                    // currentIndex already equals position in this branch, so both notifications
                    // refresh the same row.
                    currentIndex = position;
                    final RadioDataBean.DataBean.DataListBean dataBean = mRadioList.get(position);
                    glideRecyclerViewAdapter.notifyItemChanged(currentIndex);
                    if(lastCurrentIndex >= 0) {
                        glideRecyclerViewAdapter.notifyItemChanged(lastCurrentIndex);
                    }

                    mIsListen = dataBean.getName();
                    tvRadioInfo.setText("正在收听：" + mIsListen);
                    tvRadioInfo.setTextColor(getResources().getColor(R.color.app_theme_color));
                    Glide.with(mContext).load(R.drawable.icon_radio_playing).into(ivRadioSwitch);
                    mCurrentPosition = position;

                    initPlayer(mCurrentPosition, dataBean, true);
                }
            }

        });
        // On every idle state the banner's centered position becomes the selection and starts
        // playing. This includes scrolls started by the next button or by a tap, so those scrolls
        // end with initPlayer running for the station they reach.
        bannerLayout.setScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isStable = true;
                    final int position2 = ((BannerLayoutManager) recyclerView.getLayoutManager()).getCurrentPosition();

                    // Guards against a null list and against a layout position outside the list
                    // before indexing into it.
                    if(mRadioList != null && mRadioList.size() > position2) {
                        int lastCurrentIndex = currentIndex;
                        currentIndex = position2;
                        final RadioDataBean.DataBean.DataListBean dataBean = mRadioList.get(position2);
                        glideRecyclerViewAdapter.notifyItemChanged(currentIndex);
                        if (lastCurrentIndex >= 0) {
                            glideRecyclerViewAdapter.notifyItemChanged(lastCurrentIndex);
                        }

                        mIsListen = dataBean.getName();
                        tvRadioInfo.setText("正在收听：" + mIsListen);
                        tvRadioInfo.setTextColor(getResources().getColor(R.color.app_theme_color));
                        Glide.with(mContext).load(R.drawable.icon_radio_playing).into(ivRadioSwitch);
                        mCurrentPosition = position2;

                        initPlayer(mCurrentPosition, dataBean, true);
                    }
                }else {
                    // Any dragging or settling state blocks the next button until the banner comes
                    // to rest.
                    isStable = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        glideRecyclerViewAdapter = new GlideRecyclerViewAdapter();
        // Three equal columns; the decoration draws grid dividers between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
         recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));
        recyclerView.setAdapter(glideRecyclerViewAdapter);

    }

    /**
     * Built without a Looper argument, so it uses the looper of the thread that constructs the
     * fragment. Codes 1 and 2 also show a toast; all three slide the bar out only when it is
     * VISIBLE and not already slid away.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                Toast.makeText(mContext,"我是左边",Toast.LENGTH_SHORT).show();
                if(llPlayControls.getVisibility() == View.VISIBLE && !isNoName) {
                    // Moves the bar left by its full width; fillAfter keeps it there while its
                    // visibility stays VISIBLE.
                    startPopsAnimTrans(0f,-1f);
                    ivPullRadio.setVisibility(View.VISIBLE);
                    // Set after startPopsAnimTrans, which itself clears the flag, so later queued
                    // messages skip the slide.
                    isNoName = true;
                }
            }else if(msg.what == 2) {
                Toast.makeText(mContext,"我是右边",Toast.LENGTH_SHORT).show();
                if(llPlayControls.getVisibility() == View.VISIBLE && !isNoName) {
                    startPopsAnimTrans(0f,-1f);
                    ivPullRadio.setVisibility(View.VISIBLE);
                    isNoName = true;
                }
            }else if(msg.what == 3) {
                if(llPlayControls.getVisibility() == View.VISIBLE && !isNoName) {
                    startPopsAnimTrans(0f, -1f);
                    ivPullRadio.setVisibility(View.VISIBLE);
                    isNoName = true;
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llRadioPlay:
            case R.id.now_listen_item_rl:
                // Pending hide messages are dropped before toggling, and the new event restarts
                // the six-second hide timer.
                handler.removeCallbacksAndMessages(null);
                changeImgByState(true);
                EventBus.getDefault().post(new EventHiddenData(3));
                break;
            case R.id.llRadioClose:
                // Slides the bar out at once; clearing the handler afterwards stops a queued
                // message from sliding it again.
                startPopsAnimTrans(0f,-1f);
                //这里要将handler里面的延时句柄都停止
                handler.removeCallbacksAndMessages(null);
                ivPullRadio.setVisibility(View.VISIBLE);
                break;
            case R.id.llRadioNext:
                //直播列表为稳定状态才能点击
                if(!isStable) return;

                //这里要将handler里面的延时句柄都停止
                handler.removeCallbacksAndMessages(null);
                //需要拿到当前position
                if(mCurrentPosition >= 0) {
                    // Example: with 5 stations and mCurrentPosition 2, next is 3; at 4, next is 5,
                    // which is not below the count of 5, so it returns without wrapping around and
                    // without posting the hide event.
                    int nextPosition = mCurrentPosition + 1;
                    //如果当前角标为集合的最后一位则停止操作
                    if(glideRecyclerViewAdapter.getItemCount() <= nextPosition) return;

                    currentIndex = nextPosition;
                    glideRecyclerViewAdapter.notifyItemChanged(nextPosition);
                    if(mCurrentPosition >= 0) {
                        glideRecyclerViewAdapter.notifyItemChanged(mCurrentPosition);
                    }
                    // initPlayer also records nextPosition in mCurrentPosition before the header
                    // is updated.
                    initPlayer(nextPosition, mRadioList.get(nextPosition),true);

                    glideRecyclerViewAdapter.notifyItemChanged(nextPosition);

                    mIsListen = mRadioList.get(nextPosition).getName();
                    tvRadioInfo.setText("正在收听：" + mIsListen);
                    tvRadioInfo.setTextColor(getResources().getColor(R.color.app_theme_color));
                    Glide.with(mContext).load(R.drawable.icon_radio_playing).into(ivRadioSwitch);

                    // Scrolls the banner to match; when the scroll settles, its idle callback
                    // selects the same index again.
                    bannerLayout.mRecyclerView.getLayoutManager().smoothScrollToPosition(bannerLayout.mRecyclerView, bannerLayout.mLayoutManager.state,
                            nextPosition);
                }
                EventBus.getDefault().post(new EventHiddenData(3));
                break;
            case R.id.ivPullRadio:
                //这里要将handler里面的延时句柄都停止
                handler.removeCallbacksAndMessages(null);
                int visibility = llPlayControls.getVisibility();
                // Slides the bar back from one width to the left to its layout position, and then
                // posts the event that hides it again after six seconds.
                startPopsAnimTrans(-1f,0f);
                //发送一个隐藏消息
                EventBus.getDefault().post(new EventHiddenData(3));
                break;
        }
    }

    /**
     * Decides by the player's current state: while playing it pauses and shows the stopped look;
     * in any other state it shows the playing look. With isAutoPlay false, as onPrepared calls it,
     * that branch only updates the icons and text and does not call startPlayLogic.
     */
    private void changeImgByState(boolean isAutoPlay) {
        try {
            int curState = radioPlayer.getCurrentState();
            if (curState == GSYVideoView.CURRENT_STATE_PLAYING) {//播放状态
                radioPlayer.onVideoPause();
                isUserPaused = true;
                ivRadioPlay.setBackgroundResource(R.drawable.icon_radio_bg_play);
                tvRadioInfo.setText("最近收听：" + mIsListen);
                tvRadioInfo.setTextColor(getResources().getColor(R.color.color_222));
                Glide.with(mContext).load(R.drawable.icon_radio_play).into(ivRadioSwitch);
            } else {
                if (isAutoPlay) {
                    radioPlayer.startPlayLogic();
                }
                isUserPaused = false;
                ivRadioPlay.setBackgroundResource(R.drawable.icon_radio_bg_pause);
                tvRadioInfo.setText("正在收听：" + mIsListen);
                tvRadioInfo.setTextColor(getResources().getColor(R.color.app_theme_color));
                Glide.with(mContext).load(R.drawable.icon_radio_playing).into(ivRadioSwitch);

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the position, shows the control bar, fills in the station logo and name, and applies
     * a freshly built option set with the station URL to the same radioPlayer. With isAutoPlay
     * false, as on first load, the URL is only configured and playback waits for a play tap.
     */
    private void initPlayer(int currentPosition, RadioDataBean.DataBean.DataListBean dataBean, boolean isAutoPlay) {
        mCurrentPosition = currentPosition;

        int visibility = llPlayControls.getVisibility();

        llPlayControls.setVisibility(View.VISIBLE);

        // The hide timer is posted only when the player is neither playing nor paused, so
        // switching stations during playback does not queue another hide here.
        if(radioPlayer.getCurrentState() != radioPlayer.CURRENT_STATE_PLAYING &&
                radioPlayer.getCurrentState() != radioPlayer.CURRENT_STATE_PAUSE){
            //6秒后隐藏控件view
            EventBus.getDefault().post(new EventHiddenData(3));
        }


        if(isAutoPlay) {
            ivRadioPlay.setBackgroundResource(R.drawable.icon_radio_bg_pause);
        }else {
            ivRadioPlay.setBackgroundResource(R.drawable.icon_radio_bg_play);

        }
        Glide.with(mContext).load(dataBean.getIcon()).into(ivRadioSmallLogo);
        tvRadioSmallName.setText(dataBean.getName());

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(dataBean.getUrl())
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Log.i("zp", "onPrepared: ");

                        // Preparation finishing switches the header and button to the playing look
                        // and closes the loading dialog.
                        changeImgByState(false);

                        getDialog().dismiss();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        Log.i("zp", "onPlayError: ");
                        // On error only the dialog is closed; the pause-style button set earlier
                        // in initPlayer stays as it is.
                        getDialog().dismiss();
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                    }
                }).build(radioPlayer);
        // Autoplay starts the stream, shows the loading dialog until a callback arrives, and
        // raises the shared Constants.needInterceptOnPause flag.
        if(isAutoPlay) {
            radioPlayer.startPlayLogic();
            getDialog().show();
            Constants.needInterceptOnPause = true;
        }
    }

    private void initRadioData() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", Configs.appId);
        map.put("type", "1");//类型 1音频
        // Only onSuccess is overridden, so a failed request leaves the list empty and the header
        // and adapters unbuilt.
        HttpHelper.getInstance().post(null, Net.URL + "info/getRadioOrTelevisionList.html", map, new HttpCallBack<RadioDataBean>() {

            @Override
            public void onSuccess(RadioDataBean bean) {
                // The response can arrive after the view is destroyed, and initRecyclerView would
                // then fail on getView().
                if (getView() == null) return;
                // The list may be null here; initRecyclerView still runs, and both adapters then
                // report zero items.
                mRadioList = bean.getData().getDataList();

                initRecyclerView();
                // The first station is shown as recently listened and loaded without autoplay, so
                // the user has to tap play.
                if (mRadioList != null && mRadioList.size() > 0) {
                    mIsListen = mRadioList.get(0).getName();
                    tvRadioInfo.setText("最近收听：" + mIsListen);
                    initPlayer(0, mRadioList.get(0), false);
                }

            }
        });
    }

    /**
     * Grid of all stations; the cell at currentIndex gets the theme text color and the others
     * gray.
     */
    class GlideRecyclerViewAdapter extends RecyclerView.Adapter<GlideRecyclerViewAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_radio_glide_recycler, parent, false);

            return new GlideRecyclerViewAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_default4x3)
                    .error(R.drawable.icon_default4x3)
                    .priority(Priority.HIGH).
                 skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // Grid icons use Glide's memory cache and automatic disk caching, unlike the banner's
            // images.
            Glide.with(mContext).load(mRadioList.get(position).getIcon()).apply(options).into(holder.ivRadioLogo);
            holder.tvRadioName.setText(mRadioList.get(position).getName());

            if(currentIndex == position) {
                holder.tvRadioName.setTextColor(getResources().getColor(R.color.app_theme_color));
            }else {
                holder.tvRadioName.setTextColor(getResources().getColor(R.color.color_666));
            }

            // The click handler notifies the old currentIndex row (the same index twice) and
            // stores the name. It then hands the grid position to the banner's click listener,
            // which either scrolls the banner or plays the station directly.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int lastCurrentIndex = currentIndex;
                    notifyItemChanged(currentIndex);
                    if(lastCurrentIndex >= 0) {
                        notifyItemChanged(lastCurrentIndex);
                    }
                    mIsListen = mRadioList.get(position).getName();
                    radioRcAdapter.getOnBannerItemClickListener().onItemClick(position, null);
                    mCurrentPosition = position;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRadioList == null ? 0 : mRadioList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivRadioLogo;
            private TextView tvRadioName;

            public ViewHolder(View itemView) {
                super(itemView);
                ivRadioLogo = (ImageView) itemView.findViewById(R.id.ivRadioLogo);
                tvRadioName = (TextView) itemView.findViewById(R.id.tvRadioName);
            }
        }
    }

    /**
     * Adapter for the banner carousel; it holds the click listener, which the grid adapter also
     * reuses through the getter.
     */
    class RadioRcAdapter extends RecyclerView.Adapter<RadioRcAdapter.MzViewHolder> {

        private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

        public BannerLayout.OnBannerItemClickListener getOnBannerItemClickListener() {
            return onBannerItemClickListener;
        }

        public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
            this.onBannerItemClickListener = onBannerItemClickListener;
        }

        @Override
        public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner2_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(MzViewHolder holder, final int position) {
            final int p = position % mRadioList.size();
            // Banner images skip both the memory and disk caches, so they are fetched again on
            // every bind.
            String img = mRadioList.get(position).getIcon();
            // 绑定数据到 view 上
            ImageView imageView = holder.imageView;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_default4x3)
                    .error(R.drawable.icon_default4x3)
                    .priority(Priority.HIGH).
                            skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).load(img).apply(options).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        // Passes the bound adapter position and its bean; the fragment's listener
                        // uses only the position.
                        onBannerItemClickListener.onItemClick(position, mRadioList.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRadioList == null ? 0 : mRadioList.size();
        }

        public class MzViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            MzViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.banner_img);
            }
        }
    }

    /**
     * 利用动画横向移动播放控制栏
     */
    private void startPopsAnimTrans(float startX,float endX) {
        // The pull tab becomes GONE when sliding out (startX greater than endX, as in 0 to -1) and
        // VISIBLE when sliding in. The handler and close button set it VISIBLE again right after
        // sliding out.
        if(startX > endX) {
            ivPullRadio.setVisibility(View.GONE);
        }else {
            ivPullRadio.setVisibility(View.VISIBLE);
        }

        AnimationSet animationSet = new AnimationSet(true);
        // RELATIVE_TO_SELF makes the X values fractions of the bar's own width, so 0 to -1 moves
        // it exactly one width left over 1000 ms. Only drawing moves; the layout bounds stay put.
        TranslateAnimation translateAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                startX,Animation.RELATIVE_TO_SELF, endX,
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0);
        translateAnimation.setDuration(1000);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        llPlayControls.startAnimation(animationSet);
        // Every slide clears the flag; the handler sets it back to true after its own slide-out.
        if(isNoName) {
            isNoName = false;
        }
    }


    /**
     * Builds a rounded background with 2 dp corners and a 1 dp stroke: a theme-color stroke with a
     * red fill when playing, a transparent stroke with a white fill otherwise. A null view is
     * ignored.
     */
    private void changeItemUi(View itemView,boolean isPlaying) {
        if(itemView != null) {
            if(isPlaying) {
                itemView.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(AppUtil.dip2px(mContext, 2))
                        .setStrokeColor(mContext.getResources().getColor(R.color.app_theme_color))
                        .setStrokeWidth(AppUtil.dip2px(mContext, 1))
                        .setSolidColor(mContext.getResources().getColor(R.color.red))
                        .build());
            }else {
                itemView.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(AppUtil.dip2px(mContext, 2))
                        .setStrokeColor(mContext.getResources().getColor(R.color.transparent))
                        .setStrokeWidth(AppUtil.dip2px(mContext, 1))
                        .setSolidColor(mContext.getResources().getColor(R.color.white))
                        .build());
            }
        }
    }
}
