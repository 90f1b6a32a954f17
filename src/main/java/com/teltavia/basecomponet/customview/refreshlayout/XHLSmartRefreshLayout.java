/*
 * A refresh layout subclass whose constructors pass straight to the parent and which adds one
 * helper for ending both loading states.
 */
package com.teltavia.basecomponet.customview.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 组件内统一使用的下拉刷新、上拉加载控件
 */
public class XHLSmartRefreshLayout extends SmartRefreshLayout {

    public XHLSmartRefreshLayout(Context context) {
        super(context);
    }

    public XHLSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 结束加载更多和刷新状态(请求结束时调用，不论是哪种操作发起的请求)
     */
    public void finishLoadMoreRefresh() {
        // Both are called so that one request completion ends whichever gesture started it.
        finishLoadMore();
        finishRefresh();
    }
}
