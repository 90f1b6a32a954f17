/*
 * Shows a full-width choice dialog at the bottom of the screen with two action buttons and a
 * cancel button, all set up inside the constructor. setDialogView inflates the layout, tints its
 * background from the stored night-mode setting, sizes and anchors the window, and calls show().
 * Click listeners are therefore bound through the btn_ methods after construction. The cancel
 * button does nothing until btn_cancel_Listener gives it an action.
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
 * 拍照 相册弹出框
 */
public class BottomDialog extends Dialog {
    /**
     * The Activity's WindowManager supplies the screen height used to place the window.
     */
    private Activity context = null;
    private Button button1;
    private Button button2;
    private Button buttonCancel;
    /**
     * Always null when setDialogView runs from the constructor, so both branches do the lookup.
     */
    private LinearLayout mLinearLayout;
	public BottomDialog(Activity context){
		super(context, R.style.transparentFrameWindowStyle);
	    this.context = context;	
	    setDialogView();
	  
	}

	private void setDialogView() {
		View view = getLayoutInflater().inflate(R.layout.dialog_bottom_choose, null);
	    button1=(Button)view.findViewById(R.id.btn_1);
	    button2=(Button)view.findViewById(R.id.btn_2);
	    buttonCancel=(Button)view.findViewById(R.id.btn_cancel);
		/**
		 * 获取属性
		 */
		try {
			SettingDao dao = new SettingDao(context);
			// Reads setting row 1; 0 gives a fully transparent background, any other value a black
			// overlay at 0x99 alpha, about 60 percent.
			if(dao.queryForId(1).isNightStyle==0) { //白天模式
				//设置日夜模式布局的背景
				if(mLinearLayout != null){mLinearLayout.setBackgroundColor(Color.parseColor("#00000000"));}else {
					// No null check here: a missing view or setting row throws inside the try, is
					// printed, and the dialog still appears with the layout's own background.
					mLinearLayout = (LinearLayout) view.findViewById(R.id.lldaynighmode);
					mLinearLayout.setBackgroundColor(Color.parseColor("#00000000"));
				}
			}else{//夜间模式
				if(mLinearLayout != null){mLinearLayout.setBackgroundColor(Color.parseColor("#99000000"));}else {
					mLinearLayout = (LinearLayout) view.findViewById(R.id.lldaynighmode);
					mLinearLayout.setBackgroundColor(Color.parseColor("#99000000"));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	    
	    super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	    Window dialogWindow = BottomDialog.super.getWindow();
	    dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	    lp.x = 0;
	    // A y offset equal to the display height pushes the window against the bottom edge.
	    lp.y = context.getWindowManager().getDefaultDisplay().getHeight();
	    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
	    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
	    onWindowAttributesChanged(lp);
	    BottomDialog.super.setCanceledOnTouchOutside(true);
	    // Showing here means constructing the dialog displays it immediately.
	    BottomDialog.super.show();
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
	 * 获取【取消】按钮
	 */
	public View getButtonCancel() {
		return buttonCancel;
	}
	/**
	 * 给拍照绑定监听器
	 */
	public void btn_1_Listener(android.view.View.OnClickListener listener) {
		// Replaces any earlier listener; the dialog stays open unless the listener dismisses it.
		button1.setOnClickListener(listener);
	}
	/**
	 * 给 【从相册中获取】绑定监听器
	 */
	public void btn_2_Listener(android.view.View.OnClickListener listener) {
		button2.setOnClickListener(listener);
	}
	/**
	 * 给 【取消】绑定监听器
	 */
	public void btn_cancel_Listener(android.view.View.OnClickListener listener) {
		buttonCancel.setOnClickListener(listener);
	}

	
}
