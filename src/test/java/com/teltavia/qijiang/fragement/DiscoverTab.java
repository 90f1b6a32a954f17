/*
 * Opens the main screen through the welcome flow, switches to the 发现 tab and turns its pager to a
 * chosen column, then returns the child fragment of the requested class for tests to inspect.
 */
package com.teltavia.qijiang.fragement;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;

/** The 发现 tab of the main screen turned to one of its columns, as a person reaches it. */
final class DiscoverTab {

    /**
     * Holds only a static helper, so it is never instantiated.
     */
    private DiscoverTab() {
    }

    /** The page of the given type among the tab's columns (问政, 茶馆, 活动, 电视, 商家, 旅游). */
    static <T extends Fragment> T open(int column, Class<T> type) throws Exception {
        MainActicityBottomMenu main = (MainActicityBottomMenu) AppTestEnv.open(AppTestEnv.throughWelcome());
        main.findViewById(R.id.rl_bottom_menu5).performClick();
        AppTestEnv.idle();
        // Keeps the last visible SecColFragment; the tab must have shown one, or the pager lookup
        // below fails.
        SecColFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SecColFragment && !f.isHidden()) {
                tab = (SecColFragment) f;
            }
        }
        ((ViewPager) tab.getView().findViewById(R.id.news_child_pager)).setCurrentItem(column);
        // Idling lets the pager create and attach the page it was turned to.
        AppTestEnv.idle();
        // Pages are child fragments of the tab, and only the ones the pager has already created
        // are found here.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the calling test when no page of the requested class was found.
        throw new AssertionError("no " + type.getSimpleName() + " in the tab");
    }
}
