/*
 * Shell screen that inflates its layout and places a VideoDownLoadListFragment in R.id.content,
 * which holds the whole download list UI.
 */
package com.teltavia.dyvideobusiness.activity;

import android.os.Bundle;

import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.dyvideobusiness.fragment.VideoDownLoadListFragment;
import com.teltavia.videocomponet.R;

public class VideoDownloadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the transaction so that R.id.content exists as the container
        // when the add runs.
        setContentView(R.layout.video_download_activity_layout);
        // Added only on the first create; a recreated activity keeps the restored one.
        VideoDownLoadListFragment fragment = new VideoDownLoadListFragment();
        if (savedInstanceState == null && getSupportFragmentManager() != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment)
                    .commit();
        }
    }

}
