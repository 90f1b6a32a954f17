package com.teltavia.basecomponet.utils;

import static org.junit.Assert.assertNull;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KtExtTest {

    /** A picture path whose file is gone gives no bitmap rather than an exception. */
    @Test
    public void aMissingPictureGivesNoBitmap() {
        // decode as a phone does: no bitmap for a file that holds none
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertNull(KtExtKt.nativePathToBitmap(new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.jpg").getPath(), 720, 1280));
    }
}
