/*
 * Checks joining a group from the personal centre by the owner's phone number. The test first
 * signs the seed user in directly against the test server started in setUp. It copies the returned
 * token and sessionId into user row 1, so the app sees that user as logged in. It then opens the
 * join screen and submits three numbers: malformed, unknown and a real owner. Each submit sets the
 * field, clicks and idles before the latest toast is read.
 */
package com.teltavia.qijiang.activity.firstpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** The personal centre's "join a group": a signed-in user names the group owner by phone. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AddGroupActivityTest {

    /**
     * Set in setUp from the test server; signIn adds the login path to it, so it must be set
     * before any request.
     */
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        baseUrl = AppTestEnv.start().baseUrl();
    }

    /** Signs the seed user in at the server and keeps the login as the app keeps it (user row 1). */
    private void signIn(Application app) throws Exception {
        // Login is a form-encoded POST. The reply's JSON "data" object carries the token and
        // sessionId copied below.
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "login.html").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write("loginName=13800000001&pwd=qj123456".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject data = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
        // Row 1 must already exist; it is updated, never inserted, and a missing row would make
        // the setters below throw.
        UserDao dao = new UserDao(app);
        UserClass uc = dao.queryForId(1);
        uc.setToken(data.get("token").getAsString());
        uc.setSessionId(data.get("sessionId").getAsString());
        // A value of 1 marks the stored row as signed in.
        uc.setIs_login(1);
        dao.update(uc);
    }

    private static void submit(FragmentActivity activity, String phone) throws Exception {
        ((EditText) activity.findViewById(R.id.etGroupNum)).setText(phone);
        activity.findViewById(R.id.ivSubmit).performClick();
        AppTestEnv.idle();
    }

    @Test
    public void bindsToTheOwnerAndRefusesUnknownOrMalformedPhones() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        FragmentActivity activity = AppTestEnv.open(new Intent(app, AddGroupActivity.class));

        // "123" fails the screen's own phone check, so the toast is already there and no waiting
        // is needed.
        submit(activity, "123");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // A well-formed number that owns no group goes to the server; the reply comes back later,
        // so the toast is polled with await.
        submit(activity, "13900000000");
        assertTrue(AppTestEnv.await(() -> "管理员不存在".equals(ShadowToast.getTextOfLatestToast())));

        // The seed owner's number is accepted and the server's reply is shown as "ok".
        submit(activity, "13800000002");
        assertTrue(AppTestEnv.await(() -> "ok".equals(ShadowToast.getTextOfLatestToast())));
    }
}
