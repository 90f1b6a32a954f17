/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, using either a
 * view's window token or the activity's focused view. showSoftInputFromWindow first makes the
 * EditText focusable and focused, then calls showKeyboard. That order matters, because
 * showSoftInput acts on the view that currently has input focus.
 */
package com.teltavia.qijiang.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 描述：键盘工具类
 */
public class KeyboardUtil {

    /**
     * 强制隐藏输入法键盘
     */
    public static void hideKeyboard(View v, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder iBinder = v.getWindowToken();
        // A view not yet attached to a window has no token. In that case nothing is hidden.
        if (iBinder != null)
            imm.hideSoftInputFromWindow(iBinder, 0);

    }


    /**
     * 强制隐藏输入法键盘
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Uses the application window token, not the view's own window token as the
            // two-argument overload does.
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    public static void ShowKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    /**
     * 隐藏虚拟键盘.
     */
    public static void hideKeyboard(Activity act) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = act.getCurrentFocus();
        // With no focused view there is no window token to pass, so the call is skipped.
        if (imm.isActive() && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示软键盘
     */
    public static void showKeyboard(EditText edit, Context mContext) {
        InputMethodManager manager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(edit, InputMethodManager.SHOW_FORCED); // 显示软件盘
        // Also toggles the keyboard with SHOW_FORCED, so it still opens if showSoftInput was
        // ignored.
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY); // 自动弹出软键盘
    }

    //打开软键盘
    public static void showSoftInputFromWindow(Activity mContext, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus must be taken before showKeyboard, or showSoftInput has no focused target.
        editText.requestFocus();
        showKeyboard(editText, mContext);
    }

}
