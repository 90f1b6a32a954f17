/*
 * Opens MainActicityBottomMenu with the intent from AppTestEnv.throughWelcome() and checks the
 * home tab's ViewPager. The first test checks the nine pages and their fragment types and loads
 * the forum page's posts. It then hands a reordered column list back as the ChannelActivity result
 * and checks that the pager is rebuilt and the hidden column is stored as unselected. The second
 * test moves 首页 to third place and checks that main_new_era_container shows only on that page. The
 * third test recreates a fresh main screen and checks that each F1_firstf fragment's view belongs
 * to the new activity.
 */
package com.teltavia.qijiang.activity.firstpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.ChannelActivity;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.adapter.NewsFragmentPagerAdapter;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.find.controller.fragment.FindFragment;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;
import com.teltavia.qijiang.fragement.HomePagerFragement;
import com.teltavia.qijiang.fragement.HomePagerFragementNew;
import com.teltavia.qijiang.fragement.NewListFragement;
import com.teltavia.qijiang.fragement.SatinFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The home tab's column pager, one page per selected column (the forum with its posts), and the "+" column manager; after a rotation the tab is built with the new screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class F1_firstfTest {

    /**
     * The main screen opened before each test. The pages() helper and every view lookup read from
     * it.
     */
    private MainActicityBottomMenu main;

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        main = (MainActicityBottomMenu) AppTestEnv.open(AppTestEnv.throughWelcome());
    }

    /**
     * Reads the adapter from the pager on every call instead of caching it, so calls made after a
     * reorder see the pager's current adapter and count.
     */
    private NewsFragmentPagerAdapter pages() {
        return (NewsFragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.mViewPager)).getAdapter();
    }

    @Test
    public void eachHomeColumnGetsThePageOfItsTemplateAndThePlusButtonReordersThem() throws Exception {
        // 要闻 推荐 本地 视频 论坛 名家 广播 段子 首页
        assertEquals(9, pages().getCount());
        // Page indexes follow the column order in the comment above, and each assertion message
        // names the template expected for that page.
        assertTrue(pages().getItem(0) instanceof NewListFragement);
        assertTrue("INDEX_PLF", pages().getItem(1) instanceof HomePagerFragement);
        assertTrue("FORUM_PLF", pages().getItem(4) instanceof FindFragment);
        assertTrue("INFORMATION_DUANZHI_PLF", pages().getItem(7) instanceof SatinFragment);
        assertTrue("NEWS_NORMAL_TOP_ONE_PLF", pages().getItem(8) instanceof HomePagerFragementNew);
        // Index 8 is 首页, the ninth and last column.
        assertEquals("the tab opens on it", 8, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());

        // 论坛 lists the posts under its topics
        ((ViewPager) main.findViewById(R.id.mViewPager)).setCurrentItem(4);
        ListView posts = pages().getItem(4).getView().findViewById(R.id.xlvFind);
        // The adapter count includes header and footer rows, so posts have loaded only once the
        // count exceeds their sum.
        assertTrue(AppTestEnv.await(() -> posts.getAdapter().getCount() > posts.getHeaderViewsCount() + posts.getFooterViewsCount()));
        // The first post sits right after the header rows, hence the index getHeaderViewsCount().
        assertEquals("清晨的东溪古镇，雾气还没散。",
                ((MomentsParamsDataLisInfo) posts.getAdapter().getItem(posts.getHeaderViewsCount())).content);

        // The rotate image acts as the "+" button. It starts ChannelActivity with all nine column
        // names in "iteminformation".
        main.findViewById(R.id.id_rotat_imageView).performClick();
        Intent channels = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), channels.getComponent().getClassName());
        assertEquals(9, channels.getStringArrayListExtra("iteminformation").size());

        // the manager hands back 推荐 first and 段子 hidden
        Intent result = new Intent()
                .putStringArrayListExtra("iteminformation", new ArrayList<>(Arrays.asList("推荐", "要闻", "本地", "视频", "论坛", "名家", "广播", "首页")))
                .putStringArrayListExtra("iteminformationother", new ArrayList<>(Arrays.asList("段子")));
        // The result carries the shown columns in "iteminformation" and the hidden ones in
        // "iteminformationother", as ChannelActivity hands them back.
        shadowOf(main).receiveResult(channels, Activity.RESULT_OK, result);
        AppTestEnv.idle();
        PagerAdapter reordered = pages();
        // Eight pages remain with 段子 hidden, and 推荐, now first, gets the HomePagerFragement page.
        assertEquals(8, reordered.getCount());
        assertTrue(pages().getItem(0) instanceof HomePagerFragement);
        // The hidden column's row is looked up by name in the column table, and its isSelected
        // value is expected to be 0.
        GetColumnRequestDataClass.ColumnsInfo hidden = (GetColumnRequestDataClass.ColumnsInfo) DatabaseHelper.getHelper(main)
                .getDao(GetColumnRequestDataClass.ColumnsInfo.class).queryForEq("name", "段子").get(0);
        assertEquals(0, hidden.getIsSelected());
    }

    @Test
    public void afterAReorderTheSignInFloatShowsOnTheSignInColumn() throws Exception {
        main.findViewById(R.id.id_rotat_imageView).performClick();
        Intent channels = shadowOf(main).getNextStartedActivity();
        // 首页 (the sign-in column) moves from the last place to the third
        Intent result = new Intent()
                .putStringArrayListExtra("iteminformation", new ArrayList<>(Arrays.asList("要闻", "推荐", "首页", "本地", "视频", "论坛", "名家", "广播", "段子")))
                .putStringArrayListExtra("iteminformationother", new ArrayList<>());
        shadowOf(main).receiveResult(channels, Activity.RESULT_OK, result);
        AppTestEnv.idle();

        ViewPager pager = main.findViewById(R.id.mViewPager);
        // After the reorder, index 2 holds 首页 (HomePagerFragementNew), so the float is visible
        // there. Index 8 holds 段子, where it must be gone.
        pager.setCurrentItem(2);
        AppTestEnv.idle();
        assertTrue(pages().getItem(2) instanceof HomePagerFragementNew);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_new_era_container).getVisibility());
        pager.setCurrentItem(8);
        AppTestEnv.idle();
        assertEquals(View.GONE, main.findViewById(R.id.main_new_era_container).getVisibility());
    }

    @Test
    public void afterARotationTheHomeTabIsBuiltWithTheNewScreen() throws Exception {
        // Builds a second main screen from the same intent instead of reusing main. recreate()
        // then destroys and rebuilds it as a rotation would.
        ActivityController<MainActicityBottomMenu> controller = Robolectric.buildActivity(MainActicityBottomMenu.class, main.getIntent()).setup();
        AppTestEnv.idle();
        MainActicityBottomMenu rotated = controller.recreate().get();
        AppTestEnv.idle();
        // A restored home fragment must inflate its view against the rotated activity. A view
        // still tied to the old activity fails assertSame.
        for (Fragment tab : rotated.getSupportFragmentManager().getFragments()) {
            if (tab instanceof F1_firstf) {
                assertSame(rotated, tab.getView().getContext());
            }
        }
    }
}
