// Part of the Component router library stand-in: receives the results of routes.
package com.xiaojinzi.component.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

/**
 * An invisible fragment added to the caller's activity: it starts a route's screen for a result
 * and hands the result to the waiting listener. Listeners still waiting when it goes away are
 * cancelled.
 */
public class RouterFragment extends Fragment {

    private static final String TAG = "com.xiaojinzi.component.impl.RouterFragment";

    interface ResultListener {

        void onResult(int resultCode, Intent data);

        void onCancel();
    }

    private final SparseArray<ResultListener> listeners = new SparseArray<>();

    static void startForResult(FragmentActivity activity, Intent intent, int requestCode, Bundle options,
                               ResultListener listener) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RouterFragment fragment = (RouterFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RouterFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        if (fragment.listeners.get(requestCode) != null) {
            throw new IllegalStateException("request code " + requestCode + " is already waiting for a result");
        }
        fragment.listeners.put(requestCode, listener);
        try {
            fragment.startActivityForResult(intent, requestCode, options);
        } catch (RuntimeException e) {
            fragment.listeners.remove(requestCode);
            throw e;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultListener listener = listeners.get(requestCode);
        if (listener != null) {
            listeners.remove(requestCode);
            listener.onResult(resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < listeners.size(); i++) {
            listeners.valueAt(i).onCancel();
        }
        listeners.clear();
    }
}
