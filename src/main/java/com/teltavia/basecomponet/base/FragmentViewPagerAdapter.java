/*
 * Pager adapter over a replaceable fragment list that hides pages leaving the screen instead of
 * detaching them, and shows them when instantiated. setFragments removes the old fragments, swaps
 * in the new list and notifies, and getItemPosition returning POSITION_NONE makes the pager
 * rebuild every page after that.
 */
package com.teltavia.basecomponet.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Null after the one-argument constructor; setFragments must run before the pager asks for a
     * count.
     */
    private List<Fragment> fragments;
    private FragmentManager fm;

    public FragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter names each fragment by this id, so a new fragment object gets a new
        // name instead of matching the fragment it replaced.
        return fragments.get(position).hashCode();
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if ((this.fragments != null) && (fm != null)) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            // Runs the removals at once so the old fragments are gone before the pager adds the
            // new ones.
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fm != null) {
            fm.beginTransaction().show(fragment).commit();
        }
        return fragment;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fm != null) {
            // super is not called, so the fragment stays attached with its view and is only
            // hidden.
            fm.beginTransaction().hide(fragment).commit();
        }
    }

    /**
     * 返回POSITION_NONE，使notifyDataSetChanged()后页面重新加载；
     * getItemId(position)随fragment对象变化，fragments集合更新后会取到新的fragment
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
