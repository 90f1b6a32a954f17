/*
 * Starts the swipe video feed through DouYinComponentService with two videos, the second with
 * status "1". It then checks the paging layout manager's current position and the menu button. The
 * started intent is read through the shadow of a bare FragmentActivity and opened by the test. A
 * smooth scroll to position 1 must leave both the manager and the activity's currentIndex at 1,
 * with the button hidden.
 */
package com.teltavia.videocomponet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.service.dyvideocomponent.DouYinComponentService;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.customview.MyManager;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The vertical swipe feed base: a swipe settles on the next page, which becomes the current one,
 * and a video whose status is 1 hides the menu button.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class VideoDouYinListActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void aSwipeSelectsTheNextPage() throws Exception {
        // Built only so its shadow can report the intent the service starts.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<NewsEntity> videos = new ArrayList<>();
        for (String id : new String[] {"20016", "20017"}) {
            NewsEntity video = new NewsEntity();
            video.setId(id);
            // Only 20017 gets status "1", so the menu button is visible on page 0 and hidden after
            // the swipe.
            video.setStatus(id.equals("20017") ? "1" : "0");
            videos.add(video);
        }
        ServiceManager.get(DouYinComponentService.class).gotoDYDetailActivityWithListData(videos, 1, 0, true, "", "");
        VideoDouYinListActivity feed = (VideoDouYinListActivity) AppTestEnv.open(shadowOf(from).getNextStartedActivity());
        RecyclerView list = feed.findViewById(R.id.videoRc);
        MyManager pager = (MyManager) list.getLayoutManager();
        // Waiting for position 0 shows that the feed starts on the first video before the swipe.
        assertTrue(AppTestEnv.await(() -> pager.getCurrentPosition() == 0));
        assertEquals(View.VISIBLE, feed.findViewById(R.id.rightImg).getVisibility());

        // smoothScrollToPosition animates over looper frames, so the new position is reached only
        // while await keeps advancing the main looper.
        list.smoothScrollToPosition(1);
        assertTrue(AppTestEnv.await(() -> pager.getCurrentPosition() == 1));
        assertEquals(1, feed.currentIndex);
        assertEquals(View.GONE, feed.findViewById(R.id.rightImg).getVisibility());
    }
}
