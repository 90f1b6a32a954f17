/*
 * Shows a contact screen whose phone row, when tapped, dials the number shown in tvphonenum
 * through the inherited callNumber.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;

public class CallUsActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_title;
	@ID("llcallphone")
	private LinearLayout llcallphone;
	@ID("tvphonenum")
	private TextView tvphonenum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_us_activity);
		// The @ID fields are never assigned in this class, so this line depends on llcallphone
		// already being filled in when setContentView returns.
		llcallphone.setOnClickListener(this);
		initView();
	}

	private void initView() {
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
		});
		tv_title = (TextView) findViewById(R.id.tv_top_title);
		tv_title.setText("关于我们");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llcallphone:
			// Dials whatever text the layout displays, passed on unchanged.
			callNumber(mContext, tvphonenum.getText().toString());
			break;
		default:
			break;
		}
	}
}
