/*
 * Builds its dialog in code each time the fragment creates one: a vertical panel holding a
 * ProgressBar and, when setMessage was called with non-empty text before creation, a TextView
 * below it.
 */
package com.teltavia.qijiang.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading" dialog shown while a request runs: a spinner on a dark rounded panel, with an
 * optional line of text.
 */
public class LoadingDialog extends DialogFragment {

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getActivity().getResources().getDisplayMetrics().density;
        // 20 dp converted to pixels: density 2 gives 40 px, and the text's top gap is half that.
        int padding = (int) (20 * density);

        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        panel.setBackground(bg);

        panel.addView(new ProgressBar(getActivity()));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(getActivity());
            text.setTextColor(Color.WHITE);
            text.setText(message);
            text.setPadding(0, padding / 2, 0, 0);
            panel.addView(text);
        }
        dialog.setContentView(panel);
        if (dialog.getWindow() != null) {
            // A transparent window lets only the rounded panel show, without the default dialog
            // frame.
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside touches are blocked; the back key still cancels unless setCancelable(false)
        // is called on the fragment.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
