// Stand-in for SmartRefreshLayout 1.x's RefreshFooter: the view shown below the content while
// loading more; it also shows when there is no more data.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /**
     * This returns void here, while the library's version returns a boolean saying whether the
     * footer can show the no-more-data state.
     */
    void setNoMoreData(boolean noMoreData);
}
