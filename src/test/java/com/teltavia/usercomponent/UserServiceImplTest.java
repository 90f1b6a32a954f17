/*
 * Calls the user service from the component service manager after a real login. A visit must
 * return the saved user with a session id that matches the stored one. The real-name status must
 * tell a verified user from an unverified one. Results arrive through callbacks, so each call
 * collects them into a list and waits until it is filled.
 */
package com.teltavia.usercomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.service.usercomponent.UserService;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.qijiang.AppTestEnv;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import retrofit2.Response;

/** The user service: a visit (userVisit.html) keeps the saved user with the session id; the real-name state (user/isAuthenticatedV2.html). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UserServiceImplTest {

    private static Object authStatus(UserService service) throws InterruptedException {
        // Holds the first answer: the response data on success or the error message on failure. A
        // failed call therefore makes the caller's Number cast fail.
        List<Object> answer = new ArrayList<>();
        service.getAuthStatus(new HttpCallBack<CustomResponse<Object>>() {
            @Override
            public void onSuccess(Response<CustomResponse<Object>> response) {
                answer.add(response.body().data);
            }

            @Override
            public void onFailed(String msg) {
                answer.add(msg);
            }
        });
        // Waits for either callback; only the first answer is returned.
        assertTrue(AppTestEnv.await(() -> !answer.isEmpty()));
        return answer.get(0);
    }

    @Test
    public void aVisitKeepsTheUserAndItsSession() throws Exception {
        LoggedIn.as("13800000001", "qj123456");
        UserService service = ServiceManager.get(UserService.class);
        List<UserClass> visited = new ArrayList<>();
        service.getUserVisit(user -> visited.add((UserClass) user));
        assertTrue(AppTestEnv.await(() -> !visited.isEmpty()));
        assertFalse(visited.get(0).getSessionId().isEmpty());
        assertEquals(visited.get(0).getSessionId(), UserUtils.getUserInfo().getSessionId());
        assertEquals("綦江小编", UserUtils.getUserInfo().getNickName());
        // The data field is typed Object, so the number is compared through doubleValue; 1 marks
        // this user as verified.
        assertEquals(1.0, ((Number) authStatus(service)).doubleValue(), 0);
    }

    @Test
    public void aUserNotVerifiedHasNoRealName() throws Exception {
        LoggedIn.as("13800000002", "abc12345");
        // -1 is the status returned for a user with no real-name check.
        assertEquals(-1.0, ((Number) authStatus(ServiceManager.get(UserService.class))).doubleValue(), 0);
    }
}
