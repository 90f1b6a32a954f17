package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for the JiGuang core SDK's consent switch (cn.jiguang.api.utils.JCollectionAuth): keeps
 * whether the user allowed device-information collection, in the app's preferences.
 */
public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
        context.getApplicationContext().getSharedPreferences("jpush_client", Context.MODE_PRIVATE)
                .edit().putBoolean("collection_auth", auth).apply();
    }
}
