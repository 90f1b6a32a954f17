/*
 * Opens the normal video list through the router by host and path, and checks that its list
 * fragment's adapter holds one sample video. AppTestEnv.start prepares the environment before each
 * test.
 */
package com.teltavia.dyvideobusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;

import com.teltavia.dyvideobusiness.R;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.Routed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The routed normal video list hosts its list fragment with its sample video. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class VideoListActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void theNormalListShowsItsVideo() throws Exception {
        VideoListActivity activity = (VideoListActivity) Routed.open("dyvideo4B", "dyvideo4B.normallist");
        RecyclerView list = activity.findViewById(R.id.videoListRc);
        // Checked first so that a missing view fails clearly, instead of as a NullPointerException
        // on the next line.
        assertNotNull(list);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
