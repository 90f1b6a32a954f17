/*
 * Registers fake map apps with Robolectric's package manager and checks which navigation intent is
 * started. With only Gaode's package handling the amapuri scheme, showNavigation must start an
 * intent with that scheme and with the destination's latitude and name as dlat and dname. With no
 * map app installed, nothing starts and a toast tells the user.
 */
package com.teltavia.basecomponet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;

import com.tencent.smtt.sdk.WebView;
import com.teltavia.videocomponet.VideoShareTestSupport;
import com.teltavia.x5webviewcomponent.XHLJavascriptInterfaceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapUtilTest {

    /**
     * Destination shared by both tests: a name, an address, and lat and lng given as strings.
     */
    private static final String NAV = "{\"name\":\"綦江区人民政府\",\"address\":\"文龙街道\",\"lat\":\"29.028\",\"lng\":\"106.651\"}";

    /**
     * Registers an activity named pkg + ".Route" and gives it a VIEW filter for the scheme, so
     * intents with that scheme resolve to it. addIntentFilterForActivity throws a checked
     * exception, which is rethrown unchecked so the helper needs no throws clause.
     */
    private static void install(String pkg, String scheme) {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        ComponentName map = new ComponentName(pkg, pkg + ".Route");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(map);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(map, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A page's showNavigation opens the first installed map app, Gaode when Baidu is absent. */
    @Test
    public void showNavigationOpensTheInstalledMapApp() throws Exception {
        Application app = VideoShareTestSupport.start();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for intents no
        // registered activity handles, so resolution behaves as it would on a device.
        shadowOf(app).checkActivities(true);
        install("com.autonavi.minimap", "amapuri");
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new XHLJavascriptInterfaceUtils(new WebView(page)).showNavigation(NAV);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("amapuri", started.getData().getScheme());
        // The destination's lat "29.028" is expected unchanged as the dlat query parameter.
        assertEquals("29.028", started.getData().getQueryParameter("dlat"));
        assertEquals("綦江区人民政府", started.getData().getQueryParameter("dname"));
    }

    @Test
    public void withoutAMapAppNothingOpensAndTheUserIsTold() throws Exception {
        Application app = VideoShareTestSupport.start();
        shadowOf(app).checkActivities(true);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // openMapApp is called directly with the same destination, and this test registers no map
        // app.
        MapUtil.openMapApp(NAV);
        VideoShareTestSupport.idle();
        // null means no activity was started at all.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("没有找到已安装的导航应用", ShadowToast.getTextOfLatestToast());
    }
}
