// Stand-in for LoadingDialog (com.xiasuhuei321.loadingdialog): a small modal dialog with a spinner
// and a line of text.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {

    private final Dialog mDialog;
    private final TextView mLoadingText;

    public LoadingDialog(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(pad / 2f);
        layout.setBackground(background);
        // The spinner here is a plain ProgressBar; the library's LoadingDialog draws its own
        // animated ring and also has success and failure views, which this stub lacks.
        layout.addView(new ProgressBar(context));
        mLoadingText = new TextView(context);
        mLoadingText.setTextColor(Color.WHITE);
        mLoadingText.setPadding(0, pad / 2, 0, 0);
        mLoadingText.setText("加载中...");
        layout.addView(mLoadingText);
        mDialog.setContentView(layout);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
    }

    public LoadingDialog setLoadingText(String text) {
        mLoadingText.setText(text);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void close() {
        if (mDialog.isShowing()) mDialog.dismiss();
    }
}
