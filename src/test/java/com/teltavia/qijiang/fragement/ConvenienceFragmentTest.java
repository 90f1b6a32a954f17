/*
 * Checks the 便民 tab on the main screen reached through the welcome flow: once the services load,
 * the list has one row per type, and each row holds a grid of tiles. One test opens the 出行 group
 * and taps its single tile, checking that a web page starts with the service's url. The other
 * points Net.URL at an unknown path, pulls the list to refresh, and checks that the refused answer
 * empties both the adapter and the list view's count.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.webview.controller.X5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The 便民 tab groups the services by type; a tile opens its web page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ConvenienceFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void servicesAreGroupedByTypeAndATileOpensItsPage() throws Exception {
        MainActicityBottomMenu main = (MainActicityBottomMenu) AppTestEnv.open(AppTestEnv.throughWelcome());
        // The second bottom-menu button switches to the 便民 tab; idle lets the switch and its first
        // load run.
        main.findViewById(R.id.rl_bottom_menu2).performClick();
        AppTestEnv.idle();
        ListView groups = main.findViewById(R.id.listview_fragment_convenience2);
        ListAdapter adapter = ((HeaderViewListAdapter) groups.getAdapter()).getWrappedAdapter();
        // The seed holds services of two types, so two group rows are expected.
        assertTrue(AppTestEnv.await(() -> adapter.getCount() == 2));

        // Group row 1 is 出行; it is built directly with no convertView so its grid can be read.
        View travel = adapter.getView(1, null, groups);
        assertEquals("出行", ((TextView) travel.findViewById(R.id.tv_item_adapter_listview_convenience)).getText().toString());
        GridView tiles = travel.findViewById(R.id.mygridview_item_adapter_listview_convenience);
        assertEquals(1, tiles.getAdapter().getCount());
        View tile = tiles.getAdapter().getView(0, null, tiles);
        assertEquals("违章查询", ((TextView) tile.findViewById(R.id.tv_item_gridview_convenience)).getText().toString());
        tile.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(X5Activity.class.getName(), page.getComponent().getClassName());
        // The tile passes its service as a NewListInfo under "newscontent"; its url ends with the
        // service's page name.
        assertTrue(((NewListItemDataClass.NewListInfo) page.getSerializableExtra("newscontent")).url.endsWith("/weizhang.html"));
    }

    @Test
    public void aRefreshTheServerRefusesEmptiesTheListItShows() throws Exception {
        MainActicityBottomMenu main = (MainActicityBottomMenu) AppTestEnv.open(AppTestEnv.throughWelcome());
        main.findViewById(R.id.rl_bottom_menu2).performClick();
        AppTestEnv.idle();
        ListView groups = main.findViewById(R.id.listview_fragment_convenience2);
        ListAdapter adapter = ((HeaderViewListAdapter) groups.getAdapter()).getWrappedAdapter();
        assertTrue(AppTestEnv.await(() -> adapter.getCount() == 2));

        // Net.URL is static and shared by every test, so the old value is kept and restored in
        // finally even if the refresh check fails.
        String api = Net.URL;
        try {
            // a path the server does not know: it answers with a non-zero code
            Net.URL = api + "gone/";
            // One touch stream with the same timestamps: a press, a drag 990 pixels down, and a
            // release, which the list takes as a pull to refresh.
            long t = SystemClock.uptimeMillis();
            groups.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            groups.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 1000, 0));
            groups.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1000, 0));
            // A refused refresh empties the adapter rather than keeping the old groups.
            assertTrue(AppTestEnv.await(() -> adapter.getCount() == 0));
        } finally {
            Net.URL = api;
        }
        // the list view was told: it counts no rows, only its header and footer
        assertEquals(groups.getHeaderViewsCount() + groups.getFooterViewsCount(), groups.getCount());
    }
}
