/*
 * Exercises DropMenu, a tab that either opens a popup list of choices or, with no choices, turns a
 * sort arrow. setUp makes the menu an activity's whole content, sets index 1 and a title, and
 * records each reported choice in picked. With choices, a tap shows the popup, and picking an item
 * makes it the tab's text, reports position and menu id, and closes the popup. Without choices,
 * each tap flips the arrow and reports its new state instead.
 */
package com.teltavia.qijiang.conversation.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.teltavia.qijiang.AppTestEnv;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The filter tabs of the topic and subject lists. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CommunityDropMenuTest {

    private DropMenu menu;
    /**
     * Holds the position, then the menuId, of the last reported choice. -1 means nothing was
     * reported.
     */
    private final int[] picked = {-1, -1};

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        menu = new DropMenu(screen);
        screen.setContentView(menu);
        menu.setIndex(1);
        menu.setTitleText("话题分类");
        menu.setDropMenuClickInterface(new com.teltavia.qijiang.interfacer.DropMenuClickInterface() {
            @Override
            public void dropMenuItemClick(int position, int menuId) {
                picked[0] = position;
                picked[1] = menuId;
            }
        });
    }

    @Test
    public void aChoiceBecomesTheTitleAndIsReportedWithItsMenu() throws Exception {
        // With choices set, the tap below opens the popup instead of turning the arrow.
        menu.setDataSouece(new ArrayList<>(Arrays.asList("全部", "民生", "文旅")));
        menu.performClick();
        // The popup is taken from the application shadow, as the latest popup shown anywhere.
        PopupWindow list = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(list.isShowing());
        ListView choices = (ListView) list.getContentView();
        // Position and id 2 in [全部, 民生, 文旅] select 文旅.
        choices.performItemClick(null, 2, 2);
        // Runs the queued main-looper work, so the text change and the dismissal are done before
        // the checks.
        AppTestEnv.idle();
        assertEquals("文旅", menu.getText());
        assertEquals(2, picked[0]);
        // The reported menuId is the menu view's id, not the index 1 set in setUp.
        assertEquals(menu.getId(), picked[1]);
        assertFalse(list.isShowing());
    }

    @Test
    public void withoutChoicesATapTurnsTheSortArrow() {
        // An array, so the anonymous listener can write to it.
        final boolean[] up = new boolean[1];
        menu.setDroupMenuArrowStatusInterface(new com.teltavia.qijiang.interfacer.DroupMenuArrowStatusInterface() {
            @Override
            public void arrowStatus(boolean isShow, int menuId) {
                up[0] = isShow;
            }
        });
        menu.performClick();
        assertTrue(up[0]);
        assertTrue(menu.getArrowStatus());
        // The second tap turns the arrow back, reported as false.
        menu.performClick();
        assertFalse(up[0]);
        // Arrow taps never reach the click interface, so picked keeps its initial -1.
        assertEquals("no choice was reported", -1, picked[1]);
    }
}
