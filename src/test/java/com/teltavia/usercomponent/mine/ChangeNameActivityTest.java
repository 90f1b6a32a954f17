/*
 * Checks that tapping the name row on my info routes to ChangeNameActivity. It then checks that
 * committing a new nickname finishes that screen with RESULT_OK and stores the name in the locally
 * saved user. The server's store outlives the test, so the finally block posts the old nickname
 * back with the current token whether or not the asserts passed.
 */
package com.teltavia.usercomponent.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A routed user screen, opened from my info through the user route table: changing the nickname (my/modifyNickname.html) updates the saved user. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ChangeNameActivityTest {

    @Before
    public void setUp() throws Exception {
        LoggedIn.as("13800000002", "abc12345");
    }

    @Test
    public void myInfoRoutesToTheScreenThatSavesTheNickname() throws Exception {
        MyInfoActivity info = (MyInfoActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class));
        info.findViewById(R.id.liner_name).performClick();
        // The row routes through the router, so the looper is idled before the started intent is
        // read.
        AppTestEnv.idle();
        Intent routed = shadowOf(info).getNextStartedActivity();
        // Only the target class is compared. The route table must resolve the row's route to this
        // activity.
        assertEquals(ChangeNameActivity.class.getName(), routed.getComponent().getClassName());

        ChangeNameActivity activity = (ChangeNameActivity) AppTestEnv.open(routed);
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("新昵称");
        try {
            activity.findViewById(R.id.tv_commit).performClick();
            assertTrue(AppTestEnv.await(activity::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // Read from UserUtils, so the commit must also write the new name into the saved user,
            // not only send it.
            assertEquals("新昵称", UserUtils.getUserInfo().getNickName());
        } finally { // the server keeps names across tests
            // Restores the nickname over the raw API. The value is URL-encoded because it travels
            // as form data.
            ApiLogin.post(AppTestEnv.start().baseUrl() + "my/modifyNickname.html", "appId=17&token=" + UserUtils.getUserInfo().getToken()
                    + "&nickname=" + URLEncoder.encode("古剑山下", "UTF-8"));
        }
    }
}
