/*
 * Hosts a card-style video list fragment in R.id.container. On first creation it builds the
 * fragment through Router by route name and forwards the launching intent's extras, with defaults
 * of type 1, the default card item layout, my-zone hidden and publish shown. On recreation it
 * reuses the fragment the manager restored into the container and adds nothing.
 */
package com.teltavia.dyvideobusiness.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.dyvideobusiness.R;
import com.xiaojinzi.component.impl.Router;

/**
 * 卡片式视频列表容器
 */
public class CardVideoListActivity extends BaseActivity {

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_list_video_activity_layout);
        // The lookup runs only when restoring from saved state, so a fresh launch always goes on
        // to build a new fragment.
        fragment = savedInstanceState != null
                ? getSupportFragmentManager().findFragmentById(R.id.container) : null;
        if (fragment != null) {
            return;
        }
        fragment = Router.with("卡片视频页面")
                .putString("columnId", getIntent().getStringExtra("columnId"))
                .putInt("type", getIntent().getIntExtra("type", 1))
                .putInt("itemLayoutRes", getIntent().getIntExtra("itemLayoutRes", R.layout.card_list_video_item_layout))
                .putBoolean("isShowMyZone", getIntent().getBooleanExtra("isShowMyZone", false))
                .putBoolean("isShowPublish", getIntent().getBooleanExtra("isShowPublish", true))
                .putString("videoSourceType", getIntent().getStringExtra("videoSourceType"))
                .putString("userId", getIntent().getStringExtra("userId"))
                .navigate();
        if (getSupportFragmentManager() != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
            // Only a newly built fragment gets the visible hint, because the early return above
            // skips this for a restored one.
            fragment.setUserVisibleHint(true);
        }
    }
}
