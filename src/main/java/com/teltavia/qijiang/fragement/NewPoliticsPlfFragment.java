/*
 * Shows a paged, filterable list of items fetched from the "wz/list.html" endpoint, with category
 * and status drop menus, two sort toggles (reply count and view count) and a search box. The
 * filter state is kept in currentKindId, currentStatusId and finalState. Filter changes go through
 * filter, then finalStateFilter when a sort is set, then requireData and requireDataRequest. The
 * list response comes back to CallBack type 1, which either replaces pliticsHomeVos or appends to
 * it. The add button posts to "wz/add.html"; CallBack type 2 then opens login or the issue screen,
 * and whichClass remembers which action started the request. Broadcasts either bump counts locally
 * or trigger a refresh.
 */
package com.teltavia.qijiang.fragement;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.MyPoliticsPlfActivity;
import com.teltavia.qijiang.activity.PoliticsIssueActivity;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.qijiang.adapter.PoliticsHomeAdapter;
import com.teltavia.qijiang.bean.response.WzAdd_back;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.conversation.customview.DropMenu;
import com.teltavia.qijiang.conversation.customview.DropMenuClickInterface;
import com.teltavia.qijiang.conversation.customview.DroupMenuArrowStatusInterface;
import com.teltavia.qijiang.conversation.utils.JsonUtil;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.PoliticsHomeVo;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.view.XListView;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 民情--民声
 */
public class NewPoliticsPlfFragment extends BaseFragement implements DropMenuClickInterface, DroupMenuArrowStatusInterface, View.OnClickListener {

    /**
     * Built over the same pliticsHomeVos list object, so the list must be changed in place and
     * followed by notifyDataSetChanged, not replaced.
     */
    PoliticsHomeAdapter pliticsHomeAdapter;
    /**
     * Inflated only on the first onCreateView and reused afterwards, so init, the first request
     * and event wiring each run once per fragment instance.
     */
    private View homeView;
    XListView xListView;
    private DropMenu kindDropMenu, statusDropMenu, comentDropMenu, scanDropMenu;
    private ImageView ivIssue;
    private ImageView mIvBack;
    private TextView mTvTopTitle;
    private ImageView mTvMainSearch;
    private RelativeLayout icErrorView;
    private RelativeLayout rlPoliticView;
    /**
     * Set to this the first time the view is inflated; being static, it keeps pointing at that
     * fragment until another instance inflates its own view.
     */
    public static NewPoliticsPlfFragment instance;//模仿单例，实现方法间的相互调用

    private List<String> dropmenukindList;
    private List<String> dropmenustatusList;
    /**
     * Index 0 ("reply_count") pairs with finalState 0 and index 1 ("view_count") with finalState 1
     * in finalStateFilter.
     */
    private List<String> sortColumns;
    /**
     * Index 0 ("desc") is used when the active sort menu's arrow status is true, index 1 ("asc")
     * when it is false.
     */
    private List<String> sortTypes;
    private EditText etSearch;
    private TextView tvPlitics;
    private TextView tvTitle;
    /**
     * Rows shown by the adapter; CallBack type 1 fills it, and the count updaters edit its items
     * in place.
     */
    private List<PoliticsHomeVo> pliticsHomeVos;
    /**
     * Holds only the most recent page parsed from the server before its items are copied into
     * pliticsHomeVos.
     */
    private List<PoliticsHomeVo> tempPliticsHomeVos;
    /**
     * Row last tapped in the list; setReplyCount increments its reply count.
     */
    private PoliticsHomeVo politicsHomeVoTemp;
    /**
     * Its doMyWork reruns the current filters from the first page with the trimmed search text.
     */
    private BaseTools.GetSessionRequestNetInterFace mInterface;
    private ImageView ivBack;

