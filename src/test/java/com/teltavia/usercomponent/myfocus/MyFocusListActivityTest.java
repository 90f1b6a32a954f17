/*
 * Logs in a fixed test user and follows user "10003" through the UserService that the component
 * manager returns. It then opens the follow list screen and checks that exactly one entry shows.
 * The follow helper blocks on an AtomicBoolean that the success callback sets, so each follow
 * request has been answered before the test moves on. The trailing follow call with type "2" runs
 * only after the list checks have passed.
 */
package com.teltavia.usercomponent.myfocus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.service.usercomponent.UserService;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserServiceImpl;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import retrofit2.Response;

/**
 * The user service as the app registers it follows a user (doUndoFollow.html); my follows then
 * lists that user.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MyFocusListActivityTest {

    @Before
    public void setUp() throws Exception {
        LoggedIn.as("13800000001", "qj123456");
    }

    @Test
    public void aUserFollowedThroughTheServiceIsListed() throws Exception {
        UserService service = ServiceManager.get(UserService.class);
        // Fails early if the manager returns nothing or some other implementation, since the rest
        // of the test is about UserServiceImpl's request.
        assertTrue(service instanceof UserServiceImpl);
        follow(service, "1");

        MyFocusListActivity activity = (MyFocusListActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), MyFocusListActivity.class));
        RecyclerView list = activity.findViewById(R.id.mainRc);
        // The list fills after the server replies, so the test first waits for a non-empty
        // adapter; this keeps the exact count below from racing the load.
        assertTrue(AppTestEnv.await(() -> list.getAdapter().getItemCount() > 0));
        // Exactly one holds only if this user has no other follows on the server, which the type
        // "2" call at the end keeps true for later runs.
        assertEquals(1, list.getAdapter().getItemCount());
        follow(service, "2"); // the server keeps follows across tests
    }

    /**
     * Sends doFollowOrNot for user "10003" with the given type and waits for onSuccess to set the
     * flag; onFailed leaves it false, so a failed request shows up as an await timeout and a
     * failed assertion.
     */
    private static void follow(UserService service, String type) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        service.doFollowOrNot("10003", type, new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Response<Object> result) {
                done.set(true);
            }

            @Override
            public void onFailed(String ex) {
            }
        });
        assertTrue(AppTestEnv.await(done::get));
    }
}
