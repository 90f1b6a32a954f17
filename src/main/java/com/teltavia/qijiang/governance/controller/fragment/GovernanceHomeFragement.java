/*
 * Shows a paged, filterable list of items fetched from a list endpoint under Net.URL. A list
 * header holds a search box, sort tabs, a status filter popup, a banner with today's counts, and
 * four menu entries. Every query shares the mapParam map: a handler changes its keys, usually
 * calls clearData, then calls getData, which copies the keys and the stored login session into a
 * POST and appends the filtered results to listDatas, the list the adapter draws. Load-more keeps
 * the list and fills the cursor keys from its last item. Broadcasts and activity results go
 * through the same clear-and-fetch path.
 */
package com.teltavia.qijiang.governance.controller.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.governance.adapter.GovernanceListAdapter;
import com.teltavia.qijiang.governance.controller.activity.GovernanceFaceToFaceActivity;
import com.teltavia.qijiang.governance.controller.activity.GovernanceMyPoliticsActivity;
import com.teltavia.qijiang.governance.controller.activity.GovernancePoliticsIssueActivity;
import com.teltavia.qijiang.governance.model.Back_WzList;
import com.teltavia.qijiang.governance.model.SortInfo;
import com.teltavia.qijiang.governance.model.StatusInfo;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.FmToAcDataInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.DataTools;
import com.teltavia.qijiang.util.EncryptUtils;
import com.teltavia.qijiang.view.FixedPopWindow;
import com.teltavia.qijiang.view.XListView;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 政务公开首页
 */
