/*
 * Shows a full-width dialog at the bottom of the screen with a text field, one confirm button and
 * a cancel button, as soon as it is constructed. setDialogView inflates the layout and makes
 * cancel dismiss the dialog. It then applies the night-mode background from the stored setting,
 * anchors the window at the bottom and calls show(). Callers read the input through getEditText
 * and react to confirmation through btn_1_Listener.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dao.SettingDao;

/**
 * 底部编辑对话框
 *
 */
public class BottomEditTextDiaglog extends Dialog {
    private Activity context = null;
    private EditText editText;
    private Button button1;
    private Button buttonCancel;
	public BottomEditTextDiaglog(Activity context){
		super(context, R.style.transparentFrameWindowStyle);
	    this.context = context;	
	    setDialogView();
	}

	private void setDialogView() {
		View view = getLayoutInflater().inflate(R.layout.bottom_edittext_diaglog, null);
	    editText=(EditText)view.findViewById(R.id.mEditText);
	    button1=(Button)view.findViewById(R.id.btn_1);
	    buttonCancel=(Button)view.findViewById(R.id.btn_cancel);
		// Default cancel action; btn_cancel_Listener replaces it.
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
			// Setting row 1: 0 gives a transparent background, any other value a black overlay at
			// 0x99 alpha; failures are printed and skipped.
			if(dao.queryForId(1).isNightStyle==0) { //白天模式
				//设置日夜模式布局的背景
				LinearLayout mLinearLayout = (LinearLayout)view.findViewById(R.id.lldaynighmode);
				if(mLinearLayout != null){mLinearLayout.setBackgroundColor(Color.parseColor("#00000000"));}
			}else{//夜间模式
				LinearLayout mLinearLayout = (LinearLayout)view.findViewById(R.id.lldaynighmode);
				if(mLinearLayout != null) mLinearLayout.setBackgroundColor(Color.parseColor("#99000000"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	    super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	    Window dialogWindow =BottomEditTextDiaglog.super.getWindow();
	    dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	    lp.x = 0;
	    // A y offset equal to the display height pushes the window to the bottom edge.
	    lp.y = context.getWindowManager().getDefaultDisplay().getHeight();
	    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
	    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
	    onWindowAttributesChanged(lp);
		BottomEditTextDiaglog.super.setCanceledOnTouchOutside(true);
		// Shown from the constructor, so the dialog is visible before any listener is bound.
		BottomEditTextDiaglog.super.show();
	}
	/**
	 * 获取editText
	 */
	public View getEditText() {
		// Returned as View; cast it to EditText to read the entered text.
		return editText;
	}
	/**
	 * 获取 按钮 1
	 */
	public View getButton1() {
		return button1;
	}

	/**
	 * 获取取消按钮
	 */
	public View getButtonCancel() {
		return buttonCancel;
	}

	/**
	 * 给 按钮1绑定监听器
	 */
	public void btn_1_Listener(android.view.View.OnClickListener listener) {
		// The confirm button has no default action, so the dialog stays open unless this listener
		// dismisses it.
		button1.setOnClickListener(listener);
	}

	/**
	 * 给取消按钮绑定监听器
	 */
	public void btn_cancel_Listener(android.view.View.OnClickListener listener) {
		buttonCancel.setOnClickListener(listener);
	}
	
}
