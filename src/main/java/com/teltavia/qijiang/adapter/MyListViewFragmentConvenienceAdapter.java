/*
 * Shows convenience-service groups as list rows. Each row has a header title, an optional icon and
 * a nested grid of that group's entries. The header comes from the typeName of the group's first
 * entry, which may hold a title and an image URL separated by a comma. The grid is filled by a new
 * MyGridViewAdapter built on the group's whole entry list, and rows are recycled through a holder
 * stored in the view's tag.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.ConvenienceDataClass;
import com.teltavia.qijiang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

//便民服务
public class MyListViewFragmentConvenienceAdapter extends BaseAdapter {
	private List<ConvenienceDataClass.ConvenienceInfo> list;
	private List<ConvenienceDataClass.ConvenienceDataInfo> list1 = new ArrayList<ConvenienceDataClass.ConvenienceDataInfo>();
	private LayoutInflater inflater;
	private Context context;
	private ConvenienceDataClass.ConvenienceDataInfo convenienceDataInfo, convenienceDataInfo1,
			convenienceDataInfo2;
	private String classification = "";
	private MyGridViewAdapter adapter;
	private boolean flag1 = true, flag2 = false, flag3 = false;
	
	public MyListViewFragmentConvenienceAdapter(Context context,
			List<ConvenienceDataClass.ConvenienceDataInfo> list) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Replaces the empty default list with the caller's list, which the adapter reads
		// directly. getCount calls list1.size(), so the list passed in must not be null.
		this.list1 = list;
		convenienceDataInfo = new ConvenienceDataClass.ConvenienceDataInfo();
		convenienceDataInfo.dataList = new ArrayList<>();
		convenienceDataInfo1 = new ConvenienceDataClass.ConvenienceDataInfo();
		convenienceDataInfo1.dataList = new ArrayList<>();
		convenienceDataInfo2 = new ConvenienceDataClass.ConvenienceDataInfo();
		convenienceDataInfo2.dataList = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return list1.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list instead of indexing into it.
		if (list1 != null && list1.size() > 0) {
			return list1.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		ItemListViewConvenienceHolder itemListViewConvenienceHolder = null;
		// The three views are inflated and cached only when no recycled view is supplied. A
		// recycled view brings its holder back through getTag.
		if (converView == null) {
			itemListViewConvenienceHolder = new ItemListViewConvenienceHolder();
			converView = inflater.inflate(
					R.layout.item_adapter_listview_convenience, null);
			itemListViewConvenienceHolder.tvItemListViewConvenience = (TextView) converView
					.findViewById(R.id.tv_item_adapter_listview_convenience);
			itemListViewConvenienceHolder.gridViewItemListViewConvenience = (MyGridView) converView
					.findViewById(R.id.mygridview_item_adapter_listview_convenience);
			itemListViewConvenienceHolder.ivItemListViewConvenience = (ImageView) converView
					.findViewById(R.id.iv_item_adapter_listview_convenience);

			converView.setTag(itemListViewConvenienceHolder);
		} else {
			itemListViewConvenienceHolder = (ItemListViewConvenienceHolder) converView
					.getTag();
		}
		// A group with a null or empty dataList binds nothing, so the view is returned either
		// freshly inflated or as it was last bound.
		if (list1 != null && list1.size() > 0
				&& list1.get(position).dataList != null
				&& list1.get(position).dataList.size() > 0) {

			// A final copy is needed so the image-loading callbacks can reach the holder.
			final ItemListViewConvenienceHolder holder = itemListViewConvenienceHolder;
			
			// Splits the first entry's typeName on commas. "Traffic,icon.png" gives the title
			// Traffic and the image URL icon.png. A name without a comma gives one part and takes
			// the else branch.
			String[] myString = list1.get(position).dataList.get(0).typeName.split(",");
			if(myString!=null&&myString.length>1){
				holder.tvItemListViewConvenience.setText(myString[0]);
				ImageLoader.getInstance().displayImage(myString[1], holder.ivItemListViewConvenience, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String s, View view) {

					}

					@Override
					public void onLoadingFailed(String s, View view, FailReason failReason) {
						// A failed load hides the icon, and a completed load shows it again, which
						// also undoes a GONE left on a recycled view.
						holder.ivItemListViewConvenience.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String s, View view, Bitmap bitmap) {
						holder.ivItemListViewConvenience.setVisibility(View.VISIBLE);
						holder.ivItemListViewConvenience.setImageBitmap(bitmap);
					}

					@Override
					public void onLoadingCancelled(String s, View view) {

					}
				});
			}else{
				holder.ivItemListViewConvenience.setVisibility(View.GONE);
				// The group named 办事大厅 gets no header text. Any other name without a comma is
				// shown as the header.
				if("办事大厅".equals(list1.get(position).dataList.get(0).typeName)){
					holder.tvItemListViewConvenience.setText("");
					holder.tvItemListViewConvenience.setVisibility(View.GONE);
				}else{
					holder.tvItemListViewConvenience.setVisibility(View.VISIBLE);
					holder.tvItemListViewConvenience.setText(list1.get(position).dataList.get(0).typeName);
				}
			}
			// A new grid adapter is created on every call, so the grid always shows the current
			// row's entries. The field keeps only the most recent one.
			adapter = new MyGridViewAdapter(context,
					list1.get(position).dataList);
			holder.gridViewItemListViewConvenience.setAdapter(adapter);
		}
		return converView;
	}

	public class ItemListViewConvenienceHolder {
		TextView tvItemListViewConvenience;
		MyGridView gridViewItemListViewConvenience;
		ImageView ivItemListViewConvenience;
	}
}
