/*
 * Binds a horizontal row of home-page columns, each cell showing an icon resource from mDatas and
 * a name from mNameDatas at the same index. getItemCount comes from mDatas alone, so mNameDatas
 * must be at least as long. Click handling belongs to HomePageColumn, which receives the activity
 * and the OnItemClickListener when each holder is created.
 */
package com.teltavia.qijiang.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.holder.HomePageColumn;
import com.teltavia.qijiang.interfacer.OnItemClickListener;

import java.util.List;

/**
 * 首页栏目适配器
 */
public class HomePageColumnAdapter extends RecyclerView.Adapter<HomePageColumn> {
	/**
	 * Drawable resource IDs, in the same order as the names.
	 */
	private List<Integer> mDatas;
	private List<String> mNameDatas;
	private FragmentActivity context;
	private LayoutInflater mInflater;

	private OnItemClickListener mListener;
	
	public HomePageColumnAdapter(FragmentActivity context, List<Integer> list, List<String> mNameDatas,
			OnItemClickListener mListener) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.mDatas = list;
		this.mNameDatas = mNameDatas;
		this.mListener = mListener;
	}

	@Override
	public HomePageColumn onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_recycler_horizontal, parent, false);
		HomePageColumn holder = new HomePageColumn(view, context, mListener);
		return holder;
	}

	@Override
	public void onBindViewHolder(HomePageColumn holder, int position) {
		holder.mImg.setImageResource(mDatas.get(position));
		holder.mTxt.setText(mNameDatas.get(position));
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

}
