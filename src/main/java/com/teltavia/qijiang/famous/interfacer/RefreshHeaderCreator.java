/*
 * Abstract base for a pull-to-refresh header: subclasses build the view in getRefreshView and
 * react to the pull, release-threshold, refreshing and stopped stages, where they may animate it.
 * The protected mRefreshView field is shared with subclasses, and nothing here assigns it.
 */
package com.teltavia.qijiang.famous.interfacer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RefreshHeaderCreator {
	/**
	 * 刷新头部view，使用者可以自定义设置动画
	 */
	protected View mRefreshView;
	
	/**
	 * onStartPull在第一次触发下拉的时候，将会调用一次。
	 * @return true:表示刷新的headerView的高度将影响RecyclerviewOffset;false:表示刷新的headerView的高度不影响RecyclerviewOffset
	 */
	public abstract boolean onStartPull(float startPullOffset, int startPullVelocity);
	
	/**
	 * 当下滑距离超过之前设置的OffsetToRelease之后，将执行此操作.设计者可以在此设置动画
	 */
	public abstract boolean onReleaseToRefresh(float offsetInRelease,int velocity);
	
	/**
	 * 一次刷新完毕
	 */
	public abstract void onStopRefresh();	
	/**
	 * 开始顶部刷新的时候
	 */
	public abstract void onStartRefreshing();

	public abstract View getRefreshView(Context context,RecyclerView parent);
}
