/*
 * Hosts an X5Fragment built from the launching intent's extras, and adds reading points when those
 * extras carry a news item with a non-empty id. onCreate registers the activity with ActContainer,
 * attaches or reuses the fragment in linear_content, then reads the news item. Activity results,
 * permission results and resume events are passed on to the fragment.
 */
package com.teltavia.qijiang.webview.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.umeng.socialize.UMShareAPI;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.common.ActContainer;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;

public class X5Activity extends BaseActivity {

    @ID("linear_content")
    private LinearLayout linear_content;
    private X5Fragment x5Fragment;
    private NewListItemDataClass.NewListInfo mNewListInfo;
    private String newsid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x5_activity);
        ActContainer.getInstance().addActivity(this);
        initFragment();
        initData();
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // After the activity is recreated, the fragment manager may already hold the fragment, so
        // it is looked up before a new one is made; this avoids adding a second copy.
        if (x5Fragment == null) {
            x5Fragment = (X5Fragment) fm.findFragmentById(R.id.linear_content);
        }
        if (x5Fragment == null) {
            x5Fragment = new X5Fragment();
            // The whole extras bundle becomes the fragment's arguments, so it sees the same keys
            // as this activity.
            Bundle bundle=getIntent().getExtras();
            x5Fragment.setArguments(bundle);
            ft.add(R.id.linear_content, x5Fragment);
        } else {
            ft.show(x5Fragment);
        }
        ft.commit();

    }

    private void initData() {
        // With no extras, b is null and the exception is caught here, leaving newsid empty so no
        // points are added.
        try {
            Bundle b = getIntent().getExtras();
            mNewListInfo = (NewListItemDataClass.NewListInfo) b.getSerializable("newscontent");
            if (mNewListInfo!=null) {
                newsid = mNewListInfo.getId();
            }
            if (!TextUtils.isEmpty(newsid)) {
                UserIntegralSystem.getInstance().userIntegralAddPointOfReadArticle(this, newsid,mNewListInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onBackPressed() {
        // When source is "finish", the activity leaves ActContainer and returns RESULT_OK;
        // super.onBackPressed still runs afterwards either way.
        if (getIntent().hasExtra("source")) {
            if ("finish".equals(getIntent().getStringExtra("source"))) {
                ActContainer.getInstance().removeActivity(X5Activity.this);
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives the result before the fragment does.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        x5Fragment.onActivityResult(requestCode,resultCode,data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (x5Fragment!=null){
            x5Fragment.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The fragment handles the permission result before the base class does.
        x5Fragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returns false for every fling, so no fling counts as handled here.
        return false;
    }
}
