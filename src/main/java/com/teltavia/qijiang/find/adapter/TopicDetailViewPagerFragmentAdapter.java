/*
 * Serves a fixed list of fragments to a `ViewPager`. The list is held by reference, so
 * `getItem(position)` indexes it directly and `getCount()` is its size.
 */
package com.teltavia.qijiang.find.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TopicDetailViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mAlFragment;

    public TopicDetailViewPagerFragmentAdapter(FragmentManager fm, ArrayList<Fragment> alFragment) {
        super(fm);
        mAlFragment = alFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return mAlFragment.get(position);
    }

    @Override
    public int getCount() {
        return mAlFragment.size();
    }

}
