/*
 * Checks that WaterMarkUtils.compressImage returns null when the picture cannot be written to
 * external storage.
 */
package com.teltavia.basecomponet.utils;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaterMarkUtilsTest {

    /** A watermarked picture that cannot be saved (the storage folder cannot be written) gives no file path. */
    @Test
    public void aPictureThatCannotBeSavedGivesNoPath() throws Exception {
        File notAFolder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage");
        // A regular file is written where the storage folder would be and set as external storage,
        // so no folder can be created beneath it.
        Files.write(notAFolder.toPath(), "file".getBytes(StandardCharsets.UTF_8));
        ShadowEnvironment.setExternalStorageDirectory(notAFolder.toPath());
        // A small 20x20 in-memory bitmap is enough; the failure comes from the storage path, not
        // the picture.
        Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        assertNull(WaterMarkUtils.INSTANCE.compressImage(picture));
    }
}
