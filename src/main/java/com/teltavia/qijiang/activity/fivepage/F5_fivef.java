/*
 * Shows a tab with a list of activities fetched from the server's actList endpoint, filtered by a
 * time-range menu and a type menu, and paged with the last item's id, sort number and start
 * timestamp. onCreateView builds the view once, caches it, and requests the first page and the
 * type options. Filter clicks, pull-to-refresh and load-more all call getDataActList with the
 * current rangeType and showType. The inner callBack handles list results (flag 1) by replacing or
 * appending to the shared data list that MyAdapter renders, and type results (flag 2) by
 * rebuilding typeData. Tapping a row opens the item in a web view.
 */
package com.teltavia.qijiang.activity.fivepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.NewsSearchActivity;
import com.teltavia.qijiang.activity.firstpage.PersonalCenterActivity;
import com.teltavia.qijiang.adapter.DropDownAdapter_huodong;
import com.teltavia.qijiang.bean.response.ActListItem;
import com.teltavia.qijiang.bean.response.ActListResponseBean;
import com.teltavia.qijiang.bean.response.ActListType;
import com.teltavia.qijiang.bean.response.NameCode;
import com.teltavia.qijiang.common.ShowMessage;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.DownMenuUtils.DropDownMenu_huodong;
import com.teltavia.qijiang.util.GlideUtils;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.CircleImageView;
import com.teltavia.qijiang.view.XListView;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class F5_fivef extends BaseFragement implements View.OnClickListener {
    /**
     * Set by refreshList and read only in callBack.onFinished for type requests, where it is
     * cleared again, so each refreshList(true, ...) leads to one menu switch.
     */
    private boolean isShowFlag;
    private DropDownMenu_huodong mDropDownMenu;
    private ImageView tv_main_search;
    private XListView xlistview;
    /**
     * Its doMyWork reloads the first page with the current filters and replaces the list, since
     * isAdd is false.
     */
    private BaseTools.GetSessionRequestNetInterFace mInterface;
    /**
     * Shared by MyAdapter, which renders it, and callBack, which fills it. Its last element
     * supplies the paging keys in onLoadMore.
     */
    private ArrayList<ActListItem> data = new ArrayList<>();
    private CircleImageView tv_main_head;
    /**
     * Id of the last item in data after each successful list response, and empty until data first
     * holds an item. It keeps its old value when a response leaves data empty. callBack tests it
     * for empty to choose between the no-data and no-more-data toasts.
     */
    private String lastId = "";

    /**
     * Tab titles in menu order: index 0 is the time menu and index 1 the type menu, matching the
     * order initView adds to popupViews.
     */
    private String[] headers = {"全部活动","全部类型"};
    private List<View> popupViews = new ArrayList<>();
    private DropDownAdapter_huodong typeAdapter;
    private DropDownAdapter_huodong timeAdapter;
    /**
     * Time-range options. The codes "", "0" and "1" become rangeType, where "" means no time
     * filter.
     */
    public ArrayList<NameCode> timeData = new ArrayList<>();
    /**
     * Rebuilt from each actTypes response. Its first entry has code "", which sends an empty
     * showType.
     */
    public  ArrayList<NameCode> typeData = new ArrayList<>();
    /**
     * Current filter codes, empty meaning all. They are sent on every list request, so refresh and
     * load-more keep the chosen filters.
     */
    private String rangeType = "";
    private String showType = "";
    private MyAdapter adapter;
    private int screenWidth;
    public View mine_new_information;
    /**
     * Static reference set only when this fragment first builds its view.
     */
    public static F5_fivef instance;
    /**
     * Cached root view, null until the first onCreateView. Reusing it means setup and the first
     * fetches run once per fragment instance.
     */
    private View mViewSecond = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not retained: the cached view, its list, menu and adapters are made with
        // the activity that shows the tab, so a configuration change makes a new tab with the new
        // activity, which loads the list again.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires everything up. Later calls return the same tree
        // with its existing list, filters and scroll state.
        if (mViewSecond == null) {
            mViewSecond = inflater.inflate(R.layout.f5, container, false);//解决重复创建的办法
            mViewSecond.setClickable(true);
            instance = this;
            mDropDownMenu = (DropDownMenu_huodong) mViewSecond.findViewById(R.id.dropDownMenu);
            mInterface = new BaseTools.GetSessionRequestNetInterFace() {
                @Override
                public void doMyWork() {
                    getDataActList(false, "", rangeType, showType, "","" );
                }
            };
            // initData fills timeData before initView wraps it in timeAdapter, so no change
            // notification is needed for the first options. initView must run before any request,
            // because the callbacks use xlistview, adapter and typeAdapter.
            initData();
            initView();
            // data is still empty here, so appending (isAdd true) gives the same result as
            // replacing. getActTypes gets null because no TextView needs to be re-enabled.
            getDataActList(true, "", rangeType, showType, "","");
            getActTypes(null);
        }
        //缓存的viewtreemView的清除,是否存在父类，如果有就直接移除。
        ViewGroup parent = (ViewGroup) mViewSecond.getParent();
        if (parent != null) {
            parent.removeView(mViewSecond);
        }
        return mViewSecond;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * mine_new_information is null until initView has run, so this passes a real view only after
     * the first onCreateView.
     */
    public void updateRedPoint() {
        ShowMessage.getInstance().getUnreadCommentInfo(getActivity(), mine_new_information);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * The time options are filled only when noNetNote reports a network. Otherwise timeData keeps
     * whatever it held, which is nothing on the first call. Clearing first keeps repeated calls
     * from refreshList from adding the three entries twice.
     */
    private void initData() {
        if (noNetNote()) {
            timeData.clear();
            NameCode chooseAll = new NameCode();
            chooseAll.code = "";
            chooseAll.name = "全部活动";
            timeData.add(chooseAll);
            NameCode chooseOne = new NameCode();
            chooseOne.code = "0";
            chooseOne.name = "已过期";
            timeData.add(chooseOne);
            NameCode chooseTwo = new NameCode();
            chooseTwo.code = "1";
            chooseTwo.name = "未过期";
            timeData.add(chooseTwo);
        }
    }

    private void initView() {
        mine_new_information = mViewSecond.findViewById(R.id.mine_new_information);
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        tv_main_head = (CircleImageView) mViewSecond.findViewById(R.id.tv_main_head);
        tv_main_head.setOnClickListener(this);
        tv_main_search = (ImageView) mViewSecond.findViewById(R.id.tv_main_search);
        tv_main_search.setVisibility(View.GONE);


        // Each popup is a plain ListView over one NameCode list. The adapter holds the list
        // itself, so later changes appear after notifyDataSetChanged.
        final ListView timeListView = new ListView(getActivity());
        timeAdapter = new DropDownAdapter_huodong(getActivity(), timeData);
        timeListView.setDividerHeight(0);
        timeListView.setAdapter(timeAdapter);

        final ListView typeListView = new ListView(getActivity());
        typeAdapter = new DropDownAdapter_huodong(getActivity(), typeData);
        typeListView.setDividerHeight(0);
        typeListView.setAdapter(typeAdapter);

        // The popup order must match headers, because the menu pairs each title with the view at
        // the same index.
        popupViews.add(timeListView);
        popupViews.add(typeListView);

        // A time choice marks the row, updates the tab text, closes the menu and stores the code.
        // It then reloads from the first page with an empty lastId and isAdd false, so the old
        // results are replaced rather than appended.
        timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(timeData.get(position).name);
                mDropDownMenu.closeMenu();
                rangeType = timeData.get(position).getCode();
                getDataActList(false, "", rangeType, showType, "","");
            }
        });

        // Same flow as the time menu, but it stores the type code in showType while keeping the
        // current rangeType.
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(typeData.get(position).name);
                mDropDownMenu.closeMenu();
                showType = typeData.get(position).getCode();
                getDataActList(false, "", rangeType, showType, "","");
            }
        });

        xlistview = new XListView(getActivity());

        // List height is the screen height minus 172 dp in pixels. For example, if dip2px turns
        // 172 dp into 516 px at density 3, a 1920 px tall screen gives 1404 px.
        int xhigh = ScreenUtils.getScreenHeight(mContext)-BaseTools.getInstance().dip2px(mContext,172);

        ViewGroup.LayoutParams lp= new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(mContext), xhigh);
        xlistview.setLayoutParams(lp);
        xlistview.setDivider(null);
        adapter = new MyAdapter(getActivity());
        initRefresh();
        xlistview.setAdapter(adapter);
        // The menu takes the tab titles, the popup views and the list as its content, so xlistview
        // and both popups must exist before this call.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, xlistview);
    }

    /**
     * Stopping first clears any running refresh or load-more indicator before both pull gestures
     * are enabled.
     */
    private void initRefresh() {
        xlistview.stopLoadMore();
        xlistview.stopRefresh();
        xlistview.setPullLoadEnable(true);
        xlistview.setPullRefreshEnable(true);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getDataActList(false, "", rangeType, showType, "","");
            }

            @Override
            public void onLoadMore() {
                // The cursor is lastId plus the last item's sortNo and startTimestamp, and isAdd
                // true appends the next page. For example, a last item with sortNo 5 is sent as
                // lastSortNo "5". With no items there is nothing to page from, so the indicators
                // are simply stopped.
                if (data != null && data.size() > 0) {
                    getDataActList(true, lastId, rangeType, showType, "" + data.get(data.size() - 1).sortNo, data.get(data.size() - 1).startTimestamp);
                } else {
                    stopLoadAndRefresh();
                }
            }

        });
    }

    /**
     * Only appId is sent. The TextView travels in the flag-2 callback so onFinished can make it
     * clickable again.
     */
    private void getActTypes(TextView textView) {
        RequestParams params = new RequestParams(Net.URL + "actTypes.html");
        params.addBodyParameter("appId", Configs.appId);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new callBack(2, false,textView));
    }

    /**
     * Empty lastId, lastSortNo and lastStartTimestamp ask for the first page. isAdd is not sent to
     * the server; the callback uses it to decide between appending and replacing data.
     */
    private void getDataActList(Boolean isAdd, String lastId, String rangeType, String showType, String lastSortNo, String lastStartTimestamp) {
        RequestParams params = new RequestParams(Net.URL + "actList.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());

        params.addBodyParameter("rangeType", rangeType);
        params.addBodyParameter("showType", showType);
        params.addBodyParameter("lastId", lastId);
        params.addBodyParameter("lastSortNo", lastSortNo);
        params.addBodyParameter("lastStartTimestamp", lastStartTimestamp);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new callBack(1, isAdd,null));
    }

    /**
     * Maps a list item to the structure the web view opener takes. The item id fills both id and
     * informationId, and numeric fields become strings through "" + concatenation.
     */
    private NewListItemDataClass.NewListInfo getNewsInfo(ActListItem item) {
        NewListItemDataClass.NewListInfo info = new NewListItemDataClass.NewListInfo();
        info.id = "" + item.id;
        info.informationId = "" + item.id;
        info.images = item.imageUrl;
        info.url = item.url;
        info.sourceType = "" + item.sourceType;
        info.shareUrl = item.shareUrl;
        info.synopsis = item.synopsis;
        info.title = item.title;
        info.detailViewType = "" + item.detailViewType;
        return info;
    }

    /**
     * Unlike a plain stop, this also hides the footer view directly through mFooterView.
     */
    private void stopLoadAndRefresh() {
        xlistview.stopLoadMore();
        xlistview.stopRefresh();
        xlistview.mFooterView.hide();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_head:
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;
            case R.id.tv_main_search:
                startActivity(new Intent(getActivity(), NewsSearchActivity.class));
                break;
        }
    }

    /**
     * Returns true when a network is available and false when it is not.
     */
    private boolean noNetNote() {
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            return false;
        }
        return true;
    }

    /**
     * Renders data one row per item. The item id is just the position.
     */
    private class MyAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;

        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View interview, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row layout and holder are made only when no recycled view is offered;
            // otherwise the holder comes from the view's tag.
            if (interview == null) {
                holder = new ViewHolder();
                interview = layoutInflater.inflate(R.layout.act_list_item, null);
                holder.iv_pic = (ImageView) interview.findViewById(R.id.iv_pic);
                holder.iv_act_end = (ImageView) interview.findViewById(R.id.iv_act_end);
                holder.tv_item_title = (TextView) interview.findViewById(R.id.tv_item_title);
                holder.tv_time = (TextView) interview.findViewById(R.id.tv_time);
                holder.tv_label = (TextView) interview.findViewById(R.id.tv_label);
                holder.iv_act_recommend = (ImageView) interview.findViewById(R.id.iv_act_recommend);
                interview.setTag(holder);
            } else {
                holder = (ViewHolder) interview.getTag();
            }
            // picture height is 3/7 of the screen width
            FrameLayout.LayoutParams  layoutParams = ( FrameLayout.LayoutParams ) holder.iv_pic.getLayoutParams();
            // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
            // 3240 / 7 = 462 px.
            layoutParams.height = screenWidth * 3/7;
            holder.iv_pic.setLayoutParams(layoutParams);
            ActListItem item = data.get(position);

            // The setting row with id 1 is read for every bound row. A real image loads only when
            // that row exists, isNoPic is not 1 and the item has an image URL; every other case
            // shows the default drawable.
            SettingDao settingDao = new SettingDao(getActivity());
            SettingClass sc = settingDao.queryForId(1);
            if (sc != null && sc.isNoPic != 1) {
                if (!TextUtils.isEmpty(item.getImageUrl())) {
                    GlideUtils.loadImageView(mContext,item.getImageUrl(),R.drawable.icon_default7x3,holder.iv_pic);
                } else {
                    GlideUtils.loadImageView(mContext,"drawable://" + R.drawable.icon_default7x3,R.drawable.icon_default7x3,holder.iv_pic);
                }
            } else {
                GlideUtils.loadImageView(mContext,"drawable://" + R.drawable.icon_default7x3,R.drawable.icon_default7x3,holder.iv_pic);
            }

            if (!item.overdue) {
                holder.iv_act_end.setVisibility(View.GONE);
            } else {
                holder.iv_act_end.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(item.getRecommendImageUrl())) {
                holder.iv_act_recommend.setVisibility(View.GONE);
            } else {
                holder.iv_act_recommend.setVisibility(View.VISIBLE);
            }
            holder.tv_item_title.setText(item.getTitle());
            // Only the end time has its hyphens turned into dots; the start time is shown as
            // received.
            holder.tv_time.setText("活动时间: " + item.getStartTime() + "-" + item.getEndTime().replace("-","."));
            if(!TextUtils.isEmpty(item.getShowTypeStr())){
                holder.tv_label.setText(item.showTypeStr);
                holder.tv_label.setVisibility(View.VISIBLE);
            }else{
                holder.tv_label.setVisibility(View.GONE);
            }

            // The listener is set on each bind, so a recycled row opens the item at its current
            // position, not the one it was first made for.
            interview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewIntentParam param = new WebViewIntentParam();
                    param.setHideTop(false);
                    param.setHideBottom(false);
                    param.setTitleTop(getNewsInfo(data.get(position)).getTitle());
                    param.setFromactivity("活动");
                    IntentManager.intentToX5WebView(mContext,param,getNewsInfo(data.get(position)));
                }
            });


            return interview;
        }


        public class ViewHolder {
            public ImageView iv_pic;
            public ImageView iv_act_end;
            public  ImageView iv_act_recommend;
            public TextView tv_item_title;
            public TextView tv_time;
            public TextView tv_label;

        }

    }

    /**
     * flag 1 marks a list request and flag 2 a type request. isAdd and textView carry
     * request-specific state into the shared handlers.
     */
    private class callBack extends MainCallBack {
        int flag = -1;
        boolean isAdd;
        private TextView textView;

        public callBack(int flag, boolean isAdd,TextView textView) {
            this.flag = flag;
            this.isAdd = isAdd;
            this.textView = textView;
        }

        @Override
        public void onFinished() {
            // For a type request started by refreshList(true, ...), the TextView is made clickable
            // again, the flag is cleared and the menu is switched once.
            if (flag == 2) {
                if (isShowFlag) {
                    if(null != textView) {
                        textView.setClickable(true);
                    }
                    isShowFlag = false;
                    mDropDownMenu.switchMenuTemp();
                }
            }

            // These run after every request, type requests included, so they also end any list
            // pull indicator.
            xlistview.stopRefresh();
            xlistview.mFooterView.hide();
        }

        @Override
        public void onMySuccess(String result) {
            try {
                if (flag == 1) {
                    ActListResponseBean response = new Gson().fromJson(result, ActListResponseBean.class);
                    // The login code sends the user to login. Code 0 is processed, and any other
                    // code is ignored without a toast.
                    if (response != null && response.code == Configs.WANT_LOGIN_CODE) {
                        Configs.gotoLogin(getActivity());
                    } else if (response != null && response.code == 0) {
                        if (!isAdd) {
                            data.clear();
                        }
                        if (response.data != null && response.data.dataList != null) {
                            data.addAll(response.data.dataList);
                        }
                        if (data != null && data.size() > 0) {
                            lastId = data.get(data.size() - 1).getId() + "";
                        }
                        // The condition holds exactly when both response.data and its dataList are
                        // non-null. An empty page then shows the no-data toast if lastId is empty
                        // and the no-more-data toast otherwise; a missing list shows no-more-data.
                        if (response.data != null && (response.data == null || response.data.dataList != null)) {
                            if (lastId.equals("") && response != null && response.data.dataList != null && response.data.dataList.size() == 0) {
                                BaseTools.getInstance().showToast(mContext, Configs.noDataInterface);
                            } else if (!lastId.equals("") && response != null && response.data.dataList != null && response.data.dataList.size() == 0) {
                                BaseTools.getInstance().showToast(mContext, Configs.noMoreDataInterface);
                            }
                        } else {
                            showToast(Configs.noMoreDataInterface);
                        }
                        adapter.notifyDataSetChanged();
                        stopLoadAndRefresh();
                    }
                } else if (flag == 2) {
                    ActListType actListType = new Gson().fromJson(result, ActListType.class);
                    if (actListType != null && actListType.code == Configs.WANT_LOGIN_CODE) {
                        Configs.gotoLogin(getActivity());
                    } else if (actListType != null && actListType.code == 0) {
                        // An empty type list shows a toast, chosen by the list's lastId, and
                        // returns before typeData is touched, so the previous options stay.
                        if (lastId.equals("") && actListType.data.dataList.size() == 0) {
                            BaseTools.getInstance().showToast(mContext, Configs.noDataInterface);
                            return;
                        } else if (!lastId.equals("") && actListType.data.dataList.size() == 0) {
                            BaseTools.getInstance().showToast(mContext, Configs.noMoreDataInterface);
                            return;
                        }
                        typeData.clear();
                        NameCode chooseAll = new NameCode();
                        chooseAll.code = "";
                        chooseAll.name = "全部类型";
                        typeData.add(chooseAll);

                        // Each entry is a map whose first key becomes the code and whose value for
                        // that key becomes the name. For example, {"3": "X"} gives code "3" and
                        // name "X". An empty map makes next() throw, which the catch below turns
                        // into the parse-error toast.
                        for (int i = 0; i < actListType.data.dataList.size(); i++) {
                            NameCode bean = new NameCode();
                            bean.setCode(actListType.data.dataList.get(i).keySet().iterator().next());
                            bean.setName(actListType.data.dataList.get(i).get((bean.getCode())));
                            typeData.add(bean);
                        }
                        typeAdapter.notifyDataSetChanged();
                    } else {
                        BaseTools.getInstance().showToast(mContext, actListType.message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseTools.getInstance().showToast(mContext, "数据解析错误");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ex.printStackTrace();
            // Only list requests stop the indicators here; onFinished still runs afterwards for
            // both kinds.
            if (flag == 1) {
                stopLoadAndRefresh();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }
    }


    /**
     * Refills the time options and reloads the type options without reloading the list. The
     * TextView is passed to the callback, which makes it clickable again when isShowFlag is true.
     */
    public void refreshList(boolean isShowFlag, TextView textview) {
        this.isShowFlag = isShowFlag;
        initData();
        getActTypes(textview);


    }
}
