/*
 * Shows one column's scenery entries in a ListView. onCreateView builds the view once, connects
 * the adapter to the shared list and posts the tourismList.html request. The request's callback
 * replaces the list's contents and notifies the adapter. A tap picks the detail activity by
 * whether the entry has a link URL. The column comes from the constructor or, after the system
 * recreates the fragment, from the arguments.
 */
package com.teltavia.qijiang.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.activity.SceneryOuterLinkActivity;
import com.teltavia.qijiang.activity.ScenerySpotsActivity;
import com.teltavia.qijiang.adapter.SceneryContentAdaper;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass.ColumnsInfo;
import com.teltavia.qijiang.dataclass.SceneryContentVo;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游栏目（TOURISM_PLF）：本栏目的景点和周边场所，带外链的打开 SceneryOuterLinkActivity，其余打开 ScenerySpotsActivity
 */
public class SceneryFragment extends BaseFragement {
    private ColumnsInfo columnsInfo;
    private View mView;
    /**
     * The adapter and the request callback share this list; it is filled in place, so the adapter
     * keeps the same list object.
     */
    private final List<SceneryContentVo> list = new ArrayList<>();
    private SceneryContentAdaper adapter;

    /**
     * Used when the system recreates the fragment; columnsInfo is then read back from the
     * arguments.
     */
    public SceneryFragment() {
    }

    public SceneryFragment(ColumnsInfo columnsInfo) {
        this.columnsInfo = columnsInfo;
        // Kept in the arguments as well, so a fragment the system restores loads the same column.
        Bundle args = new Bundle();
        args.putSerializable("columnsInfo", columnsInfo);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is cached, so the layout is inflated and the request sent only on the first call;
        // later calls return the same view.
        if (mView == null) {
            if (columnsInfo == null && getArguments() != null) {
                columnsInfo = (ColumnsInfo) getArguments().getSerializable("columnsInfo");
            }
            mView = inflater.inflate(R.layout.fragment_scenery, container, false);
            ListView listView = (ListView) mView.findViewById(R.id.lv_scenery);
            adapter = new SceneryContentAdaper(getActivity(), list, R.layout.item_scenery);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SceneryContentVo vo = list.get(position);
                    // TextUtils.isEmpty is true for null or "", so an entry without a link opens
                    // ScenerySpotsActivity and any non-empty link opens SceneryOuterLinkActivity.
                    Intent intent = new Intent(mContext, TextUtils.isEmpty(vo.getLinkUrl()) ? ScenerySpotsActivity.class : SceneryOuterLinkActivity.class);
                    intent.putExtra("sceneryContentVo", vo);
                    startActivity(intent);
                }
            });
            requestScenery();
        }
        return mView;
    }

    private void requestScenery() {
        RequestParams params = new RequestParams(Net.URL + "tourismList.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());
        // Without a column, the id is sent as an empty string rather than left out.
        params.addBodyParameter("appColumnsId", columnsInfo == null ? "" : columnsInfo.id);
        params.addBodyParameter("lat", Configs.lat);
        params.addBodyParameter("lng", Configs.lng);
        x.http().post(HttpsUtils.setXtuilsHttps(params), new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject o = new JSONObject(result);
                    // optString turns a numeric code into text, so both "code":0 and "code":"0"
                    // count as success. Any other code, or no data key, shows the server message
                    // instead.
                    if ("0".equals(o.optString("code")) && o.has("data")) {
                        // A missing data.dataList array throws JSONException, which is caught
                        // below, so the shown list stays as it was.
                        List<SceneryContentVo> rows = new Gson().fromJson(o.getJSONObject("data").getJSONArray("dataList").toString(),
                                new TypeToken<List<SceneryContentVo>>() {}.getType());
                        // Clearing first makes each answer replace the rows instead of appending
                        // to them.
                        list.clear();
                        list.addAll(rows);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(o.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
