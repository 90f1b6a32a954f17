/*
 * Shows a list of governance objects for one of two hall sides and lets the user search it. The
 * position given to the constructor picks typeId "1" or "2". It also decides which data group is
 * shown when the server returns more than one. requireData posts the user's session and token with
 * a typeId and query, and the inner CallBack parses the JSON reply, replaces objList and refreshes
 * the shared adapter. A search first filters the loaded objList on the device through
 * findObjectsData and asks the server only when nothing loaded matches; emptying the search box
 * reloads the full list.
 */
package com.teltavia.qijiang.governance.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.application.XinhualongApplication;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.governance.adapter.GovernanceObjectItemListviewAdapter;
import com.teltavia.qijiang.governance.model.GovernanceObjects;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 从政务大厅 A面 B面 过来的listview的fragmet
 */

public class GovernanceFaceToFaceOfficeFragment extends BaseFragement implements View.OnClickListener {

    private View view;

    private RelativeLayout mTitle;
    private LinearLayout mLinMypliticsSearchEditext;
    private EditText mMypliticsSearchEditext;
    private ImageView mGovernanceImgDelete;
    /**
     * Sent as the query by setUserVisibleHint; it starts empty and nothing in this class assigns
     * it, so that reload asks for the unfiltered list.
     */
    private String query = "";
    private boolean isFullScreen = false;
    private ListView mGovernanceFacetofaceXlistview;
    private GovernanceObjectItemListviewAdapter governanceObjectItemListviewAdapter;
    /**
     * Full list from the last server reply; the adapter is built with this list, the field is
     * later replaced by the reply's list, and findObjectsData searches it.
     */
    private List<GovernanceObjects.DataEntity.ObjListEntity> objList = new ArrayList<>();
    /**
     * Matches from the last local search, cleared and refilled by findObjectsData and handed to
     * the adapter in place of objList.
     */
    private List<GovernanceObjects.DataEntity.ObjListEntity> tempObjList = new ArrayList<>();
    /**
     * Tab index: 0 selects typeId "1" and data group 0, any other value typeId "2" and data group
     * 1.
     */
    private int position;
    private String typeId = "1";
    private String token;

    public GovernanceFaceToFaceOfficeFragment() {
    }


