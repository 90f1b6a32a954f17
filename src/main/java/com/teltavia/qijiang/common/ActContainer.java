package com.teltavia.qijiang.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of a flow (login, register, binding) that are closed together when it ends.
 */
public class ActContainer {

    private static ActContainer instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized ActContainer getInstance() {
        if (instance == null) {
            instance = new ActContainer();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
