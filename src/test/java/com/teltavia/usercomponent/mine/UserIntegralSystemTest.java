/*
 * Tests the points flows on the test server through two entries. Article reading goes through the
 * UserService found by ServiceManager, and the daily sign-in through the UserIntegralSystem
 * singleton. Both show the earned points in a custom toast whose count view toastCount reads. The
 * sign-in test collects every callback answer in order into one list, so each wait is for the list
 * to grow by one.
 */
package com.teltavia.usercomponent.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.teltavia.basecomponet.service.usercomponent.UserService;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.feedback.FeedBackActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/**
 * Points: reading an article through the user service adds points (point/read/addPoint.html) and
 * shows them in the points toast; signing in (point/doSign.html) once a day, its state read back
 * (point/isSign.html).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UserIntegralSystemTest {

    @Before
    public void setUp() throws Exception {
        LoggedIn.as("13800000002", "abc12345");
        // the points toast is drawn on the screen on top
        AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
    }

    /**
     * Throws if no toast was shown yet or the latest toast has no custom view.
     */
    private static String toastCount() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_integral_count_custom_dialog)).getText().toString();
    }

    @Test
    public void readingAnArticleShowsItsPoints() throws Exception {
        ServiceManager.get(UserService.class).addIntergralByReadArtical("20023");
        // The toast follows the server's reply, so the test waits until one with a custom view
        // exists.
        assertTrue(AppTestEnv.await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null));
        // Article 20023 earns one point, shown as +1.
        assertEquals("+1", toastCount());
    }

    @Test
    public void signsOnceADay() throws Exception {
        List<Object> answers = new ArrayList<>();
        UserIntegralSystem.getInstance().doSign(answers::add);
        assertTrue(AppTestEnv.await(() -> answers.size() == 1));
        // The first sign-in of the day gives 5 points, reported in the callback data and as +5 in
        // the toast.
        assertEquals("5", ((UserIntegralSystem.SignData) answers.get(0)).signPoint);
        assertEquals("+5", toastCount());
        UserIntegralSystem.getInstance().isSign(answers::add);
        assertTrue(AppTestEnv.await(() -> answers.size() == 2));
        // After the sign-in, isSign answers true.
        assertEquals(true, answers.get(1));
        UserIntegralSystem.getInstance().doSign(answers::add);
        assertTrue(AppTestEnv.await(() -> answers.size() == 3));
        // A second sign-in on the same day calls back with null instead of sign data.
        assertNull(answers.get(2));
    }
}
