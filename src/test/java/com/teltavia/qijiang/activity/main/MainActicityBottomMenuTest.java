/*
 * Tests the main screen: bottom tabs from the stored menu, the push-consent dialog and
 * back-to-exit. setUp reaches the main screen through the welcome flow, so the menu and settings
 * rows are already stored. Tab clicks are followed by idle so fragment changes apply before
 * shownTab looks. The push tests read the JPush registration ID and setting row 1.
 */
package com.teltavia.qijiang.activity.main;

import static com.teltavia.qijiang.AppTestEnv.JPUSH_TAG;
import static com.teltavia.qijiang.AppTestEnv.click;
import static com.teltavia.qijiang.AppTestEnv.dialog;
import static com.teltavia.qijiang.AppTestEnv.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.F1_firstf;
import com.teltavia.qijiang.dao.MenuDao;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.MenuClass;
import com.teltavia.qijiang.fragement.CloudQiJiangV2Fragment;
import com.teltavia.qijiang.fragement.ConvenienceFragment;
import com.teltavia.qijiang.fragement.SecColFragment;
import com.teltavia.qijiang.webview.controller.X5Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MainActicityBottomMenuTest {

    /**
     * Built in setUp for every test.
     */
    private MainActicityBottomMenu main;

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        main = (MainActicityBottomMenu) AppTestEnv.open(AppTestEnv.throughWelcome());
    }

    /**
     * Tab fragments share one container and the inactive ones are hidden, so the current tab is
     * the one not hidden. Returns null if none is found.
     */
    private Fragment shownTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_mainbottom_content && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void theFiveTabsComeFromTheServersBottomMenu() throws Exception {
        // names and menu are parallel, in the order of the server's bottom menu.
        int[] names = {R.id.tv_bottom_menu1, R.id.tv_bottom_menu2, R.id.tv_bottom_menu3, R.id.tv_bottom_menu4, R.id.tv_bottom_menu5};
        String[] menu = {"首页", "便民", "云綦江", "服务", "发现"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(menu[i], ((TextView) main.findViewById(names[i])).getText().toString());
        }
        assertTrue(shownTab() instanceof F1_firstf);

        main.findViewById(R.id.rl_bottom_menu2).performClick();
        idle();
        // The messages record the rule: a tab with no link gets its native page, and one with a
        // link gets the web view.
        assertTrue("便民 has no link: the native page", shownTab() instanceof ConvenienceFragment);
        main.findViewById(R.id.rl_bottom_menu3).performClick();
        idle();
        assertTrue(shownTab() instanceof CloudQiJiangV2Fragment);
        main.findViewById(R.id.rl_bottom_menu4).performClick();
        idle();
        assertTrue("服务 has a link: the web page", shownTab() instanceof X5Fragment);
        main.findViewById(R.id.rl_bottom_menu5).performClick();
        idle();
        assertTrue(shownTab() instanceof SecColFragment);
        main.findViewById(R.id.rl_bottom_menu1).performClick();
        idle();
        assertTrue(shownTab() instanceof F1_firstf);
    }

    @Test
    public void aStoredMenuOfOneRowStillOpensTheSecondAndFourthTabs() throws Exception {
        MenuDao menus = new MenuDao(main);
        List<MenuClass> rows = menus.queryForAll();
        // Keeps only the first stored row (subList from 1), so tabs 2 and 4 have no row. Clicking
        // them must still open a page and not fail.
        for (MenuClass row : rows.subList(1, rows.size())) {
            menus.delete(row);
        }

        main.findViewById(R.id.rl_bottom_menu2).performClick();
        idle();
        assertTrue("no link stored: the native page", shownTab() instanceof ConvenienceFragment);
        main.findViewById(R.id.rl_bottom_menu4).performClick();
        idle();
        assertFalse(shownTab() instanceof ConvenienceFragment);
    }

    @Test
    public void agreeingToPushStartsItAndAsksOnlyOnce() throws Exception {
        // No push registration exists before the dialog is answered.
        assertEquals("", JPushInterface.getRegistrationID(main));
        // Accept starts push, giving a registration ID, and stores isPush 1 in setting row 1.
        click(dialog(main, JPUSH_TAG), R.id.btnAccept);
        assertFalse(JPushInterface.getRegistrationID(main).isEmpty());
        assertEquals(1, new SettingDao(main).queryForId(1).getIsPush());

        // A second main screen finds the stored answer and shows no dialog.
        MainActicityBottomMenu again = Robolectric.buildActivity(MainActicityBottomMenu.class).setup().get();
        idle();
        assertNull(dialog(again, JPUSH_TAG));
    }

    @Test
    public void decliningPushLeavesItOff() throws Exception {
        // Reject leaves push unregistered and stores isPush 0.
        click(dialog(main, JPUSH_TAG), R.id.btnReject);
        assertEquals("", JPushInterface.getRegistrationID(main));
        assertEquals(0, new SettingDao(main).queryForId(1).getIsPush());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        // The same event is sent twice without moving the clock, so both presses fall inside the
        // two-second window. The first only toasts; the second finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
