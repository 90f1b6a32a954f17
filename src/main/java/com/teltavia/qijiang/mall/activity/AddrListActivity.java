/*
 * Lists the user's saved delivery addresses from the server and lets the user pick one, which goes
 * back to the caller as a serializable extra under "addrInfo". onCreate reads the stored user with
 * id 1 for the session id and token, builds the list and its empty-state layout, and then requests
 * the addresses. Adding or editing an address opens EditAddrActivity with request code 10. When
 * that returns RESULT_OK, the list is cleared and fetched again. Pressing back sets RESULT_OK with
 * no data only when the list is empty.
 */
package com.teltavia.qijiang.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.control.ThemeSkin;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.mall.adapter.AddrListAdapter;
import com.teltavia.qijiang.mall.inf.AddrListEditClick;
import com.teltavia.qijiang.mall.vo.AddrInfo;
import com.teltavia.qijiang.mall.vo.index.AddrInfoResult;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择收货地址
 */
public class AddrListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AddrListEditClick {
    private TopBarView topBarView;
    private RelativeLayout addrNotFound;
    private ListView listView;
    private UserClass userInfo;
    private AddrListAdapter addrListAdapter;

    /**
     * Backing list shared with the adapter; getAddr appends to it and onActivityResult clears it
     * before fetching again.
     */
    private List<AddrInfo> addrInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_addr_list);

        UserDao userDao = new UserDao(this);
        // The row with id 1 supplies the session id and token that getAddr sends with the request.
        userInfo = userDao.queryForId(1);

        // Order matters: getAddr reads userInfo, addrListAdapter and addrNotFound, so they must be
        // set first.
        initWidget();
        setEventListener();
        getAddr();
    }

    private void initWidget() {
        topBarView = (TopBarView) findViewById(R.id.mall_addr_top_bar);
        topBarView.addMainTopBarView(this, ThemeSkin.mall_addr_list);

        addrNotFound = ((RelativeLayout) findViewById(R.id.mall_addr_not_found));
        addrNotFound.setVisibility(View.GONE);

        listView = ((ListView) findViewById(R.id.mall_addr_list_view));
        // The adapter gets the empty-state layout and this activity, which receives edit clicks
        // through addrListEditClick.
        addrListAdapter = new AddrListAdapter(this, addrInfos, this, addrNotFound);
        listView.setAdapter(addrListAdapter);
    }

    private void setEventListener() {
        findViewById(R.id.mall_addr_add).setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    private void getAddr() {
        mParams = new HashMap<>();
        mParams.put("v", "1");
        mParams.put("appId", Configs.appId);
        mParams.put("sessionId", userInfo.getSessionId());
        mParams.put("token", userInfo.getToken());

        HttpHelper.getInstance().post(null, Net.MALL_GET_SELECT_ADDR, mParams, new HttpCallBack<AddrInfoResult>() {
            @Override
            public void onSuccess(AddrInfoResult result) {
                // A non-empty result hides the empty view and appends to addrInfos, and an empty
                // one shows it. Because this appends rather than replaces, a refetch must clear
                // addrInfos first.
                if (result.getData().size() > 0) {
                    setVisibility(View.GONE, addrNotFound);
                    addrInfos.addAll(result.getData());
                    addrListAdapter.refreshAdapter(addrInfos);
                } else {
                    setVisibility(View.VISIBLE, addrNotFound);
                }
            }

            @Override
            public void onFailure(String reason) {
                super.onFailure(reason);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //添加收货地址
            case R.id.mall_addr_add:
                Intent intent = new Intent(this, EditAddrActivity.class);
                // Add and edit share request code 10, so onActivityResult handles both results the
                // same way.
                startActivityForResult(intent, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //如果添加或修改地址成功
            if (requestCode == 10) {
                //刷新当前地址列表
                addrInfos.clear();
                // Clearing and refreshing before the request stops old entries from showing or
                // being duplicated when getAddr appends the new data.
                addrListAdapter.refreshAdapter(addrInfos);
                getAddr();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chosen address goes back under "addrInfo" with RESULT_OK, and this screen closes.
        AddrInfo addrInfo = ((AddrInfo) parent.getItemAtPosition(position));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addrInfo", addrInfo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 编辑地址的点击监听
     * @param addrInfo
     */
    @Override
    public void addrListEditClick(AddrInfo addrInfo) {
        Intent intent = new Intent(this, EditAddrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("addrInfo", addrInfo);
        intent.putExtras(bundle);
        // The address to edit travels under the same "addrInfo" key that EditAddrActivity checks
        // to enter modify mode.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onBackPressed() {
        backCheckAddrIsNotNull();
    }

    /**
     * 返回时判断地址是否有数据
     */
    private void backCheckAddrIsNotNull() {
        //如果地址为空，点击返回时需要回传数据
        if (addrInfos.size() == 0) {
            // RESULT_OK with null data differs from a pick, which always carries "addrInfo". With
            // addresses present, back finishes with the default result.
            setResult(RESULT_OK);
        }
        finish();
    }

}
