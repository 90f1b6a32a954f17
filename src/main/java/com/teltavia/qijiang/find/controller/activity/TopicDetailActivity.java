/*
 * Shows a topic's detail screen: one inflated header holds the topic info, a collapsible
 * description and a two-tab pager of post lists, and it is added as the only content of a
 * pull-to-refresh list. onCreate reads the find type from the intent, then initControl wires the
 * views, builds request parameters from the passed topic item and the stored session, and sends
 * the detail request. MomentsTopicDetailCallBack fills the header and the shared topic item, or
 * swaps in an empty-state header when there is no data or the request fails. showFragment tracks
 * the pager page, and pull-to-refresh and load-more are forwarded to it. Posting requires a login
 * token.
 */
package com.teltavia.qijiang.find.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.disclose.utils.UserMessageDataClass;
import com.teltavia.qijiang.find.adapter.HeadTopDetailAdapter;
import com.teltavia.qijiang.find.adapter.TopicDetailViewPagerFragmentAdapter;
import com.teltavia.qijiang.find.controller.fragment.ViewPagerNewOrHotFragement;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDataClass;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDetailDataClass;
import com.teltavia.qijiang.find.view.CommonViewpagerView;
import com.teltavia.qijiang.find.view.ShapeImageViewHaveV;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;

/**
 * 话题详情
 */