public class GovernanceHomeFragement extends BaseFragement
                implements FmToAcDataInterface{
    /**
     * Request code matched in onActivityResult; a RESULT_OK result with this code carries the
     * sortCode and areaCode extras for the filter.
     */
    private final static int SORTEIDT_KEY = 13400;
    /**
     * Set in onCreateView, so it holds the instance whose view was created most recently.
     */
    public static GovernanceHomeFragement instance = null;
    private XListView xListView;
    private View mView = null;
    private View viewHeadear = null;
    private ImageView iv_alert;
    private TextView tv_alert;
    private LinearLayout linear_alert;
    private View View_line;
    private RelativeLayout rl_menu1, rl_menu2, rl_menu3, rl_menu4;
    private final ArrayList<Back_WzList.CarouseItem> bannerList = new ArrayList<Back_WzList.CarouseItem>();
    /**
     * Passed to GovernanceListAdapter in initView, so the adapter shows whatever this list holds
     * after notifyDataSetChanged; getData appends to it and clearData empties it.
     */
    private final ArrayList<Back_WzList.WzListItem> listDatas = new ArrayList<Back_WzList.WzListItem>();
    /**
     * Entries for the status popup, in display order, filled once by initStatusData; isSelect
     * marks the entry drawn with a grey background.
     */
    private final ArrayList<StatusInfo> listDataStatus = new ArrayList<StatusInfo>();
    private final ArrayList<SortInfo> listDataSort = new ArrayList<SortInfo>();
    private GovernanceListAdapter adapter;
    private LinearLayout linear_status, linear_status1,ll_parent_goverance_sortlayout;
    private TextView tv_status,tv_sortTime,tv_sortComment,tv_sortViewCount,tv_sortEdit;
    private ImageView iv_status,iv_clear,iv_sort;
    private EditText et_search;
    private LinearLayout lldaynighmode,ll_sortTime,ll_sortComment,ll_sortViewCount,ll_sortEdit;
    private RelativeLayout rl_sort;
    /**
     * Query state shared by every handler. initData puts every key, and handlers call
     * mapParam.get(key).equals(...) on "status" and "sortColumn", so initData must run before any
     * handler fires.
     */
    private Map mapParam;
    private PopupWindow popStatus, popSort;

    private int newAddCnt;      //今日新增
    private int newReplyCnt;    //今日回复

    /**
     * Also serves as the registration guard in onActivityCreated; onDestroy sets it back to null
     * after unregistering.
     */
    private PoliticsReceiver politicsReceiver;

    /*
    用于接收评论后通知更新数据
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A null action throws here and is caught below. On a match the list is cleared
                // and refetched with the current filters kept.
                if (intent.getAction().equals(Configs.ADD_COMMENT)) {
                    clearData();
                    getData(false, mapParam);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private boolean isLoading = false;
    /**
     * Once true, showAlert always hides the banner for the rest of this instance's life, whatever
     * the counts.
     */
    private boolean isCloseAlert = false;//用户已关闭提示
    /**
     * Filter values returned with SORTEIDT_KEY; setSortColor highlights the filter tab when either
     * one is non-blank after trimming.
     */
    private String sortCode ="",areaCode="";


    /**
     * Registers both receivers on the activity only when politicsReceiver is null, so a second
     * call does not register them twice.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter.addAction("mypolictsFragment.activity.chongqing.teltavia.com");
        intentFilter1.addAction(Configs.ADD_COMMENT);
        if (politicsReceiver == null) {
            politicsReceiver = new PoliticsReceiver();
            getActivity().registerReceiver(politicsReceiver,intentFilter);
            getActivity().registerReceiver(mBroadcastReceiver,intentFilter1);
        }
    }

    /**
     * Unregisters both receivers registered in onActivityCreated and clears the guard, so a later
     * onActivityCreated registers them again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销广播
        mContext.unregisterReceiver(politicsReceiver);
        mContext.unregisterReceiver(mBroadcastReceiver);
        politicsReceiver = null;
    }

    /**
     * Builds the view only once per instance and reuses it after that, so header state, list data
     * and mapParam outlive view recreation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.instance = this;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Order matters: the popup data lists are filled first; initView creates the header views
        // that showAlert touches; initData comes last because getData reads et_search.
        if (mView == null) {
            mView = inflater.inflate(R.layout.governance_home_fragment, container, false);
            initStatusData();
            initSortData();
            initView();
            showAlert();
            initData();
        }
        // A reused view may still be attached to the old container. Android refuses to add a view
        // that already has a parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    /**
     * 初始化状态数据
     */
    private void initStatusData() {
        // Status 5 is the "all" entry; searchStatus sends an empty status for it. The codes 1 to 4
        // are sent to the server as strings.
        StatusInfo info0 = new StatusInfo();
        info0.name = "所有状态";
        info0.status = 5;
        listDataStatus.add(info0);

        StatusInfo info1 = new StatusInfo();
        info1.name = "已回复";
        info1.status = 1;
        listDataStatus.add(info1);

        StatusInfo info2 = new StatusInfo();
        info2.name = "已受理";
        info2.status = 2;
        listDataStatus.add(info2);

        StatusInfo info3 = new StatusInfo();
        info3.name = "已转交";
        info3.status = 3;
        listDataStatus.add(info3);

        StatusInfo info4 = new StatusInfo();
        info4.name = "已解决";
        info4.status = 4;
        listDataStatus.add(info4);
    }

    /**
     * Tab selection is kept only in text colour: a tab counts as selected when its colour is
     * anything other than all_c6.
     */
    private boolean seclectEdThisView(TextView textViewclick){
        return !(textViewclick.getCurrentTextColor() ==getResources().getColor(R.color.all_c6));
    }

    /**
     * Greys all four tabs and then highlights the given one. With isSetEdtSeletor true the pressed
     * icon goes on the given view; otherwise the filter tab gets the normal icon back.
     */
    private void changeTextColor(TextView textView, Boolean isSetEdtSeletor){
        Drawable drawableSort = getResources().getDrawable(R.drawable.icon_sortedit_press);
        drawableSort.setBounds(0, 0, drawableSort.getMinimumWidth(), drawableSort.getMinimumHeight());
        Drawable drawabledown = getResources().getDrawable(R.drawable.icon_sortedit_nomal);
        drawabledown.setBounds(0, 0, drawabledown.getMinimumWidth(), drawabledown.getMinimumHeight());
        tv_sortTime.setTextColor( mContext.getResources().getColor(R.color.all_c6));
        tv_sortComment.setTextColor( mContext.getResources().getColor(R.color.all_c6));
        tv_sortViewCount.setTextColor( mContext.getResources().getColor(R.color.all_c6));
        tv_sortEdit.setTextColor(mContext.getResources().getColor(R.color.all_c6));
        textView.setTextColor(mContext.getResources().getColor(R.color.governance_title_checked));
        if (isSetEdtSeletor)
            textView.setCompoundDrawables(null, null, drawableSort, null);
        else
            tv_sortEdit.setCompoundDrawables(null, null, drawabledown, null);
    }

    /**
     * 初始化排序布局
     */
    private void initSortLayout() {
        // The search icon works like the keyboard search action: it hides the keyboard and reruns
        // the query with the box text.
        viewHeadear.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseTools.getInstance().closeKeyBoard(et_search);
                searchEdit();
            }
        });
        ll_sortTime = viewHeadear.findViewById(R.id.ll_sortTime);
        tv_sortTime = viewHeadear.findViewById(R.id.tv_sortTime);
        ll_sortTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseTools.getInstance().closeKeyBoard(et_search);
                // Tapping a tab that is already highlighted does nothing, so the same sort is not
                // fetched twice in a row.
                if (!seclectEdThisView(tv_sortTime)) {
                    searchSort("create_time");
                    changeTextColor(tv_sortTime,false);
                }
            }
        });
        ll_sortComment =viewHeadear.findViewById(R.id.ll_sortComment);
        tv_sortComment = viewHeadear.findViewById(R.id.tv_sortComment);
        ll_sortComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseTools.getInstance().closeKeyBoard(et_search);
                if (!seclectEdThisView(tv_sortComment)) {
                    searchSort("reply_time");
                    changeTextColor(tv_sortComment,false);
                }
            }
        });
        ll_sortViewCount = viewHeadear.findViewById(R.id.ll_sortViewCount);
        tv_sortViewCount = viewHeadear.findViewById(R.id.tv_sortViewCount);
        ll_sortViewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseTools.getInstance().closeKeyBoard(et_search);
                if (!seclectEdThisView(tv_sortViewCount)) {
                    searchSort("view_count");
                    changeTextColor(tv_sortViewCount,false);
                }
            }
        });

        ll_sortEdit = viewHeadear.findViewById(R.id.ll_sortEdit);
        tv_sortEdit = viewHeadear.findViewById(R.id.tv_sortEdit);
        ll_sortEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort column of the highlighted tab is saved into mapParam before
                // changeTextColor greys the sort tabs; reversing the order would lose it. No fetch
                // happens here, only when a status is picked.
                if (seclectEdThisView(tv_sortTime)) {
                    assignmentSortColumn("create_time");
                } else if (seclectEdThisView(tv_sortComment)) {
                    assignmentSortColumn("reply_time");
                }else if (seclectEdThisView(tv_sortViewCount)) {
                    assignmentSortColumn("view_count");
                }
                showPopupWindowStatus();
                // The filter tab is highlighted only when it is not already, which also greys the
                // sort tabs.
                if (!seclectEdThisView(tv_sortEdit)) {
                    changeTextColor(tv_sortEdit, true);
                }
            }
        });
        setSortColor();
    }

    /**
     * The filter tab looks selected (coloured text, pressed icon) when either sortCode or areaCode
     * is non-blank after trimming; when both are blank it gets the grey text and the normal icon.
     */
    private void setSortColor(){
        Drawable guolvdown = getResources().getDrawable(R.drawable.icon_sortedit_nomal);
        guolvdown.setBounds(0, 0, guolvdown.getMinimumWidth(), guolvdown.getMinimumHeight());
        Drawable Drawableguolvsound = getResources().getDrawable(R.drawable.icon_sortedit_press);
        Drawableguolvsound.setBounds(0, 0, Drawableguolvsound.getMinimumWidth(), Drawableguolvsound.getMinimumHeight());
        if (TextUtils.isEmpty(sortCode.trim())&&TextUtils.isEmpty(areaCode.trim())) {
            tv_sortEdit.setTextColor(mContext.getResources().getColor(R.color.all_c6));
            tv_sortEdit.setCompoundDrawables(null, null, guolvdown, null);
        } else {
            tv_sortEdit.setTextColor(mContext.getResources().getColor(R.color.governance_title_checked));
            tv_sortEdit.setCompoundDrawables(null, null, Drawableguolvsound, null);
        }
    }


    /**
     * The first entry has an empty sortColumn, the value the rest of this class treats as "no sort
     * column chosen", and it starts selected.
     */
    private void initSortData() {
        SortInfo info_0 = new SortInfo();
        info_0.sortColumn = "";
        info_0.name = "智能";
        info_0.isSelect = true;
        listDataSort.add(info_0);

        SortInfo info1 = new SortInfo();
        info1.sortColumn = "create_time";
        info1.name = "最新";
        listDataSort.add(info1);

        SortInfo info3 = new SortInfo();
        info3.sortColumn = "reply_count";
        info3.name = "评论";
        listDataSort.add(info3);

        SortInfo info4 = new SortInfo();
        info4.sortColumn = "view_count";
        info4.name = "浏览";
        listDataSort.add(info4);


    }
    //初始化数据
    private void initData() {
        // Every key starts empty except isCarousel, which is "true". The first fetch runs as soon
        // as the view is built.
        mapParam = new HashMap();
        mapParam.put("status", "");
        mapParam.put("sortColumn", "");
        mapParam.put("sortType", "");
        mapParam.put("lastValue", "");
        mapParam.put("lastId", "");
        mapParam.put("type", "");
        mapParam.put("query", "");
        mapParam.put("isCarousel", "true");
        mapParam.put("objId", "");
        mapParam.put("createTime", "");
        mapParam.put("sourceType", "");
        mapParam.put("regionCode", "");
        getData(true, mapParam);
    }

    /**
     * 根据状态搜索
     */
    private void searchStatus(int status) {
        // When no sort column is set, the full reset also clears status and regionCode. Otherwise
        // only paging and search keys are reset, so sortColumn and regionCode carry over.
        clearData();
        if (mapParam != null) {
            if (mapParam.get("sortColumn").equals("")) {
                resetMapparm();
            } else {
                resetMapparm(false);
            }
        }
        // Status 5 maps to an empty status, meaning no status filter; any other code is sent as
        // text, for example 2 becomes "2".
        if (status == 5) {
            mapParam.put("status", "");
        } else {
            mapParam.put("status", status + "");
        }
        getData(true, mapParam);
    }

    /**
     * 根据输入框搜索
     */
    private void searchEdit(){
        // The search text is not stored in mapParam; getData reads it straight from et_search, so
        // resetting keeps the status, sort and region filters and only restarts paging.
        clearData();
        resetMapparm(false);
        getData(false, mapParam);
    }

    /**
     * 根据排序事件搜索
     */
    private void searchSort(String sortColumn) {
        // Restarts paging, keeps the status and region filters, and replaces the sort column
        // before fetching from an empty list.
        clearData();
        resetMapparm(false);
        mapParam.put("sortColumn", sortColumn);
        getData(true,  mapParam);
    }

    /**
     * Same reset as searchSort but without clearing the list or fetching; the next search uses the
     * stored column.
     */
    private void assignmentSortColumn(String sortColumn) {
        resetMapparm(false);
        mapParam.put("sortColumn", sortColumn);
    }


    /**
     * The list is copied first because it is both the input of filterWzNews and the target being
     * cleared; without the copy the filter would see an empty list.
     */
    @Override
    public void onResume() {
        super.onResume();
        //重新过滤列表数据
        if (listDatas != null && listDatas.size() > 0) {
            ArrayList<Back_WzList.WzListItem> arrayList = new ArrayList<Back_WzList.WzListItem>();
            arrayList.addAll(listDatas);
            listDatas.clear();
            listDatas.addAll(DataTools.filterWzNews(arrayList));
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }


    /**
     * Sets up the list with pull-to-refresh and load-more, the header view, and listeners that
     * close popups and the keyboard.
     */
    private void initView() {
        xListView = (XListView) mView.findViewById(R.id.xlistview);
        // The adapter gets the listDatas field itself, so all later changes go through that one
        // list.
        this.adapter = new GovernanceListAdapter(getActivity(), listDatas);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        // The footer stays hidden until a load-more starts; stopLoadAndRefresh hides it again when
        // a request finishes.
        xListView.mFooterView.hide();
        xListView.addHeaderView(getListHeaderView());
        xListView.setAdapter(this.adapter);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // With no status and no sort column, the full reset also clears regionCode and the
                // other keys. In every case the cursor keys are cleared so the first page is
                // fetched again.
                clearData();
                if (mapParam.get("status").equals("") && mapParam.get("sortColumn").equals(""))
                    resetMapparm();
                mapParam.put("lastId", "");
                mapParam.put("isBottom", "");
                mapParam.put("createTime", "");
                mapParam.put("lastValue", "");
                getData(true, mapParam);
            }

            @Override
            public void onLoadMore() {
                // The list is not cleared here, so the next page is appended after the current
                // items.
                if (mapParam.get("status").equals("") && mapParam.get("sortColumn").equals(""))
                    resetMapparm();

                // Cursor keys come from the last item shown. Example: with sortColumn "view_count"
                // and a last item whose viewCount is 37, lastValue becomes "37". On an empty list
                // get(-1) throws, the exception is caught, and the request goes out with the
                // cursor keys left as they were.
                try {
                    mapParam.put("lastId",String.valueOf(listDatas.get(listDatas.size() - 1).id));
                    mapParam.put("createTime",String.valueOf(listDatas.get(listDatas.size() - 1).createTimeObj));
                    String sortColumn = mapParam.get("sortColumn").toString();
                    if(!TextUtils.isEmpty(sortColumn)) {
                        if (sortColumn.equals("view_count")) {
                            mapParam.put("lastValue", String.valueOf(listDatas.get(listDatas.size() - 1).viewCount));
                        } else if (sortColumn.equals("reply_count")) {
                            mapParam.put("lastValue", String.valueOf(listDatas.get(listDatas.size() - 1).replyCount));
                        } else if (sortColumn.equals("create_time")) {
                            mapParam.put("lastValue", String.valueOf(listDatas.get(listDatas.size() - 1).createTimeObj));
                        } else if (sortColumn.equals("reply_time")) {
                            mapParam.put("lastValue", String.valueOf(listDatas.get(listDatas.size() - 1).sortReplyTime));
                        } else if (sortColumn.equals("hot_count")) {
                            mapParam.put("lastValue", String.valueOf(listDatas.get(listDatas.size() - 1).createTimeObj));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Banner data is dropped before each further page.
                if (bannerList != null && bannerList.size() > 0)
                    bannerList.clear();
                getData(false, mapParam);
            }
        });
        xListView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {
                // Any scroll closes both popups so they do not stay anchored over moving content.
                closePopwindowSort();
                closePopwindowStatus();
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        xListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //隐藏软键盘
                BaseTools.getInstance().closeKeyBoard(v);
                // Returning false lets the list still handle the touch after the keyboard is
                // closed.
                return false;
            }
        });

    }

    /**
     * 重置查询参数，保留状态、排序列和区域
     */
    private void resetMapparm(boolean isSearch) {
        // Every caller passes false, which also clears lastValue and lastId. status, sortColumn
        // and regionCode are never touched by this overload.
        mapParam.put("sortType","");
        if(!isSearch) {
            mapParam.put("lastValue", "");
            mapParam.put("lastId", "");
        }
        mapParam.put("type", "");
        mapParam.put("query", "");
        mapParam.put("isCarousel", "true");
        mapParam.put("objId", "");
        mapParam.put("createTime", "");
        mapParam.put("sourceType", "");
    }

    /**
     * 重置所有查询参数
     */
    private void resetMapparm() {
        // Unlike the overload above, this one also clears status, sortColumn and regionCode,
        // dropping every filter.
        mapParam.put("status", "");
        mapParam.put("sortColumn","");
        mapParam.put("sortType", "");
        mapParam.put("lastValue", "");
        mapParam.put("lastId", "");
        mapParam.put("type", "");
        mapParam.put("query", "");
        mapParam.put("isCarousel", "true");
        mapParam.put("objId", "");
        mapParam.put("createTime", "");
        mapParam.put("sourceType", "");
        mapParam.put("regionCode", "");
    }

    private void resetMapparmNotSearch() {
        mapParam.put("sortType","");
            mapParam.put("lastValue", "");
            mapParam.put("lastId", "");
        mapParam.put("type", "");
        mapParam.put("query", "");
        mapParam.put("isCarousel", "true");
        mapParam.put("objId", "");
        mapParam.put("createTime", "");
        mapParam.put("sourceType", "");
        mapParam.put("regionCode", "");
    }

    /**
     * 清空数据
     */
    private void clearData() {
        // Callers run this before a fresh query because getData appends rather than replaces.
        listDatas.clear();
        bannerList.clear();
        adapter.notifyDataSetChanged();

        // The counts are zeroed but the banner is not redrawn here; it updates when the next
        // response calls showAlert.
        newAddCnt = 0;
        newReplyCnt = 0;
    }


    /**
     * 头布局
     */
    private View getListHeaderView() {
        // Inflated once per view build. Every header field is assigned here, and initSortLayout is
        // called after et_search is found because its listeners use it.
        viewHeadear = LayoutInflater.from(getActivity()).inflate(R.layout.governance_home_listview_header,null);

        linear_status = (LinearLayout) viewHeadear.findViewById(R.id.linear_status);
        linear_status1 = (LinearLayout) viewHeadear.findViewById(R.id.linear_status1);
        ll_parent_goverance_sortlayout = (LinearLayout) viewHeadear.findViewById(R.id.ll_parent_goverance_sortlayout);
        tv_status = (TextView) viewHeadear.findViewById(R.id.tv_status);
        iv_status = (ImageView) viewHeadear.findViewById(R.id.iv_status);
        linear_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindowStatus();
            }
        });
       et_search= (EditText) viewHeadear.findViewById(R.id.et_search);
        iv_clear = (ImageView) viewHeadear.findViewById(R.id.iv_clear);
        iv_clear.setVisibility(View.GONE);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the trimmed text is non-empty; setText("") in
                // the clear handler triggers this and hides it.
                if(et_search.getText().toString().trim().isEmpty()){
                    iv_clear.setVisibility(View.GONE);
                } else{
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceOpenSoftKeyboard(getActivity());
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                // Accepts the search action and also IME_NULL (sent for a hardware Enter) and
                // IME_ACTION_NONE. Returning true consumes the event.
                if (i==EditorInfo.IME_ACTION_SEARCH||i==EditorInfo.IME_NULL||i== EditorInfo.IME_ACTION_NONE){
                    //隐藏软键盘
                    BaseTools.getInstance().closeKeyBoard(et_search);
                    searchEdit();
                    return true;
                }else {
                    return false;
                }
            }
        });
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text first makes the next fetch send an empty query, since getData
                // reads the box.
                et_search.setText("");
                clearData();
                if (mapParam!=null){
                    if (mapParam.get("status").equals("") && mapParam.get("sortColumn").equals("")){
                        resetMapparm();
                    }
                }
                // Same cursor reset as pull-to-refresh, so the first page is fetched again.
                mapParam.put("lastId", "");
                mapParam.put("isBottom", "");
                mapParam.put("createTime", "");
                mapParam.put("lastValue", "");
                getData(true, mapParam);
            }
        });
        // The sort tabs need tv_sortEdit and the other header views, which initSortLayout finds in
        // viewHeadear.
        initSortLayout();
        linear_alert = (LinearLayout) viewHeadear.findViewById(R.id.linear_alert);
        tv_alert = (TextView) viewHeadear.findViewById(R.id.tv_alert);
        iv_alert = (ImageView) viewHeadear.findViewById(R.id.iv_alert);
        iv_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the banner for good via isCloseAlert. View_line is assigned just
                // below, which works because the listener reads the field only when clicked.
                isCloseAlert = true;
                linear_alert.setVisibility(View.GONE);
                View_line.setVisibility(View.VISIBLE);
            }
        });
        View_line = viewHeadear.findViewById(R.id.View_line);

        rl_menu1 = (RelativeLayout) viewHeadear.findViewById(R.id.rl_menu1);
        rl_menu2 = (RelativeLayout) viewHeadear.findViewById(R.id.rl_menu2);
        rl_menu3 = (RelativeLayout) viewHeadear.findViewById(R.id.rl_menu3);
        rl_menu4 = (RelativeLayout) viewHeadear.findViewById(R.id.rl_menu4);

        rl_menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read from the stored user row with id 1; a missing row or
                // is_login of 0 sends the user to login instead.
                UserDao dao = new UserDao(getActivity());
                UserClass uc = dao.queryForId(1);
                if (uc != null && uc.getIs_login()!=0) {
                    Intent intent = new Intent(getActivity(), GovernancePoliticsIssueActivity.class);
                    // Request code 12000 makes onActivityResult refresh the list when this screen
                    // returns RESULT_OK.
                    startActivityForResult(intent, 12000);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("isOnlyPhoneLogin", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });

        rl_menu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(getActivity(), GovernanceFaceToFaceActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rl_menu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewIntentParam mWebViewIntentParam = new WebViewIntentParam();
                mWebViewIntentParam.setHideBottom(true);
                mWebViewIntentParam.setHideTopMore(true);
                mWebViewIntentParam.setHideTop(false);
                mWebViewIntentParam.setTitleTop("区长信箱");
                // Opens a fixed page in the in-app web view with only the top bar shown.
                IntentManager.intentToX5WebView(mContext,mWebViewIntentParam, IntentManager.setInfoUrl("http://www.cqqj.gov.cn/hdjl_159/"));
            }
        });
        rl_menu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDao dao = new UserDao(mContext);
                UserClass uc = dao.queryForId(1);
                if (uc != null && uc.getIs_login()!=0) {
                    startActivity(new Intent(getActivity(), GovernanceMyPoliticsActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("isOnlyPhoneLogin", true);
                    // onActivityResult has no branch for 296, so returning from this login does
                    // not reload the list.
                    startActivityForResult(intent, 296);
                }
            }
        });
        return viewHeadear;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same reset as pull-to-refresh: filters are dropped only when neither status nor sort
        // column is set, then the first page is fetched.
        if (requestCode == 12000 && resultCode == Activity.RESULT_OK) {
            clearData();
            if (mapParam!=null){
                if (mapParam.get("status").equals("") && mapParam.get("sortColumn").equals("")){
                    resetMapparm();
                }
            }
            mapParam.put("lastId", "");
            mapParam.put("isBottom", "");
            mapParam.put("createTime", "");
            mapParam.put("lastValue", "");
            getData(true, mapParam);
        }
        if (requestCode == SORTEIDT_KEY && resultCode == Activity.RESULT_OK) {
             // Both extras are stored before setSortColor reads them; the filter tab colour
             // follows the new values.
             sortCode = data.getStringExtra("sortCode");
             areaCode = data.getStringExtra("areaCode");
            setSortColor();
            searchStatusAndArea(sortCode, areaCode);
        }
    }

    private void searchStatusAndArea(String statusName,String regionCode) {

            // The sortCode extra is sent as the status filter and areaCode as regionCode; paging
            // keys are reset and the sort column kept.
            clearData();
            resetMapparm(false);
            mapParam.put("status", statusName);
            mapParam.put("regionCode", regionCode);
            getData(true, mapParam);

    }

    /**
     * 停止加载更多和刷新
     */
    private void stopLoadAndRefresh() {
        // Runs after each finished request and after a failed network check, so the pull and load
        // indicators never stay spinning.
        xListView.stopLoadMore();
        xListView.stopRefresh();
        xListView.mFooterView.hide();
    }

    /**
     * 获取网络数据
     */
    private void getData(boolean showDialog, Map param) {
        // showDialog is not read here. Results are appended to listDatas, so callers wanting a
        // fresh list must call clearData first.
        isLoading = true;
        // Without a network the request is skipped and the indicators are stopped, so the list
        // keeps its current items.
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            Toast.makeText(getActivity(), "当前网络不佳", Toast.LENGTH_LONG).show();
            stopLoadAndRefresh();
            return;
        }
        UserDao dao = new UserDao(getActivity());
        UserClass uc = dao.queryForId(1);
        HashMap hashMap = new HashMap();
        hashMap.put("appId", Configs.appId);
        // Missing user data or null session values are sent as empty strings instead of being left
        // out.
        hashMap.put("sessionId", uc != null && uc.getSessionId() != null ? uc.getSessionId() : "");
        hashMap.put("token", uc != null && uc.getToken() != null ? uc.getToken() : "");
        hashMap.put("status", param.get("status"));
        hashMap.put("sortColumn", param.get("sortColumn"));
        hashMap.put("sortType", param.get("sortType"));
        hashMap.put("lastValue", param.get("lastValue"));
        hashMap.put("lastId", param.get("lastId"));
        hashMap.put("type", param.get("type"));
        // The query always comes from the search box, not from mapParam's "query" key.
        hashMap.put("query", et_search.getText().toString().trim());
        hashMap.put("isCarousel", param.get("isCarousel"));
        hashMap.put("objId", param.get("objId"));
        hashMap.put("createTime", param.get("createTime"));
        hashMap.put("sourceType", param.get("sourceType"));
        hashMap.put("regionCode", param.get("regionCode"));
        hashMap.put("v", "1");
        try {
            // The map and full endpoint go to EncryptUtils.getMD5, and its result is turned into
            // xUtils request params by HttpsUtils. If NoSuchAlgorithmException is thrown, no
            // request is sent.
            RequestParams params = HttpsUtils.setXtuilsHttps(EncryptUtils.getInstance().getMD5(hashMap, Net.URL + "wz/list.html"));
            x.http().post(params, new MainCallBack() {
                @Override
                public void onMySuccess(String result) {
                    isLoading = false;

                    try {
                        Gson gson = new Gson();
                        Back_WzList bean = gson.fromJson(result, Back_WzList.class);
                        if (bean != null) {
                            // Only non-empty pages are appended, after DataTools.filterWzNews; a
                            // null data object throws and is caught below, leaving the list
                            // unchanged.
                            if (bean.data.dataList != null && bean.data.dataList.size() > 0) {
                                listDatas.addAll(DataTools.filterWzNews(bean.data.dataList));
                                adapter.notifyDataSetChanged();
                            }
                            if (bean.data.others != null) {
                                // Counts are overwritten only by positive values; since clearData
                                // zeroes them, a zero count in the response leaves 0. The banner
                                // is redrawn only when others is present.
                                if (bean.data.others.newAddCnt > 0)
                                    newAddCnt = bean.data.others.newAddCnt;
                                if (bean.data.others.newReplyCnt > 0)
                                    newReplyCnt = bean.data.others.newReplyCnt;
                                showAlert();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    isLoading = false;
                }

                /**
                 * 无论成功或失败都会回调这方法，所以在这里结束掉刷新事件
                 */
                @Override
                public void onFinished() {
                    // Runs after both success and error, so the indicators are stopped here once.
                    isLoading = false;
                    stopLoadAndRefresh();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }
            });
        } catch (NoSuchAlgorithmException e) {
            // Only the algorithm exception is caught; in that case no callback runs and the
            // indicators are left as they are.
            e.printStackTrace();
        }
    }

    /**
     * Hides the banner when both counts are zero or the user has closed it. Otherwise it makes
     * linear_alert visible with the latest counts.
     */
    private void showAlert() {
        // Example: newAddCnt 3 and newReplyCnt 0 still show the banner with 3 and 0, since one
        // positive count is enough; 0 and 0 hide it and show View_line instead.
        if ((newAddCnt > 0 || newReplyCnt > 0) && !isCloseAlert) {
            tv_alert.setText(Html.fromHtml("今日新增问政 <font size='28' color ='#4A94F7'>" + newAddCnt + "</font>条 新增回复<font size='28' color ='#3dbb7a'>" + newReplyCnt + "</font>条"));
            linear_alert.setVisibility(View.VISIBLE);
            View_line.setVisibility(View.GONE);
        } else {
            linear_alert.setVisibility(View.GONE);
            View_line.setVisibility(View.VISIBLE);
        }
    }

    public void forceOpenSoftKeyboard(Context context) {
        // Toggles the keyboard and then asks for it on et_search explicitly, so it opens even when
        // the toggle alone would not show it.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.showSoftInput(et_search, InputMethodManager.SHOW_FORCED);
    }

    private void showPopupWindowStatus() {
        // A new content view and window are built on each call and replace popStatus, so
        // closePopwindowStatus acts only on the latest one.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.governance_status_popwindow, null);
        ListView listview_status_pop = (ListView) contentView.findViewById(R.id.listview_status_pop);
        listview_status_pop.setAdapter(new PopStatusAdpter());
        lldaynighmode = (LinearLayout) contentView.findViewById(R.id.lldaynighmode);
        lldaynighmode.setBackgroundColor(0x00000000);
        popStatus = new FixedPopWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popStatus.setOutsideTouchable(true);
        popStatus.setTouchable(true);
        // The focusable full-screen window gets a background drawable so outside touches can
        // dismiss it, and it opens below the sort bar.
        popStatus.setBackgroundDrawable(new BitmapDrawable());
        popStatus.showAsDropDown(ll_parent_goverance_sortlayout);

    }

    @Override
    public void isChange(boolean isChangeOk) {
        // Fetches again with the current parameters without clearing, so the response is appended
        // to the items already shown.
        if (isChangeOk) {
            getData(true,mapParam);
        }
    }


    public void closePopwindowStatus() {
        // Safe to call when no popup has been shown yet or it is already closed.
        if (popStatus != null && popStatus.isShowing())
            popStatus.dismiss();
    }

    private void showPopupWindowSort() {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.governance_sort_popwindow, null);
        ListView listview_sort_pop = (ListView) contentView.findViewById(R.id.listview_sort_pop);
        listview_sort_pop.setAdapter(new PopSortAdpter());
        lldaynighmode = (LinearLayout) contentView.findViewById(R.id.lldaynighmode);
        lldaynighmode.setBackgroundColor(0x00000000);
        popSort = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popSort.setOutsideTouchable(true);
        popSort.setTouchable(true);
        popSort.setBackgroundDrawable(new BitmapDrawable());
        if (Build.VERSION.SDK_INT < 24) {
            popSort.showAsDropDown(ll_parent_goverance_sortlayout);
        } else {
            int[] location = new int[2];
            View_line.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];//获取view在整个屏幕中的位置。
            popSort.showAtLocation(ll_parent_goverance_sortlayout, 0, 0,  y);
        }

    }

    public void closePopwindowSort() {
        if (popSort != null && popSort.isShowing()) popSort.dismiss();
    }

    @Override
    public void transmitData(String data) {

    }

    /**
     * Draws listDataStatus in the status popup; a tap closes the popup, updates both labels, moves
     * the single selection and runs searchStatus.
     */
    class PopStatusAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            return listDataStatus.size();
        }

        @Override
        public Object getItem(int position) {
            return listDataStatus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderStatus viewHolderStatus = null;
            // View-holder reuse: the holder is created with a new row and read back from its tag
            // when the row is recycled.
            if (convertView == null) {
                viewHolderStatus = new ViewHolderStatus();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.governance_statuslist_item, null);
                viewHolderStatus.linear_bg = (LinearLayout) convertView.findViewById(R.id.linear_bg);
                viewHolderStatus.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolderStatus.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
                convertView.setTag(viewHolderStatus);
            } else {
                viewHolderStatus = (ViewHolderStatus) convertView.getTag();
            }
            // Background follows the isSelect flag, so the chosen status shows grey the next time
            // the popup is opened.
            if (listDataStatus.get(position).isSelect) {
                viewHolderStatus.linear_bg.setBackgroundColor(getResources().getColor(R.color.all_bg_color_gray));
            } else {
                viewHolderStatus.linear_bg.setBackgroundColor(Color.WHITE);
            }
            viewHolderStatus.tv_name.setText(listDataStatus.get(position).name);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopwindowStatus();
                    tv_status.setText(listDataStatus.get(position).name);
                    if (tv_sortEdit != null) {
                        // Choosing the "all" entry puts the filter tab back to its default label;
                        // any other choice shows the status name on it.
                        if (!TextUtils.isEmpty(tv_status.getText()) && "所有状态".equals(tv_status.getText())) {
                            tv_sortEdit.setText("筛选");
                        } else {
                            tv_sortEdit.setText(listDataStatus.get(position).name);
                        }
                    }
                    // Clears every flag before setting one, so exactly one entry is selected after
                    // a tap.
                    for (int i = 0; i < listDataStatus.size(); i++) {
                        listDataStatus.get(i).isSelect = false;
                    }
                    listDataStatus.get(position).isSelect = true;
                    searchStatus(listDataStatus.get(position).status);
                }
            });
            return convertView;
        }
    }

    class ViewHolderStatus {
        LinearLayout linear_bg;
        TextView tv_name;
        ImageView iv_select;
    }

    class PopSortAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            return listDataSort.size();
        }

        @Override
        public Object getItem(int position) {
            return listDataSort.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderSort viewHolderSort = null;
            if (convertView == null) {
                viewHolderSort = new ViewHolderSort();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.governance_sortlist_item, null);
                viewHolderSort.linear_bg = (LinearLayout) convertView.findViewById(R.id.linear_bg);
                viewHolderSort.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolderSort.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                convertView.setTag(viewHolderSort);
            } else {
                viewHolderSort = (ViewHolderSort) convertView.getTag();
            }
            if (listDataSort.get(position).isSelect) {
                viewHolderSort.linear_bg.setBackgroundColor(getResources().getColor(R.color.all_bg_color_gray));
            } else {
                viewHolderSort.linear_bg.setBackgroundColor(Color.WHITE);
            }
            if (listDataSort.get(position).sortColumn.equals("")) {
                viewHolderSort.iv_icon.setImageResource(R.drawable.governance_sort_auto);

            } else if (listDataSort.get(position).sortColumn.equals("view_count")) {
                viewHolderSort.iv_icon.setImageResource(R.drawable.governance_sort_viewcount);

            } else if (listDataSort.get(position).sortColumn.equals("reply_count")) {
                viewHolderSort.iv_icon.setImageResource(R.drawable.governance_sort_reply_count);

            } else if (listDataSort.get(position).sortColumn.equals("create_time")) {
                viewHolderSort.iv_icon.setImageResource(R.drawable.governance_sort_time);
            }
            viewHolderSort.tv_name.setTextColor(Color.parseColor("#666666"));
            viewHolderSort.tv_name.setText(listDataSort.get(position).name);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopwindowSort();
                    for (int i = 0; i < listDataSort.size(); i++) {
                        listDataSort.get(i).isSelect = false;
                    }
                    listDataSort.get(position).isSelect = true;
                    searchSort(listDataSort.get(position).sortColumn);
                }
            });
            return convertView;
        }
    }

    class ViewHolderSort {
        LinearLayout linear_bg;
        TextView tv_name;
        ImageView iv_icon;

    }

    /**
     * Registered for the custom action in onActivityCreated; on any broadcast it drops all filters
     * and reloads from the first page.
     */
    class PoliticsReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The full reset runs before clearData and getData so the fetch uses the emptied
            // parameters.
            resetMapparm();
            clearData();
            getData(false, mapParam);
        }
    }
}
