/*
 * Opens the highlight search route and checks that the search screen at once starts the keyword
 * page. It then returns a cancelled result to the search screen and expects it to finish. The
 * result is delivered through the shadow with the same intent the screen started, so it matches
 * that request.
 */
package com.teltavia.newscomponet.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.teltavia.qijiang.AppTestEnv;
import com.xiaojinzi.component.impl.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The highlight search screen (news/news.searchnewswithighlightactivity) asks for a keyword first. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewsSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void theSearchRouteOpensTheKeywordPageAndClosesWithoutAKeyword() throws Exception {
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Router.with(caller).host("news").path("news.searchnewswithighlightactivity").forward();
        AppTestEnv.idle();
        NewsSearchActivity search = (NewsSearchActivity) AppTestEnv.open(shadowOf(caller).getNextStartedActivity());
        Intent keywordPage = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsSearchWithFlowActivity.class.getName(), keywordPage.getComponent().getClassName());
        // RESULT_CANCELED with no data stands for leaving the keyword page without picking a
        // keyword.
        shadowOf(search).receiveResult(keywordPage, Activity.RESULT_CANCELED, null);
        AppTestEnv.idle();
        assertTrue("no keyword chosen: the search ends", search.isFinishing());
    }
}
