/*
 * Callback that receives a recycler position when loading starts.
 */
package com.teltavia.qijiang.famous.interfacer;

public interface OnLoadListener {
	public void onStartLoading(int positionOfRecycler);
}
