/*
 * Lets the user mark one problem type from a list passed as the Serializable "typeUpdateProblem"
 * extra and confirm it with the "完成" button. problemIndex starts from the "selectorIndex" extra.
 * Tapping a row only moves problemIndex and redraws the list. The confirm button returns it as
 * "indexSelected" with RESULT_OK, while back finishes without a result.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.dataclass.BasicDataByTypeDataClass;

import java.util.ArrayList;

public class ChooseColumnUpdateProblemActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Index of the marked row; defaults to 0, so the first row is marked when the caller gives no
	 * "selectorIndex".
	 */
	private int problemIndex = 0;
	@ID("lvListType")
	private ListView lvListType;
	private ArrayList<BasicDataByTypeDataClass.DataListUpdateProblem> mArrayListType;
	private CommonAdapter mCommonAdapter;
	@ID("iv_back")
	private ImageView iv_back;
	@ID("tv_top_title")
	private TextView tv_top_title;
	@ID("tv_right")
	private TextView tv_right;

	private CommonAdapter.HandleCallBack mHandleCallBack = new CommonAdapter.HandleCallBack() {

		@Override
		public void handle(final int position, View convertView,
				ViewGroup parent, Object holder, Object object) {
			ViewHolder viewHolder = (ViewHolder) holder;
			viewHolder.tvTypeName.setText(mArrayListType.get(position).name);
			// Both branches set a drawable because row views are recycled; a reused view would
			// otherwise keep an old highlight.
			if (position == problemIndex)
				viewHolder.ivisSelector.setBackground(getResources()
						.getDrawable(R.drawable.updateproblem_selector_press));
			else
				viewHolder.ivisSelector.setBackground(getResources()
						.getDrawable(R.drawable.updateproblem_selector_bg));
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Tapping only records the choice; redrawing all rows moves the highlight from
					// the previous row to this one.
					problemIndex = position;
					mCommonAdapter.notifyDataSetChanged();
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosecolumnupdateproblem);
		initControl();
	}

	private void initControl() {
		problemIndex = getIntent().getIntExtra("selectorIndex", 0);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setTextSize(16);
		tv_right.setText("完成");
		tv_right.setTextColor(Color.parseColor("#E31E25"));
		tv_right.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		// The extra must hold an ArrayList of DataListUpdateProblem; the cast is unchecked.
		mArrayListType = (ArrayList<BasicDataByTypeDataClass.DataListUpdateProblem>) getIntent()
				.getSerializableExtra("typeUpdateProblem");
		tv_top_title.setText("");
		iv_back.setOnClickListener(this);
		mCommonAdapter = new CommonAdapter(mContext, mArrayListType,
				R.layout.item_releasebusinesstype, ViewHolder.class,
				mHandleCallBack);
		lvListType.setAdapter(mCommonAdapter);
	}

	public static class ViewHolder {
		TextView tvTypeName;
		ImageView ivisSelector;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_right:
			Intent mIntent = new Intent();
			// Returns the marked index even when it equals the one passed in.
			mIntent.putExtra("indexSelected", problemIndex);
			setResult(RESULT_OK, mIntent);
			finish();
			break;
		}
	}
}
