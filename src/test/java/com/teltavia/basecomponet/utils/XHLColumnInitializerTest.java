/*
 * Checks that the column initializer caches a good column answer and hands it back whenever a
 * later server answer is empty, has no columns or is not JSON, and that it still answers after an
 * activity it observes is destroyed. Both tests go through process(), which waits for the
 * singleton's asynchronous callback. Because the instance and its cache file are shared, each step
 * sees what the step before it stored.
 */
package com.teltavia.basecomponet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XHLColumnInitializerTest {

    /**
     * Passes the raw server text in and blocks until the callback hands back the JSON the
     * initializer settled on. The AtomicReference carries the value across threads, and null there
     * means no answer yet. The lambda returns Unit.INSTANCE because the callback is a Kotlin
     * function type.
     */
    private static String process(String fromServer) throws InterruptedException {
        AtomicReference<String> got = new AtomicReference<>();
        XHLColumnInitializer.getInstance().startColumnProcessing(fromServer, json -> {
            got.set(json);
            return Unit.INSTANCE;
        });
        // If the callback never fires, await returns false and the test fails here instead of
        // returning null.
        assertTrue(VideoShareTestSupport.await(() -> got.get() != null));
        return got.get();
    }

    /**
     * The start's column list (initStart's answer) is cached; when the request fails, or
     * answers no columns, the start gets the cached list.
     */
    @Test
    public void columnsFromTheServerAreCachedAndServeWhenTheServerGivesNone() throws Exception {
        VideoShareTestSupport.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String answer = "{\"code\":0,\"data\":{\"columns\":[{\"code\":\"1221\",\"name\":\"首页\",\"parentCode\":\"0\"}]}}";
        assertEquals(answer, process(answer));
        // Empty text, an empty column list and non-JSON text all fall back to the list cached by
        // the first call.
        assertEquals(answer, process(""));
        assertEquals(answer, process("{\"code\":0,\"data\":{\"columns\":[]}}"));
        assertEquals(answer, process("not json"));
        // The activity serves only as a Context for deleteFile. With the cache file gone there is
        // nothing to fall back on, so an empty answer comes back empty.
        activity.deleteFile("cache_columns.json");
        assertEquals("", process(""));
    }

    /** After the screen the initializer observes is destroyed, a later start still gets its columns. */
    @Test
    public void columnsAreStillProcessedAfterTheObservedScreenIsDestroyed() throws Exception {
        VideoShareTestSupport.start();
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        XHLColumnInitializer initializer = XHLColumnInitializer.getInstance();
        // XHLLifecycleObserver is an inner class, so it needs the instance to create it.
        // Destroying its activity next must not stop the singleton from answering later calls.
        first.get().getLifecycle().addObserver(initializer.new XHLLifecycleObserver());
        first.pause().stop().destroy();

        Robolectric.buildActivity(FragmentActivity.class).setup();
        String answer = "{\"code\":0,\"data\":{\"columns\":[{\"code\":\"1222\",\"name\":\"视频\",\"parentCode\":\"0\"}]}}";
        assertEquals(answer, process(answer));
    }
}
