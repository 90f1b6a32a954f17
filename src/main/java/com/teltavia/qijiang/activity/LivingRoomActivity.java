/*
 * Opens a live-stream screen that hosts one ThreeColFragment holding the sub-columns of a column
 * passed in. start puts a ColumnsInfo into the intent under DATA, and onCreate reads it back
 * before building the fragment. The fragment's list comes from the local database: the selected
 * children of that column, in sortid order. Activity results are passed on to the fragment.
 */
package com.teltavia.qijiang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.fragement.ThreeColFragment;

import java.sql.SQLException;
import java.util.ArrayList;

public class LivingRoomActivity extends BaseActivity {

    private static final String DATA = "DATA";
    private ThreeColFragment fragment;
    private GetColumnRequestDataClass.ColumnsInfo mColumnsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_tiezi_activity);
        // Must have been put by start: initFragment reads its code, so launching without the extra
        // throws there.
        mColumnsInfo=(GetColumnRequestDataClass.ColumnsInfo)getIntent().getSerializableExtra(DATA);
        initFragment();
        initView();
    }

    public static void start(Context context, GetColumnRequestDataClass.ColumnsInfo info) {
        Intent starter = new Intent(context, LivingRoomActivity.class);
        starter.putExtra(DATA, info);
        context.startActivity(starter);
    }

    private void initFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // After recreation the restored fragment is taken from the manager and shown, so only a
        // fresh instance adds a new one.
        fragment = (ThreeColFragment) getSupportFragmentManager().findFragmentById(R.id.linear_content);
        if (fragment == null) {
            // The list comes from the database query below, which is null if that query failed.
            fragment = new ThreeColFragment(getCoumnsDataFromDb(mColumnsInfo.code), true,false);
            beginTransaction.add(R.id.linear_content, fragment);
        } else {
            beginTransaction.show(fragment);
        }
        beginTransaction.commit();
    }

    private void initView() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(R.id.tv_top_title);
        tvTitle.setText("直播");
    }

    private ArrayList<GetColumnRequestDataClass.ColumnsInfo> getCoumnsDataFromDb(String code) {
        try {
            // Keeps rows whose parentCode equals the given code and whose isSelected is "1",
            // sorted by sortid ascending. On SQLException it logs and returns null.
            return (ArrayList<GetColumnRequestDataClass.ColumnsInfo>) DatabaseHelper.getHelper(this).getDao(GetColumnRequestDataClass.ColumnsInfo.class)
                    .queryBuilder()
                    .orderBy("sortid", true)
                    .where()
                    .eq("parentCode", code)
                    .and()
                    .eq("isSelected", "1")
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on initFragment having set fragment in onCreate, whether restored or new.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Every fling returns false here, replacing BaseActivity's onFling on this screen.
        return false;
    }
}
