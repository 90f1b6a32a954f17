/*
 * Shows a filterable, paged list of shops for one app column. The fragment loads area and category
 * options into two drop-down menus, then asks the server for shops using the chosen sort order,
 * area, category and search text. All list requests go through filter, which turns menu positions
 * into ids, and requireBusniessInfo, which posts the request. One CallBack class handles the area,
 * category and shop replies, told apart by a type code. A separate shop-config request sets
 * whether the release-shop button is visible and whether login is needed first; a broadcast
 * receiver reloads the list from the first page when asked.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.ReleaseBusinessActivity;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.adapter.BusinessInfoAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.conversation.customview.DropMenu;
import com.teltavia.qijiang.conversation.customview.DropMenuClickInterface;
import com.teltavia.qijiang.conversation.utils.JsonUtil;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.ShopConfigDataClass;
import com.teltavia.qijiang.dataclass.ShopInfoDataclass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.XListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BusinessInfoFragment extends BaseFragement implements View.OnClickListener, DropMenuClickInterface {
    private View view;
    /**
     * 0 标识获取区域请求
     * 1 标识获取种类请求
     * 2 标识获取商家信息
     */

    /**
     * drowMenu
     */
    private DropMenu dropMenuSort, dropMenuArea, dropMenuKind;//dropMenuSort综合dropMenuArea区域dropMenuKind种类

    /**
     * drowMenu数据源
     */
    private List<String> dropSortList, dropAreaList, dropKindList;//dropSortList 综合 dropAreaList 区域 dropKindList 种类
    /**
     * Each id list sits alongside the menu labels above it. sortIdList lines up with dropSortList
     * one to one, while the area and category menus keep an extra "全部" label at position 0 that
     * has no id.
     */
    private List<String> sortIdList, areaIdList, kindIdList;//sortIdList综合ID areaIdList区域ID KindIdList种类ID

    /**
     * The adapter shares this list, so any change must be followed by notifyDataSetChanged; a full
     * reload clears it and load-more appends to it.
     */
    private ArrayList<ShopInfoDataclass.ShopInfoDataInfo> mShopInfoDataInfo;//商家列表实体类数据源

    private XListView xListView;//可以上拉，下拉
    private BusinessInfoAdapter mBusinessInfoAdapter;//商家列表适配器

    private ImageView ivSearch;//搜索按钮
    private LinearLayout llSearch;//搜索框所在布局
    private boolean searchClickStatus;//搜索按钮的点击状态
    private EditText etSearch;//搜索框

    private LinearLayout llBusniessDropmenu;//商家界面的下拉菜单

    /**
     * The sort code sent as "order", taken from sortIdList by menu position. Load-more also reads
     * it to choose which field of the last shop is sent as the paging cursor.
     */
    private String order = "s";//请求商家列表传递的状态码s/d/c/r,默认为s
    private BusinessRecever businessRecever;//广播接收者
    /**
     * False after an offline check has hidden the drop-down menus, so the next refresh with
     * network knows to show them and re-request areas and categories.
     */
    private boolean linkNetStatus = true;
    /**
     * When set, its id is sent as appColumnsId in every request and to the adapter, in place of
     * columnsId.
     */
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfo;

    private ImageView tv_main_search;

    private TextView tv_title;

    /**
     * -1 means nothing picked in that menu ("全部"); any other value is the menu position that was
     * picked. filter reads kindId and areaId to choose regionCode and shopCategoryId.
     */
    int kindId = -1,sortId = -1,areaId = -1;
    /**
     * Cached login values, filled by getSessionIdAndToken; only getShopConfig sends these fields,
     * while the other requests read the user record again each time.
     */
    private String sessionId = "", token = "";
    private String columnsId;
    /**
     * Set from the shop-config reply; when true, releasing a shop needs a token and sends the user
     * to login first.
     */
    private boolean isLogin = false;
    private UserClass user;
    /**
     * Request code for the login screen opened from the release button; onActivityResult matches
     * it to continue to the release screen.
     */
    private static final int RELEASEBUSINESSCODE = 1000;
    //发布商家按钮
    private ImageView ivReleaseBusiness;

    /**
     * Shop type id from the shop-config reply, passed on as "shopTypeId" when the release screen
     * opens; it stays null until that reply arrives.
     */
    private String defaultId;
    public BusinessInfoFragment() {

    }
    /**
     * Takes its appColumnsId from the given column object, which then wins over columnsId.
     */
    public BusinessInfoFragment(GetColumnRequestDataClass.ColumnsInfo mColumnsInfo) {

        this.mColumnsInfo = mColumnsInfo;

    }

    public BusinessInfoFragment(String columnsId) {
        this.columnsId = columnsId;
    }

    /**
     * Registers the receiver as soon as the fragment attaches, so reload broadcasts are heard even
     * before the view exists; onDestroy removes it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //监听界面，发送广播给商家界面，更新广告
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("comment.broadcast.com.fengdu.yaoyu");
        businessRecever = new BusinessRecever();
        getActivity().registerReceiver(businessRecever, intentFilter);//注册广播
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in a field and set up only once. Later calls skip init, the
        // first requests and listener setup, and return the same view with its list and menu
        // state.
        if (view == null) {
            view = inflater.inflate(R.layout.busniess_info_fragment, container, false);

            // Keeps the keyboard hidden when the screen opens and pans rather than resizes the
            // window when it does show.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            init();
            requiredata();

            controlOnclickEvent();
            getShopConfig();
        }

        // A cached view may still sit in its old container; it is detached first because a view
        // can't have two parents and adding it again would throw.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }
    /**
     * Only a successful return from the login screen opened by the release button leads on; the
     * release screen then opens with the current defaultId.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RELEASEBUSINESSCODE) {
                Intent intent = new Intent(mContext, ReleaseBusinessActivity.class);
                intent.putExtra("shopTypeId", defaultId);
                startActivity(intent);
            }
        }
    }
    /**
     * Wires the views, fills the fixed sort menu and sets up the empty area and category lists. It
     * must run before requiredata and controlOnclickEvent, which use these fields.
     */
    private void init() {
        ivReleaseBusiness = (ImageView)view. findViewById(R.id.ivReleaseBusiness);
        ivReleaseBusiness.setOnClickListener(this);
        String columns = (String)SPreferencesmyy.getData(mContext , "BusinessInfoFragmentmColumnsInfo" , "");
        // With no column id given, but a stored column entry present, a fixed column id is used
        // instead; with neither, columnsId stays null.
        if(TextUtils.isEmpty(columnsId) && !TextUtils.isEmpty(columns)){
            columnsId = "1233";
        }

        llBusniessDropmenu = getView(R.id.busniess_dropmenu_ll);
        dropMenuSort = getView(R.id.dropmenu_busniess_sort);
        dropMenuSort.setBackgroud(R.color.white);
        dropMenuSort.setmMenuPressedTitleTextColor(R.color.app_theme_color);
        dropMenuSort.setChoiceFrontColor(R.color.app_theme_color);
        dropMenuSort.setShadowHeight(200);
        dropMenuSort.setDropMenuClickInterface(this);

        dropMenuArea = getView(R.id.dropmenu_busniess_area);
        dropMenuArea.setBackgroud(R.color.white);
        dropMenuArea.setmMenuPressedTitleTextColor(R.color.app_theme_color);
        dropMenuArea.setChoiceFrontColor(R.color.app_theme_color);
        dropMenuArea.setDropMenuClickInterface(this);
        dropMenuArea.setShadowHeight(200);

        dropMenuKind = getView(R.id.dropmenu_busniess_kind);
        dropMenuKind.setBackgroud(R.color.white);
        dropMenuKind.setmMenuPressedTitleTextColor(R.color.app_theme_color);
        dropMenuKind.setChoiceFrontColor(R.color.app_theme_color);
        dropMenuKind.setDropMenuClickInterface(this);
        dropMenuKind.setShadowHeight(200);

        dropSortList = new ArrayList<>();
        dropSortList.add("综合");
        dropSortList.add("离我最近");
        dropSortList.add("人气最高");
        dropSortList.add("评价最好");

        dropMenuSort.setDataSouece(dropSortList);

        sortIdList = new ArrayList<>();
        sortIdList.add("s");
        sortIdList.add("d");
        sortIdList.add("c");
        sortIdList.add("r");

        // Area and category menus start with only "全部"; the server reply appends the real labels
        // after it, and matching ids go into the id lists.
        dropAreaList = new ArrayList<>();
        dropAreaList.add("全部");
        areaIdList = new ArrayList<>();

        dropKindList = new ArrayList<>();
        dropKindList.add("全部");
        kindIdList = new ArrayList<>();

        ivSearch = getView(R.id.busniess_dropmenu_search);
        ivSearch.setOnClickListener(this);

      /*
      * 第一次进来判断是否连接网络,为只实时请求显示和第一次连接网络作标记
      * */
        if (!noNetNote()) {
            linkNetStatus = false;
            llBusniessDropmenu.setVisibility(View.GONE);
        }

        llSearch = getView(R.id.busniess_search_ll);
        etSearch = getView(R.id.busniess_search_editext);

        mShopInfoDataInfo = new ArrayList<>();

        xListView = getView(R.id.busniess_xlistview);
        // The adapter gets the same column id that the requests use, with the column object again
        // taking priority.
        if (mColumnsInfo != null) {
            mBusinessInfoAdapter = new BusinessInfoAdapter(getContext(), mShopInfoDataInfo,mColumnsInfo.id);
        } else {
            mBusinessInfoAdapter = new BusinessInfoAdapter(getContext(), mShopInfoDataInfo,columnsId);
        }
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        // The footer is hidden at first so no load-more prompt shows over an empty list.
        xListView.mFooterView.hide();
        xListView.setAdapter(mBusinessInfoAdapter);

    }

    /**
     * 刚进来页面请求数据
     */
    private void requiredata() {
        requireArea();
        requireKind();
        requireBusniessInfo(false, order, "", "","", "", "");
    }

    /**
     * 商家区域请求
     */
    private void requireArea() {
        UserClass uc = new UserDao(mContext).queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "shopRegion.html");
        params.addBodyParameter("appId", Configs.appId);
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId() == null ? "" : uc.getSessionId());
            params.addBodyParameter("token", uc.getToken() == null ? "" : uc.getToken());
        }
        if (mColumnsInfo != null) {
            params.addBodyParameter("appColumnsId", mColumnsInfo.id);
        } else {
            params.addBodyParameter("appColumnsId", columnsId);
        }
        RequestParams requestParams = HttpsUtils.setXtuilsHttps(params);
        x.http().post(requestParams, new CallBack(false,0));
    }

    /**
     * 商家种类请求
     */
    private void requireKind() {
        UserClass uc = new UserDao(mContext).queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "shopCategory.html");
        params.addBodyParameter("appId", Configs.appId);
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId() == null ? "" : uc.getSessionId());
            params.addBodyParameter("token", uc.getToken() == null ? "" : uc.getToken());
        }
        if (mColumnsInfo != null) {
            params.addBodyParameter("appColumnsId", mColumnsInfo.id);
        } else {
            params.addBodyParameter("appColumnsId", columnsId);
        }
        RequestParams requestParams = HttpsUtils.setXtuilsHttps(params);
        x.http().post(requestParams, new CallBack(false,1));
    }

    /**
     * 商家信息的请求
     */
    private void requireBusniessInfo(boolean isAdd,String order,String regionCode,String shopCategoryId,String shopName,String lastSortValue,String lastShopId) {
        UserClass uc = new UserDao(mContext).queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "shopInfo.html");
        params.addBodyParameter("appId", Configs.appId);
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId() == null ? "" : uc.getSessionId());
            params.addBodyParameter("token", uc.getToken() == null ? "" : uc.getToken());
        }
        // Coordinates go out with six decimal places; for example a latitude of 29.5 is sent as
        // "29.500000". The grouping size in this pattern is six digits, so normal coordinates
        // never get a separator.
        DecimalFormat df=new DecimalFormat("#,#####0.000000");
        Double lat = Double.parseDouble(Configs.lat);
        Double lng = Double.parseDouble(Configs.lng);
        params.addBodyParameter("lat" , df.format(lat));
        params.addBodyParameter("lng" , df.format(lng));
        if (mColumnsInfo != null) {
            params.addBodyParameter("appColumnsId", mColumnsInfo.id);
        } else {
            params.addBodyParameter("appColumnsId", columnsId);
        }
        params.addBodyParameter("order", order);//请求商家列表传递的状态码
        params.addBodyParameter("regionCode",regionCode);//地区id
        params.addBodyParameter("shopCategoryId", shopCategoryId);//商家的种类id
        params.addBodyParameter("shopName", shopName);//搜索的名字
        params.addBodyParameter("lastBusinessValue", lastSortValue);//上次列表最后一条数据的排序值
        params.addBodyParameter("lastShopId", lastShopId);//商家的id
        RequestParams requestParams = HttpsUtils.setXtuilsHttps(params);
        x.http().post(requestParams, new CallBack(isAdd,2));
    }

    /**
     * 控制界面的点击事件
     */
    private void controlOnclickEvent() {

        //列表的刷新、加载事件
        xlistviewEvent();

        //搜索框的完成键
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Go and Done are all treated as submit. The keyboard is hidden and a
                // first-page request is made with the trimmed text. Blank text sends nothing, but
                // the action is still marked as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    String searchStr = etSearch.getText().toString().trim();

                    if (!TextUtils.isEmpty(searchStr) ) {
                        filter(false,order,searchStr,"","");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * xlistview的事件，上拉，下拉等
     * 上拉判断条件：搜索框的内容为空或不为空
     */
    private void xlistviewEvent() {
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // With no network, the list and menus are cleared and the refresh spinner stopped,
                // since no request will be sent to end it through onFinished.
                if (!noNetNote()) {
                    linkNetStatus = false;
                    llBusniessDropmenu.setVisibility(View.GONE);//当没网即不显示下拉框
                    mShopInfoDataInfo.clear();//清楚数据源
                    mBusinessInfoAdapter.notifyDataSetChanged();
                    stopLoadAndRefresh();

                } else {
                    // The shop config is fetched again on each refresh with network, so the
                    // release button and login rule follow the server.
                    getShopConfig();
                    if (!linkNetStatus) {//网络恢复后重新请求区域和种类
                        llBusniessDropmenu.setVisibility(View.VISIBLE);
                        requireArea();
                        requireKind();
                        linkNetStatus = true;
                    }
                    String searchStr = etSearch.getText().toString().trim();
                    filter(false,order,searchStr,"","");
                }
            }

            @Override
            public void onLoadMore() {
                // An empty list has no last item to page from, so the spinner is just stopped
                // instead.
                if (mShopInfoDataInfo !=null && mShopInfoDataInfo.size()>0) {
                    String searchStr = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(order)) {
                        // The cursor is the last shop's field that matches the sort: sortNo for
                        // "s", distance for "d", collectCount for "c", replyCount for "r". For
                        // example, with order "d" and a last shop at distance "1.2", the request
                        // carries "1.2" and that shop's id.
                        if (order.equals("s")) {
                            filter(true,order,searchStr,mShopInfoDataInfo.get(mShopInfoDataInfo.size()-1).sortNo,mShopInfoDataInfo.get(mShopInfoDataInfo.size()-1).id);
                        } else if (order.equals("d")) {
                            filter(true,order,searchStr,mShopInfoDataInfo.get(mShopInfoDataInfo.size()-1).distance,mShopInfoDataInfo.get(mShopInfoDataInfo.size()-1).id);
                        } else if (order.equals("c")) {
                            filter(true,order,searchStr,mShopInfoDataInfo.get(mShopInfoDataInfo.size()-1).collectCount,mShopInfoDataInfo.get(mShopInfoDataInfo.size()-1).id);
                        } else if (order.equals("r")) {
                            filter(true,order,searchStr,mShopInfoDataInfo.get(mShopInfoDataInfo.size()-1).replyCount,mShopInfoDataInfo.get(mShopInfoDataInfo.size()-1).id);
                        }
                    } else {//order为空时按距离排列
                        filter(true,order,searchStr,mShopInfoDataInfo.get(mShopInfoDataInfo.size()-1).distance,mShopInfoDataInfo.get(mShopInfoDataInfo.size()-1).id);
                    }
                } else {
                    stopLoadAndRefresh();
                }
            }
        });

        xListView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Clearing focus on a fling keeps the search box from holding the keyboard open
                // while the list scrolls fast.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {

                    if (etSearch.hasFocus()) {

                        etSearch.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            }

            @Override
            public void onXScrolling(View view) {

            }
        });

        // Any touch on the list hides the keyboard. Returning false lets the list still handle the
        // touch for scrolling and item taps.
        xListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                return false;
            }
        });
    }
    /**
     * Finds a view inside the cached root and casts it to whatever type the caller assigns to; a
     * wrong type fails only at that assignment.
     */
    private <T extends View> T getView(int id) {

        return (T) view.findViewById(id);

    }

    /**
     * Callback from all three drop-down menus, told apart by the menu's view id. It stores the
     * picked position, resets the title to the menu name when "全部" is picked, and then reloads the
     * first page with the current search text.
     */
    @Override
    public void dropMenuItemClick(int position, int menuitemId) {
        if (menuitemId == dropMenuSort.getId()) {
            dropMenuSort.setIndex(position);
            if (dropSortList.get(position).equals("全部")) {
                dropMenuSort.setTitleText("综合");
                sortId = -1;
            } else {
                sortId = position;
                // The sort menu also updates order, which later load-more calls use to pick their
                // cursor field.
                order = sortIdList.get(position);
            }
        } else if (menuitemId == dropMenuArea.getId()) {
            dropMenuArea.setIndex(position);
            if (dropAreaList.get(position).equals("全部")) {
                dropMenuArea.setTitleText("区域");
                areaId = -1;
            } else {
                areaId = position;
            }
        } else if (menuitemId == dropMenuKind.getId()) {
            dropMenuKind.setIndex(position);
            if (dropKindList.get(position).equals("全部")) {
                dropMenuKind.setTitleText("种类");
                kindId = -1;
            } else {
                kindId = position;
            }
        }

        String s = etSearch.getText().toString().trim();
        filter(false,order, s,"", "");
    }

    /**
     * Turns the stored menu positions into request ids. Because position 0 of the area and
     * category menus is "全部", position p maps to index p - 1 in the id list; for example areaId 3
     * sends areaIdList.get(2) as regionCode, and -1 sends an empty string.
     */
    private void filter(boolean isAdd,String order,String s,String sortNo,String id) {
        if (kindId == -1 && areaId == -1) {  //种类  地区  排序
            requireBusniessInfo(isAdd,order,"", "",s,sortNo, id);
        } else if (kindId == -1 && areaId != -1) {
            requireBusniessInfo(isAdd,order,areaIdList.get(areaId - 1),"",s, sortNo, id);
        } else if (kindId != -1 && areaId == -1) {
            requireBusniessInfo(isAdd,order,"", String.valueOf(kindIdList.get(kindId - 1)), s,sortNo, id);
        } else if (kindId != -1 && areaId != -1) {
            requireBusniessInfo(isAdd,order,String.valueOf(areaIdList.get(areaId - 1)), String.valueOf(kindIdList.get(kindId - 1)),s,sortNo, id);
        }
    }

    /**
     * Reads the user record with id 1 into user, sessionId and token, turning empty values into
     * "". Any exception, including a missing record, is caught and printed, and the fields keep
     * their previous values.
     */
    private void getSessionIdAndToken() {
        try {
            UserDao userDao = new UserDao(mContext);
            user = userDao.queryForId(1);
            if (TextUtils.isEmpty(user.getSessionId())) {
                sessionId = "";
            } else {
                sessionId = user.getSessionId();
            }
            if (TextUtils.isEmpty(user.getToken())) {
                token = "";
            } else {
                token = user.getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id)
        {
            case R.id.ivReleaseBusiness:

                // The token is re-read first so a login finished elsewhere is seen before deciding
                // whether login is needed.
                getSessionIdAndToken();
                if (!BaseActivity.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
                    return;
                } else {

                    // Login is forced only when the config says it is required and no token is
                    // stored; otherwise the release screen opens straight away.
                    if (isLogin) {
                        if (TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivityForResult(intent, RELEASEBUSINESSCODE);
                            return;
                        }
                    }

                    Intent intent = new Intent(mContext, ReleaseBusinessActivity.class);

                    intent.putExtra("shopTypeId", defaultId);
                    startActivity(intent);
                }


                break;
            case R.id.busniess_dropmenu_search:

                // searchClickStatus tracks whether the search bar is open. Opening shows the bar
                // and swaps in the close icon; closing hides it, clears the text and keyboard,
                // restores the search icon and reloads the first page with no search text.
                if (!searchClickStatus) {//如果为false
                    llSearch.setVisibility(View.VISIBLE);
                    searchClickStatus = true;
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.close);
                    ivSearch.setImageBitmap(bm);
                } else {
                    llSearch.setVisibility(View.GONE);
                    searchClickStatus = false;
                    etSearch.setText("");
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.search);
                    ivSearch.setImageBitmap(bm);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    filter(false,order,"","","");
                }
                break;


            default:
        }
    }

    /**
     * 判断网络状态
     */
    private boolean noNetNote() {
        boolean b = true;
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            showToast("网络不可用");
            b = false;
        }
        return b;
    }

    /**
     * A visibility change may come before any view exists, so it only loads login values and, once
     * visible, asks for the shop config, which touches ivReleaseBusiness when the reply arrives.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (TextUtils.isEmpty(sessionId)) {
            getSessionIdAndToken();
        }
        if (isVisibleToUser) {
            getShopConfig();
        }
    }

    /**
     * 结束刷新或加载
     */
    private void stopLoadAndRefresh() {
        xListView.stopLoadMore();
        xListView.stopRefresh();
        xListView.mFooterView.hide();
    }


    /**
     * Handles replies for all three list requests. type 0 fills the area menu, 1 fills the
     * category menu, 2 updates the shop list; isAdd matters only for type 2.
     */
    public class CallBack extends MainCallBack {
        private int type;
        private boolean isAdd;
        public CallBack(boolean isAdd, int type) {
            this.type = type;
            this.isAdd = isAdd;
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        /**
         * Shows the progress dialog while a reply is loading; onFinished dismisses it for every
         * request type.
         */
        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            showProgressDialog();
        }

        @Override
        public void onMySuccess(String result) {
            try {
                JSONObject o = new JSONObject(result);

                if (type == 0) {

                    // Replies without a "data" object leave the area menu as it was.
                    if (o.has("data")) {

                        JsonUtil.getDictionaryListObject(areaIdList,dropAreaList,o.getJSONObject("data"),"dataList");
                        dropMenuArea.setDataSouece(dropAreaList);

                    }
                } else if (type == 1) {

                    if (o.has("data")) {

                        JsonUtil.getDictionaryListObject(kindIdList,dropKindList,o.getJSONObject("data"),"dataList");
                        dropMenuKind.setDataSouece(dropKindList);
                    }

                } else if (type == 2) {
                    ShopInfoDataclass shopInfoDataclass = new ShopInfoDataclass();
                    shopInfoDataclass.getDataClassFromStr(result);
                    // A reply with shop data replaces the list on a fresh load or appends on
                    // load-more. An empty page shows the server message and keeps the shops
                    // already loaded when appending; on a fresh load it leaves the list empty.
                    if (shopInfoDataclass.data != null && shopInfoDataclass.data.dataList != null) {

                        if (!isAdd) {
                            mShopInfoDataInfo.clear();
                        }
                        if (shopInfoDataclass.data.dataList.size() > 0) {

                            mShopInfoDataInfo.addAll(shopInfoDataclass.data.dataList);
                        }  else {
                            if (!TextUtils.isEmpty(shopInfoDataclass.msg)) {
                                BaseTools.getInstance().showToast(getActivity() ,shopInfoDataclass.msg);
                            }

                        }
                        mBusinessInfoAdapter.notifyDataSetChanged();
                    } else {
                        if (!TextUtils.isEmpty(shopInfoDataclass.msg)) {
                            showToast(shopInfoDataclass.msg);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        /**
         * Runs after success, error or cancel, so the dialog and refresh spinners never stay on
         * after any request, area and category ones included.
         */
        @Override
        public void onFinished() {
            dismissProgressDialog();
            stopLoadAndRefresh();
        }
    }

    /**
     * Matches the registration in onAttach; without it the activity would keep a receiver tied to
     * this destroyed fragment.
     */
    @Override
    public void onDestroy() {//在销毁时取消注册
        super.onDestroy();
        getActivity().unregisterReceiver(businessRecever);
    }

    /**
     * 广播接受者
     */
    class BusinessRecever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String flage = intent.getStringExtra("flage");//判断对应
            if (flage != null && !TextUtils.isEmpty(flage) && flage.equals("business_ad")) {
                filter(false,order,"","","");
            }
        }
    }
    /**
     * Asks the server for the column's shop settings using the cached sessionId and token; the
     * reply goes to CallBackShopConfig.
     */
    private void getShopConfig() {
        RequestParams params = new RequestParams(Net.URL + "/shopConfig.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        if (mColumnsInfo != null) {
            params.addBodyParameter("appColumnsId", mColumnsInfo.id);
        } else {
            params.addBodyParameter("appColumnsId", columnsId);
        }
        RequestParams requestParams = HttpsUtils.setXtuilsHttps(params);
        x.http().post(requestParams, new CallBackShopConfig());
    }

    /**
     * Applies the shop settings only when code is "0". It sets defaultId, sets isLogin from "1",
     * and shows the release button only when allowAdd is "1". Other replies and errors change
     * nothing, so the button keeps its last state.
     */
    private class CallBackShopConfig extends MainCallBack {

        @Override
        public void onWaiting() {}

        @Override
        public void onStarted() {}

        @Override
        public void onLoading(long arg0, long arg1, boolean arg2) {}

        @Override
        public void onMySuccess(String result) {

            ShopConfigDataClass scdc = new ShopConfigDataClass();
            scdc.getDataClassFromStr(result);
            if (!TextUtils.isEmpty(scdc.code) && scdc.code.equals("0")) {
                defaultId = scdc.data.defaultId;
                if (!TextUtils.isEmpty(scdc.data.isLogin) && scdc.data.isLogin.equals("1")) {
                    isLogin = true;
                } else {
                    isLogin = false;
                }
                if (!TextUtils.isEmpty(scdc.data.allowAdd) && scdc.data.allowAdd.equals("1")) {
                    ivReleaseBusiness.setVisibility(View.VISIBLE);
                } else {
                    ivReleaseBusiness.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }
}
