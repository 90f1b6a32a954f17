/*
 * Shows the hotline list. The view is inflated once and kept in mView, so later onCreateView calls
 * return the same view without fetching again. The list field is shared with the adapter, and
 * requestHotline fills it in place and then notifies the adapter, so the adapter never needs a new
 * list. The request posts the app id, session and token from Configs, and a successful result
 * replaces the whole list.
 */
package com.teltavia.qijiang.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.adapter.HotlineListAdapter;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.HotlineDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 便民热线栏目（HOT_PHONE_PLF）：热线列表，点一条进入拨号选择 HotLineCallPhone
 */
public class HotlineFragment extends BaseFragement {
    private View mView;
    /**
     * Final and handed to the adapter, so it must be changed in place rather than reassigned.
     */
    private final List<HotlineDataClass.HotlineInfo> list = new ArrayList<>();
    private HotlineListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates, binds and requests only the first time; when the cached view is returned, no
        // request is made.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_hotline, container, false);
            ListView listView = (ListView) mView.findViewById(R.id.lv_hotline);
            // The adapter's phone-number views are unused by it.
            adapter = new HotlineListAdapter(getActivity(), list, null, null, null, null, null, null, null, null);
            listView.setAdapter(adapter);
            // Called after the adapter is set, because the callback notifies the adapter.
            requestHotline();
        }
        return mView;
    }

    private void requestHotline() {
        RequestParams params = new RequestParams(Net.URL + "hotline.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());
        x.http().post(HttpsUtils.setXtuilsHttps(params), new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                HotlineDataClass dc = new HotlineDataClass();
                dc.getDataClassFromStr(result);
                // Only code "0" with a non-null dataList replaces the rows. A code of "1" with a
                // msg keeps the old rows and shows msg as a toast.
                if ("0".equals(dc.code) && dc.data != null && dc.data.dataList != null) {
                    // Clears before addAll, so a repeated response replaces the rows rather than
                    // appending to them.
                    list.clear();
                    list.addAll(dc.data.dataList);
                    adapter.notifyDataSetChanged();
                } else if (dc.msg != null) {
                    showToast(dc.msg);
                }
            }
        });
    }
}
