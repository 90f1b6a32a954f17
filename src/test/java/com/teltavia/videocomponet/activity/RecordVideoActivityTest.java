/*
 * Checks that the recording screen sends the system video capture intent as it starts and passes
 * on the result. The success test writes a small file into the cache directory and returns its Uri
 * as the camera's result. It expects RESULT_OK and a filePath extra naming a file with the same
 * bytes. The cancel test returns RESULT_CANCELED with no data and expects the screen to pass that
 * code on and finish.
 */
package com.teltavia.videocomponet.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordVideoActivityTest {

    @Test
    public void aRecordingComesBackAsALocalFile() throws Exception {
        Application app = VideoShareTestSupport.start("videobase");
        RecordVideoActivity activity = Robolectric.buildActivity(RecordVideoActivity.class).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());

        File recorded = new File(app.getCacheDir(), "camera.mp4");
        // These bytes are compared one for one with the file the screen returns, so the returned
        // path must name a file with identical content, whether the same file or a copy.
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        Files.write(recorded.toPath(), bytes);
        // receiveResult delivers the result to the activity as if the camera had answered the
        // request captured above.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recorded)));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File returned = new File(shadowOf(activity).getResultIntent().getStringExtra("filePath"));
        assertArrayEquals(bytes, Files.readAllBytes(returned.toPath()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCancelledRecordingReturnsNothing() throws Exception {
        VideoShareTestSupport.start("videobase");
        RecordVideoActivity activity = Robolectric.buildActivity(RecordVideoActivity.class).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // Null data: the screen must handle a result that carries no Uri.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
