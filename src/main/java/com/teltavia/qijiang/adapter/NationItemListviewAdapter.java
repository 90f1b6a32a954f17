/*
 * Supplies rows for a list of nation entries: each row shows the entry's name, and a tap on that
 * name hands the entry to the listener registered through setOnSelectListener. getView inflates a
 * row only when no recycled view is given and keeps a ViewHolder in the view's tag. It then always
 * rebinds the row through initializeViews.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.bean.response.NationResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 名族适配器
 */
public class NationItemListviewAdapter extends BaseAdapter {
	private Context context;
	private List<NationResponseBean.DataEntity.DataListEntity> nations = new ArrayList<>();
	private LayoutInflater layoutInflater;
	private itemOnClickListener itemOnClickListener;

	/**
	 * The list reference is stored as given, replacing the empty list the field starts with, so
	 * later changes to the caller's list show up on the next redraw.
	 */
	public NationItemListviewAdapter(Context context, List<NationResponseBean.DataEntity.DataListEntity> nations) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.nations = nations;
	}

	/**
	 * 描述：条目点击事件
	 */
	public interface itemOnClickListener {
		public abstract void onClick(NationResponseBean.DataEntity.DataListEntity language);
	}

	/**
	 * Must be called before any name is tapped, since the click handler calls the listener without
	 * a check.
	 */
	public void setOnSelectListener(itemOnClickListener itemonClickListener) {
		this.itemOnClickListener = itemonClickListener;
	}

	@Override
	public int getCount() {
		return nations.size();
	}

	@Override
	public NationResponseBean.DataEntity.DataListEntity getItem(int position) {
		return nations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_nationlistview, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// Runs for new and recycled rows alike, so a recycled view always shows the current
		// position's name.
		initializeViews(getItem(position), (ViewHolder) convertView.getTag());
		return convertView;
	}

	private void initializeViews(NationResponseBean.DataEntity.DataListEntity object, ViewHolder holder) {
		final NationResponseBean.DataEntity.DataListEntity nation = object;
		holder.textviewName.setText(nation.getName().toString());
		// A fresh listener is attached on every bind so the captured entry matches the row's
		// current position.
		holder.textviewName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemOnClickListener.onClick(nation);
			}
		});
	}

	protected class ViewHolder {
		private TextView textviewName;

		public ViewHolder(View view) {
			textviewName = (TextView) view.findViewById(R.id.textview_name_nation);
		}
	}
}
