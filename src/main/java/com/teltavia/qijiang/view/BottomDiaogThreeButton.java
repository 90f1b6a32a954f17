/*
 * Shows a full-width dialog at the bottom of the screen with three action buttons and a cancel
 * button, displayed from either constructor. setDialogView inflates the layout and looks up the
 * buttons. It applies the background chosen by the stored night-mode setting, anchors the window
 * at the bottom and calls show(). The two-argument constructor can reduce the dialog to two action
 * buttons. Cancel has no default action until btn_cancel_Listener sets one.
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
 * 拍照 相册弹出框（3个按钮的)
 *
 */
public class BottomDiaogThreeButton extends Dialog {
    private Activity context = null;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button buttonCancel;
	public BottomDiaogThreeButton(Activity context){
		super(context, R.style.transparentFrameWindowStyle);
	    this.context = context;	
	    setDialogView();
	}
	//包装为2个button的
	public BottomDiaogThreeButton(Activity context, int type){
		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
		setDialogView();
		if(type==2){
			// Runs after the dialog is already showing; GONE also removes the button's space, so
			// the remaining buttons close up.
			button3.setVisibility(View.GONE);
		}
	}

	private void setDialogView() {
		View view = getLayoutInflater().inflate(R.layout.dialog_bottom_threebutton, null);
	    button1=(Button)view.findViewById(R.id.btn_1);
	    button2=(Button)view.findViewById(R.id.btn_2);
	    button3 = (Button)view.findViewById(R.id.btn_3);
	    buttonCancel=(Button)view.findViewById(R.id.btn_cancel);

		/**
		 * 获取属性
		 */
		try {
			SettingDao dao = new SettingDao(context);
			// Setting row 1: 0 gives a transparent background, any other value a black overlay at
			// 0x99 alpha.
			if(dao.queryForId(1).isNightStyle==0) { //白天模式
				//设置日夜模式布局的背景
				LinearLayout mLinearLayout = (LinearLayout)view.findViewById(R.id.lldaynighmode);
				if(mLinearLayout != null ){mLinearLayout.setBackgroundColor(Color.parseColor("#00000000"));}
			}else{//夜间模式
				LinearLayout mLinearLayout = (LinearLayout)view.findViewById(R.id.lldaynighmode);
				if(mLinearLayout != null ){mLinearLayout.setBackgroundColor(Color.parseColor("#99000000"));}
			}

		} catch (Exception e) {
			// Any failure, including a missing setting row, is printed, and the dialog still shows
			// with the layout's own background.
			e.printStackTrace();
		}

	    super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	    Window dialogWindow = BottomDiaogThreeButton.super.getWindow();
	    dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	    lp.x = 0;
	    // A y offset equal to the display height places the window at the bottom edge.
	    lp.y = context.getWindowManager().getDefaultDisplay().getHeight();
	    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
	    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
	    onWindowAttributesChanged(lp);
		BottomDiaogThreeButton.super.setCanceledOnTouchOutside(true);
		// Shown from setDialogView, so both constructors return with the dialog on screen.
		BottomDiaogThreeButton.super.show();
	}
	/**
	 * 获取 【拍照】按钮
	 */
	public View getButton1() {
		return button1;
	}
	/**
	 * 获取 【从相册中获取】按钮
	 */
	public View getButton2() {
		return button2;
	}
	/**
	 * 获取 第3个按钮
	 */
	public View getButton3() {
		return button3;
	}

	/**
	 * 获取【取消】按钮
	 */
	public View getButtonCancel() {
		return buttonCancel;
	}
	/**
	 * 给拍照绑定监听器
	 */
	public void btn_1_Listener(android.view.View.OnClickListener listener) {
		button1.setOnClickListener(listener);
	}

	/**
	 * 给 【从相册中获取】绑定监听器
	 */
	public void btn_2_Listener(android.view.View.OnClickListener listener) {
		button2.setOnClickListener(listener);
	}

	/**
	 * 给 第3个按钮绑定监听器
	 */
	public void btn_3_Listener(android.view.View.OnClickListener listener) {
		// With type 2 the button is hidden but still exists, so a listener can be bound to it
		// without any visible effect.
		button3.setOnClickListener(listener);
	}
	/**
	 * 给 【取消】绑定监听器
	 */
	public void btn_cancel_Listener(android.view.View.OnClickListener listener) {
		// Cancel gets no default listener, so without one the dialog closes only by touching
		// outside it or pressing back.
		buttonCancel.setOnClickListener(listener);
	}

	
}
