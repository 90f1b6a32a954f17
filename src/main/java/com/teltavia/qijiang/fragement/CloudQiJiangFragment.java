/*
 * Builds a two-level column page: a horizontal navigation strip of the selected child columns
 * under the column code in the arguments, and a vertical list of sections titled after the first
 * three child columns. Column rows come from the local database, and the first section is built
 * from them at once. The second and third sections are appended when the convenience request and
 * then the all-media request succeed, and the second request is started from the first one's
 * success callback. Tapping a strip entry scrolls the list, and scrolling the list moves the
 * strip's highlight. Pull-to-refresh clears the sections and repeats the same sequence.
 */
package com.teltavia.qijiang.fragement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.webview.WebUrlActivity;
import com.teltavia.qijiang.adapter.CloudQjiangAdapter;
import com.teltavia.qijiang.adapter.SecColAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.AllMediaDataClass;
import com.teltavia.qijiang.dataclass.CloudQiJiangData;
import com.teltavia.qijiang.dataclass.ConvenienceDataClass;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.NavigationClickInf;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CloudQiJiangFragment extends BaseFragement {
    private View mView;
    RecyclerView rv_content;
    LinearLayoutManager LLM2;
    CloudQjiangAdapter mAdapter;
    /**
     * Argument key for the parent column code; getInstance stores it with putSerializable and
     * onCreateView reads it back with getString, which works because the value is a String.
     */
    public static final String KEY = "COLUMN";
    /**
     * Selected child columns of parentCode in sortid order; entries 0, 1 and 2 give the titles of
     * the three content sections and also fill the navigation strip.
     */
    private List<GetColumnRequestDataClass.ColumnsInfo> mColumnsChildList;
    /**
     * Selected sub-columns of the first child column, shown in the first section.
     */
    List<GetColumnRequestDataClass.ColumnsInfo> mColumnsInfoList;
    /**
     * Sections backing the content list; navigationOnClick scrolls to the same index it
     * highlights, so strip position i maps to section i.
     */
    List<CloudQiJiangData> mList;
    private RecyclerView recyclerView;
    GetColumnRequestDataClass.ColumnsInfo mConvenienceColumn;
    /**
     * Sub-columns of the child column whose templetCode is BIANMING_PLF; they are placed before
     * the server's items in the convenience section.
     */
    List<GetColumnRequestDataClass.ColumnsInfo> mColumnsInfoList2;
    List<AllMediaDataClass.DataListAllMediaInfo> mAllMediaInfoList;
    GetColumnRequestDataClass.ColumnsInfo mMeadiaColumn;
    String parentCode;
    /**
     * Items of the convenience section, refilled on each successful convenience response.
     */
    List<ConvenienceDataClass.ConvenienceInfo> mConvenienceList;
    SwipeRefreshLayout srl;
    private SecColAdapter navigationAdapter;
    private UserClass user;
    /**
     * Sent with the convenience request; reloaded from the stored user in onResume.
     */
    private String sessionId = "";
    private String token = "";

    /**
     * Toggles the expanded state of the tapped section and redraws the whole list; a position at
     * or beyond mList's size is ignored, e.g. position 2 with two sections does nothing.
     */
    CloudQjiangAdapter.OnArrowClickListener mOnArrowClickListener = new CloudQjiangAdapter.OnArrowClickListener() {

        @Override
        public void onArrowClick(int position) {
            if (mList != null && mList.size() > position) {
                boolean showMore = !mList.get(position).isShowMore();
                mList.get(position).setShowMore(showMore);
                mAdapter.notifyDataSetChanged();
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Everything below runs only for the first view; later calls reuse mView with its adapters
        // and loaded data.
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.fragment_cloud_qijiang, null);
            recyclerView = (RecyclerView) mView.findViewById(R.id.news_child_recycler);
            srl = (SwipeRefreshLayout) mView.findViewById(R.id.srl);

            srl.setColorSchemeResources(R.color.app_theme_color);
            srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh rebuilds from scratch: clear the sections, put back the
                    // database-built first section, then rerun the convenience and media requests,
                    // which append the rest and stop the spinner.
                    srl.setRefreshing(true);
                    mList.clear();
                    if (mColumnsChildList != null
                            && mColumnsChildList.size() > 0) {
                        mList.add(new CloudQiJiangData(
                                mColumnsChildList.get(0).name, 1,
                                mColumnsInfoList));
                    }
                    mAdapter.notifyDataSetChanged();
                    getconvenience();
                }
            });

            // parentCode must be set before GetCommentDataFromDb, which queries by it; a missing
            // or empty code is stored as an empty string.
            parentCode = getArguments().getString(KEY);
            if (TextUtils.isEmpty(parentCode)) {
                parentCode = "";
            }

            // The column lists must be loaded before the strip adapter is built, since
            // SecColAdapter receives mColumnsChildList here.
            GetCommentDataFromDb();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            navigationAdapter = new SecColAdapter(getActivity(), mColumnsChildList);
            navigationAdapter.setShowLine(true);
            navigationAdapter.setClickInf(clickInf);
            recyclerView.setBackgroundColor(navigationAdapter.getBgColor());

            recyclerView.setAdapter(navigationAdapter);

            rv_content = (RecyclerView) mView.findViewById(R.id.rv_content);
            // Height handed to the content adapter: screen height minus 141 dp in pixels, e.g.
            // 1920 px minus 423 px at density 3 gives 1497 px.
            int mHeight = ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(41 + 100);
            // Created before any refresh can fire, so the refresh listener can clear it.
            mList = new ArrayList<>();


            mAdapter = new CloudQjiangAdapter(mList, mContext, mHeight);
            mAdapter.setOnArrowClickListener(mOnArrowClickListener);

            LLM2 = new LinearLayoutManager(getActivity());
            LLM2.setOrientation(LinearLayoutManager.VERTICAL);
            // Keeps the strip in step with the list: when the first visible section differs from
            // the highlighted entry, the highlight moves to it, but only for positions 0 to 2.
            rv_content.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    if (navigationAdapter.getCurrentIndex() != LLM2.findFirstVisibleItemPosition()) {
                        if (LLM2.findFirstVisibleItemPosition() < 3) {
                            navigationAdapter.setCurrentIndex(LLM2.findFirstVisibleItemPosition());
                        }
                    }
                }
            });
            rv_content.setLayoutManager(LLM2);
            rv_content.setAdapter(mAdapter);

            // First section: the first child column's name with its sub-columns.
            if (mColumnsChildList != null && mColumnsChildList.size() > 0) {
                mList.add(new CloudQiJiangData(
                        mColumnsChildList.get(0).name, 1,
                        mColumnsInfoList));
            }

            // Created before getconvenience so both response callbacks can clear and fill them.
            mAllMediaInfoList = new ArrayList<>();
            mConvenienceList = new ArrayList<>();
            // On the first load this runs before onResume, so the request carries the initial
            // sessionId and token values.
            getconvenience();
        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    /**
     * Highlights the tapped strip entry and scrolls the list so that section is at the top. It is
     * created with the fragment, but it uses LLM2, which exists only after onCreateView has run.
     */
    private NavigationClickInf clickInf = new NavigationClickInf() {

        @Override
        public void navigationOnClick(int position) {
            navigationAdapter.setCurrentIndex(position);
            LLM2.scrollToPositionWithOffset(position, 0);
        }
    };

    private void setThemeSkin() {
        if (BaseTools.getInstance().getThemeConfigEntityLocal() == null) {
            return;
        }

    }

    /**
     * Reads the child columns of parentCode, then the sub-columns of the first child and, for a
     * child with templetCode BIANMING_PLF, that child's sub-columns; a JJ_DUOMEITI child is kept
     * in mMeadiaColumn. If several children share a template code, the last one wins.
     */
    private void GetCommentDataFromDb() {
        this.mColumnsChildList = getCoumnsDataFromDb(parentCode, "1");
        if (mColumnsChildList != null && mColumnsChildList.size() > 0) {
            mColumnsInfoList = getCoumnsDataFromDb(mColumnsChildList.get(0).getCode(), "1");
            for (int i = 0; i < mColumnsChildList.size(); i++) {
                if ("BIANMING_PLF".equals(mColumnsChildList.get(i).templetCode)) {
                    mConvenienceColumn = mColumnsChildList.get(i);
                    mColumnsInfoList2 = getCoumnsDataFromDb(mConvenienceColumn.getCode(), "1");
                }
                if ("JJ_DUOMEITI".equals(mColumnsChildList.get(i).templetCode)) {
                    mMeadiaColumn = mColumnsChildList.get(i);
                }
            }
        }
    }

    /**
     * Returns column rows with the given parentCode and isSelected value, sorted by sortid
     * ascending; a SQLException is logged and an empty list is returned instead.
     */
    private ArrayList<GetColumnRequestDataClass.ColumnsInfo> getCoumnsDataFromDb(String parentCode, String isSelected) {
        try {
            return (ArrayList<GetColumnRequestDataClass.ColumnsInfo>) DatabaseHelper.getHelper(getActivity())
                    .getDao(GetColumnRequestDataClass.ColumnsInfo.class)
                    .queryBuilder().orderBy("sortid", true).where()
                    .eq("parentCode", parentCode).and().eq("isSelected", isSelected)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<GetColumnRequestDataClass.ColumnsInfo>();

    }

    @Override
    public void onResume() {
        super.onResume();
        getSessionIdAndToken();
    }

    /**
     * Loads the user stored with id 1 and copies its sessionId and token, turning null or empty
     * into an empty string. Any exception, including the one raised when a missing row leaves user
     * null, is caught and the previous values are kept.
     */
    private void getSessionIdAndToken() {
        try {
            this.user = new UserDao(getActivity()).queryForId(1);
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

    public static CloudQiJiangFragment getInstance(String columnCode) {
        CloudQiJiangFragment myFragment = new CloudQiJiangFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, columnCode);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 30001: scan result request code
        if (requestCode == 30001
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String codedContent = data
                        .getStringExtra("codedContent");
                Bitmap codedBitmap = data
                        .getParcelableExtra("codedBitmap");
                if (codedContent.startsWith("http://") || codedContent.startsWith("https://")) {
                    Intent intent = new Intent(getActivity(), WebUrlActivity.class);
                    intent.putExtra("intentUrl", codedContent.trim());
                    intent.putExtra("title", "扫一扫");
                    startActivity(intent);
                } else {
                    BaseTools.getInstance().alertDialog(getActivity(), "扫描结果", codedContent);
                }
            }
        }
    }

    /**
     * 获取便民服务信息
     */
    private void getconvenience() {
        // Posts appId, sessionId and token; the params pass through HttpsUtils.setXtuilsHttps
        // before sending, and the reply goes to CallBack.
        String apiUrl = Net.URL + "convenience.html";
        RequestParams params = new RequestParams(apiUrl);
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        RequestParams params2 = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params2, new CallBack());
    }

    private class CallBack extends MainCallBack {

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onMySuccess(String result) {
            ConvenienceDataClass cc = new ConvenienceDataClass();
            cc.getDataClassFromStr(result);
            // Success needs code "0" and a non-null data list.
            if (cc.data != null && cc.data.dataList != null && cc.code != null
                    && cc.code.equals("0")) {
                // Cleared first so a repeated response replaces the items instead of doubling
                // them. Local sub-columns come first, each paired with its imageUrl plus "3.png",
                // then the server's items.
                mConvenienceList.clear();
                if (mColumnsInfoList2 != null && mColumnsInfoList2.size() > 0) {
                    for (GetColumnRequestDataClass.ColumnsInfo columnsInfo : mColumnsInfoList2) {
                        ConvenienceDataClass.ConvenienceInfo c = new ConvenienceDataClass.ConvenienceInfo(columnsInfo.name, columnsInfo.imageUrl + "3.png");
                        mConvenienceList.add(c);
                    }
                }
                mConvenienceList.addAll(cc.data.dataList);
                // Needs at least two child columns, because the section takes the second one's
                // name.
                if (mColumnsChildList != null && mColumnsChildList.size() > 1) {
                    mList.add(new CloudQiJiangData(mConvenienceList, mColumnsChildList.get(1).name));
                }
            }
            // The media request follows whether or not the convenience data came back; its
            // onFinished stops the refresh spinner.
            getAllMedia();

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showToast("当前网络不佳");
            srl.setRefreshing(false);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            // Cancellation only shows the toast; the spinner is left as it is.
            showToast("当前网络不佳");
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
        }
    }

    /**
     * 获取新媒体信息
     */
    private void getAllMedia() {

        // Posts only appId; the reply is handled by CallBackAllMedia.
        String apiUrl = Net.URL + "getAllMedia.html";
        RequestParams params = new RequestParams(apiUrl);
        params.addBodyParameter("appId", Configs.appId);
        RequestParams params2 = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params2, new CallBackAllMedia());
    }

    private class CallBackAllMedia extends MainCallBack {

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onMySuccess(String result) {
            AllMediaDataClass amc = new AllMediaDataClass();
            amc.getDataClassFromStr(result);
            // Only a reply with code "0" updates the media items and the list.
            if (!TextUtils.isEmpty(amc.code) && amc.code.equals("0")) {
                mAllMediaInfoList.clear();
                mAllMediaInfoList.addAll(amc.data.dataList);
                // Needs at least three child columns, since the section takes the third one's
                // name.
                if (mColumnsChildList != null && mColumnsChildList.size() > 2) {
                    mList.add(new CloudQiJiangData(
                            mColumnsChildList.get(2).name, mAllMediaInfoList));
                }
                mAdapter.notifyDataSetChanged();
                stopLoadAndRefresh();
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            srl.setRefreshing(false);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // Stops the spinner once the media request ends, whether it succeeded or failed, which
            // ends a refresh.
            srl.setRefreshing(false);
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
        }
    }

    public void stopLoadAndRefresh() {
    }
}