    private final int REQUIRE_POLITICS_SECUESS = 291;
    /**
     * Request code for LoginActivity; a RESULT_OK result resumes the action recorded in
     * whichClass.
     */
    private final int REQUEST_LONGIN_SUCESS = 292;
    /**
     * Used both for MyPoliticsPlfActivity opened from tvPlitics and for the web detail screen; a
     * RESULT_OK result only redraws the list.
     */
    private final int REQUEST_VIEW_DETAIL = 293;
    private final int REQUEST_ISSUE_SUCESS = 294;
    // -1 表示不筛选
    private int currentKindId = -1;
    /**
     * -1 means no status filter; otherwise it holds the status menu position (1 to 3), sent as the
     * "status" string.
     */
    private int currentStatusId = -1;
    /**
     * -1 means no sort, 0 means sort by reply count, 1 means sort by view count; set by whichever
     * sort arrow was tapped last.
     */
    private int finalState = -1;
    //设置标记位置，标记点击添加意见的时候到了那个类,跳转到意见列表还是跳到新建意见
    private int whichClass = -1;
    /**
     * Registered at most once in onActivityCreated and unregistered and cleared in onDestroy.
     */
    private PoliticsReceiver politicsReceiver;
    private UserClass uClass;
    /**
     * Raw body of the last "wz/add.html" response, passed on to PoliticsIssueActivity.
     */
    private String collectUserString = "";

