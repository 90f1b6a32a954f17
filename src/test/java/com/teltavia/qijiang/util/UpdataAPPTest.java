/*
 * Edits the fake server's init answer to announce a newer version and a home pop-up image, passes
 * through the welcome screen, and inspects the dialogs the main screen shows. setUp keeps a deep
 * copy of the answer and tearDown puts it back, because the edits change the shared object in
 * place and later tests would otherwise see them. minVersion decides whether the update can be put
 * off. The pop-up follows dismissal of the update prompt, and its image opens the link in the web
 * page activity.
 */
package com.teltavia.qijiang.util;

import static com.teltavia.qijiang.AppTestEnv.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.HomeWindowDialog;
import com.teltavia.qijiang.activity.UpdataDialog;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.activity.webview.WebUrlActivity;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.apiserver.InitAnswer;
import com.teltavia.qijiang.common.AddHomeWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update prompt and the home pop-up that initStart asks for. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UpdataAPPTest {

    private ApiServer server;
    private JsonObject saved;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
        // The copy is taken before any test edits the answer, so restore always gets the unedited
        // version.
        saved = InitAnswer.of(server).deepCopy();
    }

    @After
    public void tearDown() {
        InitAnswer.restore(server, saved);
    }

    /** initStart announces version 3.0.13 (the app is 3012) and a pop-up image. */
    private MainActicityBottomMenu mainAfterInitStart(String minVersion) throws Exception {
        JsonObject init = InitAnswer.of(server);
        JsonObject app = init.getAsJsonObject("app");
        app.addProperty("vesionNo", 3013);
        app.addProperty("viewVersion", "3.0.13");
        app.addProperty("minVersion", minVersion);
        app.addProperty("updateContext", "新增首页弹屏");
        // Both addresses point at the fake server, so the image can load and the link can be
        // compared exactly later.
        init.addProperty("popImgUrl", server.baseUrl() + "img/splash/half.png");
        init.addProperty("popLinkUrl", server.baseUrl() + "h5/news/20001.html");
        return (MainActicityBottomMenu) AppTestEnv.open(AppTestEnv.throughWelcome());
    }

    /** The last shown dialog of the type (the push consent shows on the main screen too). */
    private static Dialog shown(Class<?> type) {
        Dialog last = null;
        // Keeps the last match over the whole list, so a later dialog of the type wins over an
        // earlier one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                last = dialog;
            }
        }
        return last;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeTabPromptsTheUpdateThenShowsThePopUpOncePerDay() throws Exception {
        // A minVersion of 3000 is below the app's version, so the update is optional.
        MainActicityBottomMenu main = mainAfterInitStart("3000");
        Dialog update = shown(UpdataDialog.class);
        assertEquals("V3.0.13", text(update, R.id.tv_code));
        assertEquals("新增首页弹屏", text(update, R.id.tv_content));
        assertTrue("an optional update can be put off", update.findViewById(R.id.ll_cancle).isShown());

        // Dismissing the prompt is what lets the home pop-up appear; idle then runs its display.
        update.findViewById(R.id.tv_notice).performClick();
        idle();
        Dialog popUp = shown(HomeWindowDialog.class);
        assertTrue(popUp.isShowing());

        // A second request on the same day must not show a new dialog, so the last shown
        // HomeWindowDialog stays the same instance.
        AddHomeWindow.getInstance().createHomeWindow(main);
        assertSame("not twice the same day", popUp, shown(HomeWindowDialog.class));

        popUp.findViewById(R.id.iv_adv_home_window).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/news/20001.html", page.getStringExtra("intentUrl"));
    }

    @Test
    public void belowTheMinimumVersionTheUpdateCannotBePutOff() throws Exception {
        // With minVersion 3013 above the installed 3012, both the put-off row and the close icon
        // are hidden.
        MainActicityBottomMenu main = mainAfterInitStart("3013");
        Dialog update = shown(UpdataDialog.class);
        assertFalse(update.findViewById(R.id.ll_cancle).isShown());
        assertFalse(update.findViewById(R.id.iv_del_updata_dialog).isShown());

        update.findViewById(R.id.tv_updata).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download goes to the system viewer, using the apk address from the init answer.
        assertEquals(server.baseUrl() + "files/app/qijiang-3.0.12.apk", download.getDataString());
    }

    @Test
    public void aCheckByHandWithoutNewVersionSaysSo() throws Exception {
        MainActicityBottomMenu main = (MainActicityBottomMenu) AppTestEnv.open(AppTestEnv.throughWelcome());
        // The true flag marks a check by hand, which reports the up-to-date case with a toast.
        // Here the init answer is left unedited, so no newer version is announced.
        new UpdataAPP(main, true).updateAPP();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
