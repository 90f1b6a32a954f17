// Stand-in for AndroidUtilCode's ActivityUtils: the activity list that Utils keeps, and starting
// activities from the top activity (or the Application with FLAG_ACTIVITY_NEW_TASK).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedList;
import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Live activities, the top one first. */
    public static List<Activity> getActivityList() {
        Utils.getApp();
        synchronized (Utils.ACTIVITIES) {
            return new LinkedList<>(Utils.ACTIVITIES);
        }
    }

    /** The most recent activity that is not finishing, or null. */
    public static Activity getTopActivity() {
        for (Activity activity : getActivityList()) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    public static void startActivity(Class<? extends Activity> clz) {
        Context context = startContext();
        startActivity(new Intent(context, clz));
    }

    public static void startActivity(Intent intent) {
        Context context = startContext();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Context startContext() {
        Activity top = getTopActivity();
        return top != null ? top : Utils.getApp();
    }
}
