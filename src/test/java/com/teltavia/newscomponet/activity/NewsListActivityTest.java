/*
 * Opens a column's news list the way the router does, then checks the hosted fragment, its column
 * argument and the titles its rows draw. The route is forwarded from a throwaway caller. The
 * intent it started is read from the caller's shadow and launched with AppTestEnv.open, so the
 * screen gets exactly the extras the router put. Rows load asynchronously, so the test advances
 * the main looper in 300 ms steps until both wanted titles are drawn.
 */
package com.teltavia.newscomponet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.teltavia.newscomponet.R;
import com.teltavia.newscomponet.fragment.NewsListFragment;
import com.teltavia.qijiang.AppTestEnv;
import com.xiaojinzi.component.impl.Router;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The news list screen of a column, as the app's programme list opens it (news/news.newslistactivity), with its news rows. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewsListActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void theRouteOpensTheColumnsNewsList() throws Exception {
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The DATA extra is what the fragment later holds as its column id, which the check below
        // compares.
        Router.with(caller).host("news").path("news.newslistactivity").putString("TITLE", "要闻").putString("DATA", "1211").forward();
        AppTestEnv.idle();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        NewsListActivity activity = (NewsListActivity) AppTestEnv.open(intent);
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(String.valueOf(list), list instanceof NewsListFragment);
        // The column id reaches the fragment under the fragment's own argument key. This proves
        // the activity forwards DATA to the fragment.
        assertEquals("1211", list.getArguments().getString("radiotv.tvfragment.colunm.id"));
        assertTrue("the column's list is shown", list.getView().findViewById(R.id.mainRc) instanceof RecyclerView);
        // the rows without and with one picture show their titles
        RecyclerView rc = list.getView().findViewById(R.id.mainRc);
        List<String> wanted = Arrays.asList("綦河沿岸步道全线贯通", "綦江农民版画亮相艺术博览会");
        // At most 100 rounds of 300 ms, so 30 seconds of looper time. The loop stops as soon as
        // both titles are drawn, and the assertion after it lists what was drawn if they never
        // were.
        for (int i = 0; i < 100 && !shownTitles(rc).containsAll(wanted); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            AppTestEnv.idle();
        }
        assertTrue(shownTitles(rc).toString(), shownTitles(rc).containsAll(wanted));
    }

    /**
     * Reads only the children attached to the RecyclerView. Recycled or off-screen rows are not
     * counted, and rows without a title view are skipped.
     */
    private static List<String> shownTitles(RecyclerView rc) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rc.getChildCount(); i++) {
            TextView title = rc.getChildAt(i).findViewById(R.id.tvNewsTitle);
            // A height above zero excludes title views that exist but have not been laid out yet.
            if (title != null && title.isShown() && title.getHeight() > 0) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
