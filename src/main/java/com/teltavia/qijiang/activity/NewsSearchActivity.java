/*
 * Lets the user search news articles by keyword, typed or spoken, and pages through the results in
 * an XListView. Past keywords are kept in the SearchSpDataClass table through ORMLite and mirrored
 * in mListSearchRecord. They are shown newest first in a PopupWindow under the search box, where
 * they can be picked, deleted one by one or cleared. A search posts refreshStr with a paging
 * cursor to Net.URL + "info/search.html", and callBack fills mListArticleListInfo, which backs
 * NewsListAdapter. Holding the voice icon runs the speech SDK's SpeechRecognizer, and a final
 * result is written into the box and submitted through the search button. onResume applies night
 * mode and copies reply and praise changes, passed in through shared preferences, into the static
 * list mListArticleListInfoTemp.
 */
package com.teltavia.qijiang.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.adapter.NewsListAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SearchDataClass;
import com.teltavia.qijiang.dataclass.SearchSpDataClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.DataTools;
import com.teltavia.qijiang.util.JsonParser;
import com.teltavia.qijiang.util.KeyboardUtil;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.XListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新闻搜索页面
 */
public class NewsSearchActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Its height is the unit for sizing the history list: with more than four entries the list is
     * fixed at three times this height.
     */
    @ID("llnews_search")
    private LinearLayout llnews_search;//搜索框布局

    /**
     * Result list; pull-to-refresh and load-more are wired to requestList in initControl.
     */
    @ID("xlvinformationitem")
    private XListView xlvinformationitem;

    private ImageView newSearchBack; //返回按钮

    private EditText newSearchET;//搜索框

    private TextView tvNewsSearch; //搜索按钮

    private TextView clearItemTV; //清空搜索标题

    private LinearLayout parentNewsSearch;//搜索根布局

    private String title;//搜索标题

    /**
     * Backing list of mNewsListAdapter. It is cleared on a fresh search and appended to on
     * load-more, and its last element supplies the paging cursor.
     */
    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo;//搜索结果文章集合

    private NewListItemDataClass.NewListInfo mNewListInfo;

    /**
     * Set when the user types or a voice result arrives, and cleared when a history entry is
     * picked or after saving. searchNewsData stores the keyword in history only while this is
     * true.
     */
    private boolean isInputChange = false;

    /**
     * What the popup adapter shows. It is rebuilt from mListSearchRecord in reverse, so records
     * [a, b, c] display as [c, b, a]. It is only cleared and refilled, never reassigned, so the
     * list given to the adapter stays the one the listeners change.
     */
    private List<String> mListSearch; //PopWindow搜索记录集合

    /**
     * In-memory copy of the history table in query order; new keywords are appended at the end, so
     * they show first in the popup.
     */
    private List<String> mListSearchRecord; //PopWindow搜索记录联想集合

    private CommonAdapter adapter;

    private ListView listView; //PopWindow搜索记录集合

    private PopupWindow pop;

    /**
     * DAO for the SearchSpDataClass table, opened in initControl and used when saving keywords and
     * deleting single rows.
     */
    private Dao dao; //数据库对象

    /**
     * One reusable entity: for each new keyword its record is overwritten and create() inserts it.
     */
    private SearchSpDataClass searchSpinfo; //数据库表对象

    private NewsListAdapter mNewsListAdapter;

    /**
     * Y of the press on the voice icon; compared with mCurPosY to detect an upward slide that
     * cancels.
     */
    private float mPosY ;

    private float mCurPosY;

    /**
     * Accumulates recognized text across partial results; recreated in onBeginOfSpeech, so
     * onResult relies on that call having come first.
     */
    private StringBuilder builder;

    /**
     * Keyword sent as "title" in every request. searchNewsData and the voice result set it, and
     * the text watcher empties it whenever typed text is non-empty, so a refresh before searching
     * again sends an empty title.
     */
    private String refreshStr;

    /**
     * -1 until onResume reads the setting; then 1 means night and 0 means day, choosing the popup
     * overlay colour.
     */
    private int isdaynight = -1;
    private TextView list_news_search_pop_daynight;

    /**
     * Alias of mNewsListAdapter, set in initControl; onResume syncs preference changes only when
     * it is non-null.
     */
    private BaseAdapter mBaseAdapter;

    /**
     * onResume patches entries of this shared static list at the index stored in preferences; this
     * class only reads and modifies its elements.
     */
    public static ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoTemp; //用来存储data的全局变量


    /**
     * Matched in onRequestPermissionsResult; any other request code only produces a toast.
     */
    private final static int RECORD_AUDIO_REQUEST_CODE = 126;   //麦克风录音权限请求码

    //声音图标
    @ID("news_search_voice_img")
    private ImageView voiceImg;

    //文本提示
    @ID("news_search_voice_down")
    private TextView voiceDown;

    /**
     * Shown in place of voiceDown when recognition yields no text, or on an error that was not a
     * cancel.
     */
    @ID("news_search_voice_not_null")
    private LinearLayout notVoiceLayout;

    //整体布局
    @ID("news_search_dialog_layout")
    private RelativeLayout dialogLayout;

    //取消布局
    @ID("voice_assistant_cancel_dialog_layout")
    private RelativeLayout cancelDialogLayout;

    //键盘切换语音
    @ID("news_search_voice_switch_keyboard")
    private TextView switchVoiceOrKeyBoard;

    //整体语音布局
    @ID("news_search_voice_bottom_layout")
    private LinearLayout voiceBottomLayout;


    /**
     * Created in onCreate; it starts listening on press and stops on release, delivering results
     * to mRecognizerListener.
     */
    private SpeechRecognizer speechRecognizer;

    /**
     * True while the finger has slid up more than 25 px. On release, a final result is then
     * ignored and onError restores the prompt instead of the no-voice layout.
     */
    private boolean isCancelVoice = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_search);
        //语音转文字
        speechRecognizer = SpeechRecognizer.createRecognizer(this, null);
        // These parameters must be set before startListening: dictation domain, Mandarin Chinese,
        // punctuation added to results.
        speechRecognizer.setParameter("domain", "iat");//设置语音识别领域;
        speechRecognizer.setParameter("language", "zh_cn");//设置识别语言;
        speechRecognizer.setParameter("accent", "mandarin");//设置普通话识别；
        speechRecognizer.setParameter("asr_ptt", "1"); //设置添加标点符号。

        newSearchBack = (ImageView) findViewById(R.id.news_search_back);
        newSearchBack.setOnClickListener(this);
        newSearchET = (EditText) findViewById(R.id.et_news_search);
        tvNewsSearch = (TextView) findViewById(R.id.tv_news_search);
        tvNewsSearch.setOnClickListener(this);

        parentNewsSearch = (LinearLayout) findViewById(R.id.parent_news_search);

        // Inflated with no parent because it becomes the PopupWindow content; the history list,
        // overlay and clear button all live in it.
        View view = LayoutInflater.from(this).inflate(R.layout.list_news_search_pop, null);
        listView = (ListView) view.findViewById(R.id.lvlist_news_search_pop);
        list_news_search_pop_daynight = (TextView) view.findViewById(R.id.list_news_search_pop_daynight);
        clearItemTV = (TextView) view.findViewById(R.id.clear_news_search);
        clearItemTV.setOnClickListener(this);

        mListSearch = new ArrayList<String>(); //PopWindow搜索记录集合
        mListSearchRecord = new ArrayList<>();
        // Each string in mListSearch is bound to a ViewHolder row by mHandleCallBack.
        adapter = new CommonAdapter(mContext, mListSearch, R.layout.item_new_search_list, ViewHolder.class, mHandleCallBack);
        listView.setAdapter(adapter);

        //关闭框关闭
        findViewById(R.id.news_search_voice_close).setOnClickListener(this);

        //创建PopWindow对象，展示新闻搜索历史记录
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);

        //搜索框
        newSearchET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                // Acts only when history exists; with no history, focus changes neither show the
                // popup nor hide the keyboard.
                if (mListSearchRecord.size() > 0) {
                    mListSearch.clear();
                    for (int i = mListSearchRecord.size() - 1; i >= 0; i--) {
                        mListSearch.add(mListSearchRecord.get(i));
                    }
                    //最多展示4条大布局高度，否则显示大于3条的布局高度
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    // With five or more entries the list gets a fixed height so it scrolls. For
                    // example, with a 120 px bar and 6 entries it is 360 px; with four or fewer it
                    // wraps its content.
                    if (mListSearch.size() > 4) {
                        linearParams.height = llnews_search.getHeight() * 3;
                        listView.setLayoutParams(linearParams);
                    } else {
                        linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        listView.setLayoutParams(linearParams);
                    }
                    adapter.notifyDataSetChanged();
                    // Gaining focus shows the popup 12 px below the box; losing focus, for example
                    // after parentNewsSearch takes it, dismisses it and hides the keyboard.
                    if (hasFocus) {
                        //新闻搜索搜索记录显示
                        if (mListSearch.size() == 0) {
                            clearItemTV.setVisibility(View.GONE);
                        } else {
                            clearItemTV.setVisibility(View.VISIBLE);
                        }

                        if (isdaynight==1){//夜间
                            list_news_search_pop_daynight.setBackgroundColor(Color.parseColor("#99000000"));
                        }else {
                            list_news_search_pop_daynight.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        pop.showAsDropDown(v, 0, 12);
                    } else {
                        pop.dismiss();
                        InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }

            }
        });
        //搜索框点击事件
        newSearchET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Tapping the box closes the voice panel so typing and voice input are not open
                // together.
                if (voiceBottomLayout.getVisibility() == View.VISIBLE){
                    voiceBottomLayout.setVisibility(View.GONE);
                }

                // Keeps only history entries containing the current text, newest first; empty text
                // matches every entry, because contains("") is true.
                if (mListSearchRecord.size() > 0) {
                    mListSearch.clear();
                    for (int i = mListSearchRecord.size() - 1; i >= 0; i--) {
                        if (mListSearchRecord.get(i).contains(newSearchET.getText().toString())) {
                            mListSearch.add(mListSearchRecord.get(i));
                        }

                        // Recomputed on every pass of the loop; only the height set after the last
                        // pass takes effect.
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
                        //最多展示4条大布局高度，否则显示大于3条的布局高度
                        if (mListSearch.size() > 4) {
                            linearParams.height = llnews_search.getHeight() * 3;
                            listView.setLayoutParams(linearParams);
                        } else {
                            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            listView.setLayoutParams(linearParams);
                        }
                    }
                    adapter.notifyDataSetChanged();

                    //新闻搜索搜索记录显示
                    if (mListSearch.size() == 0) {
                        clearItemTV.setVisibility(View.GONE);
                    } else {
                        clearItemTV.setVisibility(View.VISIBLE);
                    }
                    if (isdaynight==1){//夜间
                        list_news_search_pop_daynight.setBackgroundColor(Color.parseColor("#99000000"));
                    }else {
                        list_news_search_pop_daynight.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                    pop.showAsDropDown(v, 0, 12);
                }
            }
        });

        //软键盘搜索按钮点击事件
        newSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's search key runs the same path as the search button; returning
                // true consumes the action, and other actions fall through to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    searchNewsData();
                    return true;
                }
                return false;
            }
        });
        //搜索框内容改变监听
        newSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty typing marks the input as new and empties refreshStr; the history list
                // is refilled unfiltered, newest first, without showing the popup here.
                if (!TextUtils.isEmpty(newSearchET.getText().toString())) {
                    refreshStr = "";
                    isInputChange = true;
                    //新闻搜索框列表显示搜索记录
                    if (mListSearchRecord.size() > 0) {
                        mListSearch.clear();
                        for (int i = mListSearchRecord.size() - 1; i >= 0; i--) {
                            mListSearch.add(mListSearchRecord.get(i));
                        }

                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
                        //最多展示4条大布局高度，否则显示大于3条的布局高度
                        if (mListSearch.size() > 4) {
                            linearParams.height = llnews_search.getHeight() * 3;
                            listView.setLayoutParams(linearParams);
                        } else {
                            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            listView.setLayoutParams(linearParams);
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });

        //触发根布局获取焦点
        parentNewsSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Giving the root focus takes it from the search box, which runs the focus-loss
                // branch; returning false lets the touch continue to other handlers.
                parentNewsSearch.requestFocus();
                return false;
            }
        });

        // Read once while the box still holds its initial text.
        title = newSearchET.getText().toString().trim();


        //点击展示在搜索框中
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // setText fires afterTextChanged, which sets isInputChange to true; the next line
                // resets it so a picked entry is not saved again as new.
                newSearchET.setText(mListSearch.get(i));
                isInputChange = false;
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                }
            }
        });

        //语音输入
        findViewById(R.id.news_search_voice).setOnClickListener(this);
        // Each touch event asks the permission helper and is handled inside the success callback;
        // returning true keeps the down, move and up events of the whole gesture coming to this
        // view.
        voiceImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                    PermissionUtils.INSTANCE.getAudioPermission(new PermissionCallBack() {
                        @Override
                        public void callBackSuccess() {
                            int action = event.getAction();
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    //允许调用
                                    mPosY = event.getY();
                                    mCurPosY = event.getY();
                                    //弹出弹出框
                                    dialogLayout.setVisibility(View.VISIBLE);
                                    isCancelVoice = false;

                                    if (voiceDown.getVisibility() == View.GONE){
                                        voiceDown.setVisibility(View.VISIBLE);
                                        notVoiceLayout.setVisibility(View.GONE);
                                    }

                                    voiceDown.setText("松开结束");

                                    Glide.with(NewsSearchActivity.this).load(R.drawable.ic_main_bottom_voice_gif).into(voiceImg);

                                    // Listening starts on press and runs until release.
                                    speechRecognizer.startListening(mRecognizerListener);

                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    mCurPosY = event.getY();
                                    // Cancels when the finger has moved up more than 25 px:
                                    // pressing at Y 300 and moving to 270 gives -30 and cancels,
                                    // while 280 gives -20 and keeps recording.
                                    if ((mCurPosY - mPosY) < 0 && (Math.abs(mCurPosY - mPosY)) > 25) {
                                        isCancelVoice = true;
                                        cancelDialogLayout.setVisibility(View.VISIBLE);
                                        dialogLayout.setVisibility(View.GONE);

                                        voiceDown.setText("松开手指，取消发送");
                                    } else {
                                        isCancelVoice = false;
                                        voiceDown.setText("松开结束");
                                        dialogLayout.setVisibility(View.VISIBLE);
                                        cancelDialogLayout.setVisibility(View.GONE);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    // Results may still arrive after stopListening through
                                    // onResult, where isCancelVoice decides whether they are used.
                                    speechRecognizer.stopListening();
                                    voiceDown.setText("按住说话");
                                    setVisibility(View.GONE, dialogLayout, cancelDialogLayout);
                                    Glide.with(NewsSearchActivity.this).load(R.drawable.ic_main_bottom_voice).into(voiceImg);
                                    break;
                            }
                        }

                        @Override
                        public void callBackError() {

                        }

                        @Override
                        public void callBackShowDialog() {

                        }

                    });

                return true;
            }
        });

        switchVoiceOrKeyBoard.setOnClickListener(this);

        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets this flag to empty on every resume.
        SPreferencesmyy.setData(mContext, "isdeleteitem", "");
        try {
            // Reads the settings row with id 1; isNightStyle 0 means day and any other value
            // night. On any exception the trace is printed and the previous isdaynight is kept.
            if (new SettingDao(getApplicationContext()).queryForId(1).isNightStyle == 0) {
                isdaynight = 0;
                list_news_search_pop_daynight.setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                isdaynight = 1;
                list_news_search_pop_daynight.setBackgroundColor(Color.parseColor("#99000000"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mBaseAdapter != null){
            // Preferences act as a mailbox: another screen stores an item index with a new reply
            // count or praise state, and they are applied here to the list at that index.
            if ((boolean) SPreferencesmyy.getData(mContext, "ischangereplycount", false)) {
                if (mListArticleListInfoTemp != null && mListArticleListInfoTemp.size() > 0) {
                    if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString())) {
                        // -1 means no item; the index must also be below the list size, so with 10
                        // items index 3 is patched and index 10 is skipped.
                        if ((int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1) {
                            if ((int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
                                mListArticleListInfoTemp.get((int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setReplyCount(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString());
                            }
                        }
                    }
                    // The praise state and praise count are applied to the same indexed item when
                    // a praise result was stored.
                    if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "").toString())) {
                        if ((int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1) {
                            if ((int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
                                mListArticleListInfoTemp.get((int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setIsPraised(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "0").toString());
                                mListArticleListInfoTemp.get((int) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setPriseCount(SPreferencesmyy.getData(mContext, "isPraisedCount", "0").toString());
                            }
                        }
                    }
                }
            }
            // Every key is reset on each resume whether or not it was applied, so a stored change
            // is applied at most once.
            SPreferencesmyy.setData(mContext, "isPraisedCount", "0");
            SPreferencesmyy.setData(mContext, "isPraisedSuccess", "");
            SPreferencesmyy.setData(mContext, "ischangereplycount", false);
            SPreferencesmyy.setData(mContext, "listdatatypecount", "");
            SPreferencesmyy.setData(mContext, "listdatatypeindex", -1);
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化控件信息
     */
    private void initControl() {
        //历史搜索记录初始化
        try {
            // Loads saved keywords into mListSearchRecord; on SQLException the trace is printed
            // and history starts empty, though the list setup below still runs.
            dao = DatabaseHelper.getHelper(getApplicationContext()).getDao(SearchSpDataClass.class);
            searchSpinfo = new SearchSpDataClass();
            searchSpinfo.setDao(dao); //对搜索记录表对象进行赋值
            List<SearchSpDataClass> searchSpinfos = dao.queryForAll();
            if (searchSpinfos.size() > 0) {
                for (int i = 0; i < searchSpinfos.size(); i++) {
                    mListSearchRecord.add(searchSpinfos.get(i).getRecord());
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        xlvinformationitem.setPullLoadEnable(true);
        xlvinformationitem.setPullRefreshEnable(true);
        xlvinformationitem.mFooterView.hide();//隐藏加载更多
        xlvinformationitem.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the first page, with an empty cursor, for the current
                // refreshStr.
                requestList(false, "", "");
            }

            @Override
            public void onLoadMore() {
                // Load-more passes the last item's id and onlineTime as the cursor; with no items
                // it sends an empty cursor, so the first page is appended.
                if (mListArticleListInfo.size() > 0) {
                    requestList(true, mListArticleListInfo.get(mListArticleListInfo.size() - 1).id, mListArticleListInfo.get(mListArticleListInfo.size() - 1).onlineTime);
                } else {
                    requestList(true, "", "");
                }
            }
        });

        mListArticleListInfo = new ArrayList<>();

        // mListArticleListInfo is only cleared and appended to, never replaced, so this adapter
        // always sees the current results.
        mNewsListAdapter = new NewsListAdapter(mContext, mListArticleListInfo, "NewsSearchActivity", "", "");
        xlvinformationitem.setAdapter(mNewsListAdapter);
        mBaseAdapter = mNewsListAdapter;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_search_back:
                View view = v;
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                InputMethodManager manager = (InputMethodManager) view
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(
                            view.getApplicationWindowToken(), 0);
                }
                finish();
                break;
            case R.id.tv_news_search:
                searchNewsData();
                break;
            case R.id.clear_news_search: {
                try {
                    // Clearing deletes every history row and empties both lists; emptying the box
                    // then triggers the watcher, which does nothing for empty text.
                    Dao dao = DatabaseHelper.getHelper(getApplicationContext()).getDao(SearchSpDataClass.class);
                    dao.delete(dao.queryForAll());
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
            }
            case R.id.news_search_voice:
                //请求麦克风权限
                PermissionUtils.INSTANCE.getAudioPermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        voiceBottomLayout.setVisibility(View.VISIBLE);
                        KeyboardUtil.hideKeyboard(newSearchET);
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });

                break;

            case R.id.news_search_voice_close:
                if (voiceBottomLayout.getVisibility() == View.VISIBLE){
                    voiceBottomLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 网络请求刷新:下拉刷新和上拉加载状态的网络请求
     */
    private void requestList(boolean isAdd, String lastId, String lastOnlineTime) {

        // Posts appId, the keyword and the cursor. The params are wrapped for HTTPS, and callBack
        // gets flag 1 and isAdd to choose between clearing and appending the results.
        RequestParams params = new RequestParams(Net.URL + "info/search.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("title", refreshStr);//检索内容
        params.addBodyParameter("lastId", lastId);//分页获取数据时使用，获取最后一条id
        params.addBodyParameter("lastOnlineTime", lastOnlineTime);

        RequestParams httpsParams = HttpsUtils.setXtuilsHttps(params);
        x.http().post(httpsParams, new callBack(1, isAdd));

    }

    /**
     * 新闻搜索
     */
    private void searchNewsData() {
        // The blank check uses trimmed text, but the stored keyword and refreshStr keep the
        // untrimmed text.
        if (TextUtils.isEmpty(newSearchET.getText().toString().trim())) {
            showToast("请输入搜索内容");
            return;
        }
        //关闭键盘
        AppUtil.KeyBoard(newSearchET, "close");
        refreshStr = newSearchET.getText().toString();
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }

        //新闻搜索关键词缓存更新
        if (isInputChange) {
            try {
                // The empty value is overwritten at once by the next call.
                searchSpinfo.setRecord("");
                searchSpinfo.setRecord(newSearchET.getText().toString());
                QueryBuilder<SearchSpDataClass, Integer> queryBuilder = dao.queryBuilder();
                Where<SearchSpDataClass, Integer> where = queryBuilder.where();
                where.eq("record", newSearchET.getText().toString());
                PreparedQuery<SearchSpDataClass> preparedQuery = queryBuilder.prepare();
                List<SearchSpDataClass> listInfoResult = dao.query(preparedQuery);
                if (!(listInfoResult.size() > 0)) {
                    searchSpinfo.create();
                    mListSearchRecord.add(newSearchET.getText().toString());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Reset even when the SQL step failed, so the same input is not retried on the next
            // search.
            isInputChange = false;
        }

        // Always a fresh first page, which replaces any previous results.
        requestList(false, "", "");
    }

    /**
     * Row holder that CommonAdapter passes back to mHandleCallBack for each history entry.
     */
    public static class ViewHolder {
        TextView news_search_item_tv;    //新闻搜索搜索记录显示
        ImageView delete_item_news_search; //删除本地搜索搜索记录
    }
    //更新列表适配器
    private CommonAdapter.HandleCallBack mHandleCallBack = new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(final int position, View convertView, ViewGroup parent, Object holder, Object object) {

            // Binds the entry text and a delete handler for the position shown at bind time.
            ViewHolder viewHolder = (ViewHolder) holder;

            String str = (String) object;
            viewHolder.news_search_item_tv.setText(str);
            viewHolder.delete_item_news_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除记录
                    String record = mListSearch.get(position);
                    // The row is removed from the displayed list by position, then from the record
                    // list by its text, removing only the first equal string.
                    mListSearch.remove(position);
                    // 显示列表是倒序/筛选后的，按内容删除对应记录
                    mListSearchRecord.remove(record);
                    try {
                        // Deletes every table row whose record equals the text; saving never
                        // inserts duplicates, so this matches at most one row saved through this
                        // screen.
                        DeleteBuilder deleteBuilder = dao.deleteBuilder();
                        deleteBuilder.where().eq("record", record);
                        deleteBuilder.delete();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // Fresh buffer for each utterance so text from an earlier attempt is not mixed in.
            builder = new StringBuilder();
            isCancelVoice = false;
        }

        @Override
        public void onError(SpeechError e) {
            // Hides the dialogs and prompt; without a cancel the no-voice layout is shown, and
            // after a cancel the prompt is restored to its idle text.
            setVisibility(View.GONE,dialogLayout,cancelDialogLayout,voiceDown);
            if (!isCancelVoice){
                notVoiceLayout.setVisibility(View.VISIBLE);
            }else{
                voiceDown.setVisibility(View.VISIBLE);
                voiceDown.setText("按住说话");
            }
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            //解析语音
            builder.append(JsonParser.parseIatResult(results.getResultString()));
            // A cancelled or non-final result changes nothing; a final empty text shows the
            // no-voice layout.
            if (isLast && !isCancelVoice){
                if (TextUtils.isEmpty(builder.toString())){
                    voiceDown.setVisibility(View.GONE);
                    notVoiceLayout.setVisibility(View.VISIBLE);
                }else{

                    // setText fires the watcher, which empties refreshStr again. performClick runs
                    // searchNewsData, which rereads the box into refreshStr and saves the keyword
                    // because isInputChange is true.
                    isInputChange = true;
                    newSearchET.getText().clear();
                    refreshStr = BaseTools.getInstance().filterVoiceAssistantResultSymbol(builder.toString());
                    newSearchET.setText(refreshStr);
                    newSearchET.setSelection(newSearchET.getText().length());
                    tvNewsSearch.performClick();
                }
            }
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case RECORD_AUDIO_REQUEST_CODE:
                // For the microphone code, success opens the voice panel and hides the keyboard;
                // any other code only reports the outcome.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意权限,执行我们的操作
                    voiceBottomLayout.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideKeyboard(newSearchET);
                } else {
                    //用户不同意
                    showToast("授权失败");

                }
                break;
            default:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功");
                } else {
                    showToast("授权失败");
                }
                break;
        }
    }



    /**
     * Callback for search requests: flag 1 marks a search result, and isAdd chooses between
     * appending and replacing the list.
     */
    private class callBack extends MainCallBack {
        boolean isAdd;
        int flag = -1;

        public callBack(int flag, boolean isAdd) {
            this.flag = flag;
            this.isAdd = isAdd;
        }

        @Override
        public void onStarted() {
            // Shows the progress dialog while the request runs.
            showProgressDialog();
        }

        @Override
        public void onMySuccess(String result) {
            //搜索结果文章集合
            if (flag == 1) {
                // On a fresh search the list is cleared before anything is added, so an empty
                // response leaves the list empty.
                SearchDataClass sdc = new SearchDataClass();
                sdc.getDataClassFromStr(result);
                if (!isAdd) {
                    mListArticleListInfo.clear();
                }
                if (sdc.data.dataList != null && sdc.data.dataList.size() > 0) {
                    // Returned articles pass through DataTools.filterOnSupportNews before being
                    // appended.
                    sdc.data.dataList = DataTools.filterOnSupportNews(sdc.data.dataList,"","");
                    for (int i = 0; i < sdc.data.dataList.size(); i++) {
                        mListArticleListInfo.add(sdc.data.dataList.get(i));
                    }
                    mNewsListAdapter.notifyDataSetChanged();
                } else {
                    mNewsListAdapter.notifyDataSetChanged();
                    // With no new data the load-more footer is hidden.
                    xlvinformationitem.mFooterView.hide();
                }
            }

            // The toast appears whenever the list ends up empty, including after a load-more that
            // returned nothing to an empty list.
            if (mListArticleListInfo == null || mListArticleListInfo.size() < 1) {
                showToast("没有相关新闻");
            }
            dismissProgressDialog();
        }

        @Override
        public void onFinished() {
            // Runs after success or error and ends both the refresh and load-more indicators.
            dismissProgressDialog();
            xlvinformationitem.stopLoadMore();
            xlvinformationitem.stopRefresh();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Network or parse errors show a generic message; the list keeps its previous
            // contents.
            BaseTools.getInstance().showToast(NewsSearchActivity.this, Configs.INTENT_ERROR);
            dismissProgressDialog();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }

        @Override
        public void onWaiting() {
        }

    }
}
