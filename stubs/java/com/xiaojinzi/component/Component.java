// Stands in for the Component router library's entry point (com.xiaojinzi.component.Component).
package com.xiaojinzi.component;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application and the live activities, so that a route without an activity of its own
 * starts from the top one.
 */
public class Component {

    private static final String TAG = "Component";

    private static Application application;
    private static boolean debug;
    private static final List<Activity> activities = new ArrayList<>();

    private Component() {
    }

    public static void init(Application app, boolean isDebug) {
        if (application != null) {
            return;
        }
        application = app;
        debug = isDebug;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed one is the top one.
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static Application getApplication() {
        if (application == null) {
            throw new IllegalStateException("Component.init has not been called");
        }
        return application;
    }

    /**
     * The last created or resumed activity that is still alive, or null.
     */
    public static Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Route failures that no callback receives are logged in debug mode.
     */
    public static void logError(String message, Throwable error) {
        if (debug) {
            Log.w(TAG, message, error);
        }
    }
}
