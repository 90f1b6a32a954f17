/*
 * Opens the short-video feed for one video through the registered DouYinComponentService, as a
 * logged-in user. It waits for the first page to show the detail, then checks the praise count
 * before and after a praise click. setUp opens a fresh activity for each test.
 */
package com.teltavia.dyvideobusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.service.dyvideocomponent.DouYinComponentService;
import com.teltavia.dyvideobusiness.R;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/**
 * The short-video feed opened by the service for one video: its counts come from the detail
 * (info/getVideoDetail.html, getBusinessDetail.html) and a praise (doPraise.html) counts at once.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TikTokDetailActivityTest {

    /**
     * The feed under test, set by setUp and read through page().
     */
    private TikTokDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        LoggedIn.as("13800000002", "abc12345");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsEntity video = new NewsEntity();
        video.setId("20017");
        ServiceManager.get(DouYinComponentService.class).gotoDYDetailActivity(video);
        // The service starts the feed from the plain activity. The started intent is taken from
        // that activity's shadow and opened.
        activity = (TikTokDetailActivity) AppTestEnv.open(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Returns the first row of the video list, or null before the list has laid it out. Every
     * lookup calls this again instead of keeping the row, because the row can be rebound.
     */
    private View page() {
        return ((RecyclerView) activity.findViewById(R.id.videoRc)).getChildAt(0);
    }

    @Test
    public void showsTheCountsAndPraises() throws Exception {
        // A name starting with "@" shows that the detail has been applied to the row.
        assertTrue(AppTestEnv.await(() -> page() != null
                && ((TextView) page().findViewById(R.id.nameTv)).getText().toString().startsWith("@")));
        TextView praises = page().findViewById(R.id.zanCountTv);
        assertEquals("0", praises.getText().toString());

        // Clears earlier toasts so the toast checked next is the one this click produces.
        ShadowToast.reset();
        page().findViewById(R.id.zanContainer).performClick();
        // The toast uses a custom view, so the test waits until both the toast and its view exist
        // before reading its title.
        assertTrue(AppTestEnv.await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null));
        assertEquals("点赞成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title_custom_dialog)).getText().toString());
        // The count changes from 0 to 1 without a reload. contentEquals compares against the
        // CharSequence directly, and the row is looked up again on each poll.
        assertTrue(AppTestEnv.await(() -> "1".contentEquals(((TextView) page().findViewById(R.id.zanCountTv)).getText())));
    }
}
