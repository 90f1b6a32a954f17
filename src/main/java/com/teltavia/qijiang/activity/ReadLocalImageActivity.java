/*
 * Lets the user pick up to picNum local image paths from a grid and returns them to the caller.
 * initControl loads the path list from ImageFetcher, sets up ImageLoader and builds the adapter.
 * The adapter calls mHandleCallBack for each cell, which draws the thumbnail and the check mark
 * from booleanList and toggles the selection on tap. onResume fetches the paths again and rebuilds
 * booleanList from mListPictureSelector, so selections survive a pause. "完成" returns the chosen
 * paths with RESULT_OK.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.util.ImageFetcher;

import java.util.ArrayList;
import java.util.List;

public class ReadLocalImageActivity extends BaseActivity implements
		View.OnClickListener {
	@ID("tv_right")
	private TextView tv_right;
	@ID("tv_top_title")
	private TextView tv_top_title;
	@ID("iv_back")
	private ImageView iv_back;

	@ID("gvselectorpic")
	private GridView gvselectorpic;

	private List<String> mListPicture;
	private ArrayList<String> mListPictureSelector;

	private CommonAdapter mCommonAdapter;

	/**
	 * Per-cell views; CommonAdapter is given this class and passes an instance of it to handle as
	 * viewHolder.
	 */
	public static class ViewHolder {
		ImageView ivselectorpicture;
		ImageView ivselctortag;
	}
	
	protected ImageLoader imageLoader;
	DisplayImageOptions options;
	private ImageFetcher mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readlocalimage);
		initControl();
	}

	@Override
	protected void onResume() {
		super.onResume();

		mListPicture = mHelper.getImagesBucketList(true);
		mCommonAdapter.notifyDataSetChanged();
		if (mListPicture != null && mListPicture.size() > 0) {
			// Rebuilds the check state on each resume; a position is checked when its path is
			// already in mListPictureSelector.
			booleanList = new SparseBooleanArray();
			for (int i = 0; i < mListPicture.size(); i++) {
				booleanList.put(i, mListPictureSelector.contains(mListPicture.get(i)));
			}
		}
	}

	/**
	 * 初始化控件
	 * */
	private void initControl() {
		// Defaults to 9 when the caller passes no "picNum"; the tap handler refuses new selections
		// once this many paths are chosen.
		picNum = getIntent().getIntExtra("picNum", 9);

		mListPicture = new ArrayList<String>();
		mListPictureSelector = new ArrayList<String>();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

		// The same placeholder drawable shows while loading, for an empty URI and on failure;
		// images are cached in memory and on disc and decoded as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.addpicture_send)
				.showImageForEmptyUri(R.drawable.addpicture_send)
				.showImageOnFail(R.drawable.addpicture_send).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		mHelper = ImageFetcher.getInstance(getApplicationContext());
		mListPicture = mHelper.getImagesBucketList(false);

		tv_right.setText("完成");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setTextSize(18.0f);

		tv_top_title.setText("");

		tv_right.setOnClickListener(this);
		iv_back.setOnClickListener(this);

		// The adapter gets the list built above and calls mHandleCallBack for every cell it binds.
		mCommonAdapter = new CommonAdapter(getApplicationContext(),
				mListPicture, R.layout.item_selctorpicture, ViewHolder.class,
				mHandleCallBack);

		gvselectorpic.setAdapter(mCommonAdapter);
	}

	/**
	 * Maps grid position to checked state; it stays null until onResume finds at least one
	 * picture, and handle then skips drawing check marks.
	 */
	private SparseBooleanArray booleanList;
	private int picNum;

	private CommonAdapter.HandleCallBack mHandleCallBack = new CommonAdapter.HandleCallBack() {

		@Override
		public void handle(final int position, View convertView,
				ViewGroup parent, Object viewHolder, Object obj) {

			final ViewHolder holder = (ViewHolder) viewHolder;

			// The tag is reset on every bind and becomes "selector" only when a tap checks the
			// cell.
			holder.ivselectorpicture.setTag("");
			if (booleanList != null) {
				if (booleanList.get(position)) {
					holder.ivselctortag
							.setBackgroundResource(R.drawable.selector_radio_check);
				} else {
					holder.ivselctortag
							.setBackgroundResource(R.drawable.selector_radio);
				}

			}

			// 1 得到图片地址
			String path = mListPicture.get(position);

			// 2 加载到容器
			imageLoader.displayImage("file://" + path, holder.ivselectorpicture, options);

			holder.ivselectorpicture.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Example with picNum 9 and nine paths chosen: tapping an unchecked cell only
					// shows "最多选择9张图片", while tapping a checked cell removes its path and frees a
					// slot.
					if (booleanList.get(position)) {
						holder.ivselectorpicture.setTag("");
						holder.ivselctortag
								.setBackgroundResource(R.drawable.selector_radio);
						// remove(Object) drops the first entry equal to this path string.
						mListPictureSelector.remove(mListPicture.get(position));
						booleanList.put(position, false);
					} else {
						if (mListPictureSelector.size() >= picNum) {
							showToast("最多选择" + picNum + "张图片");
						} else {
							mListPictureSelector
									.add(mListPicture.get(position));
							holder.ivselectorpicture.setTag("selector");
							holder.ivselctortag
									.setBackgroundResource(R.drawable.selector_radio_check);
							booleanList.put(position, true);
						}
					}
				}
			});

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			// setInstanceNull runs on each exit this class handles: the done button, the back icon
			// and onKeyDown.
			mHelper.setInstanceNull();
			showProgressDialog();
			Intent intent = new Intent();
			// The selected paths are returned in the order they were tapped, under the key
			// "selectorpicture".
			intent.putStringArrayListExtra("selectorpicture",
					mListPictureSelector);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.iv_back:
			mHelper.setInstanceNull();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs on every key press, not only back, before the default key handling.
		mHelper.setInstanceNull();
		return super.onKeyDown(keyCode, event);
	}

}
