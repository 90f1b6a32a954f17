/*
 * Shows one face-to-face governance contact's profile header, plus a paged, searchable and
 * filterable list of questions addressed to that contact. The header comes from an objDetail
 * request handled by CallBack. The list comes from wz/list requests in getData, which always
 * append to listDatas, so every new query clears the list first, while load-more keeps it and
 * fills the paging fields from the last row. All list requests share the mutable mapParam, which
 * the reset methods, the status and sort popups, pull-to-refresh, load-more and the search
 * handlers edit before calling getData. A registered broadcast and a successful return from the
 * question screen both trigger a full reload.
 */
package com.teltavia.qijiang.governance.controller.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.governance.adapter.GovernanceListAdapter;
import com.teltavia.qijiang.governance.model.Back_WzList;
import com.teltavia.qijiang.governance.model.GovernanceFacetofaceDetailObject;
import com.teltavia.qijiang.governance.model.GovernanceObjects;
import com.teltavia.qijiang.governance.model.SortInfo;
import com.teltavia.qijiang.governance.model.StatusInfo;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.EncryptUtils;
import com.teltavia.qijiang.util.Options;
import com.teltavia.qijiang.view.FixedPopWindow;
import com.teltavia.qijiang.view.XListView;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 面对面政民--面对面详情正文
 */

public class GovernanceFaceToFaceDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mActivityGovernanceFaceToFaceDetail;
    private LinearLayout mLlBack;
    private TextView mTvTopTitle;
    private ImageView mImgFacetofaceHead;
    private ImageView mPoliticsFacetofaceDetailIvAddissue;
    private GovernanceFacetofaceDetailObject governanceFacetofaceDetailObject;
    private TextView mTextviewFacetofaceName;
    private TextView mTextviewFacetofacePostname;
    private TextView mTextviewFacetofaceGovernanceNumber;
    private XListView mGovernanceFacetofaceXlistview;
    private GovernanceListAdapter adapter;
    /**
     * Rows shown by the list. It is handed to GovernanceListAdapter in initView, and every later
     * change goes through this same list followed by notifyDataSetChanged.
     */
    private ArrayList<Back_WzList.WzListItem> listDatas = new ArrayList<>();
    private EditText mEtSearch;
    private ImageView mGovernanceImgDelete;
    /**
     * Last trimmed search text taken when the keyboard action fired. getData reads the query
     * straight from mEtSearch instead.
     */
    private String str = "";//搜索内容
    /**
     * sortNo of the last loaded row as a string, kept from the most recent load-more.
     */
    private String lastSorno = "";
    /**
     * Id of the contact, taken from the launching Intent's politcsObject code. It is sent with
     * both the header and list requests, and stays null when the extra is missing.
     */
    private String objId;
    /**
     * Request state shared by all list queries. initData puts in every key the handlers later
     * compare with equals, so status and sortColumn are never missing from the map.
     */
    private Map mapParam;
    private View view_line;
    private LinearLayout mLinSearch;
    private LinearLayout mLinearStatus;
    private TextView mTvStatus;
    private RelativeLayout rl_sort;
    private ImageView iv_sort;

    private PopupWindow popStatus;
    /**
     * Root of whichever popup was built last; both popup builders overwrite it.
     */
    private LinearLayout lldaynighmode;
    /**
     * Rows of the status popup, filled once in onCreate. isSelect marks the row drawn with the
     * gray background.
     */
    private ArrayList<StatusInfo> listDataStatus = new ArrayList<>();

    private PopupWindow popSort;
    /**
     * Rows of the sort popup. sortColumn is sent to the server and also decides which field
     * onLoadMore uses as lastValue.
     */
    private ArrayList<SortInfo> listDataSort = new ArrayList<>();

    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private PoliticsReceiver politicsReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; the receiver must not outlive the
        // activity.
        super.onDestroy();
        mContext.unregisterReceiver(politicsReceiver);
    }

    private GovernanceObjects.DataEntity.ObjListEntity politcsObject;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * Static handle to the most recently created instance, set in onCreate.
     */
    public static GovernanceFaceToFaceDetailActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the popup data is built before any popup can open, initView creates the
        // views and adapter that controlEvent and initData use, and initData starts the first
        // requests.
        super.onCreate(savedInstanceState);
        instance = this;
        //注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        // Any broadcast with this action makes PoliticsReceiver drop all filters and reload the
        // list.
        intentFilter.addAction("mypolictsFragment.activity.chongqing.teltavia.com");
        this.registerReceiver(politicsReceiver = new PoliticsReceiver(), intentFilter);

        setContentView(R.layout.activity_governance_face_to_face_detail);
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // search field gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initStatusData();
        initSortData();
        initView();
        controlEvent();
        initData();
    }

    /**
     * Full reload on broadcast: clears status, sort, search fields and paging cursor in mapParam,
     * empties the list, then fetches from the start.
     */
    class PoliticsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetMap();
            clearData();
            getData(false, mapParam);
        }
    }

    /**
     * Builds the status popup rows in display order. Status 5 stands for the all option, and
     * searchStatus turns it into an empty status so no filter is sent.
     */
    private void initStatusData() {
        StatusInfo statusInfo0 = new StatusInfo();
        statusInfo0.name = "全部";
        statusInfo0.status = 5;
        listDataStatus.add(statusInfo0);

        StatusInfo statusInfo1 = new StatusInfo();
        statusInfo1.name = "已回复";
        statusInfo1.status = 1;
        listDataStatus.add(statusInfo1);

        StatusInfo statusInfo2 = new StatusInfo();
        statusInfo2.name = "已受理";
        statusInfo2.status = 2;
        listDataStatus.add(statusInfo2);

        StatusInfo statusInfo3 = new StatusInfo();
        statusInfo3.name = "已转交";
        statusInfo3.status = 3;
        listDataStatus.add(statusInfo3);

        StatusInfo statusInfo4 = new StatusInfo();
        statusInfo4.name = "已解决";
        statusInfo4.status = 4;
        listDataStatus.add(statusInfo4);
    }

    /**
     * Builds the sort popup rows. The empty sortColumn is the default ordering and starts
     * selected; the other three values are column names passed to the server as sortColumn.
     */
    private void initSortData() {
        SortInfo sortInfo0 = new SortInfo();
        sortInfo0.sortColumn = "";
        sortInfo0.name = "智能";
        sortInfo0.isSelect = true;
        listDataSort.add(sortInfo0);

        SortInfo sortInfo1 = new SortInfo();
        sortInfo1.sortColumn = "create_time";
        sortInfo1.name = "最新";
        listDataSort.add(sortInfo1);

        SortInfo sortInfo2 = new SortInfo();
        sortInfo2.sortColumn = "reply_count";
        sortInfo2.name = "评论";
        listDataSort.add(sortInfo2);

        SortInfo sortInfo3 = new SortInfo();
        sortInfo3.sortColumn = "view_count";
        sortInfo3.name = "浏览";
        listDataSort.add(sortInfo3);
    }

    /**
     * Must run after initView, because it sets mTvTopTitle and its requests end by notifying the
     * adapter and stopping the list indicators.
     */
    private void initData() {
        mTvTopTitle.setText("");

        imageLoader = ImageLoader.getInstance();
        options = Options.getListOptions();

        politcsObject = (GovernanceObjects.DataEntity.ObjListEntity) getIntent().getSerializableExtra("politcsObject");
        if (politcsObject != null) {
            objId = (politcsObject.getCode()); //面对面政民详情id
        }
        // The header request does not use mapParam, so it can start before the map exists.
        getObjectData();
        mapParam = new HashMap();
        mapParam.put("status", "");
        mapParam.put("sortColumn", "");
        mapParam.put("sortType", "");
        mapParam.put("lastValue", "");
        mapParam.put("lastId", "");
        mapParam.put("type", "");
        mapParam.put("query", "");
        mapParam.put("lastSortNo", "");

        // isCarousel is always sent as the text false here, and both reset methods restore that
        // value.
        mapParam.put("isCarousel", "false");
        mapParam.put("objId", objId);
        mapParam.put("isBottom", "");

        // First page: every cursor field is empty, so the server returns results from the top.
        getData(true, mapParam);
    }

    /**
     * Clears every filter, the search field value and the paging cursor, but leaves sortType
     * untouched. Callers clear listDatas themselves because getData only appends.
     */
    public void resetMap() {
        mapParam.put("status", "");
        mapParam.put("sortColumn", "");
        mapParam.put("lastValue", "");
        mapParam.put("lastId", "");
        mapParam.put("type", "");
        mapParam.put("query", "");
        mapParam.put("lastSortNo", "");
        mapParam.put("isCarousel", "false");
        mapParam.put("objId", objId);
        mapParam.put("isBottom", "");
        mapParam.put("createTime", "");
    }

    /**
     * 重置map,保留搜索内容
     */
    public void resetMapNotSearch() {
        mapParam.put("lastValue", "");
        mapParam.put("lastId", "");
        mapParam.put("type", "");
        mapParam.put("query", "");
        mapParam.put("lastSortNo", "");
        mapParam.put("isCarousel", "false");
        mapParam.put("objId", objId);
        mapParam.put("isBottom", "");
        mapParam.put("createTime", "");
    }

    /**
     * isRefresh is not read here; whether the call starts a new page or extends the list depends
     * only on the cursor fields in map and on whether the caller cleared listDatas beforehand.
     */
    private void getData(final boolean isRefresh, Map map) {

        // Reads the stored user row with id 1. With no row, or null fields, sessionId and token
        // are sent as empty strings so the request can still be made.
        UserClass uc = new UserDao(mContext).queryForId(1);
        // 拼接post参数
        HashMap params = new HashMap<>();
        params.put("appId", Configs.appId);
        params.put("sessionId", uc == null || uc.getSessionId() == null ? "" : uc.getSessionId());
        params.put("token", uc == null || uc.getToken() == null ? "" : uc.getToken());
        params.put("status", map.get("status"));
        params.put("sortColumn", map.get("sortColumn"));
        params.put("sortType", map.get("sortType"));
        params.put("lastValue", map.get("lastValue"));
        params.put("lastId", map.get("lastId"));
        params.put("type", map.get("type"));
        // Current field text, trimmed; this overrides the query value held in map.
        params.put("query", mEtSearch.getText().toString().trim());
        params.put("lastSortNo", map.get("lastSortNo"));
        params.put("isCarousel", map.get("isCarousel"));
        params.put("objId", map.get("objId"));
        params.put("createTime", map.get("createTime"));
        params.put("isBottom", map.get("isBottom"));
        //v版本号
        params.put("v", "1");

        try {
            // EncryptUtils.getMD5 turns the parameter map into the RequestParams for the wz/list
            // endpoint. Its NoSuchAlgorithmException is caught below, in which case no request is
            // sent.
            RequestParams params1 = EncryptUtils.getInstance().getMD5(params, Net.URL + "wz/list.html");
            params1 = HttpsUtils.setXtuilsHttps(params1);
            x.http().post(params1, new MainCallBack() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        Gson gson = new Gson();
                        Back_WzList back = gson.fromJson(result, Back_WzList.class);
                        if (back != null) {
                            if (back.data.dataList != null && back.data.dataList.size() >= 0) {
                                // Results are appended, never replaced. This is what lets
                                // load-more extend the list, and why every fresh query clears
                                // listDatas first.
                                listDatas.addAll(back.data.dataList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.d("");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel alike, so the pull and load indicators
                    // never stay spinning.
                    stopLoadAndRefresh();
                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }


    /**
     * Ends both indicators and hides the footer, whichever one was active.
     */
    private void stopLoadAndRefresh() {
        mGovernanceFacetofaceXlistview.stopLoadMore();
        mGovernanceFacetofaceXlistview.stopRefresh();
        mGovernanceFacetofaceXlistview.mFooterView.hide();
    }

    /**
     * 面对面政民详情获取数据
     */
    private void getObjectData() {
        // Builds the request for the contact header. Unlike getData it adds plain body parameters
        // and does not go through EncryptUtils.
        RequestParams params = new RequestParams(Net.URL + "/wz/objDetail.html");
        params.addBodyParameter("appId", Configs.appId);
        UserClass uc = new UserDao(mContext).queryForId(1);
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        params.addBodyParameter("objId", objId);
        params = HttpsUtils.setXtuilsHttps(params);

        // type 0 makes CallBack parse the body as the contact detail; isAdd is stored but not read
        // by CallBack.
        x.http().post(params, new CallBack(false, 0));

    }

    /**
     * Response handler for the header request. It shows the progress dialog from start until
     * finish and fills the header views only when type is 0, the code is 0 and data is present.
     */
    public class CallBack extends MainCallBack {

        private final int type;
        private boolean isAdd = false;

        public CallBack(boolean isAdd, int type) {
            this.isAdd = isAdd;
            this.type = type;
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {
            showProgressDialog();
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onMySuccess(String result) {
            try {
                Gson gson = new Gson();
                if (type == 0) {
                    governanceFacetofaceDetailObject = gson.fromJson(result, GovernanceFacetofaceDetailObject.class);
                    if (governanceFacetofaceDetailObject.getCode() == 0) {
                        if (governanceFacetofaceDetailObject.getData() != null) {
                            // Concatenating with an empty string turns each value into a String
                            // before setText; a null value shows as the text null.
                            mTextviewFacetofaceName.setText("" + governanceFacetofaceDetailObject.getData().getName());
                            mTextviewFacetofacePostname.setText("" + governanceFacetofaceDetailObject.getData().getDepartment());
                            mTextviewFacetofaceGovernanceNumber.setText("" + governanceFacetofaceDetailObject.getData().getQuestionCnt());
                            imageLoader.displayImage(governanceFacetofaceDetailObject.getData().getPhoto(), mImgFacetofaceHead, options);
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

        @Override
        public void onFinished() {
            // Called whatever the outcome, so the dialog opened in onStarted is always dismissed.
            dismissProgressDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.governance_img_delete:
                // Hides the keyboard, then clears the field. Clearing fires onTextChanged with
                // empty text, which reloads the list without the search.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                        INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                mEtSearch.setText("");
                break;
            case R.id.ll_back:
                // RESULT_OK lets the opening screen know it should refresh.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.politics_facetoface_detail_iv_addissue://提问
                try {
                    UserClass userClass = new UserDao(mContext).queryForId(1);
                    // A missing user row or is_login of 0 sends the user to phone login instead of
                    // the question form.
                    if (userClass == null || userClass.getIs_login() == 0) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("isOnlyPhoneLogin", true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        Intent intent = new Intent(mContext, GovernancePoliticsIssueActivity.class);
                        intent.putExtra("wzObject", politcsObject);
                        // Request code 110 is matched in onActivityResult, which reloads the
                        // header and list after a question is posted.
                        mContext.startActivityForResult(intent, 110);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    private void controlEvent() {
        // Submitting from the keyboard runs a search with the trimmed text. An empty text only
        // shows a toast and sends no request.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //进行搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    str = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(str)) {
                        clearData();
                        // Net effect of these two resets: the chosen status and sort stay, the
                        // paging cursor is cleared, and the list is fetched from its first page
                        // with the new text.
                        if (mapParam != null && mapParam.get("status").equals("") && mapParam.get("sortColumn").equals("")) {
                            resetMap();//还原参数
                        }
                        resetMapNotSearch();//不还原参数,保留搜索内容
                        getData(false, mapParam);
                    } else {
                        Toast.makeText(mContext, "请您输入数据", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the search, done or go action so the field does not
                    // handle it further.
                    return true;
                }
                return false;
            }
        });

        // Fires on every edit, but only a field that becomes empty triggers a request, so typing
        // alone never searches.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当编辑框清除完内容的时候搜索全部的
                if (TextUtils.isEmpty(s.toString())) {
                    clearData();
                    if (mapParam != null && mapParam.get("status").equals("") && mapParam.get("sortColumn").equals("")) {
                        resetMap();//还原参数
                    }
                    resetMapNotSearch();//不还原参数,保留搜索内容
                    getData(true, mapParam);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        mActivityGovernanceFaceToFaceDetail = (RelativeLayout) findViewById(R.id.activity_governance_face_to_face_detail);
        mEtSearch = (EditText) findViewById(R.id.etSearch);
        mGovernanceImgDelete = (ImageView) findViewById(R.id.governance_img_delete);
        mGovernanceImgDelete.setOnClickListener(this);
        // The adapter must exist before setAdapter below and before any request can finish and
        // notify it.
        adapter = new GovernanceListAdapter(mContext, listDatas);
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mLlBack.setOnClickListener(this);
        mTvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        mImgFacetofaceHead = (ImageView) findViewById(R.id.img_facetoface_head);
        mTextviewFacetofaceName = (TextView) findViewById(R.id.textview_facetoface_name);
        mTextviewFacetofacePostname = (TextView) findViewById(R.id.textview_facetoface_postname);
        mTextviewFacetofaceGovernanceNumber = (TextView) findViewById(R.id.textview_facetoface_governance_number);
        view_line = findViewById(R.id.view_line);
        mGovernanceFacetofaceXlistview = (XListView) findViewById(R.id.governance_facetoface_xlistview);
        mGovernanceFacetofaceXlistview.setPullRefreshEnable(true);
        mGovernanceFacetofaceXlistview.setPullLoadEnable(true);
        mGovernanceFacetofaceXlistview.setAdapter(adapter);
        mPoliticsFacetofaceDetailIvAddissue = (ImageView) findViewById(R.id.politics_facetoface_detail_iv_addissue);
        mPoliticsFacetofaceDetailIvAddissue.setOnClickListener(this);

        // Pull-to-refresh clears the rows and only the paging cursor, keeping status, sort and
        // search, then reloads both header and list.
        mGovernanceFacetofaceXlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                //加载数据进行刷新
                if (listDatas != null && listDatas.size() > 0) {
                    listDatas.clear();
                }
                if (mapParam != null && mapParam.get("status").equals("") && mapParam.get("sortColumn").equals("")) {
                    resetMap();//还原参数
                }
                mapParam.put("lastId", "");
                mapParam.put("isBottom", "");
                mapParam.put("createTime", "");
                mapParam.put("lastValue", "");
                mapParam.put("lastSortNo", "");
                getObjectData();
                getData(true, mapParam);
            }

            @Override
            public void onLoadMore() {
                // The next page is described by the last loaded row: its sortNo, id, isBottom and
                // createTimeObj become the cursor sent in getData.
                try {
                    // On an empty list this index is -1 and get throws; the catch then leaves the
                    // cursor as it was and the request is still sent.
                    lastSorno = (listDatas.get(listDatas.size() - 1).sortNo) + "";
                    mapParam.put("lastSortNo", lastSorno);
                    mapParam.put("objId", objId);
                    mapParam.put("lastId", listDatas.get(listDatas.size() - 1).id + "");
                    mapParam.put("isBottom", listDatas.get(listDatas.size() - 1).isBottom + "");
                    mapParam.put("createTime", listDatas.get(listDatas.size() - 1).createTimeObj + "");
                    // lastValue follows the active sort. For example, with sortColumn view_count
                    // and a last row whose viewCount is 42, lastValue becomes 42. hot_count uses
                    // createTimeObj, and the default empty column leaves lastValue unchanged.
                    String sortColumn = mapParam.get("sortColumn").toString();
                    if (!TextUtils.isEmpty(sortColumn)) {
                        if (sortColumn.equals("view_count")) {
                            mapParam.put("lastValue", listDatas.get(listDatas.size() - 1).viewCount + "");
                        } else if (sortColumn.equals("reply_count")) {
                            mapParam.put("lastValue", listDatas.get(listDatas.size() - 1).replyCount + "");
                        } else if (sortColumn.equals("create_time")) {
                            mapParam.put("lastValue", listDatas.get(listDatas.size() - 1).createTimeObj + "");
                        } else if (sortColumn.equals("hot_count")) {
                            mapParam.put("lastValue", listDatas.get(listDatas.size() - 1).createTimeObj + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getData(true, mapParam);
            }
        });
        mGovernanceFacetofaceXlistview.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
        // Hides the keyboard on any touch of the list. Returning false leaves the touch to the
        // list, so scrolling and taps still work.
        mGovernanceFacetofaceXlistview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return false;
            }
        });

        //点击弹出筛选列表
        mLinSearch = (LinearLayout) findViewById(R.id.lin_search);
        mLinearStatus = (LinearLayout) findViewById(R.id.linear_status);
        mLinearStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击弹出筛选窗口
                showPopupWindowStatus();
            }
        });
        mTvStatus = (TextView) findViewById(R.id.tv_status);

        rl_sort = (RelativeLayout) findViewById(R.id.rl_sort);
        iv_sort = (ImageView) findViewById(R.id.iv_sort);
        rl_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //排序
                showPopupWindowSort();
            }
        });
    }

    /**
     * 排序
     */
    private void showPopupWindowSort() {
        //获得LayoutInflater对象
        LayoutInflater inflater = mContext.getLayoutInflater();
        //将布局文件转换成View对象
        View view = inflater.inflate(R.layout.governance_sort_popwindow, null);
        ListView listView = (ListView) view.findViewById(R.id.listview_sort_pop);
        lldaynighmode = (LinearLayout) view.findViewById(R.id.lldaynighmode);
        PopSortAdpter adapter = new PopSortAdpter();
        listView.setAdapter(adapter);
        //创建PopupWindow对象
        popSort = new FixedPopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Fully transparent background for the popup's root layout.
        lldaynighmode.setBackgroundColor(Color.parseColor("#00000000"));
        //设置点击外部后消失
        popSort.setFocusable(true);
        //设置可以点击PopupWindow外部获得焦点
        popSort.setOutsideTouchable(true);
        //设置背景图片,BitmapDrawable为空白,表示只能实现点击PopupWindow外部的时候cancel对话框
        popSort.setBackgroundDrawable(new BitmapDrawable());
        popSort.update();
        popSort.showAsDropDown(mLinSearch);
    }

    /**
     * 关闭排序
     */
    public void closePopwindowSort() {
        // Safe to call when no sort popup has been built yet or it is already closed.
        if (popSort != null && popSort.isShowing()) {
            popSort.dismiss();
        }
    }

    /**
     * 状态select
     */
    private void showPopupWindowStatus() {
        //获得LayoutInflater对象
        LayoutInflater inflater = mContext.getLayoutInflater();
        //将布局文件转换成View对象
        View view = inflater.inflate(R.layout.governance_status_popwindow, null);
        ListView listView = (ListView) view.findViewById(R.id.listview_status_pop);
        PopStatusAdpter adapter = new PopStatusAdpter();
        listView.setAdapter(adapter);
        lldaynighmode = (LinearLayout) view.findViewById(R.id.lldaynighmode);
        lldaynighmode.setBackgroundColor(Color.parseColor("#00000000"));
        //创建PopupWindow对象
        popStatus = new FixedPopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置点击外部后消失
        popStatus.setFocusable(true);
        //设置可以点击PopupWindow外部获得焦点
        popStatus.setOutsideTouchable(true);
        //设置背景图片,BitmapDrawable为空白,表示只能实现点击PopupWindow外部的时候cancel对话框
        popStatus.setBackgroundDrawable(new BitmapDrawable());
        popStatus.update();
        popStatus.showAsDropDown(mLinSearch);
    }

    /**
     * 前台搜索
     */
    private void searchStatus(int status) {
        clearData();
        resetMap();//还原参数
        if (status == 5) {
            mapParam.put("status", "");
        } else {
            mapParam.put("status", status + "");
        }
        getData(true, mapParam);
    }

    /**
     * 排序搜索
     *
     * @param sortColumn
     */
    private void searchSort(String sortColumn) {
        clearData();
        // Keeps the current status filter and search text, clears the paging cursor, then applies
        // the new column and fetches from the first page.
        if (mapParam != null && mapParam.get("status").equals("")) {
            resetMap();//还原参数
        }
        resetMapNotSearch();//不还原参数,保留搜索内容
        mapParam.put("sortColumn", sortColumn);
        getData(true, mapParam);
    }

    //清除列表
    private void clearData() {
        // Notifies only when something was removed, so the list redraws empty before the new
        // results arrive.
        if (listDatas != null && listDatas.size() > 0) {
            listDatas.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Lists the status options. The selected row is drawn gray, and a tap applies that status and
     * closes the popup.
     */
    class PopStatusAdpter extends BaseAdapter {
        @Override
        public int getCount() {
            return listDataStatus.size();
        }

        @Override
        public Object getItem(int i) {
            return listDataStatus.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolderStatus holder = null;
            if (null == view) {
                holder = new ViewHolderStatus();
                view = LayoutInflater.from(mContext).inflate(R.layout.governance_statuslist_item, null);
                holder.linear_bg = (LinearLayout) view.findViewById(R.id.linear_bg);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.iv_select = (ImageView) view.findViewById(R.id.iv_select);
                view.setTag(holder);
            } else {
                //取出holder
                holder = (ViewHolderStatus) view.getTag();
            }

            // Background is set in both branches because rows are recycled and may carry the
            // previous state.
            if (listDataStatus.get(i).isSelect) {
                holder.linear_bg.setBackgroundColor(getResources().getColor(R.color.all_bg_color_gray));
            } else {
                holder.linear_bg.setBackgroundColor(Color.WHITE);
            }

            holder.tv_name.setText(listDataStatus.get(i).name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关闭pop 变更搜索框内容 执行搜索
                    closePopwindowStatus();
                    mTvStatus.setText(listDataStatus.get(i).name);
                    // This loop's own i hides the row position only inside the loop; after it, i
                    // is again the tapped row, which gets the single selected flag.
                    for (int i = 0; i < listDataStatus.size(); i++) {
                        listDataStatus.get(i).isSelect = false;
                    }
                    listDataStatus.get(i).isSelect = true;
                    searchStatus(listDataStatus.get(i).status);//搜索
                }
            });
            return view;
        }
    }

    class ViewHolderStatus {
        LinearLayout linear_bg;
        TextView tv_name;
        ImageView iv_select;
    }


    /**
     * Lists the sort options with an icon per column. A tap marks the single selected row, runs
     * the sorted search, and updates iv_sort through Configs.setGovernanceSortBG.
     */
    class PopSortAdpter extends BaseAdapter {
        @Override
        public int getCount() {
            return listDataSort.size();
        }

        @Override
        public Object getItem(int i) {
            return listDataSort.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolderSort holder = null;
            if (null == view) {
                holder = new ViewHolderSort();
                view = LayoutInflater.from(mContext).inflate(R.layout.governance_sortlist_item, null);
                holder.linear_bg = (LinearLayout) view.findViewById(R.id.linear_bg);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                view.setTag(holder);
            } else {
                //取出holder
                holder = (ViewHolderSort) view.getTag();
            }

            if (listDataSort.get(i).isSelect) {
                holder.linear_bg.setBackgroundColor(getResources().getColor(R.color.all_bg_color_gray));
            } else {
                holder.linear_bg.setBackgroundColor(Color.WHITE);
            }
            // Only these four columns set an icon; any other value keeps whatever icon the
            // recycled row already had.
            if (listDataSort.get(i).sortColumn.equals("")) {
                //自动排序
                holder.iv_icon.setImageResource(R.drawable.governance_sort_auto);
            } else if (listDataSort.get(i).sortColumn.equals("view_count")) {
                //浏览总数
                holder.iv_icon.setImageResource(R.drawable.governance_sort_viewcount);
            } else if (listDataSort.get(i).sortColumn.equals("reply_count")) {
                //评论总数
                holder.iv_icon.setImageResource(R.drawable.governance_sort_reply_count);
            } else if (listDataSort.get(i).sortColumn.equals("create_time")) {
                //发布时间
                holder.iv_icon.setImageResource(R.drawable.governance_sort_time);
            }
            holder.tv_name.setTextColor(Color.parseColor("#666666"));
            holder.tv_name.setText(listDataSort.get(i).name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关闭pop 变更搜索框内容 执行搜索
                    closePopwindowSort();
                    // The loop variable shadows the row position only within the loop, so the
                    // lines after it use the tapped row.
                    for (int i = 0; i < listDataSort.size(); i++) {
                        listDataSort.get(i).isSelect = false;
                    }
                    listDataSort.get(i).isSelect = true;
                    searchSort(listDataSort.get(i).sortColumn);//搜索
                    Configs.setGovernanceSortBG(iv_sort, listDataSort.get(i).sortColumn);
                }
            });
            return view;
        }
    }

    class ViewHolderSort {
        LinearLayout linear_bg;
        TextView tv_name;
        ImageView iv_icon;
    }

    /**
     * 关闭状态
     */
    public void closePopwindowStatus() {
        // Safe to call before the status popup has ever been shown.
        if (popStatus != null && popStatus.isShowing()) {
            popStatus.dismiss();
        }
    }

    /**
     * On an ADD_COMMENT broadcast, writes the new reply count into the row at newsIndex. The -1
     * default means the sender gave no index, so nothing changes.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(Configs.ADD_COMMENT)) {
                    String addComment = intent.getStringExtra("addcommentnum");
                    int newsIndex = intent.getIntExtra("newsIndex", -1);
                    if (newsIndex != -1) {
                        // A non-numeric count or an index outside listDatas throws, and the catch
                        // below leaves the list unchanged.
                        listDatas.get(newsIndex).replyCount = Integer.parseInt(addComment);
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 291 fetches again with the current mapParam without clearing, so
            // results are appended to the rows already shown.
            if (requestCode == 291) {
                getData(false, mapParam);
            } else if (requestCode == 110) {//提问后返回刷新
                if (listDatas != null && listDatas.size() > 0) {
                    listDatas.clear();
                }
                resetMap();
                getObjectData();
                getData(true, mapParam);
            }
        }
    }
}
