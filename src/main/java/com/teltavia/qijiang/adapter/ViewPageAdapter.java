/*
 * Serves each view in mListViews as its own page. The page object is the view itself, which
 * isViewFromObject checks by identity.
 */
package com.teltavia.qijiang.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 的页卡适配器：每页是列表里的一个视图
 */
public class ViewPageAdapter extends PagerAdapter {
    private List<View> mListViews;

    public ViewPageAdapter(List<View> mListViews) {
        this.mListViews = mListViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view at this position in the list, so the list must not change between
        // adding and removing a page.
        container.removeView(mListViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inserted as the container's first child; the same view is returned as the page object.
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
