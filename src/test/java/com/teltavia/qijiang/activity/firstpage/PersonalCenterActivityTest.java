/*
 * Tests the personal centre logged in and logged out, and its daily sign-in. Logged-in tests first
 * log in through the app's login screen with AppLogin, then open a fresh centre that reads the
 * stored login. The logged-out test opens it right after start. labelled walks a view tree to
 * prove an entry is visible and carries its label. Points and level come from the server after
 * opening, so they are polled with await.
 */
package com.teltavia.qijiang.activity.firstpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.InviteFriendsActivity;
import com.teltavia.qijiang.activity.MeTieZiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The personal centre (header of the logged-in user, its entries) and the daily sign-in on it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PersonalCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    /**
     * Each call builds a new activity, so it shows the login state at that moment.
     */
    private static PersonalCenterActivity open() throws Exception {
        return (PersonalCenterActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
    }

    private static String text(PersonalCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the entry is on screen with a shown label of that text inside it. */
    private static boolean labelled(View entry, String label) {
        // A hidden entry, or one laid out with zero width or height, counts as unlabelled even if
        // its text matches. This proves the entry can really be seen.
        if (!entry.isShown() || entry.getWidth() == 0 || entry.getHeight() == 0) {
            return false;
        }
        if (entry instanceof TextView) {
            // A text view matches only on exact text, compared as CharSequence.
            return label.contentEquals(((TextView) entry).getText());
        }
        if (entry instanceof ViewGroup) {
            // Depth-first over the children, stopping at the first match. Views that are neither
            // text views nor groups, such as images, return false.
            for (int i = 0; i < ((ViewGroup) entry).getChildCount(); i++) {
                if (labelled(((ViewGroup) entry).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showsTheLoggedInUserAndOpensInviteFriends() throws Exception {
        AppLogin.as("13800000001", "qj123456");
        PersonalCenterActivity center = open();
        assertEquals("綦江小编", text(center, R.id.tv_user_name));
        // labels and entries are parallel: labels[i] must appear inside entries[i], and it doubles
        // as the failure message.
        String[] labels = {"设置", "收藏", "邀友有礼", "积分商城", "签到", "帖子", "评论"};
        int[] entries = {R.id.linear_setting, R.id.ll_collect, R.id.linear_invite_code, R.id.linear_integral_mall, R.id.iv_sign, R.id.placeholder_tiezi, R.id.ll_pinglun};
        for (int i = 0; i < entries.length; i++) {
            assertTrue(labels[i], labelled(center.findViewById(entries[i]), labels[i]));
        }
        // Each icon must have a drawable, be shown and have a nonzero width.
        for (int icon : new int[]{R.id.iv_setting, R.id.iv_collect, R.id.iv_invite_code, R.id.iv_integral_mall, R.id.iv_pinglun}) {
            ImageView image = center.findViewById(icon);
            assertTrue(image.getDrawable() != null && image.isShown() && image.getWidth() > 0);
        }
        // Only the prefixes are checked, since the counts depend on the user's data on the server.
        assertTrue(AppTestEnv.await(() -> text(center, R.id.tv_integral_count).startsWith("剩余 ")));
        assertTrue(AppTestEnv.await(() -> text(center, R.id.tv_level_count).startsWith("Lv.")));

        center.findViewById(R.id.linear_invite_code).performClick();
        assertEquals(InviteFriendsActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

        center.findViewById(R.id.placeholder_tiezi).performClick();
        Intent posts = shadowOf(center).getNextStartedActivity();
        assertEquals(MeTieZiActivity.class.getName(), posts.getComponent().getClassName());
        // Opens the posts screen and checks that its content fragment laid out a visible view of
        // nonzero height.
        View tabs = AppTestEnv.open(posts).getSupportFragmentManager().findFragmentById(R.id.linear_content).getView();
        assertTrue(tabs.isShown() && tabs.getHeight() > 0);
    }

    @Test
    public void loggedOutTheEntriesAskForLogin() throws Exception {
        PersonalCenterActivity center = open();
        // With no login the register link shows, and entries lead to LoginActivity instead of
        // their own page.
        assertEquals(View.VISIBLE, center.findViewById(R.id.tv_register).getVisibility());
        center.findViewById(R.id.linear_invite_code).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingInAddsThePointsAndShowsSigned() throws Exception {
        // A different seed user, whose balance starts at 600 points.
        AppLogin.as("13800000007", "abc12345");
        PersonalCenterActivity center = open();
        assertTrue(AppTestEnv.await(() -> text(center, R.id.tv_integral_count).equals("剩余 600积分")));
        center.findViewById(R.id.iv_sign).performClick();
        assertTrue(AppTestEnv.await(() -> center.findViewById(R.id.ll_signed).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, center.findViewById(R.id.iv_sign).getVisibility());
        // Signing in adds 5: 600 becomes 605. The sign button hides and the signed marker shows.
        assertTrue(AppTestEnv.await(() -> text(center, R.id.tv_integral_count).equals("剩余 605积分")));
    }
}
