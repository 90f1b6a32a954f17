/*
 * Hosts the mall home page as a single MallMainFragment inside R.id.mall_main_fragment. The
 * fragment gets the launching intent's extras as its arguments. Activity results are passed on to
 * the fragment explicitly.
 */
package com.teltavia.qijiang.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.mall.fragment.MallMainFragment;

/**
 * 商城入口Activity
 */
public class MallMainActivity extends BaseActivity {

	// Fragment主页
	private MallMainFragment mainFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_activity_main);
		initFragment();
	}

	private void initFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// When the activity is recreated, the fragment manager may already hold a restored
		// fragment. Reusing it keeps a second copy from being added to the same container.
		mainFragment = (MallMainFragment) manager.findFragmentById(R.id.mall_main_fragment);
		if (mainFragment == null) {
			mainFragment = new MallMainFragment();
			Bundle bundle = getIntent().getExtras();
			// The fragment receives exactly the extras this activity was started with.
			mainFragment.setArguments(bundle);
			transaction.add(R.id.mall_main_fragment, mainFragment);
		} else {
			transaction.show(mainFragment);
		}
		transaction.commit();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Overrides the inherited fling handling so that this screen ignores flings and reports
		// them as unhandled.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// mainFragment is set in onCreate, so this check only matters if a result arrives before
		// it is set.
		if (mainFragment != null) {
			mainFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
