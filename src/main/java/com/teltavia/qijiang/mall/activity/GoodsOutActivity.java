/*
 * Shows a themed screen whose single "back to mall" button calls ActContainer's finishAllActivity.
 */
package com.teltavia.qijiang.mall.activity;

import android.os.Bundle;
import android.view.View;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.common.ActContainer;
import com.teltavia.qijiang.control.ThemeSkin;
import com.teltavia.qijiang.view.TopBarView;

public class GoodsOutActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView topBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActContainer.getInstance().addActivity(this);
        setContentView(R.layout.mall_goods_out);

        topBarView = (TopBarView) findViewById(R.id.mall_goods_out_top_bar);
        topBarView.addMainTopBarView(this, ThemeSkin.mall_goods_out);

        findViewById(R.id.mall_goods_out_back_mall).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mall_goods_out_back_mall:
                // Calls finishAllActivity on the shared ActContainer, where the mall screens
                // register themselves in onCreate.
                ActContainer.getInstance().finishAllActivity();
                break;
        }
    }
}
