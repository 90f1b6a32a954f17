/*
 * Each test adds one or more pages to a bare FragmentActivity, saves its state, ends it, and
 * builds a new activity from that state after a round trip through a Parcel, as the system does
 * after process death. Pages are tagged by their place so the restored ones can be found by tag.
 * The checks cover the two services pages, the tea-club page's search head, a double-style page's
 * column, and a link page's url.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.smtt.sdk.WebView;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Pages the system restores (after the process was ended) come back as they were made. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RestoredPagesTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void aRestoredServicesPageShowsTheSameGroups() throws Exception {
        // Tag "0" holds the page made with false and tag "1" the one made with true; the test
        // reads the groups of each.
        FragmentActivity again = restored(new ConvenienceFragment(false), new ConvenienceFragment(true));
        ListAdapter all = groups(again, "0");
        ListAdapter hall = groups(again, "1");
        assertTrue(AppTestEnv.await(() -> all.getCount() == 2));
        // After the first page's groups arrive, idle lets the second page's load finish too before
        // its count is read.
        AppTestEnv.idle();
        // the seed has no 办事大厅 services
        assertEquals(0, hall.getCount());
    }

    @Test
    public void aRestoredTeaClubPageKeepsItsSearchHead() throws Exception {
        FragmentActivity again = restored(new TeaClubFragment("DISCOVER_YNF_PLF", true, "", false));
        assertEquals(View.VISIBLE, again.findViewById(R.id.layoutHeadSearch).getVisibility());
    }

    @Test
    public void aRestoredDoubleStylePageLoadsItsColumn() throws Exception {
        GetColumnRequestDataClass.ColumnsInfo column = new GetColumnRequestDataClass.ColumnsInfo();
        // Only the column id is set; the restored page must load that column's items from it.
        column.id = "27022";
        FragmentActivity again = restored(new DoubleStyleFragment(column));
        RecyclerView programmes = again.findViewById(R.id.recyclerView);
        assertTrue(AppTestEnv.await(() -> programmes.getAdapter().getItemCount() == 1));
    }

    @Test
    public void aRestoredLinkPageLoadsItsLink() throws Exception {
        FragmentActivity again = restored(new NomalLinkFragment("http://127.0.0.1/link.html", "NOMAL_LINK"));
        WebView page = again.findViewById(R.id.nomal_link_web);
        // The restored page loads the url it was made with.
        assertEquals("http://127.0.0.1/link.html", page.getUrl());
    }

    private static ListAdapter groups(FragmentActivity activity, String tag) {
        // The services list is looked up inside the tagged fragment's own view, since both pages
        // use the same list id.
        ListView list = activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.listview_fragment_convenience2);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Shows the pages (tagged by their place), then restores the screen from its saved state as after the process was ended. */
    private static FragmentActivity restored(Fragment... pages) throws InterruptedException {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentTransaction add = screen.get().getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            // Tags each page with its index, so "0" is the first argument and "1" the second.
            add.add(android.R.id.content, pages[i], String.valueOf(i));
        }
        add.commitNow();
        // Lets the pages load before the state is saved, so they are saved as they are once set
        // up.
        AppTestEnv.idle();
        Bundle state = new Bundle();
        screen.saveInstanceState(state).pause().stop().destroy();
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel to the start so readBundle reads what writeToParcel wrote.
        parcel.setDataPosition(0);
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup(parcel.readBundle(RestoredPagesTest.class.getClassLoader())).get();
        // Lets the restored pages run their setup and loads before the caller checks them.
        AppTestEnv.idle();
        return again;
    }
}
