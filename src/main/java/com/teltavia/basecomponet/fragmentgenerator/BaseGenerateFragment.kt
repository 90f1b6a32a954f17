/*
 * Base fragment for generated screens. onCreate reads a ColumnsInfo and a layout id from the
 * arguments, and getLayoutId then lets FragmentLayoutResConfig replace that layout, keyed by the
 * columns id. The refresh layout and the RecyclerView are looked up lazily from the fragment's
 * view.
 */
package com.teltavia.basecomponet.fragmentgenerator

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.base.BaseFragment
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout
import com.teltavia.basecomponet.entity.ColumnsInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * 基础生成fragment，所有的动态fragment都可以继承继承
 ****/
abstract class BaseGenerateFragment : BaseFragment() {


    /**
     * 定制化界面的布局资源id
     ****/
    open var mCustomLayoutRes = -1

    /**
     * 生成当前fragment的基础模板信息
     **/
    var mColumnsInfo: ColumnsInfo? = null

    val mainScope: CoroutineScope by lazy { MainScope() }

    /**
     * 获取基础刷新 内容容器swp控件
     **/
    val mainSwp by lazy {
        // The lookup runs once, so reading this before the view exists caches null for good.
        view?.findViewById<XHLSmartRefreshLayout>(R.id.mainSwp)
    }

    /**
     * 获取基础刷新 rc
     **/
    val mainRc by lazy {
        view?.findViewById<RecyclerView>(R.id.mainRc)
    }

    /**
     * 重写父类获取当前fragment的布局资源id，用于复写该方法，来设置自己的资源布局id
     **/
    override fun getLayoutId(): Int {
        // The key is the columns id as a string, and with no ColumnsInfo it is "null". With no
        // match, the value from the arguments or the default -1 stays.
        mCustomLayoutRes = FragmentLayoutResConfig.layoutMap[mColumnsInfo?.id.toString()] ?: mCustomLayoutRes
        return mCustomLayoutRes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mColumnsInfo = it.getSerializable("columnInfo") as ColumnsInfo?
            mCustomLayoutRes = it.getInt("customLayout", mCustomLayoutRes)
        }
    }

}
