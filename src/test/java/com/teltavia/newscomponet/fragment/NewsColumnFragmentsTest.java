/*
 * Hosts each news column fragment in GeneratorFragmentActivity, using a ColumnsInfo whose template
 * code decides the fragment. It checks the rows each fragment loads from the test API server and
 * what its buttons start. open launches the host through the captured intent and keeps it in the
 * host field, so tests can read the activities it starts. It returns the container's fragment cast
 * to whatever type the caller assigns. await advances the looper until a condition holds, while
 * settle runs a fixed number of rounds for checks that have nothing to wait for. Row kinds are
 * told apart by their integer item type.
 */
package com.teltavia.newscomponet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter;
import com.teltavia.basecomponet.entity.ColumnsInfo;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.entity.NewsListEntity;
import com.teltavia.basecomponet.fragmentgenerator.GeneratorFragmentActivity;
import com.teltavia.dyvideobusiness.activity.CardVideoListActivity;
import com.teltavia.newscomponet.R;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.videocomponet.globalradio.XHLGlobalRadioController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The column screens of the news component, each hosted as a column of its template
 * code in the generator screen (GeneratorFragmentActivity.start), loading from the API server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewsColumnFragmentsTest {

    /**
     * Set by every call to open. JUnit makes a new instance for each test method, so nothing
     * carries over between tests.
     */
    private GeneratorFragmentActivity host;

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    /**
     * The unchecked cast is resolved by the assignment target. A template code that yields another
     * fragment type fails with a ClassCastException at the call site.
     */
    private <F extends Fragment> F open(String id, String name, String templetCode) throws Exception {
        ColumnsInfo column = new ColumnsInfo();
        column.setId(id);
        column.setName(name);
        column.setTempletCode(templetCode);
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GeneratorFragmentActivity.Companion.start(caller, column);
        host = (GeneratorFragmentActivity) AppTestEnv.open(shadowOf(caller).getNextStartedActivity());
        @SuppressWarnings("unchecked")
        F fragment = (F) host.getSupportFragmentManager().findFragmentById(com.teltavia.basecomponet.R.id.fragmentContainer);
        return fragment;
    }

    /** Lets the pull-to-refresh animations run (the clock moves) until the condition holds. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 300 ms of looper time. The final evaluation is returned so the
        // caller can assert it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            AppTestEnv.idle();
        }
        return condition.getAsBoolean();
    }

    /**
     * Always runs all ten rounds. The real 50 ms sleep in each round gives background threads time
     * to deliver before a test checks that nothing, or nothing new, arrived.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            AppTestEnv.idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aLiveColumnListsItsNewsAsLiveRows() throws Exception {
        LiveNewsFragment live = open("1211", "直播", "NEWS_LIVE");
        assertTrue(await(() -> !live.getMAdapter().getData().isEmpty()));
        // In this column, the first row has item type 30.
        assertEquals(30, live.getMAdapter().getData().get(0).getRcItemType());
        assertSame(live.getMAdapter(), ((RecyclerView) live.getView().findViewById(R.id.mainRc)).getAdapter());
    }

    /** The "living" tab asks for status 2 only (no news of the column is live now). */
    @Test
    public void theLivingTabListsOnlyLiveNews() throws Exception {
        LiveNewsFragment live = open("1211", "直播", "NEWS_LIVE");
        assertTrue(await(() -> !live.getMAdapter().getData().isEmpty()));
        View living = live.getView().findViewById(R.id.livingTv);
        living.performClick();
        // After the tab click, the list must empty, that tab must be selected, and the all tab
        // must no longer be selected.
        assertTrue(await(() -> live.getMAdapter().getData().isEmpty()));
        assertTrue(living.isSelected());
        assertFalse(live.getView().findViewById(R.id.allTv).isSelected());
    }

    @Test
    public void theTopColumnShowsItsCarouselAboveOneRowPerNews() throws Exception {
        NEWS_NORMAL_TOP_PLFFragment top = open("1211", "要闻", "NEWS_NORMAL_TOP_PLF");
        assertTrue(await(() -> !top.getMAdapter().getData().isEmpty()));
        List<NewsListEntity<NewsEntity>> rows = top.getMAdapter().getData();
        // The first row is the carousel, of type 25, holding two items. Four more rows follow with
        // one news each, making five in all.
        assertEquals(25, rows.get(0).getRcItemType());
        assertEquals(2, rows.get(0).getObject().size());
        assertEquals(5, rows.size());
        assertEquals(1, rows.get(1).getObject().size());
        assertTrue("the rows are drawn", ((RecyclerView) top.getView().findViewById(R.id.mainRc)).getChildCount() > 1);
    }

    /** A pull to refresh rebuilds the list instead of appending the first page again. */
    @Test
    public void refreshingTheTopColumnReplacesItsRows() throws Exception {
        NEWS_NORMAL_TOP_PLFFragment top = open("1211", "要闻", "NEWS_NORMAL_TOP_PLF");
        assertTrue(await(() -> top.getMAdapter().getData().size() == 5));
        // onRefresh is called directly with the fragment's own swipe layout, and settle lets the
        // reload finish. Any size other than 5 afterwards means rows were added rather than
        // replaced.
        top.onRefresh(top.getMainSwp());
        settle();
        assertEquals(5, top.getMAdapter().getData().size());
    }

    @Test
    public void theMixedFeedShowsAModulePerSubColumnAndItsMoreOpensTheCardVideos() throws Exception {
        NewsMixFragment mix = open("1001", "首页", "NEWS_VIDEO_MIX");
        assertTrue(await(() -> !mix.getMAdapter().getData().isEmpty()));
        NewsListEntity<NewsEntity> first = mix.getMAdapter().getData().get(0);
        assertEquals("要闻", first.getColumnName());
        assertEquals(25, first.getRcItemType());
        // The first module's more button must start the card video screen with that module's
        // column id as a string extra.
        mix.getView().findViewById(R.id.jumpImg).performClick();
        AppTestEnv.idle();
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(CardVideoListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("38013", more.getStringExtra("columnId"));
    }

    @Test
    public void theAllMediaPageShowsTheCarouselAndTheMediaOfItsTemplate() throws Exception {
        AllMediaFragment media = open("1211", "全媒体", "JJ_DUOMEITI");
        // Waits for exactly two rows: the carousel of type 25, and a type 31 row holding one media
        // item.
        assertTrue(await(() -> media.getMAdapter().getData().size() == 2));
        assertEquals(25, media.getMAdapter().getData().get(0).getRcItemType());
        NewsListEntity<?> all = media.getMAdapter().getData().get(1);
        assertEquals(31, all.getRcItemType());
        assertEquals(1, all.getObject().size());
    }

    /** Without media of the template the page stays empty, the carousel too. */
    @Test
    public void anAllMediaPageWithoutMediaShowsNothing() throws Exception {
        AllMediaFragment media = open("1211", "联合", "JJ_DUOMEITI_LIANHE");
        // There is no condition to wait for, so settle's fixed rounds run before checking that
        // neither a carousel nor any media row was added.
        settle();
        assertTrue(media.getMAdapter().getData().isEmpty());
    }

    @Test
    public void theFmListPlaysAllThroughTheGlobalPlayer() throws Exception {
        NewsFMListFragment fm = open("1235", "广播", "newsfmlistfragment");
        // Waits for two entries of type 43. The banner must be hidden.
        assertTrue(await(() -> fm.getAdapter().getData().size() == 2));
        assertEquals(43, fm.getAdapter().getData().get(0).getRcItemType());
        assertEquals(View.GONE, fm.getXBanner().getVisibility());
        // The play-all control sits in the list's header view, not in a row.
        fm.getHeadView().findViewById(R.id.playAllLayer).performClick();
        AppTestEnv.idle();
        XHLGlobalRadioController radio = XHLGlobalRadioController.Companion.get();
        // assertSame requires the controller to hold the adapter's own list. It must start at
        // index 0 with the first entry marked selected.
        assertSame(fm.getAdapter().getData(), radio.getRadioData());
        assertEquals(0, radio.getCurrentIndex());
        assertTrue(fm.getAdapter().getData().get(0).isSelected());
    }

    @Test
    public void theChannelGridShowsTheColumnsChannelsThroughItsBinding() throws Exception {
        RadioTvChannelGridFragment grid = open("1235", "频道", "NEWS_3X3_PLF");
        assertTrue(await(() -> grid.getAdapter().getData().size() == 2));
        assertEquals(29, grid.getAdapter().getData().get(0).getRcItemType());
        // assertSame ties the adapter the fragment exposes to the one actually bound to its
        // RecyclerView.
        assertSame(grid.getAdapter(), ((RecyclerView) grid.getView().findViewById(R.id.mainRc)).getAdapter());
    }

    /** The search screen hands its keyword to the result page; a blank keyword keeps the results. */
    @Test
    public void aConvenienceSearchShowsTheMatchingServices() throws Exception {
        ConvenienceSearchListFragment search = open("1002", "便民", "newsconvenience.search.result");
        // getList is called directly with the keyword, the way the search screen hands it over.
        search.getList("社保");
        assertTrue(await(() -> !search.getAdapter().getData().isEmpty()));
        NewsEntity service = search.getAdapter().getData().get(0);
        assertEquals("社保查询", service.getTitle());
        assertTrue(service.getUrl(), service.getUrl().endsWith("/h5/page/shebao.html"));
        // After a single-space keyword, settle's rounds pass and the one earlier result must still
        // be the only row.
        search.getList(" ");
        settle();
        assertEquals(1, search.getAdapter().getData().size());
    }
}
