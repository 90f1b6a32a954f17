/*
 * Shows a pull-to-refresh, paged list of jokes fetched from a server. Each resume reloads the
 * saved session id and token from the local user store and then requests the first page. Pulling
 * down requests the first page again, while pulling up sends the online time and id of the last
 * loaded item as a cursor. The response callback replaces or appends to the list it shares with
 * the adapter, then stops the list's refresh and load indicators.
 */
package com.teltavia.qijiang.fragement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.adapter.SatinListViewAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.SatinDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/** 糗事 */

public class SatinFragment extends BaseFragement {
    /**
     * Inflated once and reused when the view is recreated, so the list, adapter and loaded items
     * persist.
     */
    private View mView;
    private XListView mXListViewSatin;
    /**
     * Shared with the adapter: the callback changes it and then notifies the adapter.
     */
    private ArrayList<SatinDataClass.SatinInfo> mListSatin = new ArrayList<>();
    private SatinListViewAdapter mAdapterSatin;

    private String sessionId = "";
    private String token = "";
    private String id = "";
    private UserClass user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires the list; later calls return the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_satin, container, false);
            initControl();
        }
        // A view can have only one parent, so the cached view is detached from its previous
        // container before the new container adds it.
        ViewGroup p = (ViewGroup) mView.getParent();
        if (p != null) {
            p.removeView(mView);
        }
        return mView;
    }

    private void initControl() {
        mXListViewSatin = (XListView) mView.findViewById(R.id.fragment_satin_listview);
        mAdapterSatin = new SatinListViewAdapter(getActivity(), mListSatin);
        mXListViewSatin.setAdapter(mAdapterSatin);
        mXListViewSatin.setPullRefreshEnable(true);
        mXListViewSatin.setPullLoadEnable(true);
        mXListViewSatin.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Empty cursor values request the newest page, and the false flag makes the
                // callback replace the list.
                getJokeInfo(false, "", "");
            }

            @Override
            public void onLoadMore() {
                // The last item's onlineTime and id form the cursor for the next page; with no
                // items there is no cursor, so the indicators are simply stopped.
                if (mListSatin != null && mListSatin.size() > 0) {
                    getJokeInfo(true, mListSatin.get(mListSatin.size() - 1).onlineTime,
                            mListSatin.get(mListSatin.size() - 1).id);
                } else {
                    stopLoadAndRefresh();
                }
            }
        });
    }

    /* 停止刷新和加载 */
    private void stopLoadAndRefresh() {
        mXListViewSatin.stopLoadMore();
        mXListViewSatin.stopRefresh();
        // Also hides the footer, so it does not stay visible once loading ends.
        mXListViewSatin.mFooterView.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the request so that the request carries the current credentials.
        getSessionIdAndToken();
        getJokeInfo(false, "", "");
    }

    /* 获取段子接口 */
    private void getJokeInfo(boolean isAdd, String lastOnlineTime, String lastId) {
        RequestParams params = new RequestParams(Net.URL + "jokeInfo.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", id);
        params.addBodyParameter("lastOnlineTime", lastOnlineTime);
        params.addBodyParameter("lastId", lastId);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBackJokeInfo(isAdd));
    }

    /* 拿到保存的sessionId和token */
    private void getSessionIdAndToken() {
        try {
            // Reads the stored user with id 1; if that lookup fails or returns no user, the catch
            // keeps the previous sessionId and token.
            user = new UserDao(getActivity()).queryForId(1);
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

    /* 段子接口回调 */
    private class CallBackJokeInfo extends MainCallBack {
        /**
         * True when loading more (append) and false when refreshing (replace).
         */
        private boolean isAdd;

        public CallBackJokeInfo(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showToast("网络不佳");
        }

        @Override
        public void onFinished() {
            // The framework calls this after both success and error, so the dialog and indicators
            // are cleared either way.
            dismissProgressDialog();
            stopLoadAndRefresh();
        }

        @Override
        public void onMySuccess(String result) {
            SatinDataClass sdc = new SatinDataClass();
            sdc.getDataClassFromStr(result);
            // A refresh clears the list before the result is checked, so an empty or failed
            // response leaves the list empty.
            if (!isAdd) {
                mListSatin.clear();
                mAdapterSatin.notifyDataSetChanged();
            }
            // An empty data list counts as the end of the data whatever the code is, and only code
            // "0" with items appends to the list.
            if (sdc.data == null || sdc.data.dataList == null || sdc.data.dataList.size() == 0) {
                showToast("没有更多数据了");
            } else if (sdc.code.equals("0") && sdc.data.dataList.size() > 0) {
                mListSatin.addAll(sdc.data.dataList);
                mAdapterSatin.notifyDataSetChanged();
            } else {
                if (!TextUtils.isEmpty(sdc.msg)) {
                    showToast(sdc.msg);
                }
            }
        }

        @Override
        public void onStarted() {
            // The dialog appears only while nothing is listed, as on the first load, and pulls
            // with items shown rely on the list's own indicators.
            if (mListSatin != null && mListSatin.size() == 0) {
                showProgressDialog();
            }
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
