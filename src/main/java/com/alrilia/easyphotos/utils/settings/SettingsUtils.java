/*
 * Opens the system application-details settings screen for a given package, launched from an
 * activity.
 */
package com.alrilia.easyphotos.utils.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SettingsUtils {
  public static void startMyApplicationDetailsForResult(Activity activity, String pkg) {
    Uri uri = Uri.parse("package:" + pkg);//拼装应用包名
    // The outcome comes back to this activity's onActivityResult with request code 14.
    activity.startActivityForResult(
        new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri),
        14);
  }
}