    //详情页浏览量、评论量变化时刷新列表
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String politicsFlag;
            String action = intent.getAction();
            politicsFlag = intent.getStringExtra("politicsFlag");
            // Only this action with a non-empty flag is handled; other flags and actions are
            // ignored.
            if (action.equals(Configs.POLITICS_VIEW_DETAIL) && !TextUtils.isEmpty(politicsFlag)) {
                if (politicsFlag.equals("BrowseVolume")) {
                    // The id arrives as a decimal string extra; Long.parseLong throws
                    // NumberFormatException if it is absent or not numeric.
                    long politicsId = Long.parseLong(intent.getStringExtra("politicsId"));
                    queryBrowseVolume(politicsId);
                } else if (politicsFlag.equals("BrowseComment")) {
                    long politicsId = Long.parseLong(intent.getStringExtra("politicsId"));
                    queryComments(politicsId);
                }
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("politicsissue.activity.qijiang.teltavia.com");
        intentFilter.addAction("mypolictsFragment.activity.qijiang.teltavia.com");
        // The null check stops a second registration if this runs again before onDestroy has
        // cleared the field.
        if (politicsReceiver == null) {
            politicsReceiver = new PoliticsReceiver();
            getActivity().registerReceiver(politicsReceiver, intentFilter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        if (homeView == null) {
            homeView = inflater.inflate(R.layout.politicsplf_homepage, container, false);
            instance = this;
            // Reads etSearch at call time, so it must not run before init has found the view.
            mInterface = new BaseTools.GetSessionRequestNetInterFace() {
                @Override
                public void doMyWork() {
                    String editContent = etSearch.getText().toString().trim();
                    filter(true, currentStatusId, "", "", currentKindId, finalState, editContent);

                }
            };
            // init must come first, because requireData touches icErrorView and controlEvent uses
            // views found in init; the first request has every parameter empty, which loads the
            // first page with no filter, sort or keyword.
            init();
            //刷新界面
            requireData(true, "", "", "", "", "", "", "");
            controlEvent();

        }
        //一个view不能多次绑定父id，所有为了防止错误，现判断是否有父控件，有，则移除。然后重新添加。
        ViewGroup parent = (ViewGroup) homeView.getParent();
        if (parent != null) {
            parent.removeView(homeView);
        }
        return homeView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(politicsReceiver);
        politicsReceiver = null;
    }

    // 初始化窗口
    private void init() {
        mIvBack = (ImageView) homeView.findViewById(R.id.iv_back);
        mIvBack.setVisibility(View.GONE);
        mTvTopTitle = (TextView) homeView.findViewById(R.id.tv_top_title);
        mTvTopTitle.setText("问政");
        mTvMainSearch = (ImageView) homeView.findViewById(R.id.tv_main_search);
        //设置白色个人中心图标
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_personal_white);
        mTvMainSearch.setImageBitmap(bitmap);
        mTvMainSearch.setVisibility(View.VISIBLE);
        mTvMainSearch.setOnClickListener(this);
        icErrorView = (RelativeLayout) homeView.findViewById(R.id.icErrorView);
        rlPoliticView = (RelativeLayout) homeView.findViewById(R.id.rlPoliticView);
        //没有网，点击刷新按钮时候重新加载数据
        icErrorView.setOnClickListener(this);
        //判断是否有网络
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            icErrorView.setVisibility(View.VISIBLE);
            stopRefershAndLoad();
            showToast("网络不可用");
        } else {
            icErrorView.setVisibility(View.GONE);
            rlPoliticView.setVisibility(View.VISIBLE);
        }
        //掉转到添加意见界面
        ivIssue = (ImageView) homeView.findViewById(R.id.politics_iv_addissue);
        //获取xilstview上的头部
        View xlisViewHead = LayoutInflater.from(mContext).inflate(R.layout.politicsplf_homepage_head, null);
        //xlistviewhead上的组件
        //所有类别
        kindDropMenu = (DropMenu) xlisViewHead.findViewById(R.id.politi_kind_droupmenu);
        // Item picks on this menu come back through dropMenuItemClick.
        kindDropMenu.setmMenuPressedTitleTextColor(R.color.app_theme_color);
        kindDropMenu.setChoiceFrontColor(R.color.app_theme_color);
        kindDropMenu.setDropMenuClickInterface(this);
        //所有状态
        statusDropMenu = (DropMenu) xlisViewHead.findViewById(R.id.politi_status_droupmenu);
        statusDropMenu.setmMenuPressedTitleTextColor(R.color.app_theme_color);
        statusDropMenu.setChoiceFrontColor(R.color.app_theme_color);
        statusDropMenu.setDropMenuClickInterface(this);
        //评论
        comentDropMenu = (DropMenu) xlisViewHead.findViewById(R.id.politi_coment_droupmenu);
        comentDropMenu.setmMenuPressedTitleTextColor(R.color.app_theme_color);
        comentDropMenu.setDownArrowIcon(R.drawable.politi_arrow_down_line);
        comentDropMenu.setUpArrowId(R.drawable.politi_arrow_up_line);
        comentDropMenu.setDroupMenuArrowStatusInterface(this);


        scanDropMenu = (DropMenu) xlisViewHead.findViewById(R.id.politi_scan_droupmenu);
        scanDropMenu.setmMenuPressedTitleTextColor(R.color.app_theme_color);
        scanDropMenu.setDownArrowIcon(R.drawable.politi_arrow_down_line);
        scanDropMenu.setUpArrowId(R.drawable.politi_arrow_up_line);
        scanDropMenu.setDroupMenuArrowStatusInterface(this);

        sortColumns = new ArrayList<String>();
        sortColumns.add("reply_count");
        sortColumns.add("view_count");
        sortTypes = new ArrayList<String>();
        sortTypes.add("desc");
        sortTypes.add("asc");

        //设置类别droupmenu选择内容
        dropmenukindList = new ArrayList<String>();
        dropmenukindList.add("所有类别");
        dropmenukindList.add("建言献策");
        dropmenukindList.add("投诉举报");
        dropmenukindList.add("咨询求助");
        dropmenukindList.add("其他");
        kindDropMenu.setDataSouece(dropmenukindList);

        //设置状态droupmenu选择内容
        dropmenustatusList = new ArrayList<String>();
        dropmenustatusList.add("所有状态");
        dropmenustatusList.add("已回复");
        dropmenustatusList.add("已受理");
        dropmenustatusList.add("已转交");
        statusDropMenu.setDataSouece(dropmenustatusList);
        //问政列表内容数据结构
        pliticsHomeVos = new ArrayList<PoliticsHomeVo>();
        etSearch = (EditText) xlisViewHead.findViewById(R.id.plitics_home_editext);
        tvPlitics = (TextView) xlisViewHead.findViewById(R.id.plitics_home_textview);

        xListView = (XListView) homeView.findViewById(R.id.politics_home_xlistview);
        //设置adapter
        pliticsHomeAdapter = new PoliticsHomeAdapter(mContext, pliticsHomeVos, R.layout.xlist_home_politics_item);

        //xlistview 设置操作属性
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        // The footer stays hidden until a load-more starts and is hidden again by
        // stopLoadAndRefresh.
        xListView.mFooterView.hide();
        //添加头部
        xListView.addHeaderView(xlisViewHead);
        //设置adapter
        xListView.setAdapter(pliticsHomeAdapter);

    }

