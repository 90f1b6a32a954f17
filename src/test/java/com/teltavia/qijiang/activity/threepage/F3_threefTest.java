/*
 * Adds an F3_threef to a bare FragmentActivity and recreates the activity as a rotation would. It
 * then checks that the restored fragment's view uses the new activity as its context.
 */
package com.teltavia.qijiang.activity.threepage;

import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;

import com.teltavia.qijiang.AppTestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The third tab: after a rotation it is built with the new screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class F3_threefTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void afterARotationTheTabIsBuiltWithTheNewScreen() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment synchronously, so it is in place before recreate(). It is
        // then looked up again under the same android.R.id.content container.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new F3_threef()).commitNow();
        AppTestEnv.idle();
        FragmentActivity rotated = controller.recreate().get();
        AppTestEnv.idle();
        assertSame(rotated, rotated.getSupportFragmentManager().findFragmentById(android.R.id.content).getView().getContext());
    }
}
