/*
 * Tests the post-writing screen, opened as the forum list opens it, with a label id in the extra.
 * A logged-in post must finish the screen with RESULT_OK and then be found on the ApiServer under
 * the same label. An empty text or a missing login must each raise its own toast and keep the
 * screen open.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.apiserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** Writing a post: the logged-in user posts a snapshot under a forum label. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ReleaseMessageActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    /** The intent the forum list builds for its write button. */
    private FragmentActivity openRelease() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseMessageActivity.class);
        // The value 358 is both the label the post is filed under and the label the server is
        // queried by below.
        intent.putExtra("HomePagerReadilyShootFragementSearch", "358");
        return AppTestEnv.open(intent);
    }

    @Test
    public void aPostIsSavedUnderItsLabelAndTheListerHearsOk() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        FragmentActivity release = openRelease();
        ((EditText) release.findViewById(R.id.etreleasecontent)).setText("滨河路的路灯不亮了");
        release.findViewById(R.id.tvrelease).performClick();
        assertTrue(AppTestEnv.await(release::isFinishing));
        // RESULT_OK is the result the opening screen gets back for a saved post.
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());

        JsonObject list = ApiLogin.post(server.baseUrl() + "shootInfo.html", "appId=17&labelId=358");
        assertTrue(list.toString().contains("滨河路的路灯不亮了"));
    }

    @Test
    public void emptyTextOrNoLoginKeepsTheScreenOpen() throws Exception {
        FragmentActivity release = openRelease();
        release.findViewById(R.id.tvrelease).performClick();
        AppTestEnv.idle();
        // The empty-text toast is read after a single idle(), while the login refusal below is
        // polled because it may come later.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) release.findViewById(R.id.etreleasecontent)).setText("没有登录");
        release.findViewById(R.id.tvrelease).performClick();
        // The content is now set, so this refusal can only come from the missing login.
        assertTrue(AppTestEnv.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(release.isFinishing());
    }
}
