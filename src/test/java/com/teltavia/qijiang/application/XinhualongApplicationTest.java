/*
 * Checks what the application sets up when Robolectric creates it: the singleton, both API base
 * addresses taken from the test server, and the component services. It also checks that push
 * registration waits for initJpush. The server is started before each test, so the addresses can
 * be compared with its baseUrl.
 */
package com.teltavia.qijiang.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import cn.jpush.android.api.JPushInterface;

import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.service.privacypolicycomponent.PrivacyService;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.net.Net;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class XinhualongApplicationTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    @Test
    public void theSavedEnvironmentPointsBothApiBasesAtItsAddress() {
        // assertSame requires getInstance to return the very object Robolectric built, not an
        // equal one.
        assertSame(RuntimeEnvironment.getApplication(), XinhualongApplication.getInstance());
        assertEquals(server.baseUrl(), Configs.getURL());
        assertEquals(server.baseUrl(), Net.URL);
        // Net's derived addresses must also start with the server's base. Here that is baseUrl
        // followed by point/shop/index.html.
        assertEquals("Net's addresses are built from it", server.baseUrl() + "point/shop/index.html", Net.MALL_SHOP_INDEX);
    }

    @Test
    public void theComponentsAreJoinedAtStartAndPushOnlyAfterConsent() {
        XinhualongApplication app = (XinhualongApplication) RuntimeEnvironment.getApplication();
        assertNotNull("the components' services", ServiceManager.get(PrivacyService.class));
        // An empty registration id shows that push was not initialised during start-up.
        assertEquals("no push before consent", "", JPushInterface.getRegistrationID(app));
        app.initJpush();
        // After initJpush the id must be non-empty. This is the only step in the test that turns
        // push on.
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
    }
}
