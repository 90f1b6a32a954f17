/*
 * Lists the type names passed in the "typename" extra and returns the tapped row's position as
 * "indexSelected" with RESULT_OK. The adapter calls mHandleCallBack for each row, which sets the
 * name and installs the click listener that ends the screen.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.CommonAdapter;

import java.util.ArrayList;

public class ChooseColumnReleaseBusinessActivity extends BaseActivity
		implements View.OnClickListener {

	@ID("lvListType")
	private ListView lvListType;
	private ArrayList<String> mArrayListType;
	private CommonAdapter mCommonAdapter;
	@ID("iv_back")
	private ImageView iv_back;
	@ID("tv_top_title")
	private TextView tv_top_title;

	/**
	 * Each bind installs a new listener that captures that row's position, so a recycled view
	 * always reports the row it now shows.
	 */
	private CommonAdapter.HandleCallBack mHandleCallBack = new CommonAdapter.HandleCallBack() {

		@Override
		public void handle(final int position, View convertView,
				ViewGroup parent, Object holder, Object object) {
			ViewHolder viewHolder = (ViewHolder) holder;
			viewHolder.tvTypeName.setText(mArrayListType.get(position));
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent mIntent = new Intent();
					mIntent.putExtra("indexSelected", position);
					setResult(RESULT_OK, mIntent);
					finish();
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosecolumnreleasebusiness);
		initControl();
	}

	private void initControl() {
		iv_back.setOnClickListener(this);
		mArrayListType = getIntent().getStringArrayListExtra("typename");
		tv_top_title.setText("");
		iv_back.setOnClickListener(this);
		// ViewHolder.class is given to the adapter and handle casts its holder to that type, so
		// the two must match.
		mCommonAdapter = new CommonAdapter(mContext, mArrayListType, R.layout.item_releasebusinesstype, ViewHolder.class, mHandleCallBack);
		lvListType.setAdapter(mCommonAdapter);
	}

	/**
	 * Holder for item_releasebusinesstype rows; tvTypeName shows one type name.
	 */
	public static class ViewHolder {
		TextView tvTypeName;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.iv_back:
			// Back finishes without setResult, so the caller gets RESULT_CANCELED.
			finish();
			break;
		}
	}
}
