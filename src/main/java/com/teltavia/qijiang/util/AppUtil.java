/*
 * Stateless static helpers: KeyBoard shows or hides the input method for a view, isWifiConnected
 * tests the active network, and dip2px converts density-independent pixels to pixels.
 */
package com.teltavia.qijiang.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.View;

/**
 * Keyboard, network and size helpers.
 */
public class AppUtil {

    /**
     * Opens ("open") or closes ("close") the keyboard of the text field.
     */
    public static void KeyBoard(View editText, String status) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Any status other than "open", including null, hides the keyboard; focus is requested
        // before showing so the input method has a target.
        if ("open".equals(status)) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only for a connected network of the Wi-Fi type; a missing service or no active
        // network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 and
        // becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
