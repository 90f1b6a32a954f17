/*
 * Shows a filterable, pageable list of shops for one app column, plus a grid of shop categories
 * above it and a button for publishing a new shop. When the view is first created, it builds the
 * header and menus, then fetches the area list, the category list, the first page of shops and the
 * shop config. Every shop request goes through filter(), which turns the selected sort, area and
 * kind menu entries and the search text into the arguments for requireBusniessInfo. One CallBack
 * class handles the responses: its type code picks the handler, and its isAdd flag decides whether
 * a page replaces the list or extends it. The config response sets the shared fields defaultId and
 * isLogin and shows or hides the publish button, which the click handler then reads.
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.teltavia.qijiang.adapter.RecyclerViewBusinessHeadItemAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.conversation.customview.DropMenu;
import com.teltavia.qijiang.conversation.customview.DropMenuClickInterface;
import com.teltavia.qijiang.conversation.utils.JsonUtil;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.ShopCategoryDataClass;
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

/**
 * Fragment that also receives the three drop menus' selections through DropMenuClickInterface and
 * the clicks on the search icon and publish button through View.OnClickListener.
 */
public class BusinessInfoFragmentNew extends BaseFragement implements View.OnClickListener,
        DropMenuClickInterface {

    private BusinessInfoAdapter mBusinessInfoAdapter;//商家列表适配器
    private XListView xListView;
    private DropMenu dropMenuSort, dropMenuArea, dropMenuKind;
    private LinearLayout llBusniessDropmenu, llSearch;
    /**
     * linkNetStatus becomes false when the fragment starts or refreshes offline and the menus are
     * hidden; the next online refresh sees false, reloads area and kind data, and sets it back to
     * true. searchClickStatus records whether the search bar is open.
     */
    private boolean linkNetStatus = true, searchClickStatus;//搜索框点击状态

    /**
     * Each display list is paired with a code list; sortIdList matches dropSortList position by
     * position, while the area and kind code lists are read at index minus one in filter().
     */
    private List<String> dropSortList;
    private List<String> sortIdList;
    private List<String> dropAreaList;
    private List<String> areaIdList;
    private List<String> dropKindList;
    private List<String> kindIdList;

    /**
     * Sent as the "order" parameter, and also picks which field of the last shop becomes the
     * paging cursor in onLoadMore.
     */
    private String order = "s";//排序类型，默认按综合排序

    private View view;
    private EditText etSearch;
    private ImageView ivSearch;
    private TextView tv_title;
    private ImageView tv_main_search;

    private ArrayList<ShopInfoDataclass.ShopInfoDataInfo> mShopInfoDataInfo;

    private RecyclerView rvBusinessHead;
    private RecyclerViewBusinessHeadItemAdapter mRecyclerViewBusinessHeadItemAdapter;

    private ImageView ivReleaseBusiness;

    /**
     * Filled by getSessionIdAndToken and read by getShopConfig; the list requests read the user
     * record directly instead.
     */
    private String sessionId = "", token = "";
    /**
     * True when the config response has isLogin "1"; the publish click then sends users without a
     * token to login first.
     */
    private boolean isLogin = false;
    /**
     * Request code for the login screen; onActivityResult opens the publish screen only for this
     * code with RESULT_OK.
     */
    private static final int RELEASEBUSINESSCODE = 1000;
    /**
     * Default shop type from the config response, passed to the publish screen as the "shopTypeId"
     * extra; it stays null until the config call succeeds.
     */
    private String defaultId;
    /**
     * Registered in onAttach and unregistered in onDestroy, so it lives with the fragment
     * instance.
     */
    private BusinessRecever businessRecever;
    private View titleGaryLine;

    @Override
    public void onAttach(Context context) {
        // Listens for a single action; BusinessRecever acts only on intents whose "flage" extra is
        // "business_ad".
        super.onAttach(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("comment.broadcast.com.fengdu.yaoyu");
        businessRecever = new BusinessRecever();
        getActivity().registerReceiver(businessRecever, filter);
    }

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and loaded only once per fragment instance; later calls reuse it,
        // so the network requests are not sent again.
        if (view == null) {
            view = mInflater.inflate(R.layout.busniess_info_fragment_new, container, false);
            //进入时隐藏键盘，弹出键盘时平移布局
            getActivity().getWindow().
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            init();
            requiredata();
            controlOnclickEvent();
            getShopConfig();
        }
        // A cached view can still be attached to the container from the previous creation, and
        // Android refuses to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs when the login screen started by the publish click returns successfully, so the
        // user continues straight to the publish screen.
        if (resultCode == Activity.RESULT_OK && requestCode == RELEASEBUSINESSCODE) {
            Intent businessIntent = new Intent(mContext, ReleaseBusinessActivity.class);
            businessIntent.putExtra("shopTypeId", defaultId);
            startActivity(businessIntent);
        }
    }

    /**
     * Builds the list header (category grid, drop menus, search bar) and the list adapter; it must
     * run before controlOnclickEvent, which uses etSearch and xListView.
     */
    private void init() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.busniess_info_fragment_head, null);
        rvBusinessHead = (RecyclerView) headView.findViewById(R.id.rvBusinessHead);
        titleGaryLine = headView.findViewById(R.id.titleGaryLine);

        ivReleaseBusiness = (ImageView) view.findViewById(R.id.ivReleaseBusiness);
        ivReleaseBusiness.setOnClickListener(this);


        // A cached column title with no column id given makes the fragment fall back to a fixed
        // column id.
        String columnsTitle = (String) SPreferencesmyy.getData(mContext, "BusinessInfoFragmentmColumnsInfo", "");

        if (!TextUtils.isEmpty(columnsTitle) && TextUtils.isEmpty(columnsId)) {
            columnsId = "1233";
        }
        llBusniessDropmenu = (LinearLayout) headView.findViewById(R.id.busniess_dropmenu_ll);
        dropMenuSort = (DropMenu) headView.findViewById(R.id.dropmenu_busniess_sort);
        //前景颜色
        dropMenuSort.setBackgroud(R.color.white);

        dropMenuSort.setmMenuPressedTitleTextColor(R.color.app_theme_color);
        dropMenuSort.setChoiceFrontColor(R.color.app_theme_color);
        // Each drop menu is set up the same way, with white background, theme color for the
        // pressed title and the chosen item, shadow height 200, and this fragment as the click
        // receiver.
        dropMenuSort.setShadowHeight(200);
        dropMenuSort.setDropMenuClickInterface(this);
        dropMenuArea = (DropMenu) headView.findViewById(R.id.dropmenu_busniess_area);
        dropMenuArea.setBackgroud(R.color.white);
        dropMenuArea.setmMenuPressedTitleTextColor(R.color.app_theme_color);
        dropMenuArea.setChoiceFrontColor(R.color.app_theme_color);
        dropMenuArea.setDropMenuClickInterface(this);
        dropMenuArea.setShadowHeight(200);
        dropMenuKind = (DropMenu) headView.findViewById(R.id.dropmenu_busniess_kind);
        dropMenuKind.setBackgroud(R.color.white);
        dropMenuKind.setmMenuPressedTitleTextColor(R.color.app_theme_color);
        dropMenuKind.setChoiceFrontColor(R.color.app_theme_color);
        dropMenuKind.setDropMenuClickInterface(this);
        dropMenuKind.setShadowHeight(200);
        // The sort labels line up with the codes added below, so picking index 1 ("离我最近") sets
        // order to "d".
        dropSortList = new ArrayList<String>();
        dropSortList.add("综合");
        dropSortList.add("离我最近");
        dropSortList.add("人气最高");
        dropSortList.add("评价最好");
        dropMenuSort.setDataSouece(dropSortList);
        sortIdList = new ArrayList<String>();
        sortIdList.add("s");
        sortIdList.add("d");
        sortIdList.add("c");
        sortIdList.add("r");

        dropAreaList = new ArrayList<String>();
        // Area and kind menus start with only the "全部" entry; CallBack appends the server's
        // entries when the area response arrives.
        dropAreaList.add("全部");
        areaIdList = new ArrayList<String>();

        dropKindList = new ArrayList<String>();
        dropKindList.add("全部");
        kindIdList = new ArrayList<String>();

        ivSearch = (ImageView) headView.findViewById(R.id.busniess_dropmenu_search);
        ivSearch.setOnClickListener(this);


        // Offline at start: the menus are hidden and linkNetStatus is cleared so a later
        // successful refresh brings them back.
        if (!noNetNote()) {
            linkNetStatus = false;
            llBusniessDropmenu.setVisibility(View.GONE);
        }


        llSearch = (LinearLayout) headView.findViewById(R.id.busniess_search_ll);
        etSearch = (EditText) headView.findViewById(R.id.busniess_search_editext);

        mShopInfoDataInfo = new ArrayList<ShopInfoDataclass.ShopInfoDataInfo>();
        xListView = getView(R.id.busniess_xlistview);


        // The column id handed to the adapter follows the same rule as the requests: the column
        // object's id wins over the plain columnsId.
        if (mColumnsInfo != null) {
            mBusinessInfoAdapter = new BusinessInfoAdapter(getContext(), mShopInfoDataInfo, mColumnsInfo.id);

        } else {
            mBusinessInfoAdapter = new BusinessInfoAdapter(getContext(), mShopInfoDataInfo, columnsId);
        }


        // The header scrolls together with the shop rows because it is added as a list header, not
        // laid out above the list.
        xListView.addHeaderView(headView);


        // Category grid with six columns, backed by mHeadData, which the type 1 response fills.
        rvBusinessHead.setLayoutManager(new GridLayoutManager(mContext, 6));
        rvBusinessHead.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewBusinessHeadItemAdapter = new RecyclerViewBusinessHeadItemAdapter(mContext, mHeadData);
        rvBusinessHead.setAdapter(mRecyclerViewBusinessHeadItemAdapter);

        // Both pull-to-refresh and load-more are on, but the footer starts hidden until a load is
        // in progress.
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.mFooterView.hide();

        xListView.setAdapter(mBusinessInfoAdapter);

    }

    /**
     * Column id given through the String constructor; used only when mColumnsInfo is null.
     */
    private String columnsId;

    /**
     * Constructors pick the column: the ColumnsInfo one sets mColumnsInfo, the String one sets
     * columnsId, and the no-argument one leaves both null.
     */
    public BusinessInfoFragmentNew(GetColumnRequestDataClass.ColumnsInfo mColumnsInfo) {
        this.mColumnsInfo = mColumnsInfo;
    }

    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfo;

    public BusinessInfoFragmentNew(String columnsId) {
        this.columnsId = columnsId;
    }

    public BusinessInfoFragmentNew() {
    }

    /**
     * Shared with the category grid adapter, so the type 1 response adds to this same list object
     * and then notifies the adapter.
     */
    private ArrayList<ShopCategoryDataClass.ShopCategoryInfo.CategoryInfo> mHeadData = new ArrayList<>();


    /**
     * Initial load: area menu, category grid, then the first page of shops with the default order
     * and no filters or cursor. The three requests run asynchronously, so their responses can come
     * back in any order.
     */
    private void requiredata() {
        requireArea();
        requireKind();
        requireBusniessInfo(false,order, "", "", "", "", "");

    }

    /**
     * Fetches the area options for the current column; its response (type 0) fills the area menu.
     * A missing user or a null session or token is sent as an empty string.
     */
    private void requireArea() {
        UserDao userdao = new UserDao(mContext);
        UserClass user = userdao.queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "shopRegion.html");
        params.addBodyParameter("appId", Configs.appId);
        if (user == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            String sessionId = user.getSessionId()==null ? "" : user.getSessionId();
            String token = user.getToken()!=null ? user.getToken() : "";
            params.addBodyParameter("sessionId", sessionId);
            params.addBodyParameter("token", token);
        }

        if (mColumnsInfo != null) {
            params.addBodyParameter("appColumnsId", mColumnsInfo.id);

        } else {
            params.addBodyParameter("appColumnsId", columnsId);
        }

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(false, 0));
    }

    /**
     * Fetches the shop categories for the current column; its response (type 1) fills the category
     * grid, with the same empty-string handling for a missing user.
     */
    private void requireKind() {
        UserDao userdao = new UserDao(mContext);
        UserClass user = userdao.queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "shopCategoryNew.html");
        params.addBodyParameter("appId", Configs.appId);
        if (user == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            String sessionId = user.getSessionId()==null ? "" : user.getSessionId();
            String token = user.getToken()!=null ? user.getToken() : "";
            params.addBodyParameter("sessionId", sessionId);
            params.addBodyParameter("token", token);
        }
        if (mColumnsInfo != null) {
            params.addBodyParameter("appColumnsId", mColumnsInfo.id);

        } else {
            params.addBodyParameter("appColumnsId", columnsId);
        }

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(false, 1));
    }

    /**
     * Posts one page request for shops. Empty lastBusinessValue and lastShopId ask for the first
     * page; isAdd travels in the CallBack to decide whether the result replaces or extends the
     * list.
     */
    private void requireBusniessInfo(boolean isAdd,String order, String areaCode, String kindCode,
                                     String shopName, String lastBusinessValue, String lastShopId) {
        UserDao userdao = new UserDao(mContext);
        UserClass user = userdao.queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "shopInfo.html");
        params.addBodyParameter("appId", Configs.appId);
        String sessionId = "", token = "";
        if (user == null) {
            params.addBodyParameter("sessionId", sessionId);
            params.addBodyParameter("token", token);
        } else {
            sessionId = user.getSessionId()==null ? "" : user.getSessionId();
            token = user.getToken()==null ? "" : user.getToken();
            params.addBodyParameter("sessionId", sessionId);
            params.addBodyParameter("token", token);
        }

        // Coordinates are sent with exactly six decimals; for example, a latitude of 29.5 is sent
        // as "29.500000". Configs.lat and Configs.lng must hold parseable numbers, or parseDouble
        // throws before any request is sent.
        DecimalFormat df = new DecimalFormat("#,#####0.000000");
        Double dLat = Double.parseDouble(Configs.lat);
        Double dLot = Double.parseDouble(Configs.lng);
        params.addBodyParameter("lat", df.format(dLat));
        params.addBodyParameter("lng", df.format(dLot));
        if (mColumnsInfo != null) {
            params.addBodyParameter("appColumnsId", mColumnsInfo.id);

        } else {
            params.addBodyParameter("appColumnsId", columnsId);
        }
        params.addBodyParameter("order", order);
        params.addBodyParameter("regionCode", areaCode);
        // The category filter is always sent empty; the kindCode argument is not used in the
        // request body.
        params.addBodyParameter("shopCategoryId", "");
        params.addBodyParameter("shopName", shopName);
        params.addBodyParameter("lastBusinessValue", lastBusinessValue);
        params.addBodyParameter("lastShopId", lastShopId);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(isAdd, 2));
    }

    private void controlOnclickEvent() {

        xlistviewEvent();

        // Hides the keyboard and searches only when the search, go or done key is pressed with
        // non-empty text; returning true consumes the key either way.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    //实现搜索功能
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String etSearchString = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(etSearchString)) {
                        filter(false,order, etSearchString, "", "");
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Wires pull-to-refresh, load-more, and keyboard dismissal on fling or touch for the shop
     * list.
     */
    private void xlistviewEvent() {
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Offline refresh empties the shop list and hides the menus at once, then stops
                // the spinners, since no request will call onFinished.
                if (!noNetNote()) {
                    linkNetStatus = false;
                    llBusniessDropmenu.setVisibility(View.GONE);
                    mShopInfoDataInfo.clear();
                    mBusinessInfoAdapter.notifyDataSetChanged();
                    stopLoadAndRefresh();
                } else {
                    // Online refresh rechecks the config, restores the menus if the last attempt
                    // was offline, and reloads page one with the current menus and search text,
                    // even when the text is empty.
                    getShopConfig();
                    if (!linkNetStatus) {
                        llBusniessDropmenu.setVisibility(View.VISIBLE);
                        requireArea();
                        requireKind();
                        linkNetStatus = true;
                    }
                    String etSearchString = etSearch.getText().toString().trim();
                        filter(false,order, etSearchString, "", "");


                }
            }

            @Override
            public void onLoadMore() {
                // The cursor is built from the last loaded shop: the field matching the sort order
                // plus its id. For example, with order "c" the last item's collectCount and id
                // become lastBusinessValue and lastShopId. With an empty list there is no cursor,
                // so only the spinners stop.
                if (mShopInfoDataInfo != null && mShopInfoDataInfo.size() > 0) {
                    String etSearchString = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(order)) {
                        if (order.equals("s")) {
                            filter(true,order, etSearchString, mShopInfoDataInfo.get(mShopInfoDataInfo.size() - 1).sortNo, mShopInfoDataInfo.get(mShopInfoDataInfo.size() - 1).id);
                        } else if (order.equals("d")) {
                            filter(true,order, etSearchString,mShopInfoDataInfo.get(mShopInfoDataInfo.size() - 1).distance, mShopInfoDataInfo.get(mShopInfoDataInfo.size() - 1).id);
                        } else if (order.equals("c")) {
                            filter(true,order, etSearchString, mShopInfoDataInfo.get(mShopInfoDataInfo.size() - 1).collectCount, mShopInfoDataInfo.get(mShopInfoDataInfo.size() - 1).id);
                        } else if (order.equals("r")) {
                            filter(true,order, etSearchString, mShopInfoDataInfo.get(mShopInfoDataInfo.size() - 1).replyCount, mShopInfoDataInfo.get(mShopInfoDataInfo.size() - 1).id);
                        }
                    }else {
                        filter(true,order, etSearchString, mShopInfoDataInfo.get(mShopInfoDataInfo.size() - 1).distance, mShopInfoDataInfo.get(mShopInfoDataInfo.size() - 1).id);
                    }


                } else {
                    stopLoadAndRefresh();
                }
            }
        });
        xListView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Starting a fling takes focus off the search box.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    if (etSearch.hasFocus()) {
                        etSearch.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        // Any touch on the list hides the keyboard; returning false lets the list still handle the
        // touch for scrolling and clicks.
        xListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return false;
            }
        });

    }

    /**
     * Looks up a view inside the fragment's own inflated layout; valid only after onCreateView has
     * set view.
     */
    private <T extends View> T getView(int tag) {
        return view.findViewById(tag);
    }

    /**
     * 筛选菜单的点击事件
     */
    @Override
    public void dropMenuItemClick(int index, int id) {
        /**
         * DropMenu方面是，在选中某一项的时候，要把title变成selected的内容，如果要使title保持不变，重置setTitleText
         */
        if (id == dropMenuSort.getId()) {
            // Sort selection: the menu index is used directly in sortIdList, so index 3 gives
            // order "r". The "全部" branch resets the title and sortId but leaves order unchanged.
            dropMenuSort.setIndex(index);
            if (dropSortList.get(index).equals("全部")) {
                dropMenuSort.setTitleText("综合");
                sortId = -1;
            } else {
                sortId = index;
                order=sortIdList.get(sortId);
            }
        } else if (id == dropMenuArea.getId()) {
            dropMenuArea.setIndex(index);
            // Picking "全部" resets the menu title and marks the area filter as off with -1; any
            // other index is stored as is, and filter() turns it into a code.
            if (dropAreaList.get(index).equals("全部")) {
                dropMenuArea.setTitleText("区域");
                areaId = -1;
            } else {
                areaId = index;
            }

        } else if (id == dropMenuKind.getId()) {
            dropMenuKind.setIndex(index);
            if (dropKindList.get(index).equals("全部")) {
                dropMenuKind.setTitleText("种类");
                kindId = -1;
            } else {
                kindId = index;

            }
        }
        // Any menu choice reloads page one with the current search text and all three selections.
        String etSearchString = etSearch.getText().toString().trim();
        filter(false,order, etSearchString, "", "");

    }


    /**
     * Menu indexes, where -1 means no filter; kindId and areaId count the "全部" entry at index 0,
     * which is why filter() subtracts one.
     */
    int kindId = -1;
    int sortId = -1;
    int areaId = -1;


    /**
     * The four branches cover every combination of area and kind being set or not. For example,
     * areaId 2 with kindId -1 sends areaIdList.get(1) as the region code and an empty kind code.
     */
    private void filter(boolean isAdd,String order, String etSearchString, String lastShopValue, String lastShopId) {
        if (kindId == -1 && areaId == -1) {
            requireBusniessInfo(isAdd,order, "", "", etSearchString, lastShopValue, lastShopId);
        } else if ((kindId == -1 && areaId != -1)) {
            requireBusniessInfo(isAdd,order, areaIdList.get(areaId - 1), "", etSearchString, lastShopValue, lastShopId);
        } else if (kindId != -1 && areaId == -1) {
            requireBusniessInfo(isAdd,order, "", kindIdList.get(kindId - 1) + "", etSearchString, lastShopValue, lastShopId);
        } else if (kindId != -1 && areaId != -1) {
            requireBusniessInfo(isAdd,order, areaIdList.get(areaId - 1) + "", kindIdList.get(kindId - 1) + "", etSearchString, lastShopValue, lastShopId);
        }
    }

    /**
     * Last user record read by getSessionIdAndToken.
     */
    private UserClass user;

    /**
     * Copies the session and token of user 1 into the fields, turning empty values into "". If no
     * user exists, the call on null throws, the exception is caught, and the fields keep their
     * earlier values.
     */
    private void getSessionIdAndToken() {
        try {
            UserDao userdao = new UserDao(mContext);
            user = userdao.queryForId(1);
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
        Intent businessIntent;
        switch (v.getId()) {
            case R.id.busniess_dropmenu_search:
                // The search icon toggles the search bar and swaps its image between close and
                // search.
                if (!searchClickStatus) {
                    llSearch.setVisibility(View.VISIBLE);
                    searchClickStatus = true;
                    Bitmap close = BitmapFactory.decodeResource(getResources(), R.drawable.close);
                    ivSearch.setImageBitmap(close);
                } else {
                    llSearch.setVisibility(View.GONE);
                    searchClickStatus = false;
                    // Closing the search clears the text, hides the keyboard and reloads page one
                    // without a search term, keeping the menu filters.
                    etSearch.setText("");
                    Bitmap search = BitmapFactory.decodeResource(getResources(), R.drawable.search);
                    ivSearch.setImageBitmap(search);

                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    filter(false,order,"","","");
                }
                break;
            case R.id.ivReleaseBusiness:

                // Token is refreshed before the check below, so a login done meanwhile is seen.
                getSessionIdAndToken();

                if (!BaseActivity.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "当前网络不佳", Toast.LENGTH_LONG).show();
                } else {
                    // Login is forced only when the config requires it and no token is stored;
                    // otherwise, or when config has not arrived and isLogin is still false, the
                    // publish screen opens directly.
                    if (isLogin && TextUtils.isEmpty(token)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivityForResult(intent, RELEASEBUSINESSCODE);
                    } else {
                        businessIntent = new Intent(mContext, ReleaseBusinessActivity.class);
                        businessIntent.putExtra("shopTypeId", defaultId);
                        startActivity(businessIntent);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns true when the network is available; otherwise it shows a "网络不可用" toast and returns
     * false.
     */
    private boolean noNetNote() {
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            showToast("网络不可用");
            return false;
        }
        return true;
    }

    /**
     * Handles the three list requests. type 0 is the area menu, 1 the category grid and 2 the shop
     * list; isAdd applies to type 2 only.
     */
    public class CallBack extends MainCallBack {

        private boolean isAdd;
        private int type;

        public CallBack(boolean isAdd, int type) {
            this.type = type;
            this.isAdd = isAdd;
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // Shows the progress dialog while loading; onFinished dismisses it.
            showProgressDialog();
        }

        @Override
        public void onMySuccess(String str) {
            try {
                JSONObject json = new JSONObject(str);
                if (type == 0) {
                    if (json.has("data")) {
                        JSONObject data = json.getJSONObject("data");
                        // JsonUtil receives both area lists and the "dataList" key under "data";
                        // the display list is then handed back to the area menu.
                        JsonUtil.getDictionaryListObject(areaIdList, dropAreaList, data, "dataList");
                        dropMenuArea.setDataSouece(dropAreaList);
                    }
                } else if (type == 1) {
                    ShopCategoryDataClass shopCategoryDataClass = new ShopCategoryDataClass();
                    shopCategoryDataClass.getDataClassFromStr(str);


                    // Categories are appended to what is already in mHeadData; the list is never
                    // cleared here, so each category response adds its entries.
                    mHeadData.addAll(shopCategoryDataClass.data.dataList);
                    if (mHeadData.size()>0){
                        mRecyclerViewBusinessHeadItemAdapter.notifyDataSetChanged();
                    }
                } else if (type == 2) {
                    ShopInfoDataclass shopInfoDataclass = new ShopInfoDataclass();

                    shopInfoDataclass.getDataClassFromStr(str);
                    if (shopInfoDataclass.data!=null && shopInfoDataclass.data.dataList!=null) {
                        // A first-page response (isAdd false) replaces the list; a load-more
                        // response appends to it.
                        if (isAdd == false) {
                            mShopInfoDataInfo.clear();
                        }


                        if (shopInfoDataclass.data.dataList.size() > 0) {
                            mShopInfoDataInfo.addAll(shopInfoDataclass.data.dataList);
                        } else {
                            // An empty page shows the server's message, if any, and leaves the
                            // existing rows in place.
                            if (!TextUtils.isEmpty(shopInfoDataclass.msg)) {
                                BaseTools.getInstance().showToast(getActivity(), shopInfoDataclass.msg);
                            }
                        }
                        mBusinessInfoAdapter.notifyDataSetChanged();
                    }else {
                        if (!TextUtils.isEmpty(shopInfoDataclass.msg)){
                            showToast(shopInfoDataclass.msg);
                        }
                    }

                }
            } catch (Exception e) {
                // A parse failure is only logged; onFinished still stops the spinners and the
                // dialog.
                e.printStackTrace();
            }
        }

        @Override
        public void onFinished() {
            dismissProgressDialog();
            // Ends both the refresh and the load-more states whatever the outcome, so the list
            // never stays stuck in a loading state.
            stopLoadAndRefresh();
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0) {

        }

        @Override
        public void onError(Throwable paramThrowable, boolean paramBoolean) {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onWaiting() {

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (TextUtils.isEmpty(sessionId)) {
            getSessionIdAndToken();
        }
        if (isVisibleToUser) {
            //获取更多配置信息
            getShopConfig();
        }
    }

    /**
     * 完成下拉刷新.
     */
    private void stopLoadAndRefresh() {
        // Stops both indicators, since the caller may come from either a refresh or a load-more,
        // and hides the footer again.
        xListView.stopLoadMore();
        xListView.stopRefresh();
        xListView.mFooterView.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onAttach.
        getActivity().unregisterReceiver(businessRecever);
    }

    /**
     * 获取是否显示发布、是否登录时需要填写、默认进入的类型
     */
    private void getShopConfig() {
        // Unlike the list requests, this uses the sessionId and token fields rather than reading
        // the user record.
        RequestParams params = new RequestParams(Net.URL + "/shopConfig.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        if (mColumnsInfo != null) {
            params.addBodyParameter("appColumnsId", mColumnsInfo.id);
        } else {
            params.addBodyParameter("appColumnsId", columnsId);
        }
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBackShopConfig());
    }


    /**
     * Handles the config response; only onMySuccess acts, and only when the code is "0".
     */
    private class CallBackShopConfig extends MainCallBack {

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onMySuccess(String str) {
            ShopConfigDataClass shopConfigDataClass = new ShopConfigDataClass();
            shopConfigDataClass.getDataClassFromStr(str);
            // Any other code leaves defaultId, isLogin and the button's visibility as they were.
            if (!TextUtils.isEmpty(shopConfigDataClass.code) && shopConfigDataClass.code.equals("0")) {
                defaultId = shopConfigDataClass.data.defaultId;
                if (!TextUtils.isEmpty(shopConfigDataClass.data.isLogin) && shopConfigDataClass.data.isLogin.equals("1")) {
                    isLogin = true;
                } else {
                    isLogin = false;
                }

                // The publish button shows only when allowAdd is exactly "1".
                if (!TextUtils.isEmpty(shopConfigDataClass.data.allowAdd) && shopConfigDataClass.data.allowAdd.equals("1")) {
                    ivReleaseBusiness.setVisibility(View.VISIBLE);
                } else {
                    ivReleaseBusiness.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reloads page one when another screen broadcasts the "business_ad" flag, keeping the menu
     * filters but dropping the search term.
     */
    class BusinessRecever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getStringExtra("flage");

            if (str != null && !TextUtils.isEmpty(str) && str.equals("business_ad")) {
                filter(false,order, "", "", "");
            }

        }
    }
}
