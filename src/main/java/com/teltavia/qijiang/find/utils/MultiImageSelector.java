/*
 * Builds and launches the intent that opens MultiImageSelectorActivity for picking images, through
 * a chainable builder over one shared static instance. Callers chain create(), the optional
 * setters and then start(), which starts the activity for a result from either an Activity or a
 * Fragment. Because create() returns the existing instance without resetting it, settings from an
 * earlier chain carry over to later ones unless they are set again.
 */
package com.teltavia.qijiang.find.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.teltavia.qijiang.find.controller.activity.MultiImageSelectorActivity;

import java.util.ArrayList;

/**
 * Multi image selector
 */
public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";
    /**
     * The single builder returned by both create methods and by every setter.
     */
    private static MultiImageSelector sSelector;

    private boolean mShowCamera = true;

    /**
     * Defaults to at most 9 images, multi-select mode (1) and a camera entry shown.
     */
    private int mMaxCount = 9;
    // 0: single, 1: multi
    private int mMode = 1;

    private ArrayList<String> mOriginData;

    @Deprecated
    private MultiImageSelector(Context context) {
    }

    private MultiImageSelector() {
    }

    @Deprecated
    public static MultiImageSelector create(Context context) {
        if (sSelector == null) {
            sSelector = new MultiImageSelector(context);
        }
        return sSelector;
    }

    public static MultiImageSelector create() {
        if (sSelector == null) {
            sSelector = new MultiImageSelector();
        }
        return sSelector;
    }

    /**
     * Whether show camera or not
     */
    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return sSelector;
    }

    /**
     * Max image size
     */
    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return sSelector;
    }

    /**
     * Select mode
     */
    public MultiImageSelector single() {
        mMode = 0;
        return sSelector;
    }

    public MultiImageSelector multi() {
        mMode = 1;
        return sSelector;
    }

    /**
     * Images already chosen; they are passed to the picker as preselected and count against the
     * maximum.
     */
    public MultiImageSelector origin(ArrayList<String> images) {
        mOriginData = images;
        return sSelector;
    }

    /**
     * Start
     */
    public void start(Activity activity, int requestCode) {
        if (hasPermission(activity)) {
            activity.startActivityForResult(createIntent(activity), requestCode);
        } else {
            Toast.makeText(activity, "您好,您没有权限", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Start
     */
    public void start(Fragment fragment, int requestCode) {
        // Uses the fragment's host activity for the intent, but starts through the fragment so the
        // result returns to the fragment.
        FragmentActivity activity = fragment.getActivity();
        if (hasPermission(activity)) {
            fragment.startActivityForResult(createIntent(activity), requestCode);
        } else {
            Toast.makeText(activity, "您好,您没有权限", Toast.LENGTH_SHORT).show();
        }
    }


    private Intent createIntent(Context context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", mShowCamera);
        // if origin data size > 0, input the max select count is the max select count - origin data size.
        if (mOriginData != null && mOriginData.size() > 0) {
            intent.putStringArrayListExtra("default_list", mOriginData);
            intent.putExtra("max_select_count", mMaxCount - mOriginData.size());
        } else {
            intent.putExtra("max_select_count", mMaxCount);
        }
        intent.putExtra("select_count_mode", mMode);

        return intent;
    }

    private boolean hasPermission(Context context) {
        return true;
    }
}
