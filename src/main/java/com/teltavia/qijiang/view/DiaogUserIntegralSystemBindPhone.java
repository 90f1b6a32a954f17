/*
 * Shows a full-screen, animated prompt with two text buttons, one to go and bind a phone and one
 * to return. Both constructors inflate the layout, tint its background from the stored night-mode
 * setting, size the window and show it. The caller therefore receives an already visible dialog
 * and then attaches click handlers through the two setters, or reaches the buttons through the two
 * getters.
 */
package com.teltavia.qijiang.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dao.SettingDao;

public class DiaogUserIntegralSystemBindPhone extends Dialog {

    /**
     * Kept as an Activity rather than a plain Context because setDialogView reads its
     * WindowManager for the display height.
     */
    private Activity context;

    private TextView tv_goto_bind_phone, tv_back_to_per_center;

    public DiaogUserIntegralSystemBindPhone(Activity context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        setDialogView();
    }

    public DiaogUserIntegralSystemBindPhone(Activity context, int isShowWin) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        setDialogView();

    }

    private void setDialogView() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_bind_phone, null);
        tv_goto_bind_phone = (TextView) view.findViewById(R.id.tv_goto_bind_phone);
        tv_back_to_per_center = (TextView) view.findViewById(R.id.tv_back_to_per_center);

        // Reads settings row 1: isNightStyle 0 gives a fully transparent background and any other
        // value a semi-transparent black one; any exception here is printed and the layout keeps
        // its own background.
        try {
            SettingDao settingDao = new SettingDao(context);
            if (settingDao.queryForId(1).isNightStyle == 0) {
                LinearLayout lldaynighmode = (LinearLayout) view.findViewById(R.id.lldaynighmode);
                if (lldaynighmode != null)
                    lldaynighmode.setBackgroundColor(Color
                            .parseColor("#00000000"));//用透明色
            } else {
                LinearLayout lldaynighmode = (LinearLayout) view.findViewById(R.id.lldaynighmode);
                if (lldaynighmode != null)
                    lldaynighmode.setBackgroundColor(Color
                            .parseColor("#99000000"));//用半透明黑色作背景
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = super.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0; // 新位置X坐标
        // Offsets the window vertically by the display height in pixels, for example 1920 on a
        // 1920-pixel-tall display, while the width and height fill the screen.
        lp.y = context.getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度

        super.onWindowAttributesChanged(lp);
        // 点击窗口外可关闭
        super.setCanceledOnTouchOutside(true);
        // Because the dialog is shown here, listeners set later through the setters attach to an
        // already visible dialog.
        super.show();
    }

    /**
     * 获得确认按钮
     *
     * @return View
     */
    public View getTextView1() {
        return tv_goto_bind_phone;
    }

    /**
     * 获得取消按钮
     *
     * @return View
     */
    public View getTextView2() {
        return tv_back_to_per_center;
    }

    /**
     * 设置确认按钮的事件处理
     *
     * @param textView1ClickListener
     */
    public void setTextView1ClickListener(View.OnClickListener textView1ClickListener) {
        tv_goto_bind_phone.setOnClickListener(textView1ClickListener);
    }

    /**
     * 设置取消按钮的事件处理
     *
     * @param textView2ClickListener
     */
    public void setTextView2ClickListener(View.OnClickListener textView2ClickListener) {
        tv_back_to_per_center.setOnClickListener(textView2ClickListener);
    }
}
