/*
 * Single no-argument callback that implementations use to react to refresh start.
 */
package com.teltavia.qijiang.famous.interfacer;

public interface OnRefreshListener {
	/**
	 * 当用户开始刷新的时候
	 */
	void onStartRefreshing(); 
}
