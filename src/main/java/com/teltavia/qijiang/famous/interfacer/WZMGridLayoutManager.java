/*
 * StaggeredGridLayoutManager whose public constructors all set gap handling to GAP_HANDLING_NONE,
 * so items are not moved to close gaps between spans. The one-argument constructor fixes vertical
 * orientation, and the three-argument one adds reverse layout.
 */
package com.teltavia.qijiang.famous.interfacer;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class WZMGridLayoutManager extends StaggeredGridLayoutManager {
	
	public WZMGridLayoutManager(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
	}
	/**
	 * Keeps the superclass default gap strategy and is callable only from this class.
	 */
	private WZMGridLayoutManager(int spanCount, int orientation) {
		super(spanCount, orientation);
	}
	public WZMGridLayoutManager(int spanCount) {
		super(spanCount, StaggeredGridLayoutManager.VERTICAL);
		setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
	}

	public WZMGridLayoutManager(int spanCount, int orientation,
			boolean reverseLayout) {
		super(spanCount, orientation);
		setReverseLayout(reverseLayout);
		setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
	}

}
