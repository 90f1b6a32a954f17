/*
 * Opens the tourism column page and checks its two spots and what a tap on each starts. The first
 * spot must start ScenerySpotsActivity carrying the spot object under sceneryContentVo, and the
 * launched page must show the spot's name on screen. The second spot must start the outer link
 * page instead. The second test builds the page with an ActivityController so it can recreate the
 * activity, then checks that the list loads again after the restore.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.basecomponet.fragmentgenerator.GeneratorFragmentActivity;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.SceneryOuterLinkActivity;
import com.teltavia.qijiang.activity.ScenerySpotsActivity;
import com.teltavia.qijiang.dataclass.SceneryContentVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A tourism column (TOURISM_PLF) lists its spots; a spot opens its page, one with an outer link the link page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SceneryFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void theColumnListsItsSpotsAndEachOpensItsPage() throws Exception {
        FragmentActivity page = AppTestEnv.open(AppTestEnv.columnPage("1256", "旅游", "TOURISM_PLF"));
        ListView list = page.findViewById(R.id.lv_scenery);
        // Two spots are needed: position 0 opens a spot page and position 1 an outer link page.
        assertTrue(AppTestEnv.await(() -> list.getAdapter().getCount() == 2));

        shadowOf(list).performItemClick(0);
        // The intent is read from the column page, since the page itself starts the spot activity.
        Intent spot = shadowOf(page).getNextStartedActivity();
        assertEquals(ScenerySpotsActivity.class.getName(), spot.getComponent().getClassName());
        assertEquals("古剑山", ((SceneryContentVo) spot.getSerializableExtra("sceneryContentVo")).getName());
        TextView name = AppTestEnv.open(spot).findViewById(R.id.scenery_spota_palce_name);
        assertEquals("古剑山", name.getText().toString());
        // The name must be visible and laid out with a height, not only set on the view.
        assertTrue(name.isShown() && name.getHeight() > 0);

        shadowOf(list).performItemClick(1);
        // For the link spot only the target class is checked; its extras are not read.
        assertEquals(SceneryOuterLinkActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theColumnStillListsItsSpotsWhenTheScreenIsRecreated() throws Exception {
        // setup takes the activity built from the column intent through create, start and resume.
        ActivityController<GeneratorFragmentActivity> screen = Robolectric.buildActivity(GeneratorFragmentActivity.class,
                AppTestEnv.columnPage("1256", "旅游", "TOURISM_PLF")).setup();
        // Idle before recreating so the first page has finished its pending work when its state is
        // saved.
        AppTestEnv.idle();
        // as after a rotation: the fragment manager restores the page from the saved state
        screen.recreate();
        // The list is looked up on screen.get(), which after recreate is the new activity
        // instance; a view taken before would belong to the old one.
        ListView list = screen.get().findViewById(R.id.lv_scenery);
        assertTrue(AppTestEnv.await(() -> list.getAdapter().getCount() == 2));
    }
}
