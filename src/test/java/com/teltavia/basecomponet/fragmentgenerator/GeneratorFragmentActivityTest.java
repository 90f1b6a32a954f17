/*
 * Opens GeneratorFragmentActivity the way callers do, through Companion.start with a ColumnsInfo.
 * The first test checks the fragment chosen for the column's template code, the top bar title and
 * the loaded list. The second test builds the activity from an intent with an unknown template,
 * recreates it, and counts fragments in the container, so a restored fragment added a second time
 * would fail it.
 */
package com.teltavia.basecomponet.fragmentgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.teltavia.basecomponet.R;
import com.teltavia.basecomponet.entity.ColumnsInfo;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeneratorFragmentActivityTest {

    /** A column of template INDEX_PLF opens as the home fragment, titled by the column, with its recommend list. */
    @Test
    public void aHomeColumnOpensTheRecommendListUnderItsName() throws Exception {
        VideoShareTestSupport.start("base", "news");
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ColumnsInfo column = new ColumnsInfo();
        column.setId("1221");
        column.setCode("010102");
        column.setName("推荐");
        column.setTempletCode(FragmentTemplateCode.HOME_FRAGMENT);
        // start only records an intent on the caller. That intent is read back and used to build
        // the real activity, so the activity receives exactly the extras the companion puts in.
        GeneratorFragmentActivity.Companion.start(caller, column);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        GeneratorFragmentActivity page = Robolectric.buildActivity(GeneratorFragmentActivity.class, intent).setup().get();
        VideoShareTestSupport.idle();

        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(shown instanceof HomeFragment);
        // The title view is looked up inside the topbar view, so the column name must reach the
        // top bar itself, not just any TextView.
        assertEquals("推荐", ((android.widget.TextView) page.findViewById(R.id.topbar).findViewById(R.id.tv_top_title)).getText().toString());
        HomeFragment home = (HomeFragment) shown;
        // The list fills asynchronously, so await polls until the adapter has data. The first
        // item's column name must then equal the column passed in.
        assertTrue(VideoShareTestSupport.await(() -> !home.getMAdapter().getData().isEmpty()));
        assertEquals("推荐", home.getMAdapter().getData().get(0).getColumnName());
    }

    /** Recreated with its saved state (e.g. on rotation), the page still holds one column fragment. */
    @Test
    public void aRecreatedPageKeepsOneColumnFragment() throws Exception {
        VideoShareTestSupport.start("base");
        ColumnsInfo column = new ColumnsInfo();
        column.setName("空白");
        column.setTempletCode("NO_SUCH_TEMPLATE");
        // The intent is built by hand with the "columnInfo" extra, because this test does not go
        // through Companion.start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneratorFragmentActivity.class)
                .putExtra("columnInfo", column);
        ActivityController<GeneratorFragmentActivity> page =
                Robolectric.buildActivity(GeneratorFragmentActivity.class, intent).setup();
        // recreate destroys the activity and builds it again from its saved instance state, which
        // brings back the fragments the fragment manager held.
        page.recreate();
        VideoShareTestSupport.idle();

        // Only fragments whose id is fragmentContainer are counted, so other fragments on the page
        // do not change the result. A count of 2 would mean a restored fragment and a fresh one
        // both sit in the container.
        int inContainer = 0;
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragmentContainer) inContainer++;
        }
        assertEquals(1, inContainer);
    }
}
