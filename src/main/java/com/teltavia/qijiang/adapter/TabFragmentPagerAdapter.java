/*
 * Feeds a ViewPager from a list of fragments, with page titles kept in a separate list that may be
 * shorter or missing.
 */
package com.teltavia.qijiang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * tabLayout的adapter
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;
    private ArrayList<String> mTitList;

    /**
     * Only stores the titles. No refresh is triggered here.
     */
    public void upDateTitleData(ArrayList<String> mTitList) {
        this.mTitList = mTitList;
    }

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> mList) {
        super(fm);
        this.mList = mList;
    }

    public void refreshAdapter(List<Fragment> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to the superclass title when the list is null or has no entry at position.
        // For example, 3 titles for 5 pages gives the fallback for pages 3 and 4.
        if (mTitList != null && !mTitList.isEmpty() && mTitList.size() > position) {
            return mTitList.get(position);
        }
        return super.getPageTitle(position);
    }
}
