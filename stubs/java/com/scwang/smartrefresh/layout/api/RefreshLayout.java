// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: what the refresh and load-more listeners
// get back to end the refresh or the page load.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
