/*
 * Fetches the nation list once when created, shows the names in a plain ListView, and returns the
 * tapped entry to the caller as a result. Two lists are kept in step: nations holds the full
 * entries, and the adapter holds only their names. Both are filled in the same loop, so one list
 * position indexes both. A progress indicator covers the request and is dismissed on either
 * outcome.
 */
package com.teltavia.usercomponent.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserComponentConfigs;
import com.teltavia.usercomponent.bean.NationResponseBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 选择民族: the nations come from basic/getBasicDataByType.html; the chosen one goes back to the
 * caller as "nation1" (name) and "nationCode".
 */
public class ChoiceNationActivity extends BaseActivity {

    /**
     * Kept in the same order as the adapter's names; the item click reads the code from here by
     * position.
     */
    private final List<NationResponseBean.Nation> nations = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_nation);
        ((TextView) findViewById(R.id.tv_top_title)).setText("请选择民族");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NationResponseBean.Nation nation = nations.get(position);
                // The launching intent is reused as the result, so any extras it was started with
                // go back along with the two added here.
                Intent intent = getIntent();
                intent.putExtra("nation1", nation.name);
                intent.putExtra("nationCode", nation.code);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        showLoadingProgress();
        // The list stays empty, so no row can be tapped, until this request answers.
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().getNationList("NATIVE"), new HttpCallBack<CustomResponse<NationResponseBean>>() {
            @Override
            public void onSuccess(Response<CustomResponse<NationResponseBean>> response) {
                dismissLoadingProgress();
                NationResponseBean data = response.body().data;
                // Both lists are cleared before filling so they stay the same length. A null data
                // or dataList leaves both empty and the list blank.
                nations.clear();
                adapter.clear();
                if (data != null && data.dataList != null) {
                    for (NationResponseBean.Nation nation : data.dataList) {
                        nations.add(nation);
                        adapter.add(nation.name);
                    }
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                dismissLoadingProgress();
                ToastUtils.showShort(failedMsg);
            }
        });
    }
}
