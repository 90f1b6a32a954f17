/*
 * Sets up a pager whose pages come from mFragments. Only GuideFragment4 is added, so the pager has
 * a single page.
 */
package com.teltavia.qijiang.activity.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 : GuideViewPagerActivity.class
 * @作用 : 首次打开的引导页，最后一页进入首页
 */
public class GuideViewPagerActivity extends BaseActivity {

    private ViewPager vp_guide;
    /**
     * The adapter returns these same instances, so each page's fragment is created once and kept
     * in this list.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_view_pager);
        mFragments.add(new GuideFragment4());
        vp_guide.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // position stays within 0..size-1 because getCount returns the list size.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
    }
}
