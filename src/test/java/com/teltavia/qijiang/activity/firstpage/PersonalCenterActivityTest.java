package com.teltavia.qijiang.activity.firstpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.InviteFriendsActivity;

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

    private static PersonalCenterActivity open() throws Exception {
        return (PersonalCenterActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
    }

    private static String text(PersonalCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLoggedInUserAndOpensInviteFriends() throws Exception {
        AppLogin.as("13800000001", "qj123456");
        PersonalCenterActivity center = open();
        assertEquals("綦江小编", text(center, R.id.tv_user_name));
        assertTrue(AppTestEnv.await(() -> text(center, R.id.tv_integral_count).startsWith("剩余 ")));
        assertTrue(AppTestEnv.await(() -> text(center, R.id.tv_level_count).startsWith("Lv.")));

        center.findViewById(R.id.linear_invite_code).performClick();
        assertEquals(InviteFriendsActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutTheEntriesAskForLogin() throws Exception {
        PersonalCenterActivity center = open();
        assertEquals(View.VISIBLE, center.findViewById(R.id.tv_register).getVisibility());
        center.findViewById(R.id.linear_invite_code).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingInAddsThePointsAndShowsSigned() throws Exception {
        AppLogin.as("13800000007", "abc12345");
        PersonalCenterActivity center = open();
        assertTrue(AppTestEnv.await(() -> text(center, R.id.tv_integral_count).equals("剩余 600积分")));
        center.findViewById(R.id.iv_sign).performClick();
        assertTrue(AppTestEnv.await(() -> center.findViewById(R.id.ll_signed).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, center.findViewById(R.id.iv_sign).getVisibility());
        assertTrue(AppTestEnv.await(() -> text(center, R.id.tv_integral_count).equals("剩余 605积分")));
    }
}
