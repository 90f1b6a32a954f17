/*
 * Builds a full-screen dialog with two text buttons: it inflates the layout, sizes and animates
 * the window, and shows itself at the end of the constructor. Callers get a dialog that is already
 * visible. They attach behavior afterwards through the two click setters, or reach the views
 * through the getters. Both constructors use the same style and run the same setup.
 */
package com.teltavia.usercomponent.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.teltavia.usercomponent.R;

/**
 * @description 积分体系 跳转绑定手机页面 确认弹框
 */

public class DiaogUserIntegralSystemBindPhone extends Dialog {

    private TextView tv_goto_bind_phone;
    private TextView tv_back_to_per_center;
    private Activity context;

    public DiaogUserIntegralSystemBindPhone(Activity context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        setDialogView();
    }

    public DiaogUserIntegralSystemBindPhone(Activity context, int dialog_transparent) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        setDialogView();

    }

    private void setDialogView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_bind_phone_layout, null);
        tv_goto_bind_phone = (TextView) view.findViewById(R.id.tv_goto_bind_phone);
        tv_back_to_per_center = (TextView) view.findViewById(R.id.tv_back_to_per_center);
        super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        //获得window对象及布局参数
        Window dialogWindow = super.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.x = 0;
        // Puts the window's y offset at the screen height read from the host activity's default
        // display, with x at 0; getWindowManager() is why the constructor takes an Activity rather
        // than a plain Context.
        p.y = context.getWindowManager().getDefaultDisplay().getHeight();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;

        //设置window属性
        super.onWindowAttributesChanged(p);
        //设置点击外围解散
        super.setCanceledOnTouchOutside(true);
        // Each new instance appears immediately; listeners set later still work because they
        // attach to views already on screen.
        super.show();
    }

    public View getTextView1(){
        return tv_goto_bind_phone;
    }

    public View getTextView2(){
        return tv_back_to_per_center;
    }

    public void setTextView1ClickListener(View.OnClickListener listener){
        tv_goto_bind_phone.setOnClickListener(listener);
    }

    public void setTextView2ClickListener(View.OnClickListener listener){
        tv_back_to_per_center.setOnClickListener(listener);
    }
}
