/*
 * Tests another user's home screen, which openHome opens with a userId extra. When logged in,
 * tapping follow swaps in the followed-state button, the server's isMyFollow answer reports the
 * follow, and the user's fan count rises by one while their follow count stays the same. Each of
 * these tests then unfollows, so the follows stored on the server start clean for the next test.
 * Without a login, the follow button starts the login screen instead and stays shown.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.apiserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Another user's home shows the user, and the follow button follows them on the server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TripartiteHomeActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    @Test
    public void anotherUsersHomeShowsThemAndFollowsThem() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        // The intent of the pages' tripartiteHome call
        FragmentActivity home = openHome("10003");

        TextView name = home.findViewById(R.id.tvUserName);
        // contentEquals compares the CharSequence directly, so the polled check needs no toString
        // on each pass.
        assertTrue(AppTestEnv.await(() -> "东溪老街".contentEquals(name.getText())));
        View follow = home.findViewById(R.id.tvFocus);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        assertTrue(AppTestEnv.await(() -> home.findViewById(R.id.tvFocusOn).getVisibility() == View.VISIBLE));

        // The app's current user token, sent with userId 10003 so the server reports whether the
        // logged-in user follows 10003.
        String token = com.teltavia.qijiang.config.Configs.getUserToken();
        // The raw JSON text must contain "data":1; different spacing or a string value would not
        // match.
        assertTrue(ApiLogin.post(server.baseUrl() + "isMyFollow.html", "appId=17&userId=10003&token=" + token)
                .toString().contains("\"data\":1"));

        home.findViewById(R.id.tvFocusOn).performClick(); // the server keeps follows across tests
        assertTrue(AppTestEnv.await(() -> follow.getVisibility() == View.VISIBLE));
    }

    @Test
    public void withoutALoginTheFollowButtonOpensTheLogin() throws Exception {
        FragmentActivity home = openHome("10002");

        TextView name = home.findViewById(R.id.tvUserName);
        assertTrue(AppTestEnv.await(() -> "古剑山下".contentEquals(name.getText())));
        home.findViewById(R.id.tvFocus).performClick();
        // Only the start of the login screen is checked; Robolectric records the intent without
        // opening the screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvFocus).getVisibility());
    }

    @Test
    public void followingRaisesTheirFanCountNotTheirFollowCount() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        FragmentActivity home = openHome("10004");
        TextView fans = home.findViewById(R.id.tvFansNum);
        TextView follows = home.findViewById(R.id.tvFocusNum);
        // Both counts must start at 0 for user 10004, which holds only if earlier runs unfollowed
        // again.
        assertTrue(AppTestEnv.await(() -> "0".contentEquals(fans.getText()) && "0".contentEquals(follows.getText())));

        home.findViewById(R.id.tvFocus).performClick();
        assertTrue(AppTestEnv.await(() -> home.findViewById(R.id.tvFocusOn).getVisibility() == View.VISIBLE));
        // Read after the await without polling, so the fan count must already be updated by the
        // time tvFocusOn is visible.
        assertEquals("1", fans.getText().toString());
        assertEquals("0", follows.getText().toString());

        home.findViewById(R.id.tvFocusOn).performClick(); // the server keeps follows across tests
        // Polled back to 0 to confirm that the unfollow reached the fan count too.
        assertTrue(AppTestEnv.await(() -> "0".contentEquals(fans.getText())));
    }

    private static FragmentActivity openHome(String userId) throws Exception {
        // Only userId is passed, so every test opens the screen the same way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripartiteHomeActivity.class);
        intent.putExtra("userId", userId);
        return AppTestEnv.open(intent);
    }
}
