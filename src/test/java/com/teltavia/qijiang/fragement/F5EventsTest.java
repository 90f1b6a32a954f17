/*
 * Drives the events page of the discover tab through its drop-down filters and checks the event
 * list after each choice. The page comes from DiscoverTab.open at position 2. The test then walks
 * the drop-down menu's children by index to reach the list and the popup lists that hold the
 * filter choices, so a change in that view layout breaks the casts. After each filter click the
 * adapter count is awaited rather than read at once, so a reload that answers later still counts.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.fivepage.F5_fivef;
import com.teltavia.qijiang.bean.response.ActListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The 活动 column of the 发现 tab lists the events, narrowed by time and by type. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class F5EventsTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void eventsAreFilteredByTimeAndType() throws Exception {
        F5_fivef events = DiscoverTab.open(2, F5_fivef.class);
        ViewGroup menu = events.getView().findViewById(R.id.dropDownMenu);
        // Child 2 of the menu is the content container. Inside it, child 0 is the event list and
        // child 2 holds one popup list per filter, time first and type second.
        ViewGroup container = (ViewGroup) menu.getChildAt(2);
        ListView list = (ListView) container.getChildAt(0);
        ViewGroup popups = (ViewGroup) container.getChildAt(2);
        // The list is wrapped with header or footer rows, so events are counted on the adapter it
        // wraps, whose count leaves those extra rows out.
        ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(AppTestEnv.await(() -> items.getCount() == 2));

        shadowOf((ListView) popups.getChildAt(0)).performItemClick(1); // 已过期
        assertTrue(AppTestEnv.await(() -> items.getCount() == 1));
        assertEquals("我眼中的綦江摄影赛", ((ActListItem) items.getItem(0)).title);

        // The time filter stays on 未过期 while the type is picked below, so the empty result at the
        // end comes from both filters together.
        shadowOf((ListView) popups.getChildAt(0)).performItemClick(2); // 未过期
        assertTrue(AppTestEnv.await(() -> items.getCount() == 1 && "綦江版画体验课".equals(((ActListItem) items.getItem(0)).title)));
        ListView types = (ListView) popups.getChildAt(1);
        // The type choices are awaited too, because an item click at position 2 needs at least
        // three rows.
        assertTrue(AppTestEnv.await(() -> types.getAdapter().getCount() == 3));
        shadowOf(types).performItemClick(2); // 线上活动
        assertTrue(AppTestEnv.await(() -> items.getCount() == 0));
    }
}