    //控件事件添加
    private void controlEvent() {
        // Both the list and search-box listeners call filter, which reads the current filter
        // fields each time it runs.
        xlistviewEvent();
        editSerachEvent();
        //民声
        tvPlitics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //标记位置再哪个类里
                whichClass = 0;
                Intent intent = new Intent(mContext, MyPoliticsPlfActivity.class);
                startActivityForResult(intent, REQUEST_VIEW_DETAIL);
            }
        });
        //建言
        ivIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so repeated taps cannot start several add checks; CallBack.onFinished
                // re-enables it for type 2 requests.
                ivIssue.setClickable(false);
                //标记位置再哪个类里
                whichClass = 1;
                isNeedLogin();

            }
        });
    }

    /**
     * 是否需要登录
     */
    private void isNeedLogin() {
        UserDao userDao = new UserDao(mContext);
        // Reads the locally stored user row with id 1; null means no saved login.
        UserClass uc = userDao.queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "wz/add.html");
        params.addBodyParameter("appId", Configs.appId);
        if(uc==null){
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        }else{
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
        // isAdd is false because CallBack type 2 does not use it.
        x.http().post(params1, new CallBack(false, 2));

    }

    /**
     * xlistview设置刷新与加载更多、点击条目响应事件、滑动事件、触摸事件
     */
    private void xlistviewEvent() {
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                //每下拉刷新一次，就会请求服务器方法
                String editText = etSearch.getText().toString().trim();
                // Restarts from the first page with empty lastValue and lastId. The network check
                // runs after filter because requireData only shows the error view and does not
                // stop the pull animation.
                filter(true, currentStatusId, "", "", currentKindId, finalState, editText);
                if (!BaseActivity.isNetworkAvailable(mContext)) {
                    showToast("网络不可用");
                    stopLoadAndRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                // Pages from the last row shown. For example, with finalState 0 and a last row
                // with id 57 and reply count 3, it sends lastValue "3" and lastId "57"; with
                // finalState -1 only the id is sent. On an empty list no request is made.
                if (pliticsHomeVos != null && pliticsHomeVos.size() > 0) {

                    PoliticsHomeVo phom = pliticsHomeVos.get(pliticsHomeVos.size() - 1);

                    String mylastId = String.valueOf(phom.getId());
                    String editText = etSearch.getText().toString().trim();

                    String lastValue = "";
                    if (finalState == 0) {

                        lastValue = String.valueOf(phom.getReplyCount());
                    } else if (finalState == 1) {
                        lastValue = String.valueOf(phom.getViewCount());
                    }
                    filter(false, currentStatusId, lastValue, mylastId, currentKindId, finalState, editText);

                }
            }
        });
        // 设置条目的各个内容项的值
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's own adapter, so header rows return null and are
                // skipped by the check below.
                PoliticsHomeVo politicsHomeVo = (PoliticsHomeVo) parent.getAdapter().getItem(position);
                politicsHomeVoTemp = politicsHomeVo;
                if (politicsHomeVo != null) {
                    NewListItemDataClass.NewListInfo newListInfo = new NewListItemDataClass.NewListInfo();

                    //将问政数据转换为通用webview所需的数据
                    newListInfo.id = String.valueOf(politicsHomeVo.getId());
                    newListInfo.informationId = String.valueOf(politicsHomeVo.getId());
                    newListInfo.title = politicsHomeVo.getTitle();
                    newListInfo.shareTitle = politicsHomeVo.getTitle();
                    newListInfo.content = politicsHomeVo.getContent();
                    newListInfo.sourceType = String.valueOf(politicsHomeVo.getSourceType());
                    newListInfo.detailViewType = String.valueOf(politicsHomeVo.getDetailViewType());
                    newListInfo.shareUrl = politicsHomeVo.getShareUrl();
                    newListInfo.synopsis = politicsHomeVo.getContent();
                    newListInfo.url = politicsHomeVo.getUrl();
                    WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                    webViewIntentParam.setHideTop(false);
                    webViewIntentParam.setHideBottom(false);
                    webViewIntentParam.setHideTopMore(false);
                    webViewIntentParam.setTitleTop(newListInfo.getTitle());
                    // mContext must be an Activity here. REQUEST_VIEW_DETAIL makes
                    // onActivityResult redraw the list on return.
                    IntentManager.intentToX5WebView((Activity) mContext, webViewIntentParam, newListInfo, REQUEST_VIEW_DETAIL);
                }

            }
        });


        xListView.setOnScrollListener(new XListView.OnXScrollListener() {

            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // A fling clears focus from the search box so the keyboard does not stay tied to
                // it while the list scrolls.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) { //列表惯性滑动时
                    if (etSearch.hasFocus()) {
                        etSearch.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            }
        });

        //监听xlistview触摸以隐藏键盘;
        xListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //触摸列表时，收起软键盘
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);

                }
                return false;
            }
        });

    }

    /**
     * 搜索框事件
     */
    private void editSerachEvent() {

        //搜索事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only search, done and go keys are consumed; an empty box shows a prompt instead
                // of searching, and any other action returns false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    //当软件键盘是虚拟键盘时，输入完成，点击OK后，需要隐藏（虚拟）键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String editContent = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(editContent)) {
                        filter(true, currentStatusId, "", "", currentKindId, finalState, editContent);
                        return true;
                    } else {
                        Toast.makeText(mContext, "请您输入数据", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                return false;
            }
        });
        // When the box becomes empty, by clearing or deleting, the list reloads from the first
        // page with current filters and no keyword; non-empty edits do nothing until a search key
        // is pressed.
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {

                    filter(true, currentStatusId, "", "", currentKindId, finalState, "");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 有网络时请求列表数据，无网络时显示错误页
     *
     * @param isRefresh    是刷新 还是加载更多
     * @param status       状态筛选,空为所有状态
     * @param sortColumn   排序字段
     * @param sortType     排序方式ID:asc,desc
     * @param lastCategory 分页传递过来的最后一条的排序字段值
     * @param lastId       分页传递过来的最后一条的唯一id
     * @param category     分类筛选类型,空为所有类别
     * @param query        搜索关键字
     */
    private void requireData(boolean isRefresh, String status, String sortColumn, String sortType,
                             String lastCategory, String lastId, String category, String query) {
        //判断是否有网络
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            // Offline, only the error view and a toast are shown; the list and its rows stay as
            // they were.
            icErrorView.setVisibility(View.VISIBLE);
            stopRefershAndLoad();
            showToast("网络不可用");
        } else {

            icErrorView.setVisibility(View.GONE);
            rlPoliticView.setVisibility(View.VISIBLE);
            requireDataRequest(isRefresh, status, sortColumn, sortType, lastCategory, lastId, category, query);
        }
    }

    /**
     * 接口请求列表数据
     */
    private void requireDataRequest(boolean isRefresh, String status, String sortColumn, String sortType,
                                    String lastCategory, String lastId, String category, String query) {
        // Every parameter is always sent, with empty strings meaning unset, and the result goes to
        // CallBack type 1, which replaces the list when isRefresh is true and appends otherwise.
        UserDao userDao = new UserDao(mContext);
        UserClass uc = userDao.queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "wz/list.html");
        params.addBodyParameter("appId", Configs.appId);
        //接口需要设置权限，所以登录与不登录状态都需要传递
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        params.addBodyParameter("status", status);
        params.addBodyParameter("sortColumn", sortColumn);
        params.addBodyParameter("sortType", sortType);
        // The paging value of the sort column for the last row is sent under "lastValue", and the
        // category under "type".
        params.addBodyParameter("lastValue", lastCategory);
        params.addBodyParameter("lastId", lastId);
        params.addBodyParameter("type", category);
        params.addBodyParameter("query", query);
        RequestParams params1 = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params1, new CallBack(isRefresh, 1));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_main_search:
                Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                break;

            case R.id.subject_title_back:
                ((Activity) mContext).finish();
                break;

            case R.id.icErrorView:
                //点击刷新按钮后
                requireData(true, "", "", "", "", "", "", "");
                break;
        }
    }

    @Override
    public void dropMenuItemClick(int position, int menuId) {
        if (menuId == kindDropMenu.getId()) {
            kindDropMenu.setIndex(position);
            if (position == 0) {
                currentKindId = -1;
            } else {
                currentKindId = position;
            }
        } else if (menuId == statusDropMenu.getId()) {
            statusDropMenu.setIndex(position);
            if (position == 0) {
                currentStatusId = -1;
            } else {
                currentStatusId = position;
            }

        }

        String editText = etSearch.getText().toString().trim();
        filter(true, currentStatusId, "", "", currentKindId, finalState, editText);

    }


    @Override
    public void arrowStatus(boolean arrowStatus, int menuId) {
        if (menuId == comentDropMenu.getId()) {
            if (scanDropMenu.getArrowStatus()) {
                scanDropMenu.getIvArrow().setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.politi_arrow_down_line));
                scanDropMenu.setArrowStatus(false);
            }
            finalState = 0;
        } else if (menuId == scanDropMenu.getId()) {
            if (comentDropMenu.getArrowStatus()) {
                comentDropMenu.getIvArrow().setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.politi_arrow_down_line));
                comentDropMenu.setArrowStatus(false);
            }
            finalState = 1;

        }

        String editText = etSearch.getText().toString().trim();
        filter(true, currentStatusId, "", "", currentKindId, finalState, editText);
    }

    /**
     * 过滤查询方法(刷新,加载更多)
     */
    private void filter(boolean isRefresh, int status, String lastCategory, String lastId, int category, int state, String query) {
        if (status == -1 && category == -1 && state == -1) {
            requireData(isRefresh, "", "", "", lastCategory, lastId, "", query);
        } else if (status == -1 && category == -1 && state != -1) {
            finalStateFilter(isRefresh, "", lastCategory, lastId, "", state, query);
        } else if (status == -1 && category != -1 && state == -1) {
            requireData(isRefresh, "", "", "", lastCategory, lastId, String.valueOf(category), query);
        } else if (status == -1 && category != -1 && state != -1) {
            finalStateFilter(isRefresh, "", lastCategory, lastId, String.valueOf(category), state, query);
        } else if (status != -1 && category == -1 && state == -1) {
            requireData(isRefresh, String.valueOf(status), "", "", lastCategory, lastId, "", query);
        } else if (status != -1 && category == -1 && state != -1) {
            finalStateFilter(isRefresh, String.valueOf(status), lastCategory, lastId, "", state, query);
        } else if (status != -1 && category != -1 && state == -1) {
            requireData(isRefresh, String.valueOf(status), "", "", lastCategory, lastId, String.valueOf(category), query);
        } else if (status != -1 && category != -1 && state != -1) {
            finalStateFilter(isRefresh, String.valueOf(status), lastCategory, lastId, String.valueOf(category), state, query);
        }

    }

    /**
     * 过滤查询(加载更多,刷新情况)但状态选项不为-1的时候
     */
    private void finalStateFilter(boolean isRefresh, String status, String lastCategory, String lastId, String category, int state, String query) {
        // State 0 sorts by reply_count and state 1 by view_count, descending when that menu's
        // arrow status is true and ascending otherwise; any other state sends no request.
        if (state == 0) {
            if (comentDropMenu.getArrowStatus()) {
                requireData(isRefresh, status, sortColumns.get(0), sortTypes.get(0), lastCategory, lastId, category, query);
            } else {
                requireData(isRefresh, status, sortColumns.get(0), sortTypes.get(1), lastCategory, lastId, category, query);
            }
        } else if (state == 1) {
            if (scanDropMenu.getArrowStatus()) {
                requireData(isRefresh, status, sortColumns.get(1), sortTypes.get(0), lastCategory, lastId, category, query);
            } else {
                requireData(isRefresh, status, sortColumns.get(1), sortTypes.get(1), lastCategory, lastId, category, query);
            }
        }
    }

    /**
     * It has no null check, so it must only be called after init has found xListView.
     */
    private void stopLoadAndRefresh() {
        xListView.stopLoadMore();
        xListView.stopRefresh();
        xListView.mFooterView.hide();
    }

    /**
     * Both registered actions reload the first page with the current filters but an empty keyword,
     * ignoring the search box text. The notifyDataSetChanged below redraws the old rows, because
     * new data arrives later through CallBack.
     */
    class PoliticsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            filter(true, currentStatusId, "", "", currentKindId, finalState, "");
            pliticsHomeAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LONGIN_SUCESS:
                    if (whichClass == 0) {
                        startActivity(new Intent(mContext, MyPoliticsPlfActivity.class));
                    } else if (whichClass == 1) {

                        isNeedLogin();
                    }
                    break;
                case REQUEST_VIEW_DETAIL:
                    pliticsHomeAdapter.notifyDataSetChanged();
                    break;


            }

        }

    }

    //每次评论成功后，本地评论数字+1
    public void setReplyCount() {
        if (politicsHomeVoTemp != null) {
            politicsHomeVoTemp.setReplyCount(politicsHomeVoTemp.getReplyCount() + 1);
        }
    }

    /**
     * 浏览量刷新
     */
    private void queryBrowseVolume(long politicsFlag) {
        // Scans every row and increments the view count of each row whose id matches; with no
        // match, nothing changes.
        if (pliticsHomeVos != null && pliticsHomeVos.size() > 0) {
            for (int i = 0; i < pliticsHomeVos.size(); i++) {
                if (politicsFlag == pliticsHomeVos.get(i).getId()) {
                    pliticsHomeVos.get(i).setViewCount(pliticsHomeVos.get(i).getViewCount() + 1);
                    pliticsHomeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 评论量刷新
     */
    private void queryComments(long politicsFlag) {
        // Same scan as queryBrowseVolume, incrementing the reply count of each matching row.
        if (pliticsHomeVos != null && pliticsHomeVos.size() > 0) {
            for (int i = 0; i < pliticsHomeVos.size(); i++) {
                if (politicsFlag == pliticsHomeVos.get(i).getId()) {
                    pliticsHomeVos.get(i).setReplyCount(pliticsHomeVos.get(i).getReplyCount() + 1);
                    pliticsHomeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Null-safe variant, needed in init, where it runs before xListView is assigned.
     */
    private void stopRefershAndLoad() {
        if (xListView != null) {
            xListView.stopLoadMore();
            xListView.stopRefresh();
            xListView.mFooterView.hide();
        }
    }

    /**
     * type 1 handles "wz/list.html" responses and type 2 handles "wz/add.html" responses; isAdd is
     * read only for type 1, where true means a refresh.
     */
    public class CallBack extends MainCallBack {
        private boolean isAdd;
        private int type;

        public CallBack(boolean isAdd, int type) {
            this.isAdd = isAdd;
            this.type = type;
        }

        @Override
        public void onMySuccess(String result) {
            if (type == 1) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // A response without "data" leaves the list as it was.
                    if (obj.has("data")) {
                        // On refresh the old rows are cleared first, so the new page replaces
                        // them; on load-more the page is appended after the existing rows.
                        if (isAdd) {
                            if (pliticsHomeVos != null && pliticsHomeVos.size() > 0)
                                pliticsHomeVos.clear();
                        }
                        // Rows are read from data.dataList and copied in order into the adapter's
                        // list.
                        tempPliticsHomeVos = JsonUtil.getListObject(PoliticsHomeVo.class, obj.getJSONObject("data"), "dataList");
                        // An empty page shows "no more data"; on a refresh this also leaves the
                        // list empty.
                        if (tempPliticsHomeVos != null && tempPliticsHomeVos.size() >= 1) {
                            for (int i = 0; i < tempPliticsHomeVos.size(); i++) {

                                pliticsHomeVos.add(tempPliticsHomeVos.get(i));
                            }
                        } else {
                            Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT).show();
                        }
                        pliticsHomeAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 2) {
                try {
                    // Stored before parsing, so the raw body is what gets passed to
                    // PoliticsIssueActivity.
                    collectUserString = result;
                    Gson gson = new Gson();
                    WzAdd_back wzAdd_back = gson.fromJson(result, WzAdd_back.class);
                    // The login code opens LoginActivity for REQUEST_LONGIN_SUCESS;
                    // onActivityResult then resumes using whichClass.
                    if (wzAdd_back.code == Configs.WANT_LOGIN_CODE) {
                        //需要登录
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivityForResult(intent, REQUEST_LONGIN_SUCESS);
                        return;
                    } else {
                        if (whichClass == 0) {
                            Intent intent = new Intent(mContext, MyPoliticsPlfActivity.class);
                            startActivity(intent);
                        } else if (whichClass == 1) {
                            Intent intent = new Intent(mContext, PoliticsIssueActivity.class);
                            // The raw response is attached only when the server returned a
                            // non-empty data list.
                            if (wzAdd_back.data != null && wzAdd_back.data.size() > 0) {
                                intent.putExtra("collectUserString", collectUserString);
                            }
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {
            // Each request shows the progress dialog when it starts; onFinished dismisses it.
            showProgressDialog();
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onFinished() {
            // onFinished runs after success, error or cancel, so the add button is always
            // re-enabled and the list animations always stop.
            if (type == 2) {
                ivIssue.setClickable(true);
            }
            dismissProgressDialog();
            stopLoadAndRefresh();
        }
    }

}
