/*
 * Publish screen that adds a VideoPublishFragment, built through newInstance with a fixed video
 * address, into R.id.content. The add runs on every onCreate and does not check saved state.
 */
package com.teltavia.dyvideobusiness.activity;

import android.os.Bundle;

import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.dyvideobusiness.fragment.VideoPublishFragment;
import com.teltavia.videocomponet.R;

/**
 * 视频发布页面
 */
public class VideoPublishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_publish_activity_layout);
        VideoPublishFragment fragment = VideoPublishFragment.newInstance("http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4");
        if (getSupportFragmentManager() != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment)
                    .commit();
        }
    }

}
