/*
 * Logs a user in and opens InviteFriendsActivity, then waits for the user's own invite code.
 * Entering that same code is rejected with a toast and leaves the entry row in place. Entering
 * another user's code is accepted, shows a success toast and hides the row. enter fills the code
 * field and taps the submit button; the check answers asynchronously, so callers wait on its
 * effects.
 */
package com.teltavia.qijiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.AppLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** Invite friends, from the personal centre: my invite code, and entering a friend's code once. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class InviteFriendsActivityTest {

    private static void enter(InviteFriendsActivity invite, String code) throws Exception {
        ((EditText) invite.findViewById(R.id.edtext_invitation_code)).setText(code);
        invite.findViewById(R.id.button_invitation_code).performClick();
    }

    @Test
    public void showsMyCodeAndTakesAFriendsCodeOnce() throws Exception {
        AppTestEnv.start();
        AppLogin.as("13800000005", "abc12345");
        InviteFriendsActivity invite = (InviteFriendsActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), InviteFriendsActivity.class));
        TextView myCode = invite.findViewById(R.id.tv_invitation_code);
        assertTrue(AppTestEnv.await(() -> "QJ10005".equals(myCode.getText().toString())));
        View row = invite.findViewById(R.id.linearlayou_write_friends_invite_code);
        // The row for entering a friend's code is shown as long as no code has been accepted.
        assertEquals(View.VISIBLE, row.getVisibility());

        enter(invite, "QJ10005");
        // A user's own code is answered as non-existent, read from the latest toast.
        assertTrue(AppTestEnv.await(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, row.getVisibility());

        enter(invite, "QJ10004");
        // Waits on the row disappearing first; the success toast is then checked as the latest
        // one.
        assertTrue(AppTestEnv.await(() -> row.getVisibility() == View.GONE));
        assertEquals("好友邀请码验证成功", ShadowToast.getTextOfLatestToast());
    }
}