    public GovernanceFaceToFaceOfficeFragment(int position) {
        this.position = position;
        // Position 0 gives typeId "1"; any other position, for example 1, gives "2".
        this.typeId = position == 0 ? "1" : "2";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the field, so views, adapter, listeners and the first
        // request are set up only on the first call and later calls return the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.goverance_facetoface_office_frgment, container, false);
            init(view);
            //数据初始化
            initData();
            //控件事件
            controlEvent();
        }
        return view;
    }

    private void initData() {
        // The adapter starts on objList; later results reach it through reFresh rather than
        // through a new adapter.
        governanceObjectItemListviewAdapter = new GovernanceObjectItemListviewAdapter(mContext, objList);

        mGovernanceFacetofaceXlistview.setAdapter(governanceObjectItemListviewAdapter);

        // The first load sends an empty typeId and query and, with isAdd false, does not clear the
        // current list before the reply is applied.
        requireData(false, "", "");
    }

    private void controlEvent() {
        //控制输入法搜索事件
        mMypliticsSearchEditext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Go and Done all run the search; other actions return false and are left
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE) {

                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    //点击搜索后隐藏输入法
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    //输入获取内容
                    //非空判断（不可传送空格）
                    String sss = mMypliticsSearchEditext.getText().toString().trim();
                    // Text is trimmed first, so input of only spaces counts as empty and reloads
                    // the whole list for the current typeId instead of searching.
                    if (!TextUtils.isEmpty(sss)) {
                        if (position == 0) {
                            typeId = "1";
                        } else {
                            typeId = "2";
                        }
                        // The local filter runs first; findObjectsData asks the server only when
                        // no loaded item matches.
                        findObjectsData(sss, typeId);

                    } else {
                        requireData(true, "", typeId);
                    }
                    return true;
                }
                return false;
            }
        });

        // Whenever the box becomes empty, including after the delete icon clears it, the full list
        // for the current typeId is requested again with isAdd true.
        mMypliticsSearchEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence.toString().trim())) {
                    requireData(true, "", typeId);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void findObjectsData(String name, String typeId) {
        // 输入内容按字面匹配
        Pattern pattern = Pattern.compile(Pattern.quote(name));

        // Old matches are dropped so results of an earlier search do not mix in.
        if (tempObjList != null && tempObjList.size() > 0) {
            tempObjList.clear();
        }
        // With an empty objList the text goes straight to the server query.
        if (objList != null && objList.size() > 0) {
            for (int i = 0; i < objList.size(); i++) {
                // find looks for the text anywhere in the item's value, so "ab" matches "xaby"; no
                // flags are given, so the match is case sensitive.
                Matcher matcher = pattern.matcher(objList.get(i).getValue());
                if (matcher.find()) {
                    tempObjList.add(objList.get(i));
                }
            }

            if (tempObjList != null && tempObjList.size() != 0) {
                // Only the adapter's data changes here; objList keeps the full list, so a later
                // search still looks at every loaded item.
                governanceObjectItemListviewAdapter.reFresh(tempObjList);
            } else {
                // No loaded item matched, so the text is sent to the server as query with isAdd
                // true.
                requireData(true, name, typeId);
            }
        } else {
            requireData(true, name, typeId);
        }
    }

    private void init(View view) {
        mTitle = (RelativeLayout) view.findViewById(R.id.title);
        mLinMypliticsSearchEditext = (LinearLayout) view.findViewById(R.id.lin_myplitics_search_editext);
        mMypliticsSearchEditext = (EditText) view.findViewById(R.id.myplitics_search_editext);
        mGovernanceImgDelete = (ImageView) view.findViewById(R.id.governance_img_delete);
        mGovernanceImgDelete.setOnClickListener(this);
        mGovernanceFacetofaceXlistview = (ListView) view.findViewById(R.id.governance_facetoface_xlistview);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user the list is requested again, with an
        // empty typeId.
        if (isVisibleToUser) {
            requireData(false, query, "");
        }
    }

    //请求数据
    private void requireData(boolean isAdd, String query, String typeId) {
        // The logged-in user is read as the row with id 1; when there is none, sessionId and token
        // are sent as empty strings.
        UserDao dao = new UserDao(XinhualongApplication.getInstance());
        UserClass uc = dao.queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "/wz/obj.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", uc == null ? "" : uc.getSessionId());

        if (uc == null) {
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("token", uc.getToken());
            token = uc.getToken();
        }
        params.addBodyParameter("typeId", typeId);
        params.addBodyParameter("query", query);

        //Https请求
        params = HttpsUtils.setXtuilsHttps(params);
        // The callback captures the isAdd, typeId and query of this request, so each reply is
        // handled with the values it was sent with.
        x.http().post(params, new CallBack(isAdd, typeId, query));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.governance_img_delete:
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏输入法
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                // Clearing the text fires onTextChanged with empty text, which reloads the full
                // list.
                mMypliticsSearchEditext.setText("");
                break;
        }
    }

    /**
     * Handles one request's reply; only onMySuccess does work, so a cancelled or failed request
     * leaves the list unchanged.
     */
    private class CallBack extends MainCallBack {
        private boolean isAdd;
        private String typeId;
        private String query;

        public CallBack(boolean isAdd, String typeId, String query) {
            this.isAdd = isAdd;
            this.typeId = typeId;
            this.query = query;
        }

        @Override
        public void onMySuccess(String result) {
            try {
                Gson gson = new Gson();
                GovernanceObjects govObjList = gson.fromJson(result, GovernanceObjects.class);
                List<GovernanceObjects.DataEntity> data = govObjList.getData();

                // With isAdd true the current list is emptied first, so a reply with no usable
                // data shows an empty list; with isAdd false the old items stay in that case.
                if (isAdd) {
                    if (objList != null && objList.size() > 0) {
                        objList.clear();
                    }
                }
                // A single group is used whatever the position; with two or more, position 0 takes
                // group 0 and any other position takes group 1. Null or empty data leaves objList
                // as it was after the optional clear.
                if (data != null && data.size() == 1) {
                    GovernanceObjects.DataEntity resultBean = data.get(0);
                    objList = resultBean.getObjList();
                } else if (data != null && data.size() > 1) {
                    if (position == 0) {
                        GovernanceObjects.DataEntity resultBean = data.get(0);
                        objList = resultBean.getObjList();
                    } else {
                        GovernanceObjects.DataEntity resultBean = data.get(1);
                        objList = resultBean.getObjList();
                    }
                }
                governanceObjectItemListviewAdapter.reFresh(objList);

            } catch (Exception e) {
                // Any exception while parsing or mapping the reply shows a toast instead of ending
                // the callback with an error.
                e.printStackTrace();
                BaseTools.getInstance().showToast(mContext, "数据解析错误");
            }
        }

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
    }
}
