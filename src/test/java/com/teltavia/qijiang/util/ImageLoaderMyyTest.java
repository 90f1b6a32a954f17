/*
 * Checks that a picture fetched from the test API server is written to CommonData.IMAMGE_DIR_SD
 * under the last segment of its path, while a reply that is not a picture leaves no file there.
 * Three loads start together, two through ImageLoaderMyy and one through ImageLoader. Each
 * callback sets its own flag, and the file checks run only after AppTestEnv.await sees all three
 * set.
 */
package com.teltavia.qijiang.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.apiserver.ApiServer;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowEnvironment;

/** Downloaded pictures are kept on the card for the next load; pictures are decoded as on a phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class ImageLoaderMyyTest {

    @Test
    public void anAnswerThatIsNoPictureIsNotKeptAsThePicture() throws Exception {
        ApiServer server = AppTestEnv.start();
        // Reports external storage as mounted, so a missing file below cannot come from an
        // unmounted card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the API answers these paths with its JSON reply, not a picture
        AtomicBoolean myy = new AtomicBoolean();
        new ImageLoaderMyy().loadBitmap(server.baseUrl() + "banner.png", "", (bitmap, url) -> myy.set(true));
        AtomicBoolean loader = new AtomicBoolean();
        new ImageLoader().loadBitmap(server.baseUrl() + "logo.png", "", (bitmap, url) -> loader.set(true));
        // a picture is kept
        AtomicBoolean picture = new AtomicBoolean();
        new ImageLoaderMyy().loadBitmap(server.baseUrl() + "img/cover/poster.png", "", (bitmap, url) -> picture.set(true));
        // The flags are AtomicBoolean so the lambdas can set them. The files are checked only once
        // every callback has run, whatever order they ran in; for example, img/cover/poster.png is
        // looked for as poster.png.
        assertTrue(AppTestEnv.await(() -> myy.get() && loader.get() && picture.get()));
        assertFalse(new File(CommonData.IMAMGE_DIR_SD, "banner.png").exists());
        assertFalse(new File(CommonData.IMAMGE_DIR_SD, "logo.png").exists());
        assertTrue(new File(CommonData.IMAMGE_DIR_SD, "poster.png").exists());
    }
}
