/*
 * Builds the PagerAdapter for BaseMenuVPProvider. Each invoke returns a new adapter that holds
 * only the provider and reads its views list on every call, so it sees whatever list the provider
 * holds at that moment.
 */
package com.teltavia.basecomponet.base

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Vp适配器工厂
 * **/
class MenuPagerAdapterFactory(val provider: BaseMenuVPProvider) : () -> PagerAdapter {

    /**
     * RC嵌套VP
     * **/
    override fun invoke(): PagerAdapter = object : PagerAdapter() {

        // A null views list shows zero pages.
        override fun getCount(): Int =  provider.views?.size ?: 0

        // Pages are the views themselves, so identity equality ties a page view to its key.
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun instantiateItem(container: View, position: Int): Any {
            // Returns a fresh empty View when the entry is missing or not a RecyclerView, so
            // instantiateItem never returns null.
            val view = provider.views?.get(position) as? RecyclerView ?: View(provider.context)
            (container as ViewPager).addView(view)
            return view
        }

        // Removes the exact view that instantiateItem added and returned.
        override fun destroyItem(container: View, position: Int, `object`: Any) {
            (container as ViewPager).removeView(`object` as View)
        }
    }
}
