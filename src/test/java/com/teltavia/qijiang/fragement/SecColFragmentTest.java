/*
 * Drives the app's main screen under Robolectric and checks how two-level column pages are built.
 * The fifth bottom tab's SecColFragment and a ThreeColFragment made from a stored column each hold
 * a ViewPager. Its TabFragmentPagerAdapter has one page per child column, and a RecyclerView
 * sub-tab bar sits over it. The helpers pages and tab reach into a hosted fragment's view, so they
 * only work once that view exists and AppTestEnv.idle has let layout and binding run. A third test
 * opens TopicDetailsActivity directly and inspects its first row.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.DetailTestViews;
import com.teltavia.qijiang.activity.TopicDetailsActivity;
import com.teltavia.qijiang.activity.fivepage.F5_fivef;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.adapter.TabFragmentPagerAdapter;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.governance.controller.fragment.GovernanceHomeFragement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The two-level column pages, a sub-tab bar over the child columns and a page per child. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SecColFragmentTest {

    /**
     * The main activity reached through the welcome flow in setUp; each test finds or adds its
     * fragments inside it.
     */
    private MainActicityBottomMenu main;

    @Before
    public void setUp() throws Exception {
        // The environment is started before any screen opens. open then launches the intent
        // throughWelcome returns, and the cast assumes that intent ends on MainActicityBottomMenu.
        AppTestEnv.start();
        main = (MainActicityBottomMenu) AppTestEnv.open(AppTestEnv.throughWelcome());
    }

    /**
     * Reads the adapter off the fragment's news_child_pager. getView is null until the fragment's
     * view is created, so callers idle or commit first.
     */
    private static TabFragmentPagerAdapter pages(Fragment fragment) {
        return (TabFragmentPagerAdapter) ((ViewPager) fragment.getView().findViewById(R.id.news_child_pager)).getAdapter();
    }

    /**
     * findViewHolderForAdapterPosition only returns a holder for a cell the bar has already laid
     * out, so the position must be bound. The click goes to the item layout inside the cell, not
     * to the cell root.
     */
    private static View tab(Fragment fragment, int position) {
        RecyclerView bar = fragment.getView().findViewById(R.id.news_child_recycler);
        return bar.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.news_child_recycler_item_layout);
    }

    @Test
    public void theFifthTabPagesTheChildColumnsOfDiscoverByTemplate() throws Exception {
        // Clicking the fifth bottom entry and idling lets the fragment transaction run, so the
        // SecColFragment is in the fragment manager.
        main.findViewById(R.id.rl_bottom_menu5).performClick();
        AppTestEnv.idle();
        SecColFragment discover = null;
        // Scans every attached fragment and keeps the last SecColFragment found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SecColFragment) {
                discover = (SecColFragment) f;
            }
        }
        // 问政 茶馆 活动 电视 商家 旅游
        TabFragmentPagerAdapter pages = pages(discover);
        // Six child columns are expected, in the order of the comment above. Each position's page
        // class follows its column's template, and position 5 shows the fallback to a news list.
        assertEquals(6, pages.getCount());
        assertEquals("问政", pages.getPageTitle(0).toString());
        assertTrue(pages.getItem(0) instanceof GovernanceHomeFragement);
        assertTrue(pages.getItem(1) instanceof TeaClubFragment);
        assertTrue(pages.getItem(2) instanceof F5_fivef);
        assertTrue(pages.getItem(3) instanceof TvFragment);
        assertTrue(pages.getItem(4) instanceof BusinessInfoFragment);
        assertTrue("a template without a page of its own is a news list", pages.getItem(5) instanceof NewListFragement);

        // Tapping sub-tab 2 must move the pager to index 2, so the bar and the pager stay in step.
        tab(discover, 2).performClick();
        AppTestEnv.idle();
        assertEquals(2, ((ViewPager) discover.getView().findViewById(R.id.news_child_pager)).getCurrentItem());

        // 旅游 lists its column's news
        tab(discover, 5).performClick();
        AppTestEnv.idle();
        // The await passes only if getItem(5) yields a fragment whose view is created and that
        // lists the named article once its news loads.
        Fragment tourism = pages.getItem(5);
        assertTrue("the tourism news", AppTestEnv.await(() -> tourism.getView() != null
                && DetailTestViews.shown(tourism.getView(), "东溪古镇推出夏季夜游线路") != null));
    }

    @Test
    public void aSingleColumnTemplatePagesItsChildrenUnderTheSubTabs() throws Exception {
        // as the home tab builds it for a NEWS_CHILD_NOTOP_PLF column: 云上热点 with 政务 and 镇街
        GetColumnRequestDataClass.ColumnsInfo hot = (GetColumnRequestDataClass.ColumnsInfo) DatabaseHelper.getHelper(main)
                .getDao(GetColumnRequestDataClass.ColumnsInfo.class).queryForEq("code", "3420").get(0);
        // The column is read from the local database by code 3420, and the first match is handed
        // to newInstance. commitNow creates its view at once, and idle lets the sub-tab bar bind.
        ThreeColFragment single = ThreeColFragment.newInstance(hot);
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainbottom_content, single).commitNow();
        AppTestEnv.idle();

        TabFragmentPagerAdapter pages = pages(single);
        // Two pages, titled in stored order after the child columns.
        assertEquals(2, pages.getCount());
        assertEquals("政务", pages.getPageTitle(0).toString());
        assertEquals("镇街", pages.getPageTitle(1).toString());
        assertTrue(pages.getItem(1) instanceof NewListFragement);
        tab(single, 1).performClick();
        AppTestEnv.idle();
        // A tap on sub-tab 1 must select pager page 1.
        assertEquals(1, ((ViewPager) single.getView().findViewById(R.id.news_child_pager)).getCurrentItem());
    }

    @Test
    public void aTopicPageListsItsFeaturedPostWithTheFeaturedBadge() throws Exception {
        // as a tea club row's topic name opens it: moment 30001 of topic 71001 is featured
        FragmentActivity topic = AppTestEnv.open(new Intent(main, TopicDetailsActivity.class).putExtra("topicId", "71001").putExtra("find_type", ""));
        RecyclerView list = topic.findViewById(R.id.topicListRecyclerView);
        // Rows arrive from the server asynchronously, so the test waits for at least one child.
        assertTrue(AppTestEnv.await(() -> list.getChildCount() > 0));
        assertEquals("我眼中的綦江", ((TextView) list.getChildAt(0).findViewById(R.id.tvZoneName)).getText().toString());
        // The title is a Spanned holding exactly one ImageSpan: the featured badge, with the
        // post's own title empty.
        Spanned title = (Spanned) ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText();
        assertEquals("its empty title and the badge", 1, title.getSpans(0, title.length(), ImageSpan.class).length);
    }
}
