/*
 * Hosts the home page fragment of column 1221 in a bare FragmentActivity and checks that its news
 * list and weather appear. It then follows the weekend tile to a second page of the same activity
 * type. setUp seeds the local database before each test, ahead of any page being built. Both pages
 * are checked for the same weather range, so the second page must load its weather on its own
 * after it is launched from the captured intent.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.DetailTestViews;
import com.teltavia.qijiang.activity.HomePagerFragementActivity;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.db.DBInitDatas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The home page of an INDEX_PLF column: its news and weather, and the service grid's "weekend" tile to its page with its weather. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class HomePagerFragementTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        // Seeding comes before the fragment is added, so any database read the page makes when it
        // is created already finds the rows.
        new DBInitDatas(RuntimeEnvironment.getApplication()).initDB();
    }

    @Test
    public void theHomePageListsItsNewsAndTheWeekendTileOpensItsPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as F1_firstf makes the page of column 1221 (templet INDEX_PLF)
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomePagerFragement("1221")).commitNow();
        // commitNow attached the fragment synchronously, so its views are already inside the decor
        // view read here.
        View root = host.getWindow().getDecorView();

        // A row matches only if it is a NewListInfo with id 20011; rows of any other type fail the
        // instanceof check and are skipped.
        assertTrue("the column's news", AppTestEnv.await(() -> DetailTestViews.listed(root,
                row -> row instanceof NewListItemDataClass.NewListInfo && "20011".equals(((NewListItemDataClass.NewListInfo) row).id))));
        TextView weather = root.findViewById(R.id.tv_main_weather);
        assertTrue("the seed's weather", AppTestEnv.await(() -> "19-28°C".equals(weather.getText().toString())));
        ((View) DetailTestViews.text(root, "周末去哪").getParent()).performClick();
        // The weekend tile is clicked through the parent of its label, so the click lands on the
        // tile around the text. getNextStartedActivity then takes the intent that click started
        // off the host's queue; it would be null if nothing started, and getComponent would throw.
        Intent weekend = shadowOf(host).getNextStartedActivity();
        assertEquals(HomePagerFragementActivity.class.getName(), weekend.getComponent().getClassName());
        // The captured intent is launched for real, so the weekend page's own weather load can be
        // checked.
        TextView weekendWeather = AppTestEnv.open(weekend).findViewById(R.id.tv_main_weather);
        assertTrue("the weekend page's weather", AppTestEnv.await(() -> "19-28°C".equals(weekendWeather.getText().toString())));
    }
}
