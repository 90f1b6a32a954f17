// Stand-in for AndroidUtilCode's CacheDiskUtils: the disk cache folder "cacheUtils" in the app's
// cache dir, its size and clearing it.
package com.blankj.utilcode.util;

import java.io.File;

public final class CacheDiskUtils {

    private final File cacheDir;

    private CacheDiskUtils(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static CacheDiskUtils getInstance() {
        // Makes a new object on each call, where AndroidUtilCode shares one instance per cache
        // folder.
        return new CacheDiskUtils(new File(Utils.getApp().getCacheDir(), "cacheUtils"));
    }

    /** Bytes held in the cache folder. */
    public long getCacheSize() {
        return size(cacheDir);
    }

    /** Deletes everything in the cache folder; true when all went. */
    public boolean clear() {
        boolean ok = true;
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                ok &= FileUtils.delete(file);
            }
        }
        return ok;
    }

    private static long size(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                total += size(child);
            }
        }
        return total;
    }
}
