/*
 * Shows the user's own posts in one ThreeColFragment whose columns are three fixed entries built
 * in code rather than read from the database. The fragment is reused after recreation and new
 * otherwise, and activity results are passed on to it.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.fragement.ThreeColFragment;
import com.teltavia.qijiang.net.Net;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子
 */
public class MeTieZiActivity extends BaseActivity {


    private ThreeColFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_tiezi_activity);
        initFragment();
        initView();
    }

    private void initFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The field is always null on a fresh onCreate, so this lookup is what picks up a fragment
        // the manager restored.
        if (fragment == null) {
            fragment = (ThreeColFragment) getSupportFragmentManager().findFragmentById(R.id.linear_content);
        }
        if (fragment == null) {
            // Uses the two-argument constructor with the fixed column list.
            fragment = new ThreeColFragment(constructorData(), true);
            beginTransaction.add(R.id.linear_content, fragment);
        } else {
            beginTransaction.show(fragment);
        }
        beginTransaction.commit();
    }

    private void initView() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(R.id.tv_top_title);
        tvTitle.setText("我的帖子");
    }

    /**
     * Each entry gives a column code, its list URL from Net (empty for 问政) and its title. The
     * three entries keep this order.
     */
    private List<GetColumnRequestDataClass.ColumnsInfo> constructorData(){
        List<GetColumnRequestDataClass.ColumnsInfo> coumnsDataFromDb = new ArrayList<>();
        coumnsDataFromDb.add(new GetColumnRequestDataClass.ColumnsInfo("DISCOVER_CG_PLF", Net.MYCG,"在线茶馆"));
        coumnsDataFromDb.add(new GetColumnRequestDataClass.ColumnsInfo("METIEZI_PLF", "","问政"));
        coumnsDataFromDb.add(new GetColumnRequestDataClass.ColumnsInfo("DISCOVER_YNF_PLF", Net.MYYNF,"渝南风"));
        return coumnsDataFromDb;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragment is set by initFragment during onCreate, so it is present here.
        fragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
