/*
 * Checks every entry in the generated host tables from end to end. Each route key is forwarded
 * through the router and must start its own target activity, which the manifest must also declare.
 * Each registered fragment name must build a Fragment, and each listed service interface must
 * resolve through ServiceManager to an implementation of itself. The route test logs in and grants
 * permissions first, so no gate holds a route back.
 */
package com.xiaojinzi.component.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alrilia.easyphotos.componentservice.EasyPhotoService;
import com.teltavia.basecomponet.service.dyvideocomponent.DouYinComponentService;
import com.teltavia.basecomponet.service.longclickvertifyqrcomponent.VerifyQrCodeService;
import com.teltavia.basecomponet.service.newscomponent.NewsComponentService;
import com.teltavia.basecomponet.service.privacypolicycomponent.PrivacyService;
import com.teltavia.basecomponet.service.privacypolicycomponent.ProtocolPrivacyService;
import com.teltavia.basecomponet.service.shellcomponent.ShellService;
import com.teltavia.basecomponet.service.umengsharecomponent.ShareService;
import com.teltavia.basecomponet.service.usercomponent.UserService;
import com.teltavia.basecomponet.service.videocomponent.VideoComponentService;
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.impl.fragment.BaseFragmentGenerated;
import com.xiaojinzi.component.impl.fragment.MainshellFragmentGenerated;
import com.xiaojinzi.component.fragment.IComponentHostFragment;
import com.xiaojinzi.component.impl.fragment.NewsFragmentGenerated;
import com.xiaojinzi.component.impl.fragment.UserFragmentGenerated;
import com.xiaojinzi.component.impl.fragment.VideobaseFragmentGenerated;
import com.xiaojinzi.component.impl.fragment.WebviewFragmentGenerated;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Every route, fragment name and service that the hosts' generated tables register, as the app's start registers them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RouteTablesTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        // With lazy loading on, Robolectric creates the application only when it is first
        // requested, so this call makes sure it exists before any test body runs.
        RuntimeEnvironment.getApplication();
    }

    @Test
    public void everyRouteOpensItsScreen() throws Exception {
        // With a logged-in user and all of these permissions granted, the gates let each route
        // through to its own screen rather than to a gate's screen.
        LoggedIn.as("13800000001", "qj123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Route keys read "host/path". Every table routes from the same activity, so all started
        // intents land in that activity's single queue.
        ModuleRouterImpl[] tables = {new BaseRouterGenerated(), new Dyvideo4BRouterGenerated(), new NewsRouterGenerated(),
                new QrRouterGenerated(), new ShareRouterGenerated(), new UserRouterGenerated(),
                new VideobaseRouterGenerated(), new WebviewRouterGenerated()};
        for (ModuleRouterImpl table : tables) {
            for (Map.Entry<String, RouterBean> route : table.getRouterMap().entrySet()) {
                String key = route.getKey();
                // Splits the key at its first '/': "user/user.myfocuslistactivity" gives host
                // "user" and path "user.myfocuslistactivity". For a key with no '/', indexOf
                // returns -1 and substring(0, -1) throws.
                Router.with(from).host(key.substring(0, key.indexOf('/'))).path(key.substring(key.indexOf('/') + 1)).forward();
                AppTestEnv.idle();
                // Only the first intent a route starts is read. If a route started more than one,
                // the extras would stay queued and the next key would read one of them.
                Intent started = shadowOf(from).getNextStartedActivity();
                assertNotNull(key, started);
                assertEquals(key, route.getValue().getTargetClass().getName(), started.getComponent().getClassName());
                // resolveActivity returns null when no manifest entry matches the intent, so a
                // screen that the table knows but the manifest lacks fails here with its key.
                assertNotNull(key + ": the manifest declares its screen", from.getPackageManager().resolveActivity(started, 0));
            }
        }
    }

    @Test
    public void everyFragmentNameBuildsItsFragment() {
        IComponentHostFragment[] tables = {new BaseFragmentGenerated(), new MainshellFragmentGenerated(), new NewsFragmentGenerated(),
                new UserFragmentGenerated(), new VideobaseFragmentGenerated(), new WebviewFragmentGenerated()};
        for (IComponentHostFragment table : tables) {
            for (String name : table.getFragmentNameSet()) {
                // Anything other than a Fragment, including null, fails instanceof, and the
                // fragment name is given as the failure message.
                assertTrue(name, Router.with(name).navigate() instanceof Fragment);
            }
        }
    }

    @Test
    public void everyServiceHasItsImplementation() {
        Class<?>[] services = {ShellService.class, WebComponentService.class, NewsComponentService.class, UserService.class,
                ShareService.class, VideoComponentService.class, DouYinComponentService.class, VerifyQrCodeService.class,
                PrivacyService.class, ProtocolPrivacyService.class, EasyPhotoService.class};
        for (Class<?> service : services) {
            // isInstance is false for null, so a service with no registered implementation fails,
            // with its interface name as the message.
            assertTrue(service.getName(), service.isInstance(ServiceManager.get(service)));
        }
    }
}
