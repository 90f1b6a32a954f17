/*
 * Checks three JavaScript bridge calls on X5WebActivity by calling the bridge object directly
 * instead of running page script. topBarConfig with isShowTop 0 hides the top bar, and shareImage
 * from a page with no share data opens no dialog. appCloseWeb finishes the screen, returning
 * RESULT_OK with callBackFun and par only when a callback name is given.
 */
package com.teltavia.x5webviewcomponent;

import static com.teltavia.x5webviewcomponent.WebTestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.teltavia.x5webviewcomponent.activity.X5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The page's settings and closing through the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeRulesTest {

    /**
     * WebTestApp.start must come first, since baseUrl reads the server it creates.
     */
    private static X5WebActivity open() throws Exception {
        WebTestApp.start();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records started activities without launching them, so the intent startSimple
        // built is read back from the caller and the activity is built from it; idle lets the page
        // load settle.
        X5WebActivity.startSimple(caller, WebTestApp.baseUrl() + "h5/news/20007.html", "页面");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        X5WebActivity activity = Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void topBarConfigFromThePageHidesTheTopBar() throws Exception {
        X5WebActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tb_fragment_x5_top_bar).getVisibility());

        // The top bar starts visible (checked above); only isShowTop is asserted here, and
        // isShowBackBtn and isShowMoreBtn are passed without being checked.
        WebTestApp.bridge(WebTestApp.page(activity)).topBarConfig("{\"isShowTop\":0,\"isShowBackBtn\":1,\"isShowMoreBtn\":0}");
        idle();

        assertEquals(View.GONE, activity.findViewById(R.id.tb_fragment_x5_top_bar).getVisibility());
    }

    @Test
    public void aPosterFromAPageWithoutShareDataShowsNoShareSheet() throws Exception {
        X5WebActivity activity = open();
        WebTestApp.bridge(WebTestApp.page(activity)).shareImage("{\"ImageAddress\":\"iVBORw0KGgo=\"}");
        idle();

        // No dialog of any kind was shown, so the poster request neither opened a share sheet nor
        // fell back to some other dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void closingWithACallbackHandsItToTheOpenerAndWithoutOneJustCloses() throws Exception {
        X5WebActivity withCallback = open();
        // callBackFun and par are copied into the result intent as strings; par "7" stays the
        // string "7".
        WebTestApp.bridge(WebTestApp.page(withCallback)).appCloseWeb("{\"type\":\"0\",\"callBackFun\":\"reloadList\",\"par\":\"7\"}");
        idle();
        assertTrue(withCallback.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(withCallback).getResultCode());
        assertEquals("reloadList", shadowOf(withCallback).getResultIntent().getStringExtra("callBackFun"));
        assertEquals("7", shadowOf(withCallback).getResultIntent().getStringExtra("par"));

        X5WebActivity plain = open();
        // Without callBackFun the result stays RESULT_CANCELED, the default when an activity
        // finishes without setResult.
        WebTestApp.bridge(WebTestApp.page(plain)).appCloseWeb("{\"type\":\"0\"}");
        idle();
        assertTrue(plain.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plain).getResultCode());
    }
}
