/*
 * Provides a search screen for a list of entries, with a category list, a paged result list, a
 * search box with stored history, and follow and unfollow buttons. getcategoryData fills the
 * category adapter. A category click, a search, a pull to refresh or a load more calls
 * getrecommendObjectData or getlistData. Each request posts form fields and hands the reply to a
 * CallBack, which branches on its type and gathers pages in dataBeanTemp. The fields code,
 * isClickSearchBt and isAdd are shared by these paths and pick the request. Search history lives
 * in an ORMLite table and is mirrored in mListSearchRecord.
 */
package com.teltavia.qijiang.famous.controller.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.bean.response.VideoBean;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SearchSpDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.famous.adapter.ItemFirstListviewAdapter;
import com.teltavia.qijiang.famous.adapter.ItemSecondListviewAdapter;
import com.teltavia.qijiang.famous.dataclass.FocusedDataClass;
import com.teltavia.qijiang.famous.dataclass.MyFamousListData;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;
import com.teltavia.qijiang.famous.db.QueryDataBaseUtils;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.XListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FamousNewsSearchActivity extends BaseActivity implements OnClickListener {
    @ID("llnews_search")
    private LinearLayout llnews_search;
    @ID("parent_news_search")
    private LinearLayout parent_news_search;
    private ImageView tvNewsSearch;
    private EditText newSearchET;
    private TextView list_news_search_pop_daynight, clearItemTV;
    /**
     * Stays -1 until onResume reads the settings row. After that 1 means night style and 0 day
     * style, and the value picks the popup's overlay color each time the popup is shown.
     */
    private int isdaynight = -1;
    private ImageView mIvV;
    //主搜索区域调试详细数据
    private ListView listView1;
    /**
     * Result list with pull to refresh and load more. Row 0 is its header, so data rows are offset
     * by one.
     */
    private XListView listView2;
    private ItemFirstListviewAdapter firstSearchAreaAdapter;
    private ItemSecondListviewAdapter secondSearchAreaAdapter;
    private String title;
    private LinearLayout parentNewsSearch;
    private PopupWindow pop;
    private ListView listView;
    private CommonAdapter adapter;
    /**
     * mListSearchRecord holds history in stored order (oldest first). mListSearch is what the
     * popup adapter shows, rebuilt newest first and sometimes filtered.
     */
    private List<String> mListSearch, mListSearchRecord;
    /**
     * Set by typing non-empty text. searchNewsData stores a history record only while this is
     * true. Choosing a history item resets it, so a picked record is not stored again.
     */
    private boolean isInputChange = false;
    /**
     * ORMLite DAO for the history table, set in initControl. searchSpinfo is bound to it so that
     * create() inserts through it.
     */
    private Dao dao;
    private SearchSpDataClass searchSpinfo;
    private ArrayList<VideoBean> mListVideo;
    private ArrayList<String> mListDefaultImg;
    /**
     * Category index saved when a search clears the highlight, and put back when the search box is
     * emptied again.
     */
    private int selectedIndex = 0;
    private TextView search_tuijian;
    /**
     * Most recent page parsed from a recommend or list reply. It starts null, so the result
     * adapter is built with no data.
     */
    private RecommendDataClass.RecommendDataInfo dataBean = null;
    /**
     * Every row loaded so far across pages. Load-more cursors and row clicks read from it, so it
     * must be cleared whenever a first page is requested.
     */
    private RecommendDataClass.RecommendDataInfo dataBeanTemp = new RecommendDataClass.RecommendDataInfo();

    /**
     * Replaced by each category reply. Its getData() list is indexed by the category position that
     * the click listener passes.
     */
    private MyFamousListData myFamousListData = new MyFamousListData();
    private RecommendDataClass myFamousListData2 = new RecommendDataClass();
    private NewListItemDataClass.NewListInfo mNewListInfo;
    public static ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoTemp;
    private boolean isLoading = false;
    /**
     * Code of the selected category. An empty string means the recommend feed, matching the empty
     * code given to entry 0 in CallBack.
     */
    private String code = "";
    private ImageView iv_back;
    private TextView famous_apply;
    /**
     * True after an explicit search (button or keyboard key) and false once the box is emptied.
     * While true, refresh and load more query with an empty category.
     */
    private Boolean isClickSearchBt = false;
    /**
     * Tells CallBack whether the next list reply is appended (true, load more) or replaces the
     * rows (false).
     */
    private boolean isAdd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.famous_news_search);
        mListVideo = new ArrayList<>();
        mListDefaultImg = new ArrayList<>();
        newSearchET = (EditText) findViewById(R.id.et_news_search);
        mIvV = (ImageView) findViewById(R.id.iv_v);
        tvNewsSearch = (ImageView) findViewById(R.id.iv_news_search);
        tvNewsSearch.setOnClickListener(this);
        parentNewsSearch = (LinearLayout) findViewById(R.id.parent_news_search);
        // The popup content is inflated without a parent and lives only inside the PopupWindow
        // built below, so its views are found on bottomView, not on the activity.
        View bottomView = LayoutInflater.from(this).inflate(R.layout.list_news_search_pop, null);
        listView = (ListView) bottomView.findViewById(R.id.lvlist_news_search_pop);
        list_news_search_pop_daynight = (TextView) bottomView.findViewById(R.id.list_news_search_pop_daynight);
        clearItemTV = (TextView) bottomView.findViewById(R.id.clear_news_search);
        clearItemTV.setOnClickListener(this);
        mListSearch = new ArrayList<>();
        mListSearchRecord = new ArrayList<>();
        // CommonAdapter creates a ViewHolder per row and calls mHandleCallBack to bind each
        // history string.
        adapter = new CommonAdapter(mContext, mListSearch, R.layout.item_new_search_list,
                ViewHolder.class, mHandleCallBack);
        listView.setAdapter(adapter);
        // The popup spans the full width and wraps its content height. It is shown below the
        // search box by the listeners that follow.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        newSearchET.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Nothing happens when there is no history, so the popup never opens and the
                // keyboard is not hidden here in that case.
                if (mListSearchRecord.size() > 0) {
                    mListSearch.clear();
                    // Reversing puts the newest record first. For example, stored [a, b, c] shows
                    // as [c, b, a].
                    for (int i = mListSearchRecord.size() - 1; i >= 0; i--) {
                        mListSearch.add(mListSearchRecord.get(i));
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    // With more than four entries, the list height is capped at three search-box
                    // heights so the popup scrolls. For example, 5 records and a 48 px box give
                    // 144 px.
                    if (mListSearch.size() > 4) {
                        params.height = newSearchET.getHeight() * 3;
                        listView.setLayoutParams(params);
                    } else {
                        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        listView.setLayoutParams(params);
                    }
                    adapter.notifyDataSetChanged();
                    // On gaining focus, the popup opens 12 px below the box. On losing focus, it
                    // is dismissed and the keyboard is hidden.
                    if (hasFocus) {
                        if (mListSearch.size() == 0) {
                            clearItemTV.setVisibility(View.GONE);
                        } else {
                            clearItemTV.setVisibility(View.VISIBLE);
                        }
                        if (isdaynight == 1) {
                            list_news_search_pop_daynight.setBackgroundColor(Color.parseColor("#99000000"));
                        } else {
                            list_news_search_pop_daynight.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        pop.showAsDropDown(v, 0, 12);
                    } else {
                        pop.dismiss();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }

        });
        newSearchET.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A click filters history by substring of the current text, newest first. For
                // example, text "ab" with records [abc, x] shows only [abc]. Empty text matches
                // every record, because contains("") is true.
                if (mListSearchRecord.size() > 0) {
                    mListSearch.clear();
                    for (int i = mListSearchRecord.size() - 1; i >= 0; i--) {
                        if (mListSearchRecord.get(i).contains(newSearchET.getText().toString())) {
                            mListSearch.add(mListSearchRecord.get(i));
                        }
                        // The height is reset after each record is checked, so the last pass,
                        // based on the final filtered count, decides the size.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
                        if (mListSearch.size() > 4) {
                            params.height = newSearchET.getHeight() * 3;
                            listView.setLayoutParams(params);
                        } else {
                            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            listView.setLayoutParams(params);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The clear-all label is hidden when the filter left nothing to clear.
                    if (mListSearch.size() == 0) {
                        clearItemTV.setVisibility(View.GONE);
                    } else {
                        clearItemTV.setVisibility(View.VISIBLE);
                    }
                    if (isdaynight == 1) {
                        list_news_search_pop_daynight.setBackgroundColor(Color.parseColor("#99000000"));
                    } else {
                        list_news_search_pop_daynight.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                    pop.showAsDropDown(v, 0, 12);
                }

            }

        });
        newSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key does the same as the search button. Returning true
                // consumes the action; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) (v.getContext().getSystemService(INPUT_METHOD_SERVICE)))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    isClickSearchBt = true;
                    searchNewsData();
                    return true;
                }
                return false;
            }
        });
        newSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text refreshes the popup with the whole history, not a filtered one.
                if (!TextUtils.isEmpty(newSearchET.getText().toString())) {
                    isInputChange = true;
                    if (mListSearchRecord.size() > 0) {
                        mListSearch.clear();
                        for (int i = mListSearchRecord.size() - 1; i >= 0; i--) {
                            mListSearch.add(mListSearchRecord.get(i));
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
                        if (mListSearch.size() > 4) {
                            params.height = newSearchET.getHeight() * 3;
                            listView.setLayoutParams(params);
                        } else {
                            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            listView.setLayoutParams(params);
                        }

                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An emptied box leaves search mode. It restores the saved category highlight,
                    // drops loaded rows and reloads the first page of the recommend feed or of the
                    // selected category, with an empty query.
                    isClickSearchBt = false;
                    firstSearchAreaAdapter.setSelectedIndex(selectedIndex);
                    firstSearchAreaAdapter.notifyDataSetChanged();
                    if (dataBeanTemp.dataList != null && dataBeanTemp.dataList.size() > 0) {
                        dataBeanTemp.dataList.clear();
                    }
                    // A category click sets code before it clears the box, so this reload can
                    // already use the new category.
                    if (code == "") {
                        getrecommendObjectData("", "");
                    } else {
                        isAdd = false;
                        getlistData(isAdd, code, "", "", newSearchET.getText().toString());
                    }

                }
            }
        });
        parentNewsSearch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moving focus to the parent lets the search box lose focus, which dismisses the
                // popup and keyboard when history exists. Returning false lets the touch go on to
                // child views.
                parentNewsSearch.requestFocus();
                return false;
            }
        });
        title = newSearchET.getText().toString().trim();

        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // setText fires afterTextChanged, which sets isInputChange to true. The reset on
                // the next line must therefore come after it, so a picked record is not stored
                // twice.
                newSearchET.setText(mListSearch.get(position));
                isInputChange = false;
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                }
            }
        });
        // initControl creates firstSearchAreaAdapter, which the text watcher uses, and loads
        // stored history into mListSearchRecord.
        initControl();
        //取消edit获取焦点
        newSearchET.clearFocus();

    }


    @Override
    protected void onResume() {
        super.onResume();
        UserClass userClassFromDB = QueryDataBaseUtils.getUserFromDB(mContext);
        // Reloads when no user row exists or the user is logged in, so follow states stay current
        // after returning from another screen; after a search its results are asked for again.
        if (userClassFromDB == null || userClassFromDB.getIs_login() != 0) {
            if (dataBeanTemp.dataList != null && dataBeanTemp.dataList.size() > 0) {
                dataBeanTemp.dataList.clear();
            }
            // Without a search and with no category, the recommend feed reloads. Otherwise the
            // list reloads: with an empty category after a search, or with the selected code. For
            // example, category "x" and no search give getlistData(false, "x", "", "", text).
            if (code == "" && !isClickSearchBt) {
                getrecommendObjectData("", "");
            } else {
                isAdd = false;
                getlistData(isAdd, isClickSearchBt ? "" : code, "", "", newSearchET.getText().toString());
            }

        }
        // Resets the preference key "isdeleteitem" to an empty string on each resume.
        SPreferencesmyy.setData(mContext, "isdeleteitem", "");
        try {
            // Reads the settings row with id 1. isNightStyle 0 gives a fully transparent overlay;
            // any other value gives a 0x99-alpha black overlay. Any exception is logged and the
            // previous isdaynight is kept.
            SettingDao dao = new SettingDao(this.getApplicationContext());
            if (dao.queryForId(1).isNightStyle == 0) {
                // 日间
                isdaynight = 0;
                list_news_search_pop_daynight.setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                isdaynight = 1;
                list_news_search_pop_daynight.setBackgroundColor(Color.parseColor("#99000000"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registers the follow-state receiver on every resume. It is unregistered in onDestroy.
        registerBoradcastReceiver();
    }

    private void initControl() {
        try {
            // Loads every stored history record in query order. A SQLException is only logged,
            // which leaves the history empty.
            Dao dbDao = DatabaseHelper.getHelper(getApplicationContext()).getDao(SearchSpDataClass.class);
            dao = dbDao;
            searchSpinfo = new SearchSpDataClass();
            searchSpinfo.setDao(dao);
            List<SearchSpDataClass> infos = dao.queryForAll();
            if (infos.size() > 0) {
                for (int i = 0; i < infos.size(); i++) {
                    mListSearchRecord.add(infos.get(i).getRecord());
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        listView1 = (ListView) findViewById(R.id.listview1);
        listView2 = (XListView) findViewById(R.id.listview2);
        LayoutInflater inflater = getLayoutInflater();
        // The recommend label is inflated from its own layout. Its click switches back to the
        // recommend feed.
        View childSetView = inflater.inflate(
                R.layout.famous_item_tv_tuijian, null);
        search_tuijian = (TextView) childSetView.findViewById(R.id.search_tuijian);
        iv_back = (ImageView) findViewById(R.id.famous_back);
        famous_apply = (TextView) findViewById(R.id.famous_apply);
        // 初始化第一个listView
        initFirstListView();

        // Starts the category request and the first recommend page in parallel. Their replies
        // arrive through CallBack types 3 and 0.
        initData();


        focusOnclickFocus = new ItemSecondListviewAdapter.FocusOnclickFocus() {
            @Override
            public void onClick(RecommendDataClass.RecommendDataListInfo recommendDataListInfo, ImageView famousHiddenFocus, ImageView famousHiddenFocused) {
                // Only a stored user with is_login 0 is sent to the login screen (request code 1).
                // A missing user row goes on to the follow request with empty session fields.
                UserClass userClassFromDB = QueryDataBaseUtils.getUserFromDB(mContext);
                if (userClassFromDB != null && userClassFromDB.getIs_login() == 0) {
                    Intent intent2 = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent2, 1);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    getsubscribeData(recommendDataListInfo.id, false, famousHiddenFocus, famousHiddenFocused);
                }
            }
        };
        focusOnclickFocused = new ItemSecondListviewAdapter.FocusOnclickFocused() {
            @Override
            public void onClick(RecommendDataClass.RecommendDataListInfo recommendDataListInfo, ImageView famousHiddenFocus, ImageView famousHiddenFocused) {
                // An item id equal to "0" opens login instead of sending the unfollow request.
                if (recommendDataListInfo != null && !TextUtils.isEmpty(recommendDataListInfo.id) && recommendDataListInfo.id.equals("0")) {
                    Intent intent2 = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent2, 1);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    getunsubscribeData(recommendDataListInfo.id, false, famousHiddenFocus, famousHiddenFocused);

                }

            }
        };
        secondSearchAreaAdapter.setChoiseListenerfocus(focusOnclickFocus);
        secondSearchAreaAdapter.setChoiseListenerfocused(focusOnclickFocused);

        search_tuijian.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // A click clears the category code and requests the first recommend page.
                search_tuijian.getResources().getColor(R.color.red);
                code = "";
                getrecommendObjectData("", "");
            }


        });
        iv_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                finish();

            }
        });
        famous_apply.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The user row with id 1 decides: missing or logged out opens login, otherwise a
                // toast is shown.
                UserDao dao = new UserDao(mContext);
                UserClass userClass = dao.queryForId(1);
                if (userClass == null || userClass.getIs_login() == 0) {
                    Intent intent2 = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent2, 1);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    showToast("进入鸣家报名");
                }

            }
        });
        // Pull to refresh and load more are both on, but the footer stays hidden until the list
        // shows it.
        listView2.setPullRefreshEnable(true);
        listView2.setPullLoadEnable(true);
        listView2.mFooterView.hide();
        listView2.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isAdd = false;
                if (dataBeanTemp.dataList != null && dataBeanTemp.dataList.size() > 0) {
                    dataBeanTemp.dataList.clear();
                }
                // With no category and an empty box, refresh reloads the recommend feed's first
                // page. Otherwise it reloads the first list page.
                if (code == "" && TextUtils.isEmpty(newSearchET.getText().toString())) {
                    getrecommendObjectData("", "");
                } else {
                    isAdd = false;
                    // After a search (the button or the keyboard's search key), the query is sent
                    // with no category, which matches searchNewsData; otherwise the selected
                    // category code is used.
                    if (!TextUtils.isEmpty(newSearchET.getText().toString()) && isClickSearchBt) {
                        getlistData(isAdd, "", "", "", newSearchET.getText().toString());
                    } else {
                        getlistData(isAdd, code, "", "", newSearchET.getText().toString());
                    }

                }
                if (isLoading == true) {
                }
            }

            @Override
            public void onLoadMore() {
                // isAdd is set before the request, so the list reply appends. The recommend path
                // always replies with isAdd false and relies on a non-empty lastId instead.
                isAdd = true;
                // Load more needs at least one loaded row, because the cursor is taken from the
                // last row. With none, no request is sent.
                if (dataBeanTemp.dataList != null && dataBeanTemp.dataList.size() > 0) {
                    if (code == "" && isClickSearchBt == false) {
                        // The recommend cursor is the last row's recommendId and sortNo. For
                        // example, recommendId 57 and sortNo 3 send lastId "57" and lastSortNo
                        // "3".
                        getrecommendObjectData(dataBeanTemp.dataList.get(dataBeanTemp.dataList.size() - 1).recommendId + "", dataBeanTemp.dataList.get(dataBeanTemp.dataList.size() - 1).sortNo + "");
                    } else if (TextUtils.isEmpty(code) && TextUtils.isEmpty(newSearchET.getText().toString())) {
                        getrecommendObjectData(dataBeanTemp.dataList.get(dataBeanTemp.dataList.size() - 1).recommendId + "", dataBeanTemp.dataList.get(dataBeanTemp.dataList.size() - 1).sortNo + "");
                    } else {
                        // The list cursor uses the last row's id rather than its recommendId,
                        // together with its sortNo.
                        if (!TextUtils.isEmpty(newSearchET.getText().toString()) && isClickSearchBt) {
                            getlistData(isAdd, "", dataBeanTemp.dataList.get(dataBeanTemp.dataList.size() - 1).id + "", dataBeanTemp.dataList.get(dataBeanTemp.dataList.size() - 1).sortNo + "", newSearchET.getText().toString());
                        } else {
                            getlistData(isAdd, code, dataBeanTemp.dataList.get(dataBeanTemp.dataList.size() - 1).id + "", dataBeanTemp.dataList.get(dataBeanTemp.dataList.size() - 1).sortNo + "", newSearchET.getText().toString());
                        }
                    }
                }
                if (isLoading == true) {
                }
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing history deletes every row in the table, empties both lists and the box, and
            // closes the popup. Emptying the box runs the text watcher, which reloads the current
            // category.
            case R.id.clear_news_search:
                try {
                    Dao dao2 = DatabaseHelper.getHelper(getApplicationContext()).getDao(SearchSpDataClass.class);
                    List<SearchSpDataClass> infos = dao2.queryForAll();
                    dao2.delete(infos);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                mListSearch.clear();
                mListSearchRecord.clear();
                adapter.notifyDataSetChanged();
                newSearchET.setText("");
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                }
                break;
            // The search button marks an explicit search before running it, so later refreshes
            // keep using an empty category.
            case R.id.iv_news_search:
                isClickSearchBt = true;
                searchNewsData();
                break;
        }
    }

    private void searchNewsData() {
        // A blank or all-space query only shows a toast. The query sent below is the untrimmed
        // text.
        if (TextUtils.isEmpty(newSearchET.getText().toString().trim())) {
            showToast("请输入搜索内容");
            return;
        }
        AppUtil.KeyBoard(newSearchET, "close");
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        // A typed query is stored once. The table is searched for an equal record, and only when
        // none exists is a row inserted and the string appended to the in-memory history.
        if (isInputChange) {
            try {
                searchSpinfo.setRecord("");
                searchSpinfo.setRecord(newSearchET.getText().toString());
                List<SearchSpDataClass> list = dao.queryBuilder()
                        .where()//条件
                        .eq("record", newSearchET.getText().toString()) //查找条件
                        .query(); //得到结果
                if (list.size() == 0) {
                    //如果该记录不存在
                    searchSpinfo.create();
                    mListSearchRecord.add(newSearchET.getText().toString());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            isInputChange = false;
        }
        // The current category is saved and then unhighlighted (-1), because the search runs
        // across all categories. Emptying the box later restores it.
        selectedIndex = firstSearchAreaAdapter.getSelectedIndex();
        //取消选中
        firstSearchAreaAdapter.setSelectedIndex(-1);
        firstSearchAreaAdapter.notifyDataSetChanged();
        isAdd = false;
        // The first page of search results uses an empty category and an empty cursor.
        getlistData(false, "", "", "", newSearchET.getText().toString());


    }

    private void initData() {

        // The two requests run independently, and their replies may arrive in either order.
        getcategoryData();
        getrecommendObjectData("", "");
    }

    //获取综合列表数据
    private void getlistData(boolean isAdd, String categoryId, String lastId, String lastSortNo, String searchName) {
        // Posts form fields to the list endpoint. Session fields come from user row 1, or are
        // empty strings when it is missing. An empty lastId marks a first page, which CallBack
        // type 4 uses to choose what the adapter shows.
        RequestParams requestParams = new RequestParams(Net.URL + "mj/list.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        UserDao dao2 = new UserDao(mContext);
        UserClass userClass = dao2.queryForId(1);
        requestParams.addBodyParameter("v", "1");
        if (userClass == null) {
            requestParams.addBodyParameter("sessionId", "");
            requestParams.addBodyParameter("token", "");
        } else {
            requestParams.addBodyParameter("sessionId", userClass.getSessionId());
            requestParams.addBodyParameter("token", userClass.getToken());
        }
        requestParams.addBodyParameter("searchName", searchName);
        requestParams.addBodyParameter("categoryId", categoryId);
        requestParams.addBodyParameter("lastSortNo", lastSortNo);
        requestParams.addBodyParameter("lastId", lastId);
        RequestParams requestParams2 = HttpsUtils.setXtuilsHttps(requestParams);
        // The caller's isAdd and lastId travel in the CallBack, so each reply is handled with the
        // values of its own request.
        x.http().post(requestParams2, new CallBack(isAdd, 4, isLoading, lastId));

    }

    //获取推荐列表数据
    private void getrecommendObjectData(String lastId, String lastSortNo) {

        // Posts to the recommend endpoint with place "ms". CallBack type 0 always gets isAdd false
        // and decides between replace and append from lastId alone.
        RequestParams requestParams = new RequestParams(Net.URL + "mj/recommend.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        UserDao dao2 = new UserDao(mContext);
        UserClass userClass = dao2.queryForId(1);
        requestParams.addBodyParameter("v", "1");
        if (userClass == null) {
            requestParams.addBodyParameter("sessionId", "");
            requestParams.addBodyParameter("token", "");
        } else {
            requestParams.addBodyParameter("sessionId", userClass.getSessionId());
            requestParams.addBodyParameter("token", userClass.getToken());
        }
        requestParams.addBodyParameter("place", "ms");
        requestParams.addBodyParameter("lastSortNo", lastSortNo);
        requestParams.addBodyParameter("lastId", lastId);
        RequestParams requestParams2 = HttpsUtils.setXtuilsHttps(requestParams);
        x.http().post(requestParams2, new CallBack(false, 0, isLoading, lastId));

    }

    //关注
    private void getsubscribeData(String mjid, boolean isAdd, ImageView famousHiddenFocus, ImageView famousHiddenFocused) {

        // Follow request for one entry id. The two icon views go to CallBack type 1, which swaps
        // them on success.
        RequestParams requestParams = new RequestParams(Net.URL + "mj/subscribe.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        UserDao dao2 = new UserDao(mContext);
        UserClass userClass = dao2.queryForId(1);
        requestParams.addBodyParameter("v", "1");
        if (userClass == null) {
            requestParams.addBodyParameter("sessionId", "");
            requestParams.addBodyParameter("token", "");
        } else {
            requestParams.addBodyParameter("sessionId", userClass.getSessionId());
            requestParams.addBodyParameter("token", userClass.getToken());
        }
        requestParams.addBodyParameter("mjid", mjid);
        RequestParams requestParams2 = HttpsUtils.setXtuilsHttps(requestParams);
        x.http().post(requestParams2, new CallBack(false, 1, isAdd, famousHiddenFocus, famousHiddenFocused, ""));

    }

    //取消关注
    private void getunsubscribeData(String mjid, boolean isAdd, ImageView famousHiddenFocus, ImageView famousHiddenFocused) {

        // Unfollow request. CallBack type 2 swaps the same two icons back on success.
        RequestParams requestParams = new RequestParams(Net.URL + "mj/unsubscribe.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        UserDao dao2 = new UserDao(mContext);
        UserClass userClass = dao2.queryForId(1);
        requestParams.addBodyParameter("v", "1");
        if (userClass == null) {
            requestParams.addBodyParameter("sessionId", "");
            requestParams.addBodyParameter("token", "");
        } else {
            requestParams.addBodyParameter("sessionId", userClass.getSessionId());
            requestParams.addBodyParameter("token", userClass.getToken());
        }
        requestParams.addBodyParameter("mjid", mjid);
        RequestParams requestParams2 = HttpsUtils.setXtuilsHttps(requestParams);
        x.http().post(requestParams2, new CallBack(false, 2, isAdd, famousHiddenFocus, famousHiddenFocused, ""));

    }

    //获取栏目数据
    private void getcategoryData() {

        // Category request with only session fields. CallBack type 3 parses the reply and adds the
        // recommend entry at index 0.
        RequestParams requestParams = new RequestParams(Net.URL + "mj/category.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        UserDao dao2 = new UserDao(mContext);
        UserClass userClass = dao2.queryForId(1);
        requestParams.addBodyParameter("v", "1");
        if (userClass == null) {
            requestParams.addBodyParameter("sessionId", "");
            requestParams.addBodyParameter("token", "");
        } else {
            requestParams.addBodyParameter("sessionId", userClass.getSessionId());
            requestParams.addBodyParameter("token", userClass.getToken());
        }
        RequestParams requestParams2 = HttpsUtils.setXtuilsHttps(requestParams);
        x.http().post(requestParams2, new CallBack(false, 3, isLoading, ""));

    }


    /**
     * Binds one popup row. position is the row's place in mListSearch at bind time;
     * notifyDataSetChanged rebinds rows, so positions stay current after a delete.
     */
    private CommonAdapter.HandleCallBack mHandleCallBack = new CommonAdapter.HandleCallBack() {

        @Override
        public void handle(final int position, View contentView, ViewGroup parent,
                           Object holderObj, Object item) {
            ViewHolder holder = (ViewHolder) holderObj;
            final String record = (String) item;
            holder.news_search_item_tv.setText(record);
            holder.delete_item_news_search.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The popup row is removed by position, but the history entry is removed by
                    // value (its first equal string), because the two lists are ordered
                    // differently.
                    String delROW = mListSearch.get(position);
                    //移除view
                    mListSearch.remove(position);
                    mListSearchRecord.remove(delROW);
                    //移除数据库元素
                    try {
                        // Deletes every table row whose record equals the string. A failure is
                        // only logged, while the in-memory removal has already happened.
                        DeleteBuilder<SearchSpDataClass, Integer> deleteBuilder = dao.deleteBuilder();
                        deleteBuilder.where().eq("record", delROW);
                        deleteBuilder.delete();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };


    /**
     * Holder type given to CommonAdapter; the bind callback reads its text and delete views.
     */
    public static class ViewHolder {
        TextView news_search_item_tv;
        ImageView delete_item_news_search;
    }

    // 初始化第一个listView
    public void initFirstListView() {
        // The adapter starts with an empty MyFamousListData and is refilled by CallBack type 3 and
        // again in every onFinished.
        firstSearchAreaAdapter = new ItemFirstListviewAdapter(mContext, myFamousListData);
        listView1.setAdapter(firstSearchAreaAdapter);
        // 点击子项被触发
        firstSearchAreaAdapter.setOnItemClickListenr(new ItemFirstListviewAdapter.onItemClickListenr() {

            @Override
            public void onclick(int index) {
                // A category click clears loaded rows, highlights and remembers the index, takes
                // its code and empties the box before loading.
                if (dataBeanTemp.dataList != null && dataBeanTemp.dataList.size() > 0) {
                    dataBeanTemp.dataList.clear();
                }
                firstSearchAreaAdapter.setSelectedIndex(index);
                selectedIndex = index;
                firstSearchAreaAdapter.notifyDataSetChanged();
                code = myFamousListData.getData().get(index).getCode();
                newSearchET.getText().clear();
                // Index 0 is the recommend entry added by CallBack, so it loads the recommend
                // feed. Other indexes load that category's first list page with an empty query.
                if (index == 0) {
                    getrecommendObjectData("", "");
                } else {
                    isAdd = false;
                    getlistData(isAdd, code, "", "", newSearchET.getText().toString());
                }
            }
        });
        // 初始化第二个listView
        initSecondListView(0);

    }

    private ItemSecondListviewAdapter.FocusOnclickFocus focusOnclickFocus;
    private ItemSecondListviewAdapter.FocusOnclickFocused focusOnclickFocused;

    // 初始化第二个listView
    public void initSecondListView(int index) {

        // Built with dataBean, which is null until a reply arrives; CallBack later calls setDatas
        // on this adapter.
        secondSearchAreaAdapter = new ItemSecondListviewAdapter(FamousNewsSearchActivity.this, dataBean);
        secondSearchAreaAdapter.selectPosition = 0;
        listView2.setAdapter(secondSearchAreaAdapter);
        // 点击子项被触发
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is taken by the list header, so data rows are read at position - 1.
                // The source list is dataBeanTemp, which holds every row shown, also after a
                // search and its further pages.
                if(position>0){
                    Intent intent = new Intent(mContext, FamousSpecialColumnActivity.class);
                    Bundle bundle = new Bundle();
                    if (dataBeanTemp.dataList != null && dataBeanTemp.dataList.size() > 0) {
                        bundle.putSerializable("recommendData", dataBeanTemp.dataList.get(position - 1));
                        mRecommendDataListInfo = dataBeanTemp.dataList.get(position - 1);
                    }


                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * The entry most recently opened from the result list. The follow broadcast writes its state
     * into this object.
     */
    private RecommendDataClass.RecommendDataListInfo mRecommendDataListInfo;

    // 更新第二个listView的数据并刷新第一个listView
    private void UpdateFirstListView(int index) {
        secondSearchAreaAdapter.setDatas(dataBean);
        firstSearchAreaAdapter.notifyDataSetChanged();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Sets isSubscribe on the last opened entry from the broadcast's "isFollow" extra and
            // redraws. The rows in dataBeanTemp are the same objects, so the change shows in the
            // list.
            if (intent.getAction().equals(Configs.UPDATAMINGJIALIST)) {
                String isFollow = intent.getStringExtra("isFollow");
                mRecommendDataListInfo.isSubscribe = isFollow;
                secondSearchAreaAdapter.notifyDataSetChanged();
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑广播
        unregisterReceiver(mBroadcastReceiver);
    }

    //注册广播
    public void registerBoradcastReceiver() {
        // Listens only for the Configs.UPDATAMINGJIALIST action, which carries the follow state
        // back from the entry screen.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(Configs.UPDATAMINGJIALIST);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    // 更新第二个listView的选中项
    private void UpdateSecondListView(int index) {
        secondSearchAreaAdapter.selectPosition = index;
        secondSearchAreaAdapter.notifyDataSetChanged();
    }

    private void searchEdit() {
    }


    /**
     * One callback class serves all five requests, and type picks the reply branch: 0 recommend, 1
     * follow, 2 unfollow, 3 categories, 4 list. lastId, when empty, marks a first page for types 0
     * and 4.
     */
    public class CallBack extends MainCallBack {
        private final int type;
        private boolean isLoading;
        private boolean isAdd;
        private String lastId;
        private ImageView famousHiddenFocus;
        private ImageView famousHiddenFocused;

        /**
         * Leaves the icon views null, so it is only used for types 0, 3 and 4, which never touch
         * icons.
         */
        public CallBack(boolean isAdd, int type, boolean isLoading, String lastId) {
            this.isAdd = isAdd;
            this.type = type;
            this.lastId = lastId;
        }

        /**
         * Carries the follow and followed icons that types 1 and 2 toggle on success.
         */
        public CallBack(boolean isAdd, int type, boolean isLoading, ImageView famousHiddenFocus, ImageView famousHiddenFocused, String lastId) {
            this.isAdd = isAdd;
            this.type = type;
            this.lastId = lastId;
            this.famousHiddenFocus = famousHiddenFocus;
            this.famousHiddenFocused = famousHiddenFocused;
        }

        @Override
        public void onStarted() {
            showProgressDialog();
        }

        @Override
        public void onFinished() {
            // Stops both XListView loading states so the header and footer reset, and hands the
            // category data to its adapter again.
            dismissProgressDialog();
            listView2.stopLoadMore();
            listView2.stopRefresh();
            firstSearchAreaAdapter.setDatas(myFamousListData);
        }

        @Override

        public void onMySuccess(String result) {
            try {
                Gson gson = new Gson();
                if (type == 3) {
                    // Inserts an entry with code "" at index 0. This is why index 0 means the
                    // recommend feed and why an empty code is checked elsewhere.
                    MyFamousListData.DataBean dataBean = new MyFamousListData.DataBean();
                    myFamousListData = gson.fromJson(result, MyFamousListData.class);
                    dataBean.setCode("");
                    dataBean.setValue("推荐");
                    myFamousListData.getData().add(0, dataBean);
                    firstSearchAreaAdapter.setDatas(myFamousListData);
                }
                // Recommend reply. An empty lastId means the first page, which replaces what
                // dataBeanTemp holds, and the adapter is shown just that page; later pages are
                // appended and show the whole accumulated list. An empty or null page leaves the
                // adapter unchanged.
                if (type == 0) {
                    RecommendDataClass recommendDataClass = new RecommendDataClass();
                    recommendDataClass.getDataClassFromStr(result);
                    dataBean = recommendDataClass.data;
                    if (dataBean != null) {
                        if (dataBean.dataList != null && dataBean.dataList.size() > 0) {
                            if (dataBeanTemp.dataList == null) {
                                dataBeanTemp.dataList = new ArrayList<>();
                            }
                            if (TextUtils.isEmpty(lastId)) {
                                dataBeanTemp.dataList.clear();
                            }
                            dataBeanTemp.dataList.addAll(dataBean.dataList);
                            if (TextUtils.isEmpty(lastId)) {
                                secondSearchAreaAdapter.setDatas(dataBean);
                            } else {
                                secondSearchAreaAdapter.setDatas(dataBeanTemp);
                            }
                        }
                    }
                }
                // List reply. The accumulated list is cleared here on a non-append request, even
                // for an empty page. The size check is always true, so an empty page still
                // replaces what the adapter shows.
                if (type == 4) {
                    if (dataBeanTemp.dataList == null) {
                        dataBeanTemp.dataList = new ArrayList<>();
                    }
                    if (isAdd == false) {
                        dataBeanTemp.dataList.clear();
                    }
                    RecommendDataClass recommendDataClass = new RecommendDataClass();
                    recommendDataClass.getDataClassFromStr(result);
                    dataBean = recommendDataClass.data;
                    if (dataBean != null) {
                        if (dataBean.dataList != null && dataBean.dataList.size() >= 0) {
                            dataBeanTemp.dataList.addAll(dataBean.dataList);
                            if (TextUtils.isEmpty(lastId)) {
                                secondSearchAreaAdapter.setDatas(dataBean);
                            } else {
                                secondSearchAreaAdapter.setDatas(dataBeanTemp);
                            }
                        }
                    }
                }
                // A true data flag shows the followed icon. Otherwise a message in the reply opens
                // the login screen, and no message shows a failure toast.
                if (type == 1) {
                    FocusedDataClass focusedDataClass = new FocusedDataClass();
                    focusedDataClass.getDataClassFromStr(result);
                    if (focusedDataClass.data == true) {
                        famousHiddenFocus.setVisibility(View.GONE);
                        famousHiddenFocused.setVisibility(View.VISIBLE);
                    } else {
                        // 提示报错
                        if (!TextUtils.isEmpty(focusedDataClass.msg)) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            showToast("关注失败");
                        }
                    }
                }
                // A true data flag restores the follow icon. Otherwise the server's message is
                // shown, or a default failure toast when the message is empty.
                if (type == 2) {
                    FocusedDataClass focusedDataClass = new FocusedDataClass();
                    focusedDataClass.getDataClassFromStr(result);
                    if (focusedDataClass.data == true) {
                        famousHiddenFocused.setVisibility(View.GONE);
                        famousHiddenFocus.setVisibility(View.VISIBLE);
                    } else {
                        // 提示报错
                        if (!TextUtils.isEmpty(focusedDataClass.msg)) {
                            showToast(focusedDataClass.msg);
                        } else {
                            showToast("取消关注失败");
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Cancellation and errors add no handling here, so the list keeps the rows it already had.
         */
        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

    }
}
