/*
 * Lets the user pick a hotline number and hands it to the phone dialer. The "phonesString" extra
 * picks the layout. A comma-separated value fills a list of up to three number rows, and a single
 * value gets a confirmation prompt. Tapping a number or confirm opens the dialer with that number
 * but does not place the call, then finishes. Cancel, the fourth row or the background containers
 * just finish.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;

public class HotLineCallPhone extends BaseActivity implements
		View.OnClickListener {
	private TextView tv_phone_num1, tv_phone_num2, tv_phone_num3,
			tv_phone_num4, tv_cancle, tv_confirm, tv_single_num;

	private String phonesString[];
	private String callString = "";
	private LinearLayout layout, layoutSingle;

	private LinearLayout mLinearLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_phone);
		initview();
	}

	private void initview() {
		layout = (LinearLayout) findViewById(R.id.tv_phone_parent);
		layoutSingle = (LinearLayout) findViewById(R.id.tv_single_phone_parent);
		tv_phone_num1 = (TextView) findViewById(R.id.tv_phone_num1);
		tv_phone_num2 = (TextView) findViewById(R.id.tv_phone_num2);
		tv_phone_num3 = (TextView) findViewById(R.id.tv_phone_num3);
		tv_phone_num4 = (TextView) findViewById(R.id.tv_phone_num4);
		tv_single_num = (TextView) findViewById(R.id.tv_single_num_notice);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_cancle = (TextView) findViewById(R.id.tv_cancle);

		tv_phone_num1.setOnClickListener(this);
		tv_phone_num2.setOnClickListener(this);
		tv_phone_num3.setOnClickListener(this);

		mLinearLayout = (LinearLayout) findViewById(R.id.lldaynighmode);
		tv_phone_num4.setOnClickListener(this);
		tv_cancle.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
		layout.setOnClickListener(this);
		layoutSingle.setOnClickListener(this);

		// A missing key gives "", which has no comma and so takes the single-number prompt.
		callString = getIntent().getExtras().getString("phonesString", "");
		if (callString.contains(",")) {
			layoutSingle.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			// For "111,222" the array has 2 entries: rows 1 and 3 show them and row 2 is hidden.
			// For "1,2,3" all three rows are filled. Any other count, such as 4 entries or "111,"
			// (the trailing empty part is dropped, leaving 1), matches neither branch, so the rows
			// keep their layout text.
			phonesString = callString.split(",");

			if (null != phonesString && phonesString.length > 0) {
				if (phonesString.length == 2) {
					tv_phone_num1.setText(phonesString[0]);
					tv_phone_num3.setText(phonesString[1]);

					tv_phone_num1.setVisibility(View.VISIBLE);
					tv_phone_num2.setVisibility(View.GONE);
					tv_phone_num3.setVisibility(View.VISIBLE);

					layout.setVisibility(View.VISIBLE);

				} else if (phonesString.length == 3) {
					tv_phone_num1.setText(phonesString[0]);
					tv_phone_num2.setText(phonesString[1]);
					tv_phone_num3.setText(phonesString[2]);

					tv_phone_num1.setVisibility(View.VISIBLE);
					tv_phone_num2.setVisibility(View.VISIBLE);
					tv_phone_num3.setVisibility(View.VISIBLE);

					layout.setVisibility(View.VISIBLE);

				}
			}
		} else {
			layout.setVisibility(View.GONE);
			layoutSingle.setVisibility(View.VISIBLE);

			// The prompt puts the raw extra inside a question asking whether to call it.
			tv_single_num.setText("您确定拨打" + callString + "吗?");

		}
	}

	@Override
	public void onClick(View view) {

		Intent intent = null;
		switch (view.getId()) {
		// Each number row dials its own displayed text, trimmed, so the row text must hold only
		// the number.
		case R.id.tv_phone_num1:
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ tv_phone_num1.getText().toString().trim()));
			break;
		case R.id.tv_phone_num2:
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ tv_phone_num2.getText().toString().trim()));
			break;
		case R.id.tv_phone_num3:
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ tv_phone_num3.getText().toString().trim()));
			break;

		case R.id.tv_cancle:
			finish();
			break;

		case R.id.tv_confirm:
			// dial the number itself, not the confirmation prompt shown in tv_single_num
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ callString.trim()));
			break;
		// The fourth row only closes the screen, like cancel.
		case R.id.tv_phone_num4:

			finish();

			break;

		case R.id.tv_single_phone_parent:
			finish();
			break;
		case R.id.tv_phone_parent:
			finish();
			break;
		default:
			break;
		}
		// Only the number rows and confirm set an intent. This screen finishes after starting the
		// dialer, so going back does not return to it.
		if (intent != null) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Setting the transition here gives the slide animation when the screen is left, either by
		// finish or by starting the dialer.
		overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);

	}

}
