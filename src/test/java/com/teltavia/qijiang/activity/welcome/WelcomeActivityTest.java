/*
 * Launches WelcomeActivity through AppTestEnv.launch() and follows the start flow. That flow is
 * the privacy consent dialog, the initStart data stored in the database, the skip countdown in
 * fl_ad, and the main screen or ad page that follows. agree() must come before any countdown
 * check, because fl_ad shows only after consent and the initStart answer. Other tests cover
 * skipping, tapping the ad, tapping it while a forced-login dialog holds the countdown, and
 * leaving before initStart answers. The rest cover a later start with consent already given, login
 * tokens checked on start, declining consent, and emulator properties that close the splash at
 * once.
 */
package com.teltavia.qijiang.activity.welcome;

import static com.teltavia.qijiang.AppTestEnv.PRIVACY_TAG;
import static com.teltavia.qijiang.AppTestEnv.await;
import static com.teltavia.qijiang.AppTestEnv.click;
import static com.teltavia.qijiang.AppTestEnv.dialog;
import static com.teltavia.qijiang.AppTestEnv.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter;
import com.teltavia.basecomponet.utils.ForceLoginSingletonDialog;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.privacypolicydialog.activity.StandardMainActivity;
import com.teltavia.qijiang.ApiLogin;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.dao.MenuDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.AppClass;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.webview.controller.X5Activity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WelcomeActivityTest {

    /**
     * The test server from AppTestEnv.start(). Its baseUrl() builds the ad link urls the tests
     * expect.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    private WelcomeActivity launch() throws Exception {
        return (WelcomeActivity) AppTestEnv.launch();
    }

    /** Agrees to the privacy policy and waits until initStart has answered and the countdown runs. */
    private void agree(WelcomeActivity welcome) throws InterruptedException {
        click(dialog(welcome, PRIVACY_TAG), R.id.vCheckBoxExpandedTrigger, R.id.btnAccept);
        View skip = welcome.findViewById(R.id.fl_ad);
        assertTrue("the countdown starts after initStart", await(() -> skip.getVisibility() == View.VISIBLE));
    }

    /**
     * Reads the app row stored under id 1. The decline test relies on its colVersionNo staying 0
     * when initStart has not been stored.
     */
    private static AppClass appRow(WelcomeActivity welcome) throws Exception {
        return (AppClass) DatabaseHelper.getHelper(welcome).getDao(AppClass.class).queryForId(1);
    }

    @Test
    public void firstRunAgreesStoresInitStartAndCountsDownToTheMainScreen() throws Exception {
        WelcomeActivity welcome = launch();
        assertNotNull("the consent shows on the first run", dialog(welcome, PRIVACY_TAG));

        agree(welcome);
        // 26 column rows are expected from initStart. Any database error returns false, so await
        // keeps waiting instead of failing the test.
        assertTrue("initStart's columns are stored", await(() -> {
            try {
                return DatabaseHelper.getHelper(welcome).getDao(GetColumnRequestDataClass.ColumnsInfo.class).countOf() == 26;
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals("the bottom menu", 5, new MenuDao(welcome).queryForAll().size());
        // colVersionNo 3 and the ad link are the values the test server answers to initStart.
        assertEquals(3, appRow(welcome).getColVersionNo());
        assertEquals(server.baseUrl() + "h5/news/20001.html", appRow(welcome).getLoadLinkUrl());

        // The clock moves in two 2 s steps. At 2 s nothing has started; at 4 s, past the 3 s
        // showTime, the main screen has started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull("not before the server's showTime (3 s)", shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActicityBottomMenu.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void skipOpensTheMainScreenAtOnce() throws Exception {
        WelcomeActivity welcome = launch();
        agree(welcome);
        // fl_ad holds the countdown, and clicking it starts the main screen without waiting.
        welcome.findViewById(R.id.fl_ad).performClick();
        assertEquals(MainActicityBottomMenu.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingTheAdOpensItsPageOverTheMainScreen() throws Exception {
        WelcomeActivity welcome = launch();
        agree(welcome);
        welcome.findViewById(R.id.iv_ad).performClick();
        // the last started comes first: the page opens over the main screen
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(X5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(MainActicityBottomMenu.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The ad page receives the ad link as a NewListInfo under "newscontent", the same url
        // stored as loadLinkUrl in the first test.
        NewListItemDataClass.NewListInfo info = (NewListItemDataClass.NewListInfo) page.getSerializableExtra("newscontent");
        assertEquals(server.baseUrl() + "h5/news/20001.html", info.url);
    }

    @Test
    public void tappingTheAdWhileTheForcedLoginHoldsTheCountdownOpensItsPage() throws Exception {
        WelcomeActivity welcome = launch();
        // The forced-login dialog is a shared singleton, so it is shown before consent and
        // dismissed in finally to keep it out of later tests.
        ForceLoginSingletonDialog.INSTANCE.showDialog(1);
        try {
            agree(welcome);
            dialog(welcome, "TAG_RELEASE_DIALOG").getDialog().cancel(); // backed out of; the countdown stays held
            idle();
            // Even with the countdown held, the ad tap starts both the ad page and the main
            // screen, read back in the same order as without the forced login.
            welcome.findViewById(R.id.iv_ad).performClick();
            assertEquals(X5Activity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
            assertEquals(MainActicityBottomMenu.class.getName(),
                    shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ForceLoginSingletonDialog.INSTANCE.disMiss();
        }
    }

    @Test
    public void anInitStartAnsweredWhileAwayOpensTheMainScreenOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Built through an ActivityController instead of launch(), so the test can pause, resume
        // and destroy the screen itself.
        ActivityController<WelcomeActivity> screen = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        WelcomeActivity welcome = screen.get();
        View consent = dialog(welcome, PRIVACY_TAG).getDialog().getWindow().getDecorView();
        consent.findViewById(R.id.vCheckBoxExpandedTrigger).performClick();
        consent.findViewById(R.id.btnAccept).performClick();
        screen.pause(); // the user leaves before initStart answers
        TextView time = welcome.findViewById(R.id.tv_time);
        // Waits until tv_time reads 跳过 followed by one digit and s, which shows the countdown runs
        // even though the screen was paused when initStart answered.
        assertTrue(await(() -> time.getText().toString().matches("跳过\\ds")));
        screen.resume();
        welcome.findViewById(R.id.fl_ad).performClick();
        // After skip, the screen is destroyed and the clock moves 10 s, well past the countdown. A
        // countdown that also fired would leave a second main-screen start in the queue.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(MainActicityBottomMenu.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertNull("opened once", shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aLaterStartSkipsTheConsentAlreadyGiven() throws Exception {
        // The first launch records the consent. The second launch shows no dialog and goes
        // straight to the countdown.
        agree(launch());
        WelcomeActivity again = launch();
        assertNull(dialog(again, PRIVACY_TAG));
        assertTrue(await(() -> again.findViewById(R.id.fl_ad).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aLiveLoginOutlastsTheStartAndALapsedOneIsCleared() throws Exception {
        ApiLogin.as("13800000001", "qj123456");
        UserDao users = new UserDao(RuntimeEnvironment.getApplication());
        String token = users.queryForId(1).getToken();
        agree(launch());
        assertEquals("still logged in", 1, users.queryForId(1).getIs_login());
        assertEquals(token, users.queryForId(1).getToken());

        // Replacing the stored token with a different value stands for a lapsed login. After the
        // next start, the row must show is_login 0 and an empty token.
        UserClass lapsed = users.queryForId(1);
        lapsed.setToken("lapsed-" + token);
        users.update(lapsed);
        WelcomeActivity again = launch();
        assertTrue(await(() -> again.findViewById(R.id.fl_ad).getVisibility() == View.VISIBLE));
        assertEquals("logged out", 0, users.queryForId(1).getIs_login());
        assertEquals("", users.queryForId(1).getToken());
    }

    @Test
    public void decliningTheConsentStartsNothingButTheStandardEditionsList() throws Exception {
        WelcomeActivity welcome = launch();
        click(dialog(welcome, PRIVACY_TAG), R.id.btnReject);
        assertTrue(welcome.isFinishing());
        idle();
        // colVersionNo 0 on the app row shows that initStart never ran after the decline.
        assertEquals("no initStart", 0, appRow(welcome).getColVersionNo());
        assertFalse(welcome.findViewById(R.id.fl_ad).isShown());

        // the standard edition lists the news of the app's standard column (60699 for app 17)
        FragmentActivity standard = AppTestEnv.open(shadowOf(welcome).getNextStartedActivity());
        assertTrue(standard instanceof StandardMainActivity);
        RecyclerView list = standard.findViewById(com.teltavia.privacypolicydialog.R.id.rvFragmentStandardNewsList);
        // Waits for an adapter holding exactly three news items. The first title is then read
        // through AllProviderMutiRcAdapter.getData().
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        assertEquals("綦江区发布夏季防汛提示", ((NewsEntity) ((AllProviderMutiRcAdapter<?>) list.getAdapter()).getData().get(0)).getTitle());
    }

    @Test
    public void anEmulatorClosesTheSplashBeforeAnything() throws Exception {
        // Overrides three system properties with the values the test treats as an emulator's. With
        // them the splash finishes at once and no consent dialog is added.
        ShadowSystemProperties.override("gsm.version.baseband", "");
        ShadowSystemProperties.override("ro.build.flavor", "vbox86p-userdebug");
        ShadowSystemProperties.override("ro.product.board", "android_x86");
        WelcomeActivity welcome = launch();
        assertTrue(welcome.isFinishing());
        assertNull(dialog(welcome, PRIVACY_TAG));
    }
}
