// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: what the refresh and load-more listeners
// get back to end the refresh or the page load.
package com.scwang.smartrefresh.layout.api;

/**
 * This is far smaller than the library's interface, which also declares setters such as
 * setEnableLoadMore and finishRefresh(boolean success).
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    /** Ends the refresh after the delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    /** Ends the page load after the delay in milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
