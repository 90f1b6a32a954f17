/*
 * Checks the followed-columnists screen. After a logged-in user follows columnist 70001 through
 * the API, opening the screen must show its name, 綦江文史馆, somewhere in the window. The unfollow
 * sits in finally, so even a failed assertion leaves no follow behind.
 */
package com.teltavia.qijiang.famous.controller.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The "my followed" list: a columnist the user follows is listed there. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FamousMyConcernedActivityTest {

    @Test
    public void aFollowedColumnistIsListed() throws Exception {
        ApiServer server = AppTestEnv.start();
        ApiLogin.as("13800000001", "qj123456");
        // The follow is made directly on the server with ApiLogin's session, so only the list
        // screen is under test.
        ApiLogin.post(server.baseUrl() + "mj/subscribe.html", ApiLogin.session() + "&mjid=70001");
        try {
            View root = AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), FamousMyConcernedActivity.class))
                    .getWindow().getDecorView();
            // Polled, since the name may appear only after the screen's request returns.
            assertTrue(AppTestEnv.await(() -> shows(root, "綦江文史馆")));
        } finally { // the server keeps follows across tests
            ApiLogin.post(server.baseUrl() + "mj/unsubscribe.html", ApiLogin.session() + "&mjid=70001");
        }
    }

    /**
     * A depth-first search for a TextView whose whole text equals the given text. contentEquals
     * compares the CharSequence's characters, so styled text matches too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Only children attached to the view tree are visited.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
