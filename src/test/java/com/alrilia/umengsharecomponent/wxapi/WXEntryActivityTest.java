/*
 * Checks that the WeChat callback name the app exposes resolves to this module's WXEntryActivity.
 * The launched screen must finish on its own. The application is created lazily and prepared by
 * AppTestEnv before each test. The intent is resolved through the package manager so that an
 * activity alias is followed to its target.
 */
package com.alrilia.umengsharecomponent.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.teltavia.qijiang.AppTestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * WeChat calls back the screen <package>.wxapi.WXEntryActivity: it leads to the share SDK's
 * callback screen, which hands the answer on and closes.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WXEntryActivityTest {

    @Before
    public void setUp() throws Exception {
        // Prepares the app environment before each test; under @LazyApplication the application is
        // created on first access.
        AppTestEnv.start();
    }

    @Test
    public void weChatsCallbackReachesTheCallbackScreenWhichCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The callback class name is built from the app's package name, not this test's package,
        // because that is the name WeChat targets.
        Intent callback = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity");
        ActivityInfo info = app.getPackageManager().resolveActivity(callback, 0).activityInfo;
        // If the manifest declares the name as an activity-alias, targetActivity holds the real
        // class; otherwise the entry's own name is the class.
        String target = info.targetActivity != null ? info.targetActivity : info.name;
        assertEquals(WXEntryActivity.class.getName(), target);

        // The callback intent is copied with its class set to the resolved target, so the built
        // activity gets the same intent contents.
        Activity screen = Robolectric.buildActivity(WXEntryActivity.class, new Intent(callback).setClassName(app, target)).setup().get();
        // The screen hands on the answer and closes after its posted work, so idling comes before
        // the finishing check.
        AppTestEnv.idle();
        assertTrue(screen.isFinishing());
    }
}
