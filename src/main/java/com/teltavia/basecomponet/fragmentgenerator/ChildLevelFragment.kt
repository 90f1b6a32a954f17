/*
 * Shows a tabbed ViewPager of sub-column pages under one parent column taken from mColumnsInfo. In
 * loadData the pages come from ColumnsFragmentGenerator.getList for the parent code. The tab
 * titles come from a separate ShellService fetch of the same child columns, parsed into
 * mListColumns. The first tab index is read from the "index" argument in onCreate and applied once
 * the view exists.
 */
package com.teltavia.basecomponet.fragmentgenerator

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.base.FragmentViewPagerAdapter
import com.teltavia.basecomponet.customview.slidetablayout.XHLTabLayout3
import com.teltavia.basecomponet.entity.ColumnsInfo
import com.teltavia.basecomponet.service.shellcomponent.ShellService
import com.xiaojinzi.component.impl.service.ServiceManager

class ChildLevelFragment : BaseGenerateFragment() {
    /**
     * Tab to show first; stays 0 when no "index" argument is given.
     */
    var focusIndex = 0
    /**
     * Lazy keeps its first result, so this must first be read after the view exists, since an
     * earlier read would keep null for good.
     */
    val childLevelVp by lazy {
        view?.findViewById<ViewPager>(R.id.childLevelVp)
    }
    val fragments = mutableListOf<Fragment>()
    val titles by lazy {
        mListColumns.map { it.name }
    }
    override var mCustomLayoutRes = R.layout.fragment_child_level_layout

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { focusIndex = it.getInt("index", focusIndex) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCurrentItem(focusIndex)
    }

    override fun getLayoutId(): Int {
        return super.getLayoutId()
    }

    fun setCurrentItem(index: Int) {
        childLevelVp?.setCurrentItem(index)
    }

    fun getCurrentItemIndex(): Int {
        return childLevelVp?.currentItem ?: 0
    }

    val mVpAdapter by lazy {
        FragmentViewPagerAdapter(childFragmentManager, fragments)
    }

    /**
     * Each call appends the generated pages again to the list the adapter shares, so this relies
     * on running once per view. Nothing happens when mColumnsInfo is null.
     */
    override fun loadData() {
        mColumnsInfo?.let { info ->
            fragments.addAll(ColumnsFragmentGenerator.getList(info.code))
            childLevelVp?.adapter = mVpAdapter
            view?.findViewById<XHLTabLayout3>(R.id.childLevelTab)?.apply {
                setTitles(titles)
            }
            view?.findViewById<XHLTabLayout3>(R.id.childLevelTab)?.setupWithViewPager(childLevelVp)
        }
    }

    /**
     * Child columns of the parent with selected flag 1. A missing parent or a null parse result
     * yields an empty list, and a missing service sends an empty string to the parser.
     */
    val mListColumns by lazy {
        mColumnsInfo?.let { parent ->
            GsonUtils.fromJson<ArrayList<ColumnsInfo>>(
                ServiceManager.get(ShellService::class.java)?.getColunmsByParentCode(parent.code, 1)
                    ?: "", ChildLevelColumnsType().type
            )
        } ?: arrayListOf()
    }
}
