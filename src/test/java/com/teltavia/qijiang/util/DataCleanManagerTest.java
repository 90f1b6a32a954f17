/*
 * Writes files of known sizes into the cache directory and into a named folder under the files
 * directory. It then checks the reported size text and what clearing removes. The named folder
 * still exists after clearing but loses its contents, and other files in the files directory are
 * untouched.
 */
package com.teltavia.qijiang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings' cache size and clearing: caches and the folders named are emptied, the rest stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataCleanManagerTest {

    private static File write(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    @Test
    public void sizesAndClearsTheCachesAndTheNamedFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 3 MB plus 0.5 MB is 3,670,016 bytes, which reads back as 3.50MB. The 2 KB in the named
        // folder would not change that figure at two decimals whether or not it is counted.
        write(new File(app.getCacheDir(), "img"), "a.png", 3 * 1024 * 1024);
        write(app.getCacheDir(), "b.tmp", 512 * 1024);
        File named = new File(app.getFilesDir(), "downloads");
        File inNamed = write(named, "c.apk", 2048);
        File kept = write(app.getFilesDir(), "keep.txt", 10);

        assertEquals("3.50MB", DataCleanManager.getAllCacheSize(app));

        DataCleanManager.cleanAllAppData(app, named.getPath());

        // An emptied cache is reported as 0.0 with no unit, unlike the MB form above.
        assertEquals("0.0", DataCleanManager.getAllCacheSize(app));
        assertFalse(inNamed.exists());
        assertTrue(named.exists());
        assertTrue(kept.exists());
    }
}
