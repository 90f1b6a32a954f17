// Stand-in for AndroidUtilCode's UtilsTransActivity: a support AppCompatActivity that hands its
// creation, permission results and activity results to the delegate it was started with.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class UtilsTransActivity extends AppCompatActivity {

    private static final String EXTRA_DELEGATE = "extra_delegate";
    private static final Map<Integer, TransActivityDelegate> DELEGATES = new HashMap<>();
    private static int sNextId;

    private TransActivityDelegate mDelegate;

    /** Starts the activity from the top activity, or the Application in a new task. */
    public static void start(TransActivityDelegate delegate) {
        int id;
        synchronized (DELEGATES) {
            id = ++sNextId;
            DELEGATES.put(id, delegate);
        }
        Context context = ActivityUtils.getTopActivity();
        if (context == null) context = Utils.getApp();
        Intent intent = new Intent(context, UtilsTransActivity.class);
        intent.putExtra(EXTRA_DELEGATE, id);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (DELEGATES) {
            mDelegate = DELEGATES.get(getIntent().getIntExtra(EXTRA_DELEGATE, -1));
        }
        if (mDelegate == null) {
            finish();
            return;
        }
        mDelegate.onCreated(this, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mDelegate != null) mDelegate.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDelegate != null) mDelegate.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            synchronized (DELEGATES) {
                DELEGATES.remove(getIntent().getIntExtra(EXTRA_DELEGATE, -1));
            }
        }
    }

    /**
     * Only three hooks exist here, so later lifecycle steps such as onDestroy never reach the
     * delegate, unlike AndroidUtilCode's delegate, which has hooks for them.
     */
    public abstract static class TransActivityDelegate {

        public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
        }

        public void onRequestPermissionsResult(UtilsTransActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        }

        public void onActivityResult(UtilsTransActivity activity, int requestCode, int resultCode, Intent data) {
        }
    }
}
