/*
 * Shows a caller-built view as the whole dialog content under the appcore_dialog_view theme, and
 * makes dismiss ignore calls that arrive too late.
 */
package com.teltavia.qijiang.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.teltavia.qijiang.R;

/**
 * A dialog whose whole content is the given view (report reasons, notes, prompts), on a
 * transparent, untitled window.
 */
public class DialogView extends Dialog {

    public DialogView(Context context, View view) {
        super(context, R.style.appcore_dialog_view);
        setContentView(view);
    }

    /**
     * Does nothing when the dialog is not showing or its activity is finishing, so callers may
     * dismiss at any time.
     */
    @Override
    public void dismiss() {
        Context context = getContext();
        // Tested before isShowing, so a dismiss arriving while the activity finishes returns
        // without touching the window.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }
}
