/*
 * Keeps the caller's fragment list and ties each page to a fragment instance rather than to a
 * position.
 */
package com.teltavia.qijiang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a column pager, one fragment per column in the list's order. The list is the caller's:
 * after reordering it, notifyDataSetChanged moves each fragment to its new page.
 */
public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public NewsFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags its fragments by this id. An id tied to the instance lets a
        // moved fragment be found again, instead of the old page's fragment being shown.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // A fragment that is no longer in the list gets POSITION_NONE, and its page is removed.
        return index < 0 ? PagerAdapter.POSITION_NONE : index;
    }
}
