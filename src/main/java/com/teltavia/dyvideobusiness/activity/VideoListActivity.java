/*
 * Hosts a VideoListImplFragment in R.id.content and forwards every activity result to it, so the
 * list can resume playback when a full-screen player returns.
 */
package com.teltavia.dyvideobusiness.activity;

import android.content.Intent;
import android.os.Bundle;

import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.dyvideobusiness.fragment.VideoListImplFragment;
import com.teltavia.videocomponet.R;

/**
 * 视频列表
 */
public class VideoListActivity extends BaseActivity {

    VideoListImplFragment demoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks up a fragment the manager restored into the container after recreation, and
        // otherwise makes a new one. The isAdded() check below keeps a restored fragment from
        // being added a second time.
        demoFragment = (VideoListImplFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (demoFragment == null) {
            demoFragment = new VideoListImplFragment();
        }
        setContentView(R.layout.video_list_activity_layout);
        if (getSupportFragmentManager() != null && !demoFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, demoFragment)
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // demoFragment is never null here, because onCreate always assigns it before any result
        // can arrive.
        demoFragment.onActivityResult(requestCode, resultCode, data);
    }

}
