/*
 * Shows the stored user's own list of PoliticsHomeVo items from wz/myList.html in an XListView
 * with search, pull-to-refresh and load-more, and lets the user rate an item through a five-star
 * dialog that posts to wz/score.html. The add button first posts to wz/add.html, and the reply
 * decides between the login screen and the issue screen. All three requests share one CallBack
 * class, whose code picks the branch. The list field is mutated in place and then redrawn. The
 * query field carries the search term into every later reload. Two broadcast receivers reload the
 * list or patch one row's reply count.
 */
package com.teltavia.qijiang.governance.controller.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.application.XinhualongApplication;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.conversation.utils.JsonUtil;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.PoliticsHomeVo;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.dataclass.WzSaveIntegralDataClass;
import com.teltavia.qijiang.governance.adapter.GovernanaceMyPoliticsAdapter;
import com.teltavia.qijiang.governance.controller.activity.GovernancePoliticsIssueActivity;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.FmToAcDataInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.bean.response.WzAdd_back;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements FmToAcDataInterface only to store the search term through transmitData. The click
 * listener serves the add button, the five star images and the finish button of the rating dialog,
 * and tells them apart by view id.
 */
public class GovernanceMyPolictsFragment extends BaseFragement implements FmToAcDataInterface, View.OnClickListener {
    private View view;
    private EditText etSearch;
    /**
     * Passed to the adapter in init; the code here only clears it, appends to it or edits an
     * element, each time followed by notifyDataSetChanged.
     */
    private List<PoliticsHomeVo> pliticsHomeVos;
    /**
     * Holds the last page parsed from a list response before its items are appended to
     * pliticsHomeVos.
     */
    private List<PoliticsHomeVo> tempPliticsHomeVos;
    XListView xListView;
    private GovernanaceMyPoliticsAdapter myPoliticsAdapter;
    private PoliticsReceiver politicsReceiver;
    /**
     * Current search term reused by refresh, load-more, the reload broadcast and activity results;
     * an empty string sends no filter, and it changes only through transmitData.
     */
    private String query = "";
    private Context mContext;
    private boolean isFullScreen = false;//用来记录是否已经铺满
    /**
     * Last token read in requireData; it stays "" while no user row exists, and a non-empty value
     * is what allows the "no more data" toast on load-more.
     */
    private String token = "";
    /**
     * Set to the fragment whose onCreateView ran most recently.
     */
    public static GovernanceMyPolictsFragment instance;

    private ImageView mPoliticsIvAddissue;
    /**
     * Request code for the issue screen; a RESULT_OK return with it reloads the first page.
     */
    public final int WANTPOLIT_BACK_SUCESS = 291;
    /**
     * Request code for the login screen; onActivityResult has no branch for it, so returning from
     * login leaves the list as it is.
     */
    private final int REQUEST_LONGIN_SUCESS = 292;//需要登录成功的回调
    /**
     * Raw JSON reply of wz/add.html, forwarded to the issue screen when its data list is
     * non-empty.
     */
    private String collectUserString = "";//收集后用于上传的用户信息


    private ImageView img1,img2,img3,img4,img5;
    private Button textview_fiish;
    private AlertDialog builder;
    /**
     * 0 means no star chosen. The value is reset to 0 each time the dialog opens, set to 1–5 by
     * the star clicks, and the finish button refuses 0.
     */
    private int gradeNumber = 0;//评分数
    /**
     * Id of the item being rated, captured when the dialog opens and sent as "id" by submitGrade.
     */
    private long numberId;
    /**
     * A RESULT_OK return with this request code reloads the first page, the same as
     * WANTPOLIT_BACK_SUCESS.
     */
    private final int ZHUIWEN_BACK_SUCESS = 293;//追文成功的标志
    /**
     * Built in init and handed to the adapter, which calls it with the item whose rating was
     * requested.
     */
    private GovernanaceMyPoliticsAdapter.itemGradeOnClickListener itemOnClickListener;
    /**
     * mContext is used for the adapter, dialogs and unregistering; the no-argument constructor
     * leaves it null until onCreateView sets it from the activity.
     */
    public GovernanceMyPolictsFragment(Context mContext) {
        super();
        this.mContext = mContext;
    }

    public GovernanceMyPolictsFragment() {
        super();
    }

