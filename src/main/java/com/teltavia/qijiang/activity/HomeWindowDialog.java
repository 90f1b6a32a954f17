/*
 * Shows a full-screen popup with a remote image as soon as it is constructed. The constructor
 * builds the view, applies the night-style overlay, loads the image and reads the stored session
 * id and token, then calls show(). Tapping the image opens WebUrlActivity on loadurl and closes
 * the popup. The delete icon or the cancel area also closes it, and touches outside the window do
 * not.
 */
package com.teltavia.qijiang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.webview.WebUrlActivity;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;

public class HomeWindowDialog extends Dialog implements View.OnClickListener {

	private View view;

	private RelativeLayout llshareview;

	private RelativeLayout rlsharecancel;

	private ImageView iv_adv_home_window;
	private ImageView iv_delete_home_window;

	private UserClass user;
	private String sessionId;
	private String token;

	private String imageurl = "";
	private String loadurl = "";
	private Activity mContext;

	/**
	 * The dialog shows itself at the end of construction, so callers need not call show();
	 * building one on a finishing Activity would still try to display it.
	 */
	public HomeWindowDialog(Activity mContext, String imageurl, String loadurl) {
		super(mContext, R.style.transparentFrameWindowStyleShowWindow);
		this.mContext = mContext;
		this.loadurl = loadurl;
		this.imageurl = imageurl;
		setDialogView();
	}

	/**
	 * The order matters: initView must run before initData, because initData loads the image into
	 * the view that initView looks up.
	 */
	private void setDialogView() {
		view = getLayoutInflater().inflate(R.layout.home_window_dialog, null);
		view.setClickable(true);
		initView();
		initData();
		getSessionIdAndToken();
		super.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		WindowManager.LayoutParams lp = super.getWindow().getAttributes();
		lp.x = 0;
		// Places the window's y at the full display height before width and height are set to fill
		// the screen.
		lp.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
		lp.width = ViewGroup.LayoutParams.FILL_PARENT;
		lp.height = ViewGroup.LayoutParams.FILL_PARENT;
		super.onWindowAttributesChanged(lp);
		// Touches outside the window are ignored, so only the handlers in onClick close it.
		super.setCanceledOnTouchOutside(false);
		super.show();
	}

	/**
	 * Settings row 1 chooses the overlay: isNightStyle 0 gives a transparent background, any other
	 * value a translucent black dimming layer. If the query fails, the exception is printed and
	 * the layout's own background stays.
	 */
	private void initView() {
		try {
			SettingDao settingDao;

			settingDao = new SettingDao(getContext());
			if (settingDao.queryForId(1).isNightStyle == 0) {
				LinearLayout lldaynighmode = (LinearLayout) view
						.findViewById(R.id.lldaynighmode);
				if (null != lldaynighmode) {
					lldaynighmode.setBackgroundColor(Color
							.parseColor("#00000000"));
				}
			} else {
				LinearLayout lldaynighmode = (LinearLayout) view
						.findViewById(R.id.lldaynighmode);
				if (null != lldaynighmode) {
					lldaynighmode.setBackgroundColor(Color
							.parseColor("#99000000"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		llshareview = (RelativeLayout) view.findViewById(R.id.llshareview);

		rlsharecancel = (RelativeLayout) view.findViewById(R.id.rlsharecancel);

		iv_adv_home_window = (ImageView) view
				.findViewById(R.id.iv_adv_home_window);

		iv_delete_home_window = (ImageView) view
				.findViewById(R.id.iv_delete_home_window);

		iv_adv_home_window.setOnClickListener(this);
		iv_delete_home_window.setOnClickListener(this);

		rlsharecancel.setOnClickListener(this);
		// llshareview has no case in onClick, so its clicks fall to default and do nothing.
		llshareview.setOnClickListener(this);

	}

	/**
	 * With a null or empty imageurl nothing is loaded, and the image view keeps whatever the
	 * layout gives it.
	 */
	private void initData() {

		if (iv_adv_home_window != null) {
			if (!TextUtils.isEmpty(imageurl))
				ImageLoader.getInstance().displayImage(imageurl,
						iv_adv_home_window);
		}
	}

	/**
	 * Reads user row 1 and turns a null or empty session id or token into "". If the row is
	 * missing, the exception is caught and both fields stay null.
	 */
	private void getSessionIdAndToken() {
		try {
			UserDao userDao = new UserDao(mContext);
			user = userDao.queryForId(1);
			if (TextUtils.isEmpty(user.getSessionId())) {
				sessionId = "";
			} else {
				sessionId = user.getSessionId();
			}
			if (TextUtils.isEmpty(user.getToken())) {
				token = "";
			} else {

				token = user.getToken();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		Intent i;

		switch (v.getId()) {

		case R.id.iv_adv_home_window:
			// With an empty loadurl the tap is ignored and the popup stays open.
			if (!TextUtils.isEmpty(loadurl)) {
				i = new Intent(mContext, WebUrlActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", "大美綦江");
				bundle.putString("intentUrl", loadurl);
				bundle.putBoolean("backMenu", true);
				i.putExtras(bundle);
				mContext.startActivity(i);
				super.dismiss();
			}
			break;

		case R.id.iv_delete_home_window:
			super.dismiss();
			break;

		case R.id.rlsharecancel:
			super.dismiss();
			break;

		default:

			break;
		}
	}
}
