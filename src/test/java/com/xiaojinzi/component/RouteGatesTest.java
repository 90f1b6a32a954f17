/*
 * Routes from a bare FragmentActivity through the app's router and checks which screen actually
 * starts once a gate has had its say. Every test goes through route(), which forwards a host and
 * path, lets AppTestEnv run pending work, then reads the next intent Robolectric recorded for the
 * source activity. setUp must run before each test because AppTestEnv.start prepares the app
 * before the source activity is built.
 */
package com.xiaojinzi.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.teltavia.basecomponet.location.LocationListActivity;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.usercomponent.LoggedIn;
import com.teltavia.usercomponent.login.LoginActivity;
import com.teltavia.usercomponent.myfocus.MyFocusListActivity;
import com.teltavia.videocomponet.upnp.UpnpProjectionScreenActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The gates that the route tables put before pages: login, location permission and full screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RouteGatesTest {

    private FragmentActivity from;

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
        // setup() takes the activity through create, start and resume, and every route starts from
        // it, so its shadow holds every intent the router starts.
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private Intent route(String host, String path) throws InterruptedException {
        Router.with(from).host(host).path(path).forward();
        // Intents started after idle returns are not seen by this call, so the gate's work must
        // have finished by then.
        AppTestEnv.idle();
        // getNextStartedActivity removes the intent it returns, so repeated calls walk the queue;
        // null means nothing was started.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aPageBehindTheLoginGateOpensTheLoginScreenFirst() throws Exception {
        Intent started = route("user", "user.myfocuslistactivity");
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The gate must also pass this extra to the login screen with the value true.
        assertTrue(started.getBooleanExtra("loginactivity_is_need_third_login_params", false));
    }

    @Test
    public void aLoggedInUserWithABoundPhoneGoesStraightToThePage() throws Exception {
        // Logging in first lets the login gate pass the route straight through, with no login
        // screen in between.
        LoggedIn.as("13800000001", "qj123456");
        Intent started = route("user", "user.myfocuslistactivity");
        assertEquals(MyFocusListActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theLocationGateOpensThePlacePickerOnlyWithThePermission() throws Exception {
        Intent held = route("governance", "governance.location.list.activity");
        // Without the permission, the route must not reach the place picker: either nothing starts
        // or a different screen does.
        assertTrue(held == null || !LocationListActivity.class.getName().equals(held.getComponent().getClassName()));
        shadowOf(from.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent started = route("governance", "governance.location.list.activity");
        // Other screens may sit ahead of the picker in the queue, such as ones left over from the
        // first attempt. They are skipped here; if the queue runs out first, started ends as null
        // and the test fails.
        while (started != null && !LocationListActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(LocationListActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theFullScreenGateOpensThePageFullScreen() throws Exception {
        Intent started = route("video", "UpnpProjectionScreenActivity");
        assertEquals(UpnpProjectionScreenActivity.class.getName(), started.getComponent().getClassName());
        // The page is reached directly, and the gate marks it with isFullScreen set to true.
        assertTrue(started.getBooleanExtra("isFullScreen", false));
    }
}
