/*
 * Reaches the watch-TV screen through the home tile, then checks its content and layout. It finds
 * the programme RecyclerView inside the fragment placed in watchTVContainer and waits for exactly
 * one item. It then checks the geometry: the top bar sits at the top at 48dp high, the banner
 * spans the full width, and the container lies below the banner, full width and taller than it.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The home tab's 看电视 tile opens the watch-TV page, which shows the TV column's carousel over its programme list. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WatchTVActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void theTvColumnsCarouselAndListAreShown() throws Exception {
        Intent next = HomeTiles.tap("看电视");
        assertEquals(WatchTVActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity tv = AppTestEnv.open(next);
        // The list lives in the fragment's own view, so it is looked up there rather than on the
        // activity.
        View list = tv.getSupportFragmentManager().findFragmentById(R.id.watchTVContainer).getView();
        RecyclerView programmes = list.findViewById(R.id.recyclerView);
        assertTrue(AppTestEnv.await(() -> programmes.getAdapter() != null && programmes.getAdapter().getItemCount() == 1));
        assertEquals(View.VISIBLE, tv.findViewById(R.id.bannerView).getVisibility());

        // the top bar at the top at its own height, the carousel across the screen, the list's
        // container in the room below it
        int width = tv.getWindow().getDecorView().getWidth();
        View bar = tv.findViewById(R.id.topBarView);
        View banner = tv.findViewById(R.id.bannerView);
        View box = tv.findViewById(R.id.watchTVContainer);
        assertEquals(0, bar.getTop());
        // 48dp converted to pixels, for example 48 at density 1.0 and 96 at density 2.0.
        assertEquals(Math.round(48 * tv.getResources().getDisplayMetrics().density), bar.getHeight());
        assertEquals(width, banner.getWidth());
        assertTrue(box.getTop() >= banner.getBottom() && box.getWidth() == width && box.getHeight() > banner.getHeight());
        // the channel's programme row is drawn in it
        assertTrue(AppTestEnv.await(() -> programmes.getChildCount() == 1 && programmes.getChildAt(0).getHeight() > 0));
    }
}
