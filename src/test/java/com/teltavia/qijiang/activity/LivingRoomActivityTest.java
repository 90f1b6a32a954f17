/*
 * Opens home tiles through HomeTiles and follows them. 直播 must open LivingRoomActivity with its
 * title, a tab fragment showing two tabs, and the first tab's news. The tabs must still show after
 * the activity is recreated. 益点课堂 and e橙家政 must open NewsListActivity titled with the tile's word
 * and listing that column's news.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The home tab's column tiles: 直播 opens the live room, its column's tabs under the title and the
 * news of the first; 益点课堂 and e橙家政 open the news lists of their columns.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LivingRoomActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void theLiveRoomShowsItsColumnTabsAndTheirNews() throws Exception {
        Intent next = HomeTiles.tap("直播");
        assertEquals(LivingRoomActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity room = AppTestEnv.open(next);
        assertEquals("直播", ((TextView) room.findViewById(R.id.tv_top_title)).getText().toString());
        // The fragment placed in linear_content holds the tabs, and its root view is searched.
        View tabs = room.getSupportFragmentManager().findFragmentById(R.id.linear_content).getView();
        // Requires the tab page to be shown and laid out, not merely present.
        assertTrue(tabs.isShown() && tabs.getHeight() > 0);
        assertNotNull("the first tab", DetailTestViews.shown(tabs, "正在直播"));
        assertNotNull("the second tab", DetailTestViews.shown(tabs, "精彩回放"));
        // The news arrives from a request, so the test waits for its title to be drawn.
        assertTrue("the first tab's news", AppTestEnv.await(() -> DetailTestViews.shown(tabs, "直播：綦江区全民运动会开幕式") != null));
    }

    @Test
    public void theLiveRoomKeepsItsColumnTabsWhenRecreated() throws Exception {
        // The controller is kept, rather than only its activity, so the test can recreate the
        // activity. setup runs it through to resumed.
        ActivityController<LivingRoomActivity> room = Robolectric.buildActivity(LivingRoomActivity.class, HomeTiles.tap("直播")).setup();
        AppTestEnv.idle();
        // as after a rotation: the fragment manager restores the tabs' page from the saved state
        room.recreate();
        AppTestEnv.idle();
        // Read from room.get() again, because recreate replaces the activity instance.
        View tabs = room.get().getSupportFragmentManager().findFragmentById(R.id.linear_content).getView();
        assertNotNull("the first tab", DetailTestViews.shown(tabs, "正在直播"));
        assertNotNull("the second tab", DetailTestViews.shown(tabs, "精彩回放"));
    }

    @Test
    public void theClassAndHousekeepingTilesListTheirColumnsNews() throws Exception {
        // Both tiles are tapped on one main screen. Each tap reads the next started intent, so
        // each gets its own.
        FragmentActivity main = AppTestEnv.open(AppTestEnv.throughWelcome());
        assertListed(main, "益点课堂", "益点课堂：家庭急救知识讲座");
        assertListed(main, "e橙家政", "e橙家政：家电清洗服务上线");
    }

    private static void assertListed(FragmentActivity main, String tile, String news) throws Exception {
        Intent next = HomeTiles.tap(main, tile);
        assertEquals(NewsListActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity list = AppTestEnv.open(next);
        View root = list.getWindow().getDecorView();
        // The list screen's drawn title must equal the tile's word.
        assertNotNull("the title", DetailTestViews.shown(root, tile));
        assertTrue("the column's news", AppTestEnv.await(() -> DetailTestViews.shown(root, news) != null));
    }
}
