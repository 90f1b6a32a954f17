// Stand-in for AndroidUtilCode's PermissionUtils: checks runtime permissions and asks for the
// missing ones from a UtilsTransActivity, then tells the callback which were granted and denied.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {

    private static final int REQUEST_CODE = 1;

    private final List<String> mPermissions;
    private SimpleCallback mSimpleCallback;
    private FullCallback mFullCallback;

    private PermissionUtils(String... permissions) {
        // Keeps the strings as given; AndroidUtilCode also expands its permission group names and
        // drops permissions the manifest does not declare.
        mPermissions = new ArrayList<>(Arrays.asList(permissions));
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings. */
    public static void launchAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + Utils.getApp().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mSimpleCallback = callback;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    public void request() {
        final List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!isGranted(permission)) denied.add(permission);
        }
        if (denied.isEmpty()) {
            report(null);
            return;
        }
        UtilsTransActivity.start(new UtilsTransActivity.TransActivityDelegate() {
            @Override
            public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
                ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
            }

            @Override
            public void onRequestPermissionsResult(UtilsTransActivity activity, int requestCode, String[] permissions, int[] grantResults) {
                report(activity);
                activity.finish();
            }
        });
    }

    private void report(Activity activity) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (String permission : mPermissions) {
            if (isGranted(permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    deniedForever.add(permission);
                }
            }
        }
        if (mSimpleCallback != null) {
            if (denied.isEmpty()) {
                mSimpleCallback.onGranted();
            } else {
                mSimpleCallback.onDenied();
            }
        }
        if (mFullCallback != null) {
            if (denied.isEmpty()) {
                mFullCallback.onGranted(granted);
            } else {
                mFullCallback.onDenied(deniedForever, denied);
            }
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface FullCallback {
        void onGranted(List<String> granted);

        void onDenied(List<String> deniedForever, List<String> denied);
    }
}
