package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import com.tencent.smtt.sdk.WebView;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A link page set up in the back end pauses its web page while away and resumes it on return. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NomalLinkFragmentTest {

    @Test
    public void aLinkPageShownAgainResumesItsWebPage() throws Exception {
        AppTestEnv.start();
        // the home screen, whose column pager the link pages set swiping on
        AppTestEnv.open(AppTestEnv.throughWelcome());
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NomalLinkFragment("http://127.0.0.1/link.html", "NOMAL_LINK")).commitNow();
        screen.pause().resume();
        WebView page = screen.get().findViewById(R.id.nomal_link_web);
        android.webkit.WebView shown = (android.webkit.WebView) page.getView();
        assertTrue(shadowOf(shown).wasOnPauseCalled() && shadowOf(shown).wasOnResumeCalled());
    }
}
