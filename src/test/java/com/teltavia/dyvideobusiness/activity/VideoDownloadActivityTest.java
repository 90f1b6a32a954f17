/*
 * Opens the video download list through the router by host and path, and checks that its list
 * fragment's adapter holds fifteen sample rows. AppTestEnv.start prepares the environment before
 * each test.
 */
package com.teltavia.dyvideobusiness.activity;

import static org.junit.Assert.assertEquals;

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

/** The routed video download list hosts its list fragment with its sample rows. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class VideoDownloadActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void theDownloadListShowsItsRows() throws Exception {
        VideoDownloadActivity activity = (VideoDownloadActivity) Routed.open("dyvideo4B", "dyvideo4B.videodownloadlist");
        RecyclerView list = activity.findViewById(R.id.mainRc);
        // The count is read straight after opening, so the rows must already be in the adapter
        // without any wait.
        assertEquals(15, list.getAdapter().getItemCount());
    }
}
