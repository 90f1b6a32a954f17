/*
 * Checks that the user table starts with a single visitor row at id 1. It also checks that
 * updating that row is what Configs reads back as the current user's token, session and phone.
 * Utils is initialised with the application first.
 */
package com.teltavia.qijiang.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.UserClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserDaoTest {

    @Test
    public void theLoginSavedInRowOneIsWhatTheAppReadsBack() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);

        UserClass visitor = new UserDao(app).queryForId(1);
        assertNotNull("the database starts with the visitor in row 1", visitor);
        assertEquals(0, visitor.getIs_login());
        // Before any login, the visitor row yields an empty token.
        assertEquals("", Configs.getUserToken());

        visitor.setSessionId("sid-42");
        visitor.setToken("token-42");
        visitor.setTelephone("13800000042");
        visitor.setNickname("qj");
        visitor.setIs_login(1);
        // Each step uses a new UserDao, so nothing is carried between steps inside one instance.
        new UserDao(app).update(visitor);

        UserClass read = new UserDao(app).queryForId(1);
        assertEquals("token-42", read.getToken());
        assertEquals("sid-42", read.getSessionId());
        assertEquals(1, read.getIs_login());
        // update rewrites row 1 in place. No second row is added.
        assertEquals(1, new UserDao(app).queryForAll().size());
        // Configs reads the same row, so the logged-in values show up here without any other call.
        assertEquals("token-42", Configs.getUserToken());
        assertEquals("sid-42", Configs.getUserSession());
        assertEquals("13800000042", Configs.getUserPhone());
    }
}
