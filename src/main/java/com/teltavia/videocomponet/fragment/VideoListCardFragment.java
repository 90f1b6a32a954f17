/*
 * Shows a paged list of video news cards in a pull-to-refresh RecyclerView, optionally topped by a
 * header strip of video tabs. onCreate reads the arguments, and loadData then requests the tabs
 * when enabled and starts an auto refresh. onRefresh clears the paging cursors before calling
 * getVideoData, while onLoadMore keeps them; getVideoData picks one of two endpoints by mType.
 * Each response replaces the list when lastId is empty and appends to it otherwise, then moves the
 * cursor forward. EventBus events, registered in onCreate and unregistered in onDestroy, update
 * counts on matching items and reload on login changes.
 */
package com.teltavia.videocomponet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltavia.basecomponet.base.BaseFragment;
import com.teltavia.basecomponet.base.BaseRcAdapter;
import com.teltavia.basecomponet.base.EventBusEntity;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.extension.StringExtensionKt;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.routerinterceptor.LoginInterceptor;
import com.teltavia.basecomponet.service.dyvideocomponent.DouYinComponentService;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.activity.VideoTabDetailActivity;
import com.teltavia.videocomponet.adapter.CardVideoRcAdater;
import com.teltavia.videocomponet.entity.SmallVideoListResponseBean;
import com.teltavia.videocomponet.request.VideoRequest;
import com.teltavia.videocomponet.responseentity.ListNewsResponse;
import com.teltavia.videocomponet.responseentity.VideoTabResponse;
import com.xiaojinzi.component.impl.Navigator;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.CallbackAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 新 卡片视频列表
 */
