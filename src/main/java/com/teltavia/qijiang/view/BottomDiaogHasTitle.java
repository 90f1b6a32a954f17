/*
 * Shows a full-width dialog at the bottom of the screen with a title button, three action buttons
 * and a cancel button, as soon as it is constructed. setDialogView inflates the layout and makes
 * cancel dismiss the dialog. It then tints the background from the stored night-mode setting,
 * anchors the window at the bottom and shows it. Callers reach the buttons through public fields,
 * getters and btn_ listener setters, which all act on the same Button objects.
 */
package com.teltavia.qijiang.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dao.SettingDao;

/**
 * 包含头部的对话框(底部)
 *
 */
public class BottomDiaogHasTitle extends Dialog {
	private Activity context = null;
	/**
	 * Public fields expose the same buttons as the getters.
	 */
	public Button buttonTitle;
	public Button button1;
	public Button button2;
	public Button button3;
	public Button buttonCancel;
	public BottomDiaogHasTitle(Activity context) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
		setDialogView();
	}

	private void setDialogView() {
		View view = getLayoutInflater().inflate(
				R.layout.dialog_scheme_webview, null);
		buttonTitle=(Button)view.findViewById(R.id.btn_title);
		button1=(Button)view.findViewById(R.id.btn_1);
		button2=(Button)view.findViewById(R.id.btn_2);
		button3=(Button)view.findViewById(R.id.btn_3);
		buttonCancel=(Button)view.findViewById(R.id.btn_cancel);
		// Default cancel action; btn_cancel_Listener replaces it, and the replacement must call
		// dismiss itself if the dialog should close.
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
			}
		});
		/**
		 * 获取属性
		 */
		try {
			SettingDao dao = new SettingDao(context);
			// Setting row 1: 0 selects the transparent day background, any other value a black
			// overlay at 0x99 alpha. A failed query is printed, and the layout keeps its own
			// background.
			if(dao.queryForId(1).isNightStyle==0) { //白天模式
				//设置日夜模式布局的背景
				LinearLayout mLinearLayout = (LinearLayout)view.findViewById(R.id.lldaynighmode);
				// The null check skips tinting when the layout lacks this container.
				if(mLinearLayout != null){mLinearLayout.setBackgroundColor(Color.parseColor("#00000000"));}
			}else{//夜间模式
				LinearLayout mLinearLayout = (LinearLayout)view.findViewById(R.id.lldaynighmode);
				if(mLinearLayout != null){mLinearLayout.setBackgroundColor(Color.parseColor("#99000000"));}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window dialogWindow =  super.getWindow();
		dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		// A y offset equal to the display height moves the window to the bottom of the screen.
		lp.y = context.getWindowManager().getDefaultDisplay().getHeight();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		super.onWindowAttributesChanged(lp);
		super.setCanceledOnTouchOutside(true);
		// Shown from the constructor, so listeners set later act on a dialog that is already
		// visible.
		super.show();
	}
	/**
	 * 获取标题按钮
	 */
	public View getButtonTitle() {
		return buttonTitle;
	}
	/**
	 * 获取按钮1
	 */
	public View getButton1() {
		return button1;
	}
	/**
	 * 获取按钮2
	 */
	public View getButton2() {
		return button2;
	}
	
	/**
	 * 获取第3个按钮
	 */
	public View getButton3() {
		return button3;
	}

	/**
	 * 获取取消按钮
	 */
	public View getButtonCancel() {
		return buttonCancel;
	}
	
	/**
	 * 给标题按钮绑定监听器
	 */
	public void btn_Title_Listener(android.view.View.OnClickListener listener) {
		// The title is a Button, so it can take clicks like the other buttons.
		buttonTitle.setOnClickListener(listener);
	}

	/**
	 * 给按钮1绑定监听器
	 */
	public void btn_1_Listener(android.view.View.OnClickListener listener) {
		button1.setOnClickListener(listener);
	}

	/**
	 * 给按钮2绑定监听器
	 */
	public void btn_2_Listener(android.view.View.OnClickListener listener) {
		button2.setOnClickListener(listener);
	}

	/**
	 * 给第三个按钮绑定监听器
	 */
	public void btn_3_Listener(android.view.View.OnClickListener listener) {
		button3.setOnClickListener(listener);
	}
	
	/**
	 * 给取消按钮绑定监听器
	 */
	public void btn_cancel_Listener(android.view.View.OnClickListener listener) {
		// Overrides the default dismiss listener set in setDialogView.
		buttonCancel.setOnClickListener(listener);
	}

}
