// Stand-in for SmartRefreshLayout 1.x's RefreshState: the states of a SmartRefreshLayout.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum has more states, among them RefreshFinish and LoadFinish.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
