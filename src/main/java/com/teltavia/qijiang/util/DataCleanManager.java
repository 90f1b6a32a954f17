/*
 * Measures and empties the app's cache folders. getAllCacheSize sums file lengths recursively with
 * getFolderSize and turns the total into text with getFormatSize. cleanAllAppData empties folders
 * recursively with deleteContents. External storage is only counted or cleared when it is mounted.
 * Both recursive helpers treat a null, missing or unlistable folder as empty.
 */
package com.teltavia.qijiang.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The size of the app's caches, and clearing them (with any further folders the caller names).
 */
public class DataCleanManager {

    /**
     * The internal and external cache size, as text such as "1.25MB".
     */
    public static String getAllCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes what the internal and external caches and each of the given folders hold.
     */
    public static void cleanAllAppData(Context context, String... filepath) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
        // filepath is null only when a caller passes an explicit null; a path that is not a
        // directory is skipped by deleteContents.
        if (filepath != null) {
            for (String path : filepath) {
                deleteContents(new File(path));
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file adds its length. A directory adds only what its entries add.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or when access is denied, and that folder then
        // counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are emptied first because File.delete fails on a non-empty directory. The
            // folder passed in is itself never deleted.
            if (f.isDirectory()) {
                deleteContents(f);
            }
            // The result of delete is ignored, so entries that cannot be removed stay behind
            // without any error.
            f.delete();
        }
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Totals under 1024 bytes give "0.0", with no unit.
            return "0.0";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // For example, 1536 bytes gives kiloByte 1.5, which is shown as "1.50KB".
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // Totals of 1024 GB or more are still shown in GB.
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
