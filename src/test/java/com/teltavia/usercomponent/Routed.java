/*
 * Resolves a route by host and path from a blank screen and returns, or opens, the screen that
 * route starts.
 */
package com.teltavia.usercomponent;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.teltavia.qijiang.AppTestEnv;
import com.xiaojinzi.component.impl.Router;

import org.robolectric.Robolectric;

/** Opens a page through the route table, as the screens that name its route do. */
public final class Routed {

    private Routed() {
    }

    /** The intent that the route starts from a plain screen (after the route's gates). */
    public static Intent intent(String host, String path) throws Exception {
        AppTestEnv.start();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Router.with(from).host(host).path(path).forward();
        // Idling after forward lets any pending gate work run before the started intent is read;
        // if nothing was started, the result is null.
        AppTestEnv.idle();
        return shadowOf(from).getNextStartedActivity();
    }

    public static FragmentActivity open(String host, String path) throws Exception {
        return AppTestEnv.open(intent(host, path));
    }
}