    /**
     * Two receivers are registered here, once per fragment, and released in onDestroy through
     * mContext, the same activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        IntentFilter filter1 = new IntentFilter();

        filter.addAction("mypolictsFragment.activity.chongqing.teltavia.com");
        filter1.addAction(Configs.ADD_COMMENT);

        // The null check keeps a repeated onActivityCreated on the same fragment from registering
        // twice. mBroadcastReceiver shares the guard, so both are registered together.
        if (politicsReceiver == null) {
            politicsReceiver = new PoliticsReceiver();
            getActivity().registerReceiver(politicsReceiver, filter);
            getActivity().registerReceiver(mBroadcastReceiver, filter1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        if (mContext == null) {
            mContext = getActivity();
        }
        // The inflated view is cached, so init, the listeners and the first request run only once;
        // later calls return the same view with its loaded rows.
        if (view == null) {
            view = inflater.inflate(R.layout.goverance_mypolitics_frgment, container, false);
            init(view);
            controlEvent();
            // First load: replace mode, no query and no lastId.
            requireData(false, "", "");
            xlistViewEvent();
        }
        //可以解决键盘挡住界面的问题
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // A cached view may still be attached to the container from an earlier onCreateView, and a
        // view with a parent cannot be added to another, so it is detached first.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        return view;
    }

    private void controlEvent() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, go and done all trigger the search; returning true consumes the action,
                // and false lets other actions take their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        //强制隐藏键盘
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String editQuery = etSearch.getText().toString().trim();

                    // Blank input only shows a toast. No request is sent and query is not changed
                    // here.
                    if (!TextUtils.isEmpty(editQuery)) {
                        // Storing the term first makes later refresh and load-more keep the same
                        // filter; the request runs in replace mode.
                        transmitData(editQuery);
                        isChange(true);
                        //点击搜索请求网络数据
                        requireData(false, editQuery, "");

                    } else {
                        Toast.makeText(mContext, "请您输入数据", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change empties the shown rows before any search runs. Clearing the
                // text only resets query, and rows come back with the next search, refresh or
                // broadcast.
                pliticsHomeVos.clear();
                myPoliticsAdapter.notifyDataSetChanged();
                if (TextUtils.isEmpty(s.toString())) {
                    //搜索的文字为空时，清空查询条件
                    transmitData("");
                    isChange(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(politicsReceiver);
        mContext.unregisterReceiver(mBroadcastReceiver);
        // Nulling the field lets onActivityCreated register both receivers again if the fragment
        // goes through a new lifecycle.
        politicsReceiver = null;
    }

    private void init(View view) {
        etSearch = (EditText) view.findViewById(R.id.myplitics_search_editext);
        pliticsHomeVos = new ArrayList<>();
        xListView = (XListView) view.findViewById(R.id.mypolicts_xlistview);
        myPoliticsAdapter = new GovernanaceMyPoliticsAdapter(mContext,
                pliticsHomeVos,
                R.layout.governance_xlist_home_politics_item,
                "GovernanceMyPolictsFragment");

        itemOnClickListener = new GovernanaceMyPoliticsAdapter.itemGradeOnClickListener(){

            @Override
            public void onClick(PoliticsHomeVo politicsHomeVo) {
                // Each opening starts from no grade and records which item the score will be sent
                // for.
                gradeNumber = 0;
                numberId=politicsHomeVo.getId();
        builder = new AlertDialog.Builder(mContext).create();
        // The dialog is shown before its window content is set because AlertDialog installs its
        // own layout when first shown, which would replace a layout set earlier.
        builder.show();
        builder.setTitle("请您为本次问政对象的服务评分");
        //设置内容
        builder.getWindow().setContentView(R.layout.fivestars);
        // Every star and the finish button report to this fragment's onClick, so the star images
        // and the chosen grade stay in fields shared with it.
        img1 = (ImageView) builder.getWindow().findViewById(R.id.img1);
        img1.setOnClickListener(GovernanceMyPolictsFragment.this);
        img2 = (ImageView) builder.getWindow().findViewById(R.id.img2);
        img2.setOnClickListener(GovernanceMyPolictsFragment.this);
        img3 = (ImageView) builder.getWindow().findViewById(R.id.img3);
        img3.setOnClickListener(GovernanceMyPolictsFragment.this);
        img4 = (ImageView) builder.getWindow().findViewById(R.id.img4);
        img4.setOnClickListener(GovernanceMyPolictsFragment.this);
        img5 = (ImageView) builder.getWindow().findViewById(R.id.img5);
        img5.setOnClickListener(GovernanceMyPolictsFragment.this);
        textview_fiish = (Button) builder.getWindow().findViewById(R.id.bt_finish);
        textview_fiish.setOnClickListener(GovernanceMyPolictsFragment.this);

        builder.show();
            }
        };

        myPoliticsAdapter.setOnSelectListener(itemOnClickListener);
        // Pull-refresh and load-more are both enabled, but the footer stays hidden until a load
        // starts.
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        //隐藏脚布局
        xListView.mFooterView.hide();
        xListView.setAdapter(myPoliticsAdapter);

        mPoliticsIvAddissue = (ImageView) view.findViewById(R.id.politics_iv_addissue);
        mPoliticsIvAddissue.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(myPoliticsAdapter!=null) {
            myPoliticsAdapter.notifyDataSetChanged();
        }
    }

    private void requireData(boolean isAppend, String query, String lastId) {
        UserDao udao = new UserDao(XinhualongApplication.getInstance());
        // Reads user row 1. With no row, sessionId and token are sent as "" and the token field
        // keeps its previous value.
        UserClass uc = udao.queryForId(1);
        //请求网络数据
        RequestParams params = new RequestParams(Net.URL + "wz/myList.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", uc == null ? "" : uc.getSessionId());
        if (uc == null) {
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("token", uc.getToken());
            token = uc.getToken();
        }
        // lastId is "" for a reload and the id of the last shown item for load-more.
        params.addBodyParameter("lastId", lastId);
        params.addBodyParameter("query", query);

        params = HttpsUtils.setXtuilsHttps(params);
        // Code 1 sends the reply to the list branch, and isAppend decides whether the rows are
        // cleared before new ones are added.
        x.http().post(params, new CallBack(isAppend, 1));
    }

    //设置xlistview的触摸事件，以及各种监听
    private void xlistViewEvent() {
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoliticsHomeVo p = (PoliticsHomeVo) parent.getAdapter().getItem(position);
            }
        });
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current query and sends no lastId, so the rows are replaced.
                requireData(false, query, "");
            }

            @Override
            public void onLoadMore() {
                // Example: rows with ids 10, 8 and 5 give lastId "5". An empty list gives "",
                // which is the first-page request but in append mode.
                String lastId = "";
                if (pliticsHomeVos != null && pliticsHomeVos.size() > 0) {
                    lastId = String.valueOf(pliticsHomeVos.get(pliticsHomeVos.size() - 1).getId());
                }
                requireData(true, query, lastId);
            }
        });
        xListView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The flag becomes true once the total rows exceed the visible ones and is not
                // cleared afterwards.
                if (totalItemCount > visibleItemCount) {
                    isFullScreen = true;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
        xListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    //强制隐藏键盘
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // Returning false lets the touch still reach the list for scrolling and item
                // clicks after the keyboard is hidden.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.politics_iv_addissue:
                // When offline, only a toast is shown. When online, wz/add.html is asked whether
                // login is needed, and callback code 2 handles the reply.
                if (!BaseActivity.isNetworkAvailable(mContext)) {
                    showToast("网络不可用");
                } else {
                    isNeedLogin();
                }
                break;

            // Each star fills itself and every star before it, clears the rest, and sets
            // gradeNumber to its position. For example, img3 lights stars 1–3 and sets 3.
            case R.id.img1:
                img1.setImageResource(R.drawable.star_press);
                img2.setImageResource(R.drawable.star_normal);
                img3.setImageResource(R.drawable.star_normal);
                img4.setImageResource(R.drawable.star_normal);
                img5.setImageResource(R.drawable.star_normal);
                gradeNumber = 1;
                break;
            case R.id.img2:
                img1.setImageResource(R.drawable.star_press);
                img2.setImageResource(R.drawable.star_press);
                img3.setImageResource(R.drawable.star_normal);
                img4.setImageResource(R.drawable.star_normal);
                img5.setImageResource(R.drawable.star_normal);
                gradeNumber = 2;
                break;
            case R.id.img3:
                img1.setImageResource(R.drawable.star_press);
                img2.setImageResource(R.drawable.star_press);
                img3.setImageResource(R.drawable.star_press);
                img4.setImageResource(R.drawable.star_normal);
                img5.setImageResource(R.drawable.star_normal);
                gradeNumber = 3;
                break;
            case R.id.img4:
                img1.setImageResource(R.drawable.star_press);
                img2.setImageResource(R.drawable.star_press);
                img3.setImageResource(R.drawable.star_press);
                img4.setImageResource(R.drawable.star_press);
                img5.setImageResource(R.drawable.star_normal);
                gradeNumber = 4;
                break;
            case R.id.img5:
                img1.setImageResource(R.drawable.star_press);
                img2.setImageResource(R.drawable.star_press);
                img3.setImageResource(R.drawable.star_press);
                img4.setImageResource(R.drawable.star_press);
                img5.setImageResource(R.drawable.star_press);
                gradeNumber = 5;

                break;
            case R.id.bt_finish:
                // With no star chosen the dialog stays open. Otherwise it is dismissed whether or
                // not the score was sent, so an offline press drops the chosen grade.
                if(gradeNumber==0){
                    showToast("请点击星星，为本次问政对象服务评分");
                }else{
                    if(!BaseActivity.isNetworkAvailable(mContext)){
                        showToast("当前网络不佳");
                    }else{
                        submitGrade();
                    }
                    builder.dismiss();
                }
                break;
        }
    }

    /**
     * 提交分数结果
     * */
    private void submitGrade(){
        // Posts numberId and gradeNumber as strings; for example, id 42 with four stars sends id
        // "42" and score "4". Callback code 3 handles the reply.
        UserDao udao = new UserDao(mContext);
        final UserClass uc = udao.queryForId(1);
        //请求网络数据
        RequestParams params = new RequestParams(Net.URL + "wz/score.html");
        params.addBodyParameter("appId", Configs.appId);
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        params.addBodyParameter("id", numberId+"");
        params.addBodyParameter("score",gradeNumber+"");

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack( false,3));
    }

    //判断是否需要登录
    private void isNeedLogin() {
        // Posts only appId and the stored credentials. The reply alone decides between the login
        // screen and the issue screen.
        UserDao udao = new UserDao(mContext);
        final UserClass uc = udao.queryForId(1);
        //请求网络数据
        RequestParams params = new RequestParams(Net.URL + "wz/add.html");
        params.addBodyParameter("appId", Configs.appId);
        if (uc == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack( false,2));
    }

    //广播接收者
    class PoliticsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //发送了刷新列表的命令
            requireData(false, query, "");//更新当前Fragment的数据
            myPoliticsAdapter.notifyDataSetChanged();
        }
    }

    private void stopLoadAndRefresh() {
        // Called from onFinished after every request, including score and login checks, so both
        // pull indicators are always reset.
        xListView.stopLoadMore();
        xListView.stopRefresh();
        //隐藏脚布局
        xListView.mFooterView.hide();
    }

    /**
     * FmToAcDataInterface
     */
    @Override
    public void transmitData(String data) {
        // Only records the term; the caller decides when to request data with it.
        query = data;
    }

    @Override
    public void isChange(boolean b) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Both handled request codes reload the first
        // page with the current query.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == WANTPOLIT_BACK_SUCESS) {
                requireData(false, query, "");//更新当前Fragment的数据
            }else if(requestCode == ZHUIWEN_BACK_SUCESS){
                requireData(false, query, "");//更新当前Fragment的数据
            }
        }
    }

    /**
     * One callback type serves three requests: code 1 is the list, 2 is the login check and 3 is
     * the score. isAdd matters only for code 1.
     */
    public class CallBack extends MainCallBack {
        private boolean isAdd = false;
        private final int code;

        public CallBack(boolean add, int code) {
            this.isAdd = add;
            this.code = code;
        }

        @Override
        public void onMySuccess(String result) {
            try {
                if (code == 1) {
                    JSONObject object = new JSONObject(result);
                    if (object.has("data")) {
                        // In replace mode, old rows are cleared as soon as a reply with "data"
                        // arrives, before parsing. A reply without "data" leaves the rows
                        // untouched.
                        if (!isAdd && pliticsHomeVos != null && pliticsHomeVos.size() > 0) {
                            pliticsHomeVos.clear();
                            myPoliticsAdapter.notifyDataSetChanged();
                        }
                        tempPliticsHomeVos = JsonUtil.getListObject(PoliticsHomeVo.class, object.getJSONObject("data"), "dataList");
                        // An empty page shows "no more data" only in append mode with a non-empty
                        // token; in replace mode the list simply stays empty.
                        if (tempPliticsHomeVos == null || tempPliticsHomeVos.size() < 1) {
                            if(!TextUtils.isEmpty(token)) {
                                if(isAdd)
                                    Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // New items go after the existing ones. For example, 10 shown rows
                            // plus a page of 10 gives 20.
                            for (int i = 0; i < tempPliticsHomeVos.size(); i++) {
                                pliticsHomeVos.add(tempPliticsHomeVos.get(i));
                            }
                            myPoliticsAdapter.notifyDataSetChanged();
                        }
                    }
                }else if (code == 2) {//判断用户是否需要登录
                    // The raw reply is kept before parsing so it can be forwarded unchanged as the
                    // collectUserString extra.
                    collectUserString = result;
                    WzAdd_back wzAdd_back = new Gson().fromJson(result, WzAdd_back.class);
                    if (wzAdd_back.code == Configs.WANT_LOGIN_CODE) {//需要登录
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        GovernanceMyPolictsFragment.this.startActivityForResult(intent, REQUEST_LONGIN_SUCESS);
                    } else {//可以问政
                        Intent intent = new Intent(mContext, GovernancePoliticsIssueActivity.class);
                        if (wzAdd_back.data!=null&&wzAdd_back.data.size()>0) {//有用户信息
                            intent.putExtra("collectUserString", collectUserString);//传送过去收集到的用户信息
                        }
                        GovernanceMyPolictsFragment.this.startActivityForResult(intent, WANTPOLIT_BACK_SUCESS);
                    }
                } else if(code == 3){
                    WzSaveIntegralDataClass wzSaveIntegralDataClass = new Gson().fromJson(result,WzSaveIntegralDataClass.class);
                    // Server code "0" is success. A non-empty point other than "0" opens the
                    // points dialog; otherwise a toast shows msg or a default text.
                    if(wzSaveIntegralDataClass!=null&&"0".equals(wzSaveIntegralDataClass.code)){
                        if(wzSaveIntegralDataClass!=null&&wzSaveIntegralDataClass.data!=null&&wzSaveIntegralDataClass.data.point!=null&&!TextUtils.isEmpty(wzSaveIntegralDataClass.data.point)&&!"0".equals(wzSaveIntegralDataClass.data.point)){
                            UserIntegralSystem.getInstance().createCustomDialog(getActivity().getLayoutInflater(),getActivity(),"评分提交成功",wzSaveIntegralDataClass.data.point);
                        }else{
                            if(TextUtils.isEmpty(wzSaveIntegralDataClass.msg)){
                                BaseTools.getInstance().showToast(getActivity(),"评分提交失败");
                            }else{
                                BaseTools.getInstance().showToast(getActivity(),wzSaveIntegralDataClass.msg);
                            }
                        }
                        // After a successful score the first page reloads with an empty query,
                        // while the query field keeps any earlier search term.
                        requireData(false, "", "");//提交成功后刷新页面
                    }else{
                        // If parsing produced null, reading msg throws, and the catch below
                        // absorbs it.
                        showToast(wzSaveIntegralDataClass.msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStarted() {
            // The progress dialog opens for every request and is closed in onFinished.
            showProgressDialog();
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {
            dismissProgressDialog();
            stopLoadAndRefresh();
        }
    }

    /**
     * Updates one row's reply count from "addcommentnum" at index "newsIndex". The default of -1
     * skips the update, and an out-of-range index or non-numeric count throws, which the catch
     * absorbs, leaving the list unchanged.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(Configs.ADD_COMMENT)) {
                    String commentNum = intent.getStringExtra("addcommentnum");
                    int itemNumber = intent.getIntExtra("newsIndex", -1);
                    if (itemNumber != -1) {
                        pliticsHomeVos.get(itemNumber).replyCount = Integer.parseInt(commentNum);
                        myPoliticsAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
