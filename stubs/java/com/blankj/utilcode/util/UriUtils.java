// Stand-in for AndroidUtilCode's UriUtils: a content Uri for a file through the app's FileProvider
// (authority "<package>.fileProvider"), or a file Uri before Android N.
package com.blankj.utilcode.util;

import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class UriUtils {

    private UriUtils() {
    }

    public static Uri file2Uri(String filePath) {
        return file2Uri(FileUtils.getFileByPath(filePath));
    }

    public static Uri file2Uri(File file) {
        if (file == null) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileProvider"; AndroidUtilCode uses its own
            // provider under ".utilcode.provider" instead.
            String authority = Utils.getApp().getPackageName() + ".fileProvider";
            return FileProvider.getUriForFile(Utils.getApp(), authority, file);
        }
        return Uri.fromFile(file);
    }
}
