/*
 * Covers the push category settings page against a local ApiServer that Configs points to for each
 * test. Consent ("KET_JPUSH2") and the per-category flags ("NEWS", "WZ") are stored before the
 * page opens, because it reads them while loading. Each test waits for the categories to load,
 * then checks which rows show open, the page's set of open tags, and the tags stored in JPush's
 * "jpush_client" preferences after a switch is turned off.
 */
package com.teltavia.jpushsupport.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.customview.slideswitch.SlideSwitch;
import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.jpushsupport.R;
import com.teltavia.jpushsupport.ui.data.PushSettingDataClass;
import com.teltavia.qijiang.apiserver.ApiServer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The push category settings: the categories come from push/status.html, each shows open only with
 * push consent and its own stored flag, and closing one sends the remaining tags to JPush.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushSettingActivityTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, and baseUrl gives the matching address. The
        // server is stopped after every test.
        server = ApiServer.start(0);
        Configs.setURL(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls for up to 20 s, idling the main looper and sleeping 50 ms between checks so the
     * background request can finish. Once the deadline passes it returns even with no rows, and
     * the assertions then fail. The last idle runs any UI updates the load posted.
     */
    private PushSettingActivity open() throws InterruptedException {
        PushSettingActivity activity = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 20_000;
        while (activity.mPushSettingAdapter.getData().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Rows exist as children only after measure and layout with exact 1080×1920 specs. The row
     * index is used as the child index, which holds while every row fits on screen.
     */
    private static SlideSwitch switchOfRow(PushSettingActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(row).findViewById(R.id.switch_push);
    }

    /**
     * Returns an empty set when JPush has stored no tags.
     */
    private static Set<String> tagsSentToJPush() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_client", Context.MODE_PRIVATE)
                .getStringSet("tags", new HashSet<String>());
    }

    @Test
    public void closingACategorySendsTheRemainingTags() throws Exception {
        XHLSPUtils.getInstance().put("KET_JPUSH2", true);
        XHLSPUtils.getInstance().put("NEWS", true);
        XHLSPUtils.getInstance().put("WZ", true);
        PushSettingActivity activity = open();

        List<PushSettingDataClass> rows = activity.mPushSettingAdapter.getData();
        assertEquals(2, rows.size());
        assertEquals("要闻推送", rows.get(0).getName());
        // The set holds the tags of every category that shows open.
        assertEquals(new HashSet<>(Arrays.asList("NEWS", "WZ")), activity.getSet());

        // setState(false) turns the switch off as a user would, and idling lets the change reach
        // JPush.
        switchOfRow(activity, 0).setState(false);
        shadowOf(Looper.getMainLooper()).idle();

        // Closing NEWS leaves WZ as the only tag sent.
        assertEquals(new HashSet<>(Arrays.asList("WZ")), tagsSentToJPush());
    }

    @Test
    public void closingTheLastOpenCategorySendsThePlaceholderTag() throws Exception {
        XHLSPUtils.getInstance().put("KET_JPUSH2", true);
        XHLSPUtils.getInstance().put("NEWS", true);
        PushSettingActivity activity = open();

        assertEquals(new HashSet<>(Arrays.asList("NEWS")), activity.getSet());
        switchOfRow(activity, 0).setState(false);
        shadowOf(Looper.getMainLooper()).idle();

        // With no category left open, the single tag "CQ" is sent instead of an empty set.
        assertEquals(new HashSet<>(Arrays.asList("CQ")), tagsSentToJPush());
    }

    @Test
    public void withoutPushConsentEveryCategoryShowsClosed() throws Exception {
        // Without consent the stored NEWS flag is ignored for display and is also written back as
        // false.
        XHLSPUtils.getInstance().put("KET_JPUSH2", false);
        XHLSPUtils.getInstance().put("NEWS", true);
        PushSettingActivity activity = open();

        assertEquals(2, activity.mPushSettingAdapter.getData().size());
        for (PushSettingDataClass row : activity.mPushSettingAdapter.getData()) {
            assertFalse(row.isOpen());
        }
        assertTrue(activity.getSet().isEmpty());
        assertFalse(switchOfRow(activity, 0).getState());
        assertFalse(XHLSPUtils.getInstance().getBoolean("NEWS"));
    }
}