public class VideoListCardFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    private RecyclerView mainRc;
    private XHLSmartRefreshLayout mainSwp;
    private CardVideoRcAdater mAdater;
    private BaseRcAdapter mTabAdapter;
    
    private ImageView mPublishImg;
    
    private View videoTabHeader;
    
    private static final String PARAM1_ItemLayoutRes = "itemLayoutRes";
    private static final String PARAM2_ColumnId = "columnId";
    private static final String PARAM3_MethType = "type";
    
    private static final String PARAM4_IsShowTab = "isShowTopTabView";
    
    /**
     * Default click handler. When position lies inside the data list and DouYinComponentService is
     * registered, it passes the whole list, the position, canVScroll, columnId and mVideoType. The
     * type comes from the arguments with a default of 1, not from mType. Fields are read at click
     * time, so the handler sees their current values.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if(adapter!=null&&ObjectUtils.isNotEmpty(adapter.getData())&&adapter.getData().size()>position){
                DouYinComponentService douYinComponentService = ServiceManager.get(DouYinComponentService.class);
                if(douYinComponentService!=null){
                    douYinComponentService.gotoDYDetailActivityWithListData(adapter.getData(),getArguments().getInt(PARAM3_MethType, 1),position, canVScroll, columnId,mVideoType);
                }
            }
        }
    } ;
    /**
     * Column sent to both list endpoints and to the tab request. It is null when the argument is
     * absent, and only the card branch maps that to "".
     */
    private String columnId;
    /**
     * 0 selects the card endpoint; any other value selects the small-video endpoint.
     */
    private int mType = 0;
    /**
     * Paging cursor. Empty means the next response replaces the list; non-empty means it is
     * appended. onRefresh resets it to "".
     */
    private String lastId = "";
    /**
     * Sent only by the mType 0 branch. It is set from the last item's sortNo alongside lastId.
     */
    private String lastSortNo="";//加载时间标识
    /**
     * Sent to the small-video endpoint. It stays null when arguments exist without a "userId" key.
     */
    public String userId = "";
    private String mVideoType = "1";
    /**
     * These flags keep the wanted visibility so that setter calls made before the view exists
     * still take effect when initRc applies them.
     */
    private boolean isShowPublishImg = false;
    private boolean isShowMyZoneImg = false;

    /**
     * Always stores the flag. The view is toggled only if getView() and myZoneView exist;
     * otherwise initRc applies the stored flag later.
     */
    public void setShowMyZoneImg(boolean showMyZoneImg) {
        isShowMyZoneImg = showMyZoneImg;
        if (getView()!=null&&getView().findViewById(R.id.myZoneView)!=null){
            getView().findViewById(R.id.myZoneView).setVisibility(showMyZoneImg?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Same pattern as setShowMyZoneImg: mPublishImg is null until initRc, so an early call only
     * records the flag.
     */
    public void setShowPublishImg(boolean showPublishImg) {
        isShowPublishImg = showPublishImg;
        if (mPublishImg!=null)
        mPublishImg.setVisibility(showPublishImg?View.VISIBLE:View.GONE);
    }

    /**
     * When true, loadData adds the tab header and requests the tabs.
     */
    private boolean isShowTab = false;
    /**
     * 0 means initRc falls back to the default card item layout.
     */
    private int itemLayoutRes = 0;

    /**
     * Replaces the default handler. If the adapter already exists it is updated at once; otherwise
     * initRc attaches whichever handler is stored at that point.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (mAdater!=null) {
            mAdater.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * Initial list handed to the adapter's constructor in initRc.
     */
    private List<NewsEntity> data = new ArrayList<>();
    /**
     * Forwarded to the detail service on click. It is overridden by the "canVScroll" argument when
     * present.
     */
    private boolean canVScroll = true;

    /**
     * Defaults to type 0 (card endpoint) with no tab header.
     */
    public static VideoListCardFragment newInstance(int itemLayoutRes, String columnId) {
        return newInstance(itemLayoutRes, columnId, 0);
    }
    
    public static VideoListCardFragment newInstance(int itemLayoutRes, String columnId, int type) {
        return newInstance(itemLayoutRes, columnId, type, false);
    }
    
    /**
     * Packs only the four main values. The other keys read in onCreate and onClick
     * (videoSourceType, canVScroll, userId, isShowPublish, isShowMyZone, selectLocalVideoMaxSec)
     * can only arrive if the caller adds them to this bundle.
     */
    public static VideoListCardFragment newInstance(int itemLayoutRes, String columnId, int type, boolean isShowTopTabView) {
        Bundle args = new Bundle();
        VideoListCardFragment fragment = new VideoListCardFragment();
        fragment.setArguments(args);

        args.putInt(PARAM1_ItemLayoutRes, itemLayoutRes);
        args.putString(PARAM2_ColumnId, columnId);
        args.putInt(PARAM3_MethType, type);
        args.putBoolean(PARAM4_IsShowTab, isShowTopTabView);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with unregister in onDestroy, so events reach the fragment for
        // its whole created lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            itemLayoutRes = getArguments().getInt(PARAM1_ItemLayoutRes);
            columnId = getArguments().getString(PARAM2_ColumnId);
            mType = getArguments().getInt(PARAM3_MethType, 0);
            
            isShowTab = getArguments().getBoolean(PARAM4_IsShowTab);

            // A missing "videoSourceType" gives null, which is replaced by "1" so that both the
            // adapter and the request always get a value.
            mVideoType = getArguments().getString("videoSourceType");
            if (mVideoType==null){
                mVideoType = "1";
            }
            canVScroll = getArguments().getBoolean("canVScroll",canVScroll);
            //用户中心传 用户的id
            userId = getArguments().getString("userId");
            // When arguments exist, the publish button defaults to shown. Without arguments the
            // field keeps its false default.
            isShowPublishImg = getArguments().getBoolean("isShowPublish",true);
            isShowMyZoneImg = getArguments().getBoolean("isShowMyZone",false);
        }
    }

    /**
     * getVideoTab uses mAdater and mTabAdapter, so initView must have run first. The header is
     * added before the auto refresh, whose delay comes from Configs and which fires onRefresh to
     * load the first page.
     */
    @Override
    protected void loadData() {
        if (isShowTab){
            getVideoTab();
        }
        mainSwp.autoRefresh(Configs.getAutoRefreshDelay());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.card_list_video_fragment_layout;
    }

    @Override
    protected void initView() {
        initRc(getView());
    }

    /**
     * Auto load-more is disabled, so further pages load only when the user pulls up. The two
     * setters run after the lookups so that the stored flags reach the views.
     */
    private void initRc(View view) {
        mainRc= view.findViewById(R.id.mainRc);
        mainSwp= view.findViewById(R.id.mainSwp);
        mainSwp.setOnRefreshListener(this);
        mainSwp.setOnLoadMoreListener(this);
        mainSwp.setEnableAutoLoadMore(false);
        mPublishImg = view.findViewById(R.id.publishImg);
        setShowPublishImg(isShowPublishImg);
        setShowMyZoneImg(isShowMyZoneImg);
        C(mPublishImg,R.id.myZoneView);

        // For example, itemLayoutRes 0 gives card_list_video_item_layout, and any nonzero id is
        // used as given.
        mAdater = new CardVideoRcAdater(data, itemLayoutRes==0?R.layout.card_list_video_item_layout:itemLayoutRes);
        mAdater.setOnItemClickListener(onItemClickListener);
        mAdater.bindToRecyclerView(mainRc);

        // The tab adapter is built here but attached to a RecyclerView only in getVideoTab. Each
        // tab shows its name and, on tap, opens VideoTabDetailActivity with that tab's id.
        mTabAdapter = new BaseRcAdapter<VideoTabResponse, BaseViewHolder>(R.layout.item_card_list_video_tab_layout) {
            @Override
            protected void convert(BaseViewHolder helper, VideoTabResponse item) {
                TextView tvTitle = helper.getView(R.id.tvTitle);
                tvTitle.setText(item.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoTabDetailActivity.Companion.start(mContext, item.getId());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }
        };
    }

    /**
     * 0默认视频
     * 1个人中心下的视频
     */
    private void getVideoData() {
        if (mType == 0) {//首页card视频
            Map<String, Object> params = new HashMap<>();
            params.put("isCarousel",true);
            // On the first page lastId and lastSortNo are both "", so the server receives empty
            // cursors.
            params.put("columnId", columnId != null ? columnId : "");
            //新增
            params.put("businessValue", "");//业务分类，为空查所有
            params.put("unionValue", "");//关联值：栏目id，为空查所有
            params.put("lastId", lastId);
            params.put("lastSortNo",lastSortNo);
            params.put("v", "4");
            params.put("lastOnlineTime","");

            // The adapter's mType is set to match the branch before each request.
            mAdater.mType = 0;
            RetrofitUtil.createRequest(VideoRequest.class)
                    .getVideoList(params)
                    .request(new HttpCallBack<CustomResponse<ListNewsResponse>>() {

                        @Override
                        public void onSuccess(Response<CustomResponse<ListNewsResponse>> response) {
                            // Called first so that the refresh and load-more indicators stop even
                            // when the checks below return early.
                            responseEnd();
                            if (response.body().data != null && response.body().data.getNews() != null && response.body().data.getNews().size() > 0) {
                                List<NewsEntity> newss = response.body().data.getNews();
                                // The new cursor is the last item's id as text; a last id of 57
                                // gives "57".
                                String lastIdNew = "" + newss.get(newss.size() - 1).getId();
                                if (lastIdNew == null) {
                                    return;
                                }
                                // A page whose last id equals the current cursor repeats the
                                // previous one. For cursor "57" and a response ending in 57,
                                // nothing is added and neither cursor moves.
                                if (lastIdNew.equals(lastId)) {
                                    return;
                                }

                                // An empty cursor means this is the first page after a refresh, so
                                // the list is replaced; otherwise the page is appended.
                                if (TextUtils.isEmpty(lastId)){
                                    mAdater.setNewData(response.body().data.getNews());
                                }else {
                                    mAdater.addData(response.body().data.getNews());
                                }
                                // Both cursors advance only after the data is applied, so the next
                                // onLoadMore asks for items after this page.
                                lastSortNo = ""+newss.get(newss.size() - 1).getSortNo();
                                lastId = lastIdNew;
                            } else {
                                // An empty response clears the list only on the first page; on
                                // later pages the existing items stay.
                                if (TextUtils.isEmpty(lastId))
                                    mAdater.setNewData(null);
                            }
                        }

                        @Override
                        public void onFailed(String code) {
                            responseEnd();
                        }
                    }, getContext());
        } else{//推荐或个人中心下的视频
            // The adapter is given mode 1 and the current video type before the request. This
            // endpoint takes lastId but not lastSortNo.
            mAdater.mType = 1;
            mAdater.mVideoType = mVideoType;
            RetrofitUtil.createRequest(VideoRequest.class)
                    .getSmallVideoList(lastId,"",userId,columnId,mVideoType,"")
                    .request(new HttpCallBack<CustomResponse<SmallVideoListResponseBean>>() {

                        @Override
                        public void onSuccess(Response<CustomResponse<SmallVideoListResponseBean>> response) {
                            responseEnd();
                            if (response.body().data != null && response.body().data.getDataList() != null && response.body().data.getDataList().size() > 0) {
                                List<NewsEntity> newss = response.body().data.getDataList();

                                // Each item's synopsis is overwritten with its own title before
                                // the items reach the adapter.
                                for (int i = 0; i < newss.size();i++){
                                    newss.get(i).setSynopsis(newss.get(i).getTitle());
                                }

                                if (ObjectUtils.isEmpty(lastId)){
                                    mAdater.setNewData(newss);
                                }else {
                                    mAdater.addData(newss);
                                }
                                // Unlike the card branch, the cursor advances without comparing it
                                // to the previous value.
                                lastId = newss.get(newss.size() - 1).getId();
                            } else {
                                if (ObjectUtils.isEmpty(lastId)) {
                                    mAdater.setNewData(null);
                                }
                            }
                        }

                        @Override
                        public void onFailed(String code) {
                            responseEnd();
                        }
                    }, getContext());
        }
    }

    /**
     * Each call inflates a new header and adds it above the list. The tab list is made visible
     * only when the response carries non-null data.
     */
    private void getVideoTab() {
        videoTabHeader = LayoutInflater.from(mContext).inflate(R.layout.video_tab_header, null);
        RecyclerView rvCardListVideoTab = videoTabHeader.findViewById(R.id.rvCardListVideoTab);
        rvCardListVideoTab.setAdapter(mTabAdapter);
        mAdater.addHeaderView(videoTabHeader);

        Map<String, Object> params = new HashMap<>();
        params.put("appId", Configs.getAppId());
        params.put("columns", columnId);
        RetrofitUtil.createRequest(VideoRequest.class)
                .getVideoTab(params)
                .request(new HttpCallBack<CustomResponse<List<VideoTabResponse>>>() {

                    @Override
                    public void onSuccess(Response<CustomResponse<List<VideoTabResponse>>> response) {
                        if (response.body().data != null) {
                            rvCardListVideoTab.setVisibility(View.VISIBLE);
                            mTabAdapter.setNewData(response.body().data);
                        }
                    }

                    @Override
                    public void onFailed(String code) {
                        // Failure is only logged; the header stays as inflated.
                        Log.e("serviceError-----------", code);
                    }
                }, getContext());
    }

    /**
     * Both indicators are finished whichever one was running, so one helper serves refresh and
     * load-more alike.
     */
    private void responseEnd() {
        mainSwp.finishRefresh();
        mainSwp.finishLoadMoreRefresh();
    }

    /**
     * Clearing both cursors makes getVideoData request the first page and replace the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        lastId = "";
        lastSortNo ="";
        getVideoData();
    }

    /**
     * Keeps the cursors, so the request continues after the last loaded item.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        getVideoData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.publishImg){//发布小视频
            Navigator navigator = Router.with(getContext())
                    .host("friendcircle")
                    .path("发布小视频")
                    .requestCodeRandom()
                    ;
            // selectLocalVideoMaxSec is forwarded only when the argument is present, that is, when
            // it is not -1.
            if (getArguments().getInt("selectLocalVideoMaxSec",-1)!=-1){
                navigator
                        .putInt("selectLocalVideoMaxSec",getArguments().getInt("selectLocalVideoMaxSec",3*60*1000));
            }
            // The callback fires only when the result code matches Activity.RESULT_OK.
            navigator
                    .forwardForResultCodeMatch(new CallbackAdapter(){

                        @Override
                        public void onSuccess(RouterResult result) {
                            super.onSuccess(result);
                            // After a successful publish the list reloads from the first page.
                            onRefresh(mainSwp);

                        }
                    },Activity.RESULT_OK);
        }else if(v.getId()==R.id.myZoneView){

            // The login interceptor runs before the zone page opens. The current user's id and tab
            // index 1 are passed along.
            Router.with(getContext())
                    .host("friendcircle")
                    .interceptors(LoginInterceptor.class)
                    .path("津友圈我的空间")
                    .putString("zoneparams", UserUtils.getUserInfo().getUserId())
                    .putInt("currentVpItemIndex",1)
                    .forward();
        }
    }

    /**
     * Runs on the main thread. The three event keys are checked independently, so one event can
     * match only the branch for its key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItemData(EventBusEntity eventBusEntity) {
        // Finds the first item whose id matches; TextUtils.equals also treats two null ids as
        // equal. It then copies the reply count, praise count and thumbs-up state and redraws that
        // row.
        if(eventBusEntity!=null&&eventBusEntity.getKey().equals("NEED_UPDATE_COMMENT_COUNT")&&eventBusEntity.getData() instanceof NewsEntity){
            if(mAdater!=null&&mAdater.getData()!=null&&mAdater.getData().size()>0){
                int index = -1;
                for(int i = 0;i<mAdater.getData().size();i++){
                    if(TextUtils.equals(mAdater.getData().get(i).getId(), ((NewsEntity) eventBusEntity.getData()).getId())){
                        index = i;
                        break;
                    }
                }

                if(index!=-1){
                    mAdater.getData().get(index).setReplyCount(((NewsEntity) eventBusEntity.getData()).getReplyCount());
                    mAdater.getData().get(index).setPraiseCount(((NewsEntity) eventBusEntity.getData()).getPraiseCount());
                    mAdater.getData().get(index).setThumbsUpState(((NewsEntity) eventBusEntity.getData()).getThumbsUpState());
                    mAdater.notifyItemChanged(index);
                }
            }
        }
        // Scans positions up to getItemCount, skipping items that come back null. On a match,
        // viewCount is raised by 1 through increaseNumber and written back with setData.
        if (eventBusEntity!=null&&eventBusEntity.getKey().equals("DY_VIDEO_VIEW_COUNT_UPDATE")&&eventBusEntity.getData() instanceof NewsEntity){
            int index = -1;
            for (int i= 0; i < mAdater.getItemCount(); i++){
                NewsEntity newsEntity = mAdater.getItem(i);
                if(newsEntity != null && newsEntity.getId().equals(((NewsEntity)eventBusEntity.getData()).getId())){
                    index = i;
                    break;
                }
            }
            if(index >= 0 && index < mAdater.getItemCount()){
                NewsEntity item = mAdater.getItem(index);
                if(item!= null){
                    item.setViewCount(StringExtensionKt.increaseNumber(item.getViewCount(), 1));
                    mAdater.setData(index, item);
                }
            }
        }
        // A login or logout triggers another getVideoData call with whatever cursors are current.
        if(eventBusEntity!=null&&(eventBusEntity.getKey().equals("LOGIN_OUT_SUCCESS")|| eventBusEntity.getKey().equals("LOGIN_SUCCESS"))){
            getVideoData();
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