public class TopicDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * rl_close, llReleasePost and xlvTopDetail are never assigned with findViewById in this class,
     * yet initControl uses them directly, so they must already be set when onCreate calls it.
     */
    @ID("rl_close")
    private RelativeLayout rl_close;
    @ID("llReleasePost")
    private LinearLayout llReleasePost;

    @ID("xlvTopDetail")
    private XListView xlvTopDetail;
    private ListView mlvHeadTopView;
    private HeadTopDetailAdapter mHeadTopDetailAdapter;

    /**
     * Holds at most one element: success always clears it before adding the response data.
     * HeadTopDetailAdapter reads the same list, so it must be changed in place, not replaced.
     */
    private ArrayList<MomentsTopicDetailDataClass.MomentsTopicDetailDataInfo> mMomentsTopicDetailDataInfo;

    /**
     * May be null when the intent carries no item. success creates or updates it, and the empty
     * and error paths set it back to null, which decides what the post button sends.
     */
    private MomentsTopicDataClass.MomentsTopicDataListInfo mMomentsTopicDataListInfo;//传递的数据
    /**
     * Built once in initControl and reused by every refresh, so a later login does not change the
     * sessionId and token sent here.
     */
    private MomentsTopicDetailParams momentsTopicDetailParams;//请求求数据的参数

    //head头数据
    private ShapeImageViewHaveV iv_headPic;
    private TextView tvTopicMomentsInfoCount;
    private ImageView ivDetailTag;//活动封面
    private TextView tvTopicImgCount;
    private TextView tvTopicName;//话题名称
    private TextView tvTopicCreateTime;//话题创建时间
    private TextView tvTopicLableName;//标签名称
    private LinearLayout llHeadTopHeight;//headtop layout

    private TextView tvTopicContent;//话题的内容
    private LinearLayout llSeeAllContent,llNotSeeAllContent;//点击查看

    //动态tab，最新和最热
    private TextView tvNewTopic,tvNewTopicLine,tvHotTopic,tvHotTopicLine;
    private ViewPagerNewOrHotFragement viewPagerNewFragement,viewPagerHotFragement;//两个fragement
    /**
     * Receives the list's refresh and load-more calls; onPageScrolled keeps it pointing at the
     * fragment of the current page.
     */
    private ViewPagerNewOrHotFragement showFragment;//当前显示的fragment
    private ArrayList<Fragment> mAlFragment;
    private CommonViewpagerView vpTopicFragmentPager;
    private TopicDetailViewPagerFragmentAdapter mTopViewPagerFragmentAdapter;// fragment的adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topicdetail);

        // Can be replaced later by the server's categoryCode; it is passed to the release screen
        // as "find_type".
        mFindType = BaseTools.getInstance().getfindType(getIntent());
        initControl();
    }

    /**
     * The header now attached to the list; it is either the detail layout or an empty-state
     * layout.
     */
    private View mViewHeadTop;
    /**
     * Keeps the detail header so that success can put it back after an error or empty response
     * replaced it.
     */
    private View mViewHeadTopData;//话题详情头部布局
    private String mFindType;
    private int headTopHeight = 0;
    private UserMessageDataClass mUserMessageDataClass;
    //初始化方法
    private void initControl() {

        // Uses the same key that the post button later uses when it passes a reduced topic item to
        // the release screen.
        mMomentsTopicDataListInfo = (MomentsTopicDataClass.MomentsTopicDataListInfo) getIntent().getSerializableExtra("gototopicdetail");

        momentsTopicDetailParams = new MomentsTopicDetailParams();
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(mContext);
        momentsTopicDetailParams.appId = Configs.appId;
        // With no stored session, sessionId and token stay null and are still put into the request
        // map.
        if (mUserMessageDataClass != null) {
            momentsTopicDetailParams.sessionId =mUserMessageDataClass.sessionId;
            momentsTopicDetailParams.token = mUserMessageDataClass.token;
        }
        // Without a passed item the id stays null, and the server response alone then decides what
        // is shown.
        if(mMomentsTopicDataListInfo!=null) {
            momentsTopicDetailParams.id = mMomentsTopicDataListInfo.id;
        }

        mAlFragment = new ArrayList<Fragment>();

        mMomentsTopicDetailDataInfo = new ArrayList<MomentsTopicDetailDataClass.MomentsTopicDetailDataInfo>();

        //初始化头部布局
        mViewHeadTop = LayoutInflater.from(mContext).inflate(R.layout.item_headtop_view, null);
        // Both fields start as the same view. success compares them to detect that an empty-state
        // header was swapped in.
        mViewHeadTopData = mViewHeadTop;
        mlvHeadTopView = (ListView) mViewHeadTop.findViewById(R.id.mlvHeadTopView);
        iv_headPic = (ShapeImageViewHaveV)mViewHeadTop.findViewById(R.id.iv_headPic);
        iv_headPic.setOnClickListener(this);
        tvTopicMomentsInfoCount = (TextView)mViewHeadTop.findViewById(R.id.tvTopicMomentsInfoCount);
        ivDetailTag = (ImageView)mViewHeadTop.findViewById(R.id.ivDetailTag);
        tvTopicImgCount = (TextView)mViewHeadTop.findViewById(R.id.tvTopicImgCount);
        tvTopicName = (TextView)mViewHeadTop.findViewById(R.id.tvTopicName);
        tvTopicCreateTime = (TextView)mViewHeadTop.findViewById(R.id.tvTopicCreateTime);
        tvTopicLableName = (TextView)mViewHeadTop.findViewById(R.id.tvTopicLableName);
        llHeadTopHeight = (LinearLayout)mViewHeadTop.findViewById(R.id.llHeadTopHeight);

        tvTopicContent = (TextView)mViewHeadTop.findViewById(R.id.tvTopicContent);

        //动态tab，最新和最热
        tvNewTopic = (TextView)mViewHeadTop.findViewById(R.id.tvNewTopic);
        tvNewTopicLine = (TextView)mViewHeadTop.findViewById(R.id.tvNewTopicLine);
        tvHotTopic = (TextView)mViewHeadTop.findViewById(R.id.tvHotTopic);
        tvHotTopicLine = (TextView)mViewHeadTop.findViewById(R.id.tvHotTopicLine);

        //初始化数据
        if(mMomentsTopicDataListInfo!=null && !TextUtils.isEmpty(mMomentsTopicDataListInfo.imgUrlMin)){
            GlideImageLoader.getInstance().loadImage(mMomentsTopicDataListInfo.imgUrlMin,ivDetailTag,R.drawable.icon_default_4x3);
        }

        llReleasePost.setOnClickListener(this);
        rl_close.setOnClickListener(this);
        tvNewTopic.setOnClickListener(this);
        tvHotTopic.setOnClickListener(this);
        ////动态tab，初始化显示最新
        tvNewTopic.setSelected(true);
        tvNewTopicLine.setVisibility(View.VISIBLE);
        tvHotTopic.setSelected(false);
        tvHotTopicLine.setVisibility(View.GONE);
        vpTopicFragmentPager = (CommonViewpagerView)mViewHeadTop.findViewById(R.id.vpTopicFragmentPager);
        // Page 0 is the newest list and page 1 the hottest. Each fragment gets its index, a type
        // code, the pager and the passed topic item.
        viewPagerNewFragement = new ViewPagerNewOrHotFragement(0,"t-n",vpTopicFragmentPager,mMomentsTopicDataListInfo);
        viewPagerHotFragement = new ViewPagerNewOrHotFragement(1,"t-h",vpTopicFragmentPager,mMomentsTopicDataListInfo);
        showFragment = viewPagerNewFragement;
        //点击查看全部
        llSeeAllContent = (LinearLayout)mViewHeadTop.findViewById(R.id.llSeeAllContent);
        llSeeAllContent.setOnClickListener(this);
        llSeeAllContent.setVisibility(View.VISIBLE);
        llNotSeeAllContent = (LinearLayout)mViewHeadTop.findViewById(R.id.llNotSeeAllContent);
        llNotSeeAllContent.setOnClickListener(this);

        //添加头部布局
        xlvTopDetail.addHeaderView(mViewHeadTop);
        xlvTopDetail.setAdapter(null);
        xlvTopDetail.setPullLoadEnable(true);
        xlvTopDetail.setPullRefreshEnable(true);
        xlvTopDetail.mFooterView.hide();
        xlvTopDetail.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads the topic detail and the list of the current tab. Load-more
                // only goes to the current tab's fragment.
                getMomentsTopicDetail(momentsTopicDetailParams);
                showFragment.onRefresh();
            }

            @Override
            public void onLoadMore() {
                showFragment.onLoadMore();
            }
        });

        mHeadTopDetailAdapter = new HeadTopDetailAdapter(mContext,mMomentsTopicDetailDataInfo);
        mlvHeadTopView.setAdapter(mHeadTopDetailAdapter);

        // Order matters: index 0 must be the newest fragment and index 1 the hottest, as onClick
        // and onPageScrolled pick them by these indices.
        mAlFragment.add(viewPagerNewFragement);
        mAlFragment.add(viewPagerHotFragement);
        mTopViewPagerFragmentAdapter = new TopicDetailViewPagerFragmentAdapter(getSupportFragmentManager(),mAlFragment);
        vpTopicFragmentPager.setCurrentItem(0);
        vpTopicFragmentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
                // onPageScrolled fires over and over during a swipe, and position is the left page
                // in view. For example, swiping from page 1 back toward 0 reports 0 once page 0 is
                // partly visible, so the tab switches before the swipe ends. Any position other
                // than 0 counts as the hot tab.
                if(position==0){
                    tvNewTopic.setSelected(true);
                    tvNewTopicLine.setVisibility(View.VISIBLE);
                    tvHotTopic.setSelected(false);
                    tvHotTopicLine.setVisibility(View.GONE);
                    showFragment = (ViewPagerNewOrHotFragement)mAlFragment.get(0);
                }else{
                    tvNewTopic.setSelected(false);
                    tvNewTopicLine.setVisibility(View.GONE);
                    tvHotTopic.setSelected(true);
                    tvHotTopicLine.setVisibility(View.VISIBLE);
                    showFragment = (ViewPagerNewOrHotFragement)mAlFragment.get(1);
                }

                //设置头部高度
                headTopHeight = llHeadTopHeight.getHeight();
                showFragment.setHeadTopHeight(headTopHeight);
                showFragment.setHeadTopHeight(headTopHeight);
                //重置显示高度
                vpTopicFragmentPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Selects the page the pager has just settled on again; it does no other work.
                vpTopicFragmentPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
        // The adapter is set after the listener, and the first detail request follows.
        vpTopicFragmentPager.setAdapter(mTopViewPagerFragmentAdapter);
        getMomentsTopicDetail(momentsTopicDetailParams);
    }
    //刷新登录信息
    private void reFreshMessage() {
        // Only rereads the stored session into mUserMessageDataClass. momentsTopicDetailParams
        // keeps the values captured in initControl.
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvNewTopic:
                vpTopicFragmentPager.setCurrentItem(0);
                break;
            case R.id.tvHotTopic:
                vpTopicFragmentPager.setCurrentItem(1);
                break;
            case R.id.rl_close:
                finish();
                break;
            case R.id.llSeeAllContent:
                // Expanding removes the line limit and the ellipsis, then swaps which of the two
                // toggle buttons is shown.
                if(tvTopicContent.getMaxLines()!=Integer.MAX_VALUE) {
                   tvTopicContent.setMaxLines(Integer.MAX_VALUE);//不限制
                    tvTopicContent.setEllipsize(null);//去省略号
                }
                llSeeAllContent.setVisibility(View.GONE);
                llNotSeeAllContent.setVisibility(View.VISIBLE);
                break;
            case R.id.llNotSeeAllContent:
                // Collapsing goes back to three lines with an ending ellipsis, the same limit that
                // success applies to long descriptions.
                if(tvTopicContent.getMaxLines()>=3){
                    tvTopicContent.setMaxLines(3);
                    tvTopicContent.setEllipsize(TextUtils.TruncateAt.END);
                }
                llNotSeeAllContent.setVisibility(View.GONE);
                llSeeAllContent.setVisibility(View.VISIBLE);
                break;
            case R.id.llReleasePost:
                //这个是需要登录的
                reFreshMessage();
                // A missing session or empty token opens login with request code 103; otherwise
                // the release screen opens with 2010.
                if(mUserMessageDataClass==null || TextUtils.isEmpty(mUserMessageDataClass.token)){
                    startActivityForResult(new Intent(mContext, LoginActivity.class),103);
                }else{
                    final Intent intent = new Intent(mContext,ReleasePostActivity.class);
                    intent.putExtra("fromWhere","FROMTOPIC");//从话题进入发布界面
                    intent.putExtra("find_type",mFindType);
                    // The topic id and a reduced item with only id and name are added only when
                    // isExpire is exactly "0". With a null item, an empty isExpire or any other
                    // value, the release screen gets only fromWhere and find_type.
                    if(mMomentsTopicDataListInfo!=null && !TextUtils.isEmpty(mMomentsTopicDataListInfo.isExpire) &&
                            mMomentsTopicDataListInfo.isExpire.equals("0")) {//0 : 有效 1：过期
                        intent.putExtra("topicId", mMomentsTopicDataListInfo.id);
                        MomentsTopicDataClass.MomentsTopicDataListInfo Info = new MomentsTopicDataClass.MomentsTopicDataListInfo();
                        Info.id = mMomentsTopicDataListInfo.id;
                        Info.name = mMomentsTopicDataListInfo.name;
                        Bundle bnd = new Bundle();
                        bnd.putSerializable("gototopicdetail", Info);
                        intent.putExtras(bnd);
                    }
                    startActivityForResult(intent, 2010);
                }
                break;
            default:
                break;
        }
    }



    /**
     * Only calls super, so the results of requests 103 and 2010 change nothing here; after logging
     * in the user taps post again, and the session is reread on that tap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Fields match the request map keys one for one. Being private in a nested class, they are
     * still read directly by the outer class.
     */
    private class MomentsTopicDetailParams {
        private String appId;//	string	Y		应用ID
        private String sessionId;//	string	Y		session ID
        private String token;//	string			登录成功后的授权码
        private String id;//	string	Y		话题ID

    }
    /**
     * Posts the four parameters to the topic detail endpoint asynchronously. The empty data object
     * is handed over to be filled, and the callback gets either success or error, then finish.
     */
    private void getMomentsTopicDetail(MomentsTopicDetailParams momentsTopicDetailParams){
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "moments/getMomentsTopicDetail.html";
        requestObject.map.put("appId", momentsTopicDetailParams.appId);
        requestObject.map.put("sessionId",momentsTopicDetailParams.sessionId);
        requestObject.map.put("token", momentsTopicDetailParams.token);
        requestObject.map.put("id", momentsTopicDetailParams.id);
        MomentsTopicDetailDataClass mtddc = new MomentsTopicDetailDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject,new MomentsTopicDetailCallBack(),mtddc);
    }
    private class MomentsTopicDetailCallBack implements GetDataFromServerCallBackInterface{
        @Override
        public void success(String message,DataClass dataClass) {
            MomentsTopicDetailDataClass mtddc = (MomentsTopicDetailDataClass)dataClass;
            // Clearing before the null check means an empty response also leaves the header
            // adapter with no rows.
            mMomentsTopicDetailDataInfo.clear();
            if(mtddc!=null &&mtddc.data!=null){
                // The views differ only after an empty or error response; the empty-state header
                // is then taken out and the detail header put back.
                if(mViewHeadTop!=mViewHeadTopData){
                    xlvTopDetail.removeHeaderView(mViewHeadTop);
                    mViewHeadTop = mViewHeadTopData;
                    xlvTopDetail.addHeaderView(mViewHeadTop);
                }
                mMomentsTopicDetailDataInfo.add(mtddc.data);
                // A non-empty categoryCode from the server overrides the find type read from the
                // intent.
                if(!TextUtils.isEmpty(mtddc.data.categoryCode)){
                    mFindType = mtddc.data.categoryCode;
                }
                // When the screen was opened without an item, one is created from the server id,
                // so the post button can still pass the topic.
                if(mMomentsTopicDataListInfo==null){
                    mMomentsTopicDataListInfo = new MomentsTopicDataClass.MomentsTopicDataListInfo();
                    mMomentsTopicDataListInfo.id = mtddc.data.id;
                }
                if(!TextUtils.isEmpty(mtddc.data.icon)){
                    iv_headPic.setHeadPic(mtddc.data.icon);
                }else{
                    iv_headPic.setBackgroundResource(R.drawable.personal_head_default);
                }
                // Copied even when empty; the post button passes the topic only when this is "0".
                mMomentsTopicDataListInfo.isExpire = mtddc.data.isExpire;
                if (!TextUtils.isEmpty(mtddc.data.name)){
                    tvTopicName.setText(mtddc.data.name);
                    mMomentsTopicDataListInfo.name = mtddc.data.name;
                }
                if (!TextUtils.isEmpty(mtddc.data.momentsInfoCount)){
                    tvTopicMomentsInfoCount.setText(mtddc.data.momentsInfoCount);
                    mMomentsTopicDataListInfo.momentsInfoCount = mtddc.data.momentsInfoCount;
                }
                if (!TextUtils.isEmpty(mtddc.data.imgCount)){
                    tvTopicImgCount.setText(mtddc.data.imgCount);
                    mMomentsTopicDataListInfo.imgCount = mtddc.data.imgCount;
                }
                if (!TextUtils.isEmpty(mtddc.data.createTime)){
                    mMomentsTopicDataListInfo.createTime=mtddc.data.createTime;
                    // Converts the server's "yyyy-MM-dd hh:mm:ss" text to a year-month-day form
                    // and adds the created label.
                    tvTopicCreateTime.setText(BaseTools.getInstance().StringToDate(mtddc.data.createTime, "yyyy-MM-dd hh:mm:ss", "yyyy年MM月dd日") + "  创建");
                }else{
                    tvTopicCreateTime.setText("");
                }
                if(!TextUtils.isEmpty(mtddc.data.imgUrlMin)){
                    //加载封面小图
                    ivDetailTag.setVisibility(View.VISIBLE);
                    mMomentsTopicDataListInfo.imgUrlMin = mtddc.data.imgUrlMin;
                    GlideImageLoader.getInstance().loadImage(mtddc.data.imgUrlMin,ivDetailTag,R.drawable.icon_default_4x3);
                }else{
                    ivDetailTag.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(mtddc.data.lableName)){
                    mMomentsTopicDataListInfo.lableName = mtddc.data.lableName;
                    tvTopicLableName.setText(mtddc.data.lableName);
                }
                if(!TextUtils.isEmpty(mtddc.data.description)){
                    tvTopicContent.setText(mtddc.data.description);
                    // getLineCount reflects the current layout; before the view is laid out it
                    // returns 0. With 5 lines the text is cut to 3 and the expand button is shown.
                    // With 0 to 2 lines the button is hidden. With exactly 3 neither branch runs,
                    // and the button keeps its earlier state, which initControl set to visible.
                    int lineCount = tvTopicContent.getLineCount();
                    if(lineCount>3){
                        tvTopicContent.setMaxLines(3);
                        tvTopicContent.setEllipsize(TextUtils.TruncateAt.END);
                        llSeeAllContent.setVisibility(View.VISIBLE);
                    }else if(lineCount<3){
                        llSeeAllContent.setVisibility(View.GONE);
                    }
                    llNotSeeAllContent.setVisibility(View.GONE);
                }
                //当前活动已经过期
                if(!TextUtils.isEmpty(mtddc.data.isExpire)&&"1".equals(mtddc.data.isExpire)){
                    llReleasePost.setVisibility(View.GONE);
                }
            }else{
                //数据为空处理
                xlvTopDetail.removeHeaderView(mViewHeadTop);
                mViewHeadTop = LayoutInflater.from(mContext).inflate(R.layout.item_notipic, null);
                xlvTopDetail.addHeaderView(mViewHeadTop);
                mMomentsTopicDataListInfo = null;
            }
            // Runs in both branches, so the header list matches the cleared or refilled data.
            mHeadTopDetailAdapter.notifyDataSetChanged();
        }

        @Override
        public void error(String message) {
            // Same swap as the empty-data path, but the header list data and its adapter are left
            // as they were.
            xlvTopDetail.removeHeaderView(mViewHeadTop);
            mViewHeadTop = LayoutInflater.from(mContext).inflate(R.layout.item_notipic, null);
            mMomentsTopicDataListInfo = null;
            xlvTopDetail.addHeaderView(mViewHeadTop);
        }

        @Override
        public void finish() {
            // Runs after both success and error, so the refresh and load-more indicators always
            // stop.
            stopLoadAndRegresh(xlvTopDetail);
        }
    }
    //停止加载并刷新列表
    private void stopLoadAndRegresh(XListView listView) {
        // Stops both indicators and hides the footer again, as initControl did at first.
        if(listView != null){
            listView.stopLoadMore();
            listView.stopRefresh();
            listView.mFooterView.hide();
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
