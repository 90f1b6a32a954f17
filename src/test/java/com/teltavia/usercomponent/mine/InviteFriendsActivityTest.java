/*
 * Opens the invite screen, waits for the user's own code, then submits a friend's code twice. A
 * single space is refused locally with a toast, so the blank check trims the input. A real code is
 * accepted by the server, after which the entry area hides.
 */
package com.teltavia.usercomponent.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.Routed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** Invite friends: my code (my/ic.html) is shown; a friend's code is sent once (my/sic.html), a blank one never. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class InviteFriendsActivityTest {

    @Before
    public void setUp() throws Exception {
        LoggedIn.as("13800000002", "abc12345");
    }

    @Test
    public void showsMyCodeAndAcceptsAFriendsCode() throws Exception {
        InviteFriendsActivity activity = (InviteFriendsActivity) Routed.open("user", "user.invitefriendactivity");
        TextView code = activity.findViewById(R.id.tv_invitation_code);
        assertTrue(AppTestEnv.await(() -> "QJ10002".contentEquals(code.getText())));
        View entry = activity.findViewById(R.id.linearlayou_write_friends_invite_code);
        // The entry area is visible while this user has not yet given a friend's code.
        assertEquals(View.VISIBLE, entry.getVisibility());

        ((EditText) activity.findViewById(R.id.edtext_invitation_code)).setText(" ");
        // With only a space the click stops at the blank check, and nothing is sent.
        activity.findViewById(R.id.button_invitation_code).performClick();
        assertEquals("请输入好友邀请码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edtext_invitation_code)).setText("QJ10003");
        activity.findViewById(R.id.button_invitation_code).performClick();
        // The success toast follows the server's reply, so it is awaited rather than read at once.
        assertTrue(AppTestEnv.await(() -> "好友邀请码验证成功".equals(ShadowToast.getTextOfLatestToast())));
        // Hidden after success, so a friend's code can be given only once.
        assertEquals(View.GONE, entry.getVisibility());
    }
}
