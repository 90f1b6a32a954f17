/*
 * Hosts the food-finding screen with a fixed title and a back button that finishes it. When
 * destroyed it resets the "BusinessInfoFragmentmColumnsInfo" preference to empty, which
 * BusinessCategoryDetailActivity reads to decide whether to send a column id.
 */
package com.teltavia.qijiang.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.util.SPreferencesmyy;

public class BusinessInfoFragmentActivity extends BaseActivity {
	private TextView tv_top_title;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.businessinfofragment_activity);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		tv_top_title.setText("找美食");
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Returns false for every fling.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SPreferencesmyy.setData(mContext,
				"BusinessInfoFragmentmColumnsInfo", "");
	}
}
