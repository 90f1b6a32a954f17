/*
 * Checks that the home page's columnists fragment still opens an article in its column after the
 * host activity is recreated. The fragment is built with a column id and added to a bare
 * FragmentActivity, and then the activity is recreated. The list is awaited until it holds a row
 * besides its headers and footers. Clicking the first such row must start an activity that carries
 * the same id as "columnsId".
 */
package com.teltavia.qijiang.famous.controller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The columnists' column (MINGJIA_PLF) of the home page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FamousFragmentTest {

    @Test
    public void afterTheScreenIsRecreatedAnArticleStillOpensInItsColumn() throws Exception {
        AppTestEnv.start();
        // A plain FragmentActivity hosts the fragment, so nothing but the fragment itself fills
        // the screen.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so it is in place before the recreate.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FamousFragment("1234")).commitNow();
        // The framework rebuilds the fragment itself, so the id passed to the constructor only
        // reaches the new instance if the fragment keeps it across recreation.
        screen.recreate();
        // Looked up through screen.get() after the recreate, so the list belongs to the new
        // activity.
        ListView list = screen.get().findViewById(R.id.xlistview);
        assertTrue(AppTestEnv.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        // Index getHeaderViewsCount is the first data row. A fresh row view is built for it and
        // clicked.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        // a picture story: the gallery opens in the column
        assertEquals("1234", shadowOf(screen.get()).getNextStartedActivity().getStringExtra("columnsId"));
    }
}
