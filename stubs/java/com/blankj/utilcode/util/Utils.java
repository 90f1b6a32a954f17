// Stand-in for AndroidUtilCode's Utils: holds the Application and keeps the list of live activities
// through Application.ActivityLifecycleCallbacks.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.LinkedList;

public final class Utils {

    private static Application sApp;
    private static Method sCurrentApplication;

    /** Live activities, the most recently created first. */
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private Utils() {
    }

    public static void init(Application app) {
        if (app == null || sApp == app) return;
        sApp = app;
        synchronized (ACTIVITIES) {
            ACTIVITIES.clear();
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToFront(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToFront(activity);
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
                synchronized (ACTIVITIES) {
                    ACTIVITIES.remove(activity);
                }
            }
        });
    }

    private static void moveToFront(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addFirst(activity);
        }
    }

    /** The process's Application (Utils is initialised with it on first use). */
    public static Application getApp() {
        // Reflection runs on every call here, and a different current Application replaces the
        // stored one; AndroidUtilCode reflects only while no Application is stored.
        Application current = currentApplication();
        if (current != null && current != sApp) init(current);
        if (sApp == null) throw new IllegalStateException("Utils.init(Application) has not been called");
        return sApp;
    }

    private static Application currentApplication() {
        try {
            if (sCurrentApplication == null) {
                sCurrentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            return (Application) sCurrentApplication.invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
