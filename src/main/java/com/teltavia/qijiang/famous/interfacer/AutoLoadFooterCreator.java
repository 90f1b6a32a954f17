/*
 * Subclasses supply two footer views for a RecyclerView: one for while more items load, one for
 * when none remain.
 */
package com.teltavia.qijiang.famous.interfacer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AutoLoadFooterCreator {
	/**
	 * 这是滑动刷新时底部显示的view
	 */
	public abstract View getLoadView(Context context, RecyclerView parent);
	/**
	 * 没有更多数据时，显示的view。底部footerview将设置不可见
	 */
	public abstract View getNoMoreView(Context context,RecyclerView parent);
	
}
