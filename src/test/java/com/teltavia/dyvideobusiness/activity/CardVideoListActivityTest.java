/*
 * Opens the card video page through the component router, as the news mix page does. It waits for
 * the list to fill, then checks the intent that a card click starts. A second test recreates the
 * page and counts the fragments in its container. AppTestEnv.start prepares the environment before
 * each test.
 */
package com.teltavia.dyvideobusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltavia.dyvideobusiness.R;
import com.teltavia.qijiang.AppTestEnv;
import com.xiaojinzi.component.impl.Router;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The card video page, routed as the news mix page does: its fragment lists the column's videos (info/news.html); a card opens the feed. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CardVideoListActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void listsTheColumnsVideosAndOpensOne() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The router starts the page from a plain activity. The started intent is then taken from
        // that activity's shadow and opened with AppTestEnv.open, after idle has let the routing
        // finish.
        Router.with(from).host("dyvideo4B").path("dyvideo4B.videocard").putInt("type", 0).putString("columnId", "1232").forward();
        AppTestEnv.idle();
        CardVideoListActivity activity = (CardVideoListActivity) AppTestEnv.open(shadowOf(from).getNextStartedActivity());
        // the list loads through the refresh layout's delayed auto refresh
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = activity.findViewById(R.id.mainRc);
        BaseQuickAdapter<?, ?> cards = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter can still be empty after the delayed refresh, so await keeps polling until
        // data arrives.
        assertTrue(AppTestEnv.await(() -> !cards.getData().isEmpty()));

        // Clicking the first card must start the feed at position 0 and carry the column id that
        // was routed in.
        list.getChildAt(0).performClick();
        Intent feed = shadowOf(activity).getNextStartedActivity();
        assertEquals(TikTokDetailActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals(0, feed.getIntExtra(TikTokDetailActivity.EXTRA_CURRENT_POS, -1));
        assertEquals("1232", feed.getStringExtra(TikTokDetailActivity.EXTRA_COLUMNSID));
    }

    /** A page recreated (as on rotation) keeps one list fragment, the restored one. */
    @Test
    public void aRecreatedPageHostsOneList() throws Exception {
        // Builds the page directly with the same "type" and "columnId" extras the router passes,
        // without going through the router.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardVideoListActivity.class)
                .putExtra("type", 0).putExtra("columnId", "1232");
        ActivityController<CardVideoListActivity> page = Robolectric.buildActivity(CardVideoListActivity.class, intent).setup();
        AppTestEnv.idle();
        // recreate saves state and builds a new instance that restores its fragments. If the page
        // also added a new list each time, the container would hold two.
        page.recreate();
        AppTestEnv.idle();
        int lists = 0;
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the container are counted, so any other fragments in the
            // manager do not affect the result.
            if (fragment.getId() == R.id.container) lists++;
        }
        assertEquals(1, lists);
    }
}
