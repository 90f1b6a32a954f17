/*
 * Shows a screen whose content comes entirely from the activity_readilyshoot_includefragment
 * layout.
 */
package com.teltavia.qijiang.activity;

import android.os.Bundle;

import com.teltavia.qijiang.R;

public class ReadilyShootActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readilyshoot_includefragment);
	}

}
