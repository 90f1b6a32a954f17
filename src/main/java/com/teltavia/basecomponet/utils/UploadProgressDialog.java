/*
 * Shows upload or compression progress in a dialog that back presses and outside touches cannot
 * dismiss. The title and progress setters first store their values in fields, so they may be
 * called before the dialog is shown. onCreate then copies the stored title and progress into the
 * newly inflated views.
 */
package com.teltavia.basecomponet.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltavia.basecomponet.R;

/**
 * 上传(及视频压缩)进度对话框：标题、进度条和百分比，不可取消
 */
public class UploadProgressDialog extends Dialog {

    private TextView mTitleTv;
    private ProgressBar mProgressBar;
    private TextView mPercentTv;
    private String mTitle;
    private int mProgress;

    public UploadProgressDialog(Activity activity) {
        super(activity, R.style.dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_upload_progress);
        mTitleTv = findViewById(R.id.uploadProgressTitleTv);
        mProgressBar = findViewById(R.id.uploadProgressBar);
        mPercentTv = findViewById(R.id.uploadProgressPercentTv);
        // A maximum of 100 lets the stored percentage go onto the bar unchanged.
        mProgressBar.setMax(100);
        if (mTitle != null) {
            mTitleTv.setText(mTitle);
        }
        showProgress();
    }

    public void setDialogTitleText(String title) {
        mTitle = title;
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    public void setProgressBarPercentage(int progress) {
        // Clamped: -5 stores 0 and 130 stores 100.
        mProgress = Math.max(0, Math.min(100, progress));
        showProgress();
    }

    public int getProgressBarPercentage() {
        return mProgress;
    }

    private void showProgress() {
        // mProgressBar stays null until onCreate, so earlier calls only store the value.
        if (mProgressBar != null) {
            mProgressBar.setProgress(mProgress);
            mPercentTv.setText(mProgress + "%");
        }
    }
}
