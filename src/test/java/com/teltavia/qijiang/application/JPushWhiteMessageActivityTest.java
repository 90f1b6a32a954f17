/*
 * Starts JPushWhiteMessageActivity with a notification payload, given either as the
 * "JMessageExtra" extra or as the intent's data, and checks what it opens. A payload with
 * detailViewType "0" opens X5Activity with the decoded title and url in a NewListInfo. It also
 * logs the message id under the JPushInterface tag, and it starts the main screen once the detail
 * returns a result. Payloads with an empty detail type or no n_extras, no payload, or text that is
 * not a JSON object open nothing, and the activity finishes.
 */
package com.teltavia.qijiang.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.webview.controller.X5Activity;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class JPushWhiteMessageActivityTest {

    /**
     * The test server from AppTestEnv.start(). Its baseUrl() builds the article url placed in the
     * payload.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    /** The payload a vendor channel hands over when the user taps the notification. */
    private String payload(String detailViewType) throws Exception {
        // n_extras holds the extras object serialized as a string, not nested as an object. The
        // title inside it is Base64 of UTF-8 text with NO_WRAP, and the activity is expected to
        // decode it back to the plain title.
        JSONObject extras = new JSONObject()
                .put("id", "20001").put("sourceId", "20001").put("sourceType", "1")
                .put("detailViewType", detailViewType)
                .put("title", Base64.encodeToString("綦江新闻客户端全新上线".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                .put("url", server.baseUrl() + "h5/news/20001.html");
        return new JSONObject().put("msg_id", "58546789").put("rom_type", 2)
                .put("n_title", "綦江").put("n_content", "綦江新闻客户端全新上线")
                .put("n_extras", extras.toString()).toString();
    }

    @Test
    public void openingAPushShowsTheDetailThenTheMainScreen() throws Exception {
        Intent open = new Intent().putExtra("JMessageExtra", payload("0"));
        // setup() takes the activity through create, start and resume, so the detail start is
        // already queued when it returns.
        JPushWhiteMessageActivity activity = Robolectric.buildActivity(JPushWhiteMessageActivity.class, open).setup().get();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(X5Activity.class.getName(), detail.getComponent().getClassName());
        NewListItemDataClass.NewListInfo info = (NewListItemDataClass.NewListInfo) detail.getSerializableExtra("newscontent");
        assertEquals("綦江新闻客户端全新上线", info.title);
        assertEquals(server.baseUrl() + "h5/news/20001.html", info.url);
        // ShadowLog keeps log lines per tag. A JPushInterface line containing message id 58546789
        // is taken as the report that the notification was opened.
        assertTrue("the open is reported", ShadowLog.getLogsForTag("JPushInterface").stream()
                .anyMatch(log -> log.msg.contains("58546789")));

        // The main screen starts only after the detail returns, here with RESULT_OK and no data.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        assertEquals(MainActicityBottomMenu.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePayloadMayComeAsTheIntentData() throws Exception {
        // The same payload passed as the ACTION_VIEW data instead of the extra must still open the
        // detail page.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(payload("0")));
        JPushWhiteMessageActivity activity = Robolectric.buildActivity(JPushWhiteMessageActivity.class, open).setup().get();
        assertEquals(X5Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushWithoutDetailTypeOrPayloadOpensNothing() throws Exception {
        // An empty detailViewType, and an intent with no payload at all, each start nothing.
        Intent open = new Intent().putExtra("JMessageExtra", payload(""));
        assertNull(shadowOf(Robolectric.buildActivity(JPushWhiteMessageActivity.class, open).setup().get())
                .getNextStartedActivity());
        assertNull(shadowOf(Robolectric.buildActivity(JPushWhiteMessageActivity.class, new Intent()).setup().get())
                .getNextStartedActivity());
    }

    @Test
    public void aPushThatOpensNoPageClosesItself() throws Exception {
        JSONObject noExtras = new JSONObject(payload("0"));
        noExtras.remove("n_extras");
        Intent[] opens = {
                new Intent().putExtra("JMessageExtra", payload("")), // no detail type
                new Intent().putExtra("JMessageExtra", noExtras.toString()), // a plain notification
                new Intent(), // no payload
                new Intent().putExtra("JMessageExtra", "58546789")}; // not a JSON object
        // A new activity is built for each intent, so one case's started activities cannot answer
        // for the next. Each case must start nothing and leave the activity finishing.
        for (Intent open : opens) {
            JPushWhiteMessageActivity activity = Robolectric.buildActivity(JPushWhiteMessageActivity.class, open).setup().get();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(activity.isFinishing());
        }
    }
}
