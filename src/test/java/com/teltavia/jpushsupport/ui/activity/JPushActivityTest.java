/*
 * Covers the page a notification click lands on. The push payload arrives as the data URI or as
 * the JMessageExtra extra, with the URI read first. The open is logged under the JPushInterface
 * tag with the message id and channel, and the payload's n_extras is passed to jump(). A missing
 * or non-JSON payload must log nothing and never call jump().
 */
package com.teltavia.jpushsupport.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The notification-click landing: the push payload comes in the intent (data URI or the
 * JMessageExtra extra), the open is reported with its message id and channel, and the extras go to
 * the jump() hook.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JPushActivityTest {

    /**
     * Records what jump() receives, and a null value means it was never called. It is public
     * static so Robolectric can create it from its class.
     */
    public static class RecordingJPushActivity extends JPushActivity {
        String jumped;

        @Override
        public void jump(String extras) {
            jumped = extras;
        }
    }

    /**
     * Message id 58546 and rom_type 2 appear in the log as "58546 (sdk 2)". The n_extras object
     * reaches jump() as its own JSON text.
     */
    private static final String PAYLOAD =
            "{\"msg_id\":\"58546\",\"rom_type\":2,\"n_extras\":{\"sourceId\":\"1001\",\"detailViewType\":\"1\"}}";

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), RecordingJPushActivity.class);
    }

    /**
     * True only if a log line under the JPushInterface tag matches the text exactly.
     */
    private static boolean reported(String text) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JPushInterface");
        for (ShadowLog.LogItem item : logs) {
            if (item.msg.equals(text)) return true;
        }
        return false;
    }

    @Test
    public void aClickedNotificationIsReportedAndItsExtrasGoToTheJumpHook() {
        // create() alone is enough, because the report and the jump both happen while the activity
        // is being created.
        RecordingJPushActivity activity = Robolectric.buildActivity(RecordingJPushActivity.class,
                intent().putExtra("JMessageExtra", PAYLOAD)).create().get();

        assertTrue(reported("notification opened: 58546 (sdk 2)"));
        assertEquals("{\"sourceId\":\"1001\",\"detailViewType\":\"1\"}", activity.jumped);
    }

    @Test
    public void theDataUriIsReadBeforeTheExtra() {
        // This payload has no rom_type, so the channel is logged as 0. Its n_extras is a plain
        // string and is passed on unchanged, while the extra is ignored.
        RecordingJPushActivity activity = Robolectric.buildActivity(RecordingJPushActivity.class,
                intent().setData(Uri.parse("{\"msg_id\":\"7\",\"n_extras\":\"from-uri\"}"))
                        .putExtra("JMessageExtra", PAYLOAD)).create().get();

        assertTrue(reported("notification opened: 7 (sdk 0)"));
        assertEquals("from-uri", activity.jumped);
    }

    @Test
    public void withoutAPayloadOrWithABrokenOneNothingIsReportedOrOpened() {
        RecordingJPushActivity empty = Robolectric.buildActivity(RecordingJPushActivity.class, intent())
                .create().get();
        RecordingJPushActivity broken = Robolectric.buildActivity(RecordingJPushActivity.class,
                intent().putExtra("JMessageExtra", "not json")).create().get();

        // One check covers both activities: neither logged anything under the tag.
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").isEmpty());
        assertNull(empty.jumped);
        assertNull(broken.jumped);
    }
}
