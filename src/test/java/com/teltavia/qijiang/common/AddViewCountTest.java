/*
 * Checks that AddViewCount raises an item's view count on the test server by exactly one. The
 * count is read as the detail page asks for it, by a form POST to getBusinessDetail.html, once
 * before and again after the call. The test waits with AppTestEnv.await instead of checking at
 * once.
 */
package com.teltavia.qijiang.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.apiserver.ApiServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Opening a video item's detail page counts one more view on the server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AddViewCountTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    @Test
    public void aViewIsCountedForTheItem() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The expected value is relative to this reading, not a fixed number.
        int before = viewCount("20001");
        AddViewCount.getInstance().addViewCount(activity, "20001", "2");
        // Polls until the count reaches before + 1. For example, a reading of 5 waits for 6.
        assertTrue("the server counts the view", AppTestEnv.await(() -> viewCount("20001") == before + 1));
        // Read once more after the wait, so a second, late increment (to 7 in that example) fails
        // the test.
        assertEquals(before + 1, viewCount("20001"));
    }

    /** The view count that the detail page's request answers for an item. */
    private int viewCount(String id) {
        try {
            // Each reading opens a new connection, so one call gives one fresh answer.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "getBusinessDetail.html").openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // appId 17 and sourceType 2 match the "2" passed to addViewCount above.
                out.write(("appId=17&sourceId=" + id + "&sourceType=2").getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(body);
            }
            // Matches the number whether it is quoted or not. Both "viewCount":"12" and
            // "viewCount": 12 yield 12.
            Matcher m = Pattern.compile("\"viewCount\"\\s*:\\s*\"?(\\d+)").matcher(body.toString("UTF-8"));
            // A missing field gives -1 on both readings, and -1 never equals -1 + 1, so the wait
            // fails instead of passing.
            return m.find() ? Integer.parseInt(m.group(1)) : -1;
        } catch (Exception e) {
            // Exceptions are wrapped unchecked so the method can be called from the await lambda.
            throw new IllegalStateException(e);
        }
    }
}
