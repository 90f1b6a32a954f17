/*
 * Lists the current user's snapshot posts from shootInfo.html in a pull-to-refresh, load-more
 * list. onCreateView creates mdatas and reads the session and token before any request can run.
 * onViewCreated wires the list and adapter and starts the first load. CallBackShootInfoList then
 * replaces or appends rows in mdatas, the same list ReadilyShootAdapter draws from, and notifies
 * the adapter.
 */
package com.teltavia.qijiang.fragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.ReadilyShootAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.view.XListView;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MySnapshotFragment extends Fragment {

    XListView xrecy;

    /**
     * Created anew on every onCreateView and mutated in place by the callback, so the adapter and
     * the load-more id both read this one list.
     */
    ArrayList<NewListItemDataClass.NewListInfo> mdatas;
    private ReadilyShootAdapter readilyShootAdapter1;
    private UserClass user;
    /**
     * Both credentials stay empty strings when no user can be read, and are sent that way.
     */
    private String token = "";
    private String sessionId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mdatas = new ArrayList<>();
        getSessionIdAndToken();
        return inflater.inflate(R.layout.fragment_my_snapshot, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        xrecy = (XListView) view.findViewById(R.id.xrecy);
        xrecy.setPullLoadEnable(true);
        xrecy.setPullRefreshEnable(true);
        xrecy.mFooterView.hide();
        // Stores the isMyShoot preference as true each time the view is created.
        SPreferencesmyy.setData(getActivity(), "isMyShoot", true);
        xrecy.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getShootInfoListRequest(false, "", "", "");
            }

            @Override
            public void onLoadMore() {
                // Pages by the id of the last row: with rows ending in id "31", lastId is "31" and
                // the reply is appended; an empty list sends "".
                getShootInfoListRequest(true, "", "", mdatas.size() > 0 ? mdatas.get(mdatas.size() - 1).id : "");
            }
        });
        // The adapter receives mdatas itself, so the callback's addAll and clear show up after
        // notifyDataSetChanged.
        readilyShootAdapter1 = new ReadilyShootAdapter(getActivity(), mdatas, 2, null, null, null);
        xrecy.setAdapter(readilyShootAdapter1);
        // Initial load: first page, replacing the list.
        getShootInfoListRequest(false, "", "", "");
    }

    /**
     * isAdd is carried to the callback to choose append or replace; shootInfoId and lastId go into
     * the body as given, and the other fields are fixed values.
     */
    public void getShootInfoListRequest(boolean isAdd, String shootInfoId, String sort, String lastId) {
        RequestParams params = new RequestParams(Net.URL + "shootInfo.html");
        params.addBodyParameter("v", "1");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("shootInfoId", shootInfoId);
        params.addBodyParameter("type", "2");
        params.addBodyParameter("sort", "");
        params.addBodyParameter("labelId", "358");
        params.addBodyParameter("lastId", lastId);
        params.addBodyParameter("content", "");
        RequestParams requestParams = HttpsUtils.setXtuilsHttps(params);
        x.http().post(requestParams, new CallBackShootInfoList(isAdd));
    }

    private void getSessionIdAndToken() {
        try {
            // Reads the user row with id 1. If there is none, user is null, the
            // NullPointerException is caught below, and token and sessionId stay "".
            UserDao dao = new UserDao(getContext());
            user = dao.queryForId(1);
            if (TextUtils.isEmpty(user.getToken())) {
                token = "";
            } else {
                token = user.getToken();
            }
            if (TextUtils.isEmpty(user.getSessionId())) {
                sessionId = "";
            } else {
                sessionId = user.getSessionId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class CallBackShootInfoList extends MainCallBack {
        private boolean isAdd;
        private String type;

        public CallBackShootInfoList(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void onFinished() {
            // Stops both indicators whichever action started the request, after success or
            // failure.
            xrecy.stopLoadMore();
            xrecy.stopRefresh();
        }

        @Override
        public void onMySuccess(String result) {
            NewListItemDataClass nlidc = new NewListItemDataClass();
            nlidc.getDataClassFromStr(result);
            // Rows change only when code equals "0" and data is present; otherwise the list is
            // left as is, though the adapter is still notified.
            if (!TextUtils.isEmpty(nlidc.code) && nlidc.code.equals("0")) {
                if (nlidc.data != null) {
                    if (isAdd) {
                        mdatas.addAll(nlidc.data.dataList);
                    } else {
                        // A refresh clears the old rows only once a successful reply has arrived,
                        // so a failed refresh keeps them.
                        mdatas.clear();
                        mdatas.addAll(nlidc.data.dataList);
                    }
                }


            }
            readilyShootAdapter1.notifyDataSetChanged();
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }
    }
}
