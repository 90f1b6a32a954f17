/*
 * Tests UploadFileUtils.batchUploadFilesToAliOss and the video compress-then-upload listener
 * against the shared test server. Each test builds an activity and writes files into its cache
 * dir. It passes Kotlin callbacks for success (a list of URLs) and failure (a message), then polls
 * until one is called. The failure cases are an unreachable config server, a file that is missing,
 * and a video that cannot be compressed.
 */
package com.teltavia.basecomponet.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.interfacer.FileUpLoadListener;
import com.teltavia.basecomponet.utils.videozip.VideoCompress;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadFileUtilsTest {

    /** A batch upload (as the issue and comment screens start it) hands back the stored files' URLs in order. */
    @Test
    public void aBatchUploadHandsBackTheUrlsOfTheStoredFilesInOrder() throws Exception {
        VideoShareTestSupport.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File first = new File(activity.getCacheDir(), "a.jpg");
        File second = new File(activity.getCacheDir(), "b.png");
        // Each file gets different content so the download below can tell which stored object a
        // URL points to.
        Files.write(first.toPath(), "first".getBytes(StandardCharsets.UTF_8));
        Files.write(second.toPath(), "second".getBytes(StandardCharsets.UTF_8));
        List<String> urls = new ArrayList<>();
        // Kotlin function types seen from Java must return Unit.INSTANCE from each lambda.
        UploadFileUtils.batchUploadFilesToAliOss(list -> {
            urls.addAll(list);
            return Unit.INSTANCE;
        }, msg -> Unit.INSTANCE, Arrays.asList(first.getPath(), second.getPath()));
        VideoShareTestSupport.idle();
        // The latest dialog after idling must be the upload progress dialog; it is kept to check
        // it closes once the batch ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof UploadProgressDialog);

        assertTrue(VideoShareTestSupport.await(() -> urls.size() == 2));
        // The extensions show the URLs come back in input order: first the .jpg, then the .png.
        assertTrue(urls.get(0).endsWith(".jpg"));
        assertTrue(urls.get(1).endsWith(".png"));
        // Downloading the second URL and comparing bytes proves the stored file is the one that
        // was sent, not just a URL of the right shape.
        try (InputStream in = new URL(urls.get(1)).openStream()) {
            assertArrayEquals("second".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
        }
        // The progress dialog must be closed by the time success is reported.
        assertFalse(progress.isShowing());
    }

    /** A batch whose upload config cannot be fetched (server unreachable) reports the failure. */
    @Test
    public void aBatchWhoseConfigRequestFailsReportsTheFailure() throws Exception {
        VideoShareTestSupport.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "c.jpg");
        Files.write(file.toPath(), "third".getBytes(StandardCharsets.UTF_8));
        int closedPort;
        // Binding port 0 picks a free port; closing the socket leaves a port nothing listens on,
        // so the config request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Configs.setURL changes a shared base URL used by later tests, hence the finally block
        // that restores it.
        Configs.setURL("http://127.0.0.1:" + closedPort + "/");
        AtomicReference<String> failure = new AtomicReference<>();
        try {
            UploadFileUtils.batchUploadFilesToAliOss(list -> Unit.INSTANCE, msg -> {
                failure.set(msg);
                return Unit.INSTANCE;
            }, Arrays.asList(file.getPath()));
            assertTrue(VideoShareTestSupport.await(() -> failure.get() != null));
        } finally {
            // Points the base URL back at the test server even if the assertion failed.
            Configs.setURL(VideoShareTestSupport.server().baseUrl());
        }
    }

    /** A batch whose picture is gone from the phone when it is sent reports the failure. */
    @Test
    public void aBatchWhoseFileIsGoneReportsTheFailure() throws Exception {
        VideoShareTestSupport.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The file is never written, so it does not exist when the batch reads it.
        File gone = new File(activity.getCacheDir(), "d.jpg");
        AtomicReference<String> failure = new AtomicReference<>();
        UploadFileUtils.batchUploadFilesToAliOss(list -> Unit.INSTANCE, msg -> {
            failure.set(msg);
            return Unit.INSTANCE;
        }, Arrays.asList(gone.getPath()));
        assertTrue(VideoShareTestSupport.await(() -> failure.get() != null));
    }

    /** A video that cannot be compressed (here a file that is no video) reports the failure to the upload's listener. */
    @Test
    public void aVideoThatCannotBeCompressedReportsTheFailure() throws Exception {
        VideoShareTestSupport.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File notAVideo = new File(activity.getCacheDir(), "e.mp4");
        Files.write(notAVideo.toPath(), "no video".getBytes(StandardCharsets.UTF_8));
        // The same output path goes to both the compressor and the listener, which is given it
        // alongside the inner upload listener.
        String outPath = UploadFileUtils.INSTANCE.createVideoOutCompressfile();
        AtomicReference<String> failure = new AtomicReference<>();
        VideoCompress.compressVideoLow(notAVideo.getPath(), outPath, new VideoCompressUploadListener(outPath, new FileUpLoadListener() {
            @Override
            public void onProgress(long currentBytes, long totalBytes) {
            }

            @Override
            public void onSuccess(String url) {
            }

            @Override
            public void onFailure(String errorInfo) {
                // Only failure is recorded; progress and success are ignored because compressing
                // text as video must not reach an upload.
                failure.set(errorInfo);
            }
        }));
        assertTrue(VideoShareTestSupport.await(() -> failure.get() != null));
    }
}
