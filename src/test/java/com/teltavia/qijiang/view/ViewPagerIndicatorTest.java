/*
 * Puts an indicator inside a bounce scroll view above a three-page pager, wires the two together,
 * and checks the link both ways. Clicking a title child moves the pager and reaches the page
 * listener. Moving the pager recolours the titles: the shown one red, the rest gray. The
 * indicator's children are the title TextViews in list order.
 */
package com.teltavia.qijiang.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The column title row over a column pager: a tap shows the column, paging marks its title. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ViewPagerIndicatorTest {

    private ViewPager pager;
    private ViewPagerIndicator indicator;
    /**
     * An array of one lets the anonymous listener write the selected page; -1 means no page has
     * been reported yet.
     */
    private final int[] selectedPage = {-1};

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        pager = new ViewPager(activity);
        // A ViewPager needs an id to save and restore its state, so one is generated.
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are returned as their own keys, so a view matches its object by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                // The adapter must add the page to the container itself; returning it alone would
                // leave it undisplayed.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        BounceScrollView scroll = new BounceScrollView(activity);
        indicator = new ViewPagerIndicator(activity);
        scroll.addView(indicator);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scroll);
        // A fixed 400-pixel height gives the pager a nonzero size, so it can lay out and switch
        // pages.
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(root);

        // as the home tab sets up its column row
        indicator.setColorNormal(Color.GRAY);
        indicator.setColorSelect(Color.RED);
        indicator.setTabItemTitles(Arrays.asList("推荐", "视频", "本地"));
        // Index 0 is the column shown first, which the paging test expects to be red from the
        // start.
        indicator.setViewPager(pager, scroll, 0);
        // A null click handler is passed, and the tap test below shows titles still switch the
        // pager.
        indicator.setItemClickEvent(null);
        indicator.setOnPageChangeListener(new ViewPagerIndicator.PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedPage[0] = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs queued layout and the initial selection before any test reads colours.
        AppTestEnv.idle();
    }

    @Test
    public void tappingATitleShowsItsColumn() throws Exception {
        // The child index equals the column index, so child 2 is the 本地 title.
        indicator.getChildAt(2).performClick();
        AppTestEnv.idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, selectedPage[0]);
    }

    @Test
    public void pagingMarksTheTitleOfTheShownColumn() throws Exception {
        // Before any paging, the first title carries the selected colour.
        assertEquals(Color.RED, ((TextView) indicator.getChildAt(0)).getCurrentTextColor());
        pager.setCurrentItem(1);
        AppTestEnv.idle();
        assertEquals(Color.RED, ((TextView) indicator.getChildAt(1)).getCurrentTextColor());
        // The previously selected title goes back to the normal colour; it is not enough that the
        // new one turns red.
        assertEquals(Color.GRAY, ((TextView) indicator.getChildAt(0)).getCurrentTextColor());
        assertEquals("视频", ((TextView) indicator.getChildAt(1)).getText().toString());
    }
}
