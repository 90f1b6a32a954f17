/*
 * Drives CoverPickActivity through AppTestEnv with a "filePath" extra. The shadow
 * MediaMetadataRetriever supplies a duration and frames for one path, so the frame list fills from
 * those. The tests check the frame count, the result extras after confirming, and an empty path.
 */
package com.teltavia.dyvideobusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;

import com.teltavia.dyvideobusiness.R;
import com.teltavia.qijiang.AppTestEnv;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * Picking a cover, opened as the publish page opens it: the frames of a 3-second local video are
 * offered; confirming uploads the video and the chosen frame (OSS) and hands both back. A file that
 * is no video offers no frames.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CoverPickActivityTest {

    /**
     * Every test needs AppTestEnv started before an activity is opened through it.
     */
    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    /**
     * The video path travels in the "filePath" extra; an empty string is passed as-is by the last
     * test.
     */
    private static CoverPickActivity open(String filePath) throws Exception {
        return (CoverPickActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), CoverPickActivity.class).putExtra("filePath", filePath));
    }

    @Test
    public void offersTheFramesAndHandsBackTheCover() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // Writes a few bytes so a file exists at the path; the duration and frames come from the
        // shadow, keyed by this path.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registers a duration of "3000" (milliseconds) for this path only.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        for (int i = 1; i <= 3; i++) {
            // Frame times are 3000 / i * 1000 in integer order: i = 1 gives 3,000,000, i = 2 gives
            // 1,500,000 and i = 3 gives 1,000,000, matching three offered frames.
            ShadowMediaMetadataRetriever.addFrame(video.getPath(), 3000 / i * 1000L, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        }
        CoverPickActivity activity = open(video.getPath());
        RecyclerView frames = activity.findViewById(R.id.imageRc);
        // Frames load asynchronously, so the test polls for exactly three adapter items.
        assertTrue(AppTestEnv.await(() -> frames.getAdapter().getItemCount() == 3));

        // Confirming uploads the video and the chosen frame; the page finishes only after that,
        // hence the await.
        activity.findViewById(R.id.confirmTv).performClick();
        assertTrue(AppTestEnv.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(new File(result.getStringExtra("coverImgPath")).isFile());
        assertTrue(result.getStringExtra("coverNetImagePath").startsWith("http"));
        assertTrue(result.getStringExtra("coverNetVideo").startsWith("http"));
    }

    @Test
    public void aFileThatIsNoVideoOffersNoFramesAndStopsLoading() throws Exception {
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.mp4");
        Files.write(notes.toPath(), "not a video".getBytes());
        CoverPickActivity activity = open(notes.getPath());
        // The loading dialog is the latest one right after opening; it must be dismissed even
        // though no frame could be read.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(AppTestEnv.await(() -> !loading.isShowing()));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.imageRc)).getAdapter().getItemCount());
    }

    @Test
    public void noVideoClosesThePage() throws Exception {
        // An empty path toasts and finishes at once, with no waiting needed.
        CoverPickActivity activity = open("");
        assertEquals("视频地址为空...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
