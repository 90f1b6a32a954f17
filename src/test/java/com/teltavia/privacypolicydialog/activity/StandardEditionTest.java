/*
 * Exercises the standard edition's main and settings screens against a local ApiServer, with the
 * standard-edition flag set in preferences before each test. The main screen's settings icon
 * starts the settings screen. Turning the switch off and going back stores false, finishes
 * settings with RESULT_OK, and that result then makes the main screen finish. Going back with the
 * switch on returns RESULT_CANCELED and keeps the flag. The rows show names from string resources,
 * and the agreement and contact rows start the web screen with their URLs.
 */
package com.teltavia.privacypolicydialog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.customview.slideswitch.SlideSwitch;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.utils.XHLSPUtils;
import com.teltavia.privacypolicydialog.ConstantAddress;
import com.teltavia.privacypolicydialog.R;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.x5webviewcomponent.activity.X5WebActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The standard edition: its main screen opens the settings page; the settings page opens the
 * agreement, and turning the standard mode off leaves the edition.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandardEditionTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Utils gets the application before any preference is read or written through XHLSPUtils.
        Utils.init(RuntimeEnvironment.getApplication());
        server = ApiServer.start(0);
        // The server's base URL goes to Configs, so the screens' requests reach the server started
        // for this test.
        Configs.setURL(server.baseUrl());
        // Written before any screen is built, so the settings switch starts in the on state.
        XHLSPUtils.getInstance().put("PrivacyPolicyComp.StandardEditionEnabled", true);
    }

    @After
    public void tearDown() {
        // Stops this test's server, so the next test starts its own.
        server.stop();
    }

    /**
     * Advances the main looper by 100 ms of virtual time, so delayed and posted work runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theSettingsPageLeavesTheStandardEditionWhenItsModeIsTurnedOff() {
        StandardMainActivity main = Robolectric.buildActivity(StandardMainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.ivSetting).performClick();
        Intent settingsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(StandardSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());

        // Built with the exact intent the main screen started, so any extras it put are present.
        StandardSettingActivity settings = Robolectric.buildActivity(StandardSettingActivity.class, settingsIntent)
                .setup().get();
        idle();
        SlideSwitch standardMode = settings.findViewById(R.id.itemStandardSwitch).findViewById(R.id.sSwitch);
        assertTrue(standardMode.getState());
        standardMode.setState(false);
        // The switch change is only stored and reported once back is pressed. The three checks
        // after this show the stored flag and the result.
        settings.onBackPressed();

        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertFalse(XHLSPUtils.getInstance().getBoolean("PrivacyPolicyComp.StandardEditionEnabled"));

        // The result is handed to the main screen by hand, because Robolectric does not pass
        // results between activities on its own.
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSettingsRowsShowTheirNamesAndOpenTheirPages() {
        StandardSettingActivity settings = Robolectric.buildActivity(StandardSettingActivity.class).setup().get();
        idle();
        assertEquals(settings.getString(R.string.privacy_policy_standard_setting_user_agreement),
                ((TextView) settings.findViewById(R.id.itemUserAgreement).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(settings.getString(R.string.privacy_policy_standard_setting_standard_edition_description),
                ((TextView) settings.findViewById(R.id.itemStandardSwitch).findViewById(R.id.tvSubtitle)).getText().toString());

        settings.findViewById(R.id.itemUserAgreement).performClick();
        // openedUrl consumes one started intent per click and asserts it targets the web screen
        // before reading the URL from its NewsEntity.
        assertEquals(ConstantAddress.Companion.getUSER_PROTOCOL_URL(), openedUrl(settings));
        settings.findViewById(R.id.itemContactUs).performClick();
        assertEquals(Configs.getContactUsUrl(), openedUrl(settings));
    }

    @Test
    public void goingBackWithTheModeStillOnKeepsTheStandardEdition() {
        StandardSettingActivity settings = Robolectric.buildActivity(StandardSettingActivity.class).setup().get();
        idle();
        settings.onBackPressed();

        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
        assertTrue(XHLSPUtils.getInstance().getBoolean("PrivacyPolicyComp.StandardEditionEnabled"));
    }

    private static String openedUrl(Activity from) {
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), page.getComponent().getClassName());
        return ((NewsEntity) page.getSerializableExtra("webview.NEWS_ENTITY_KEY")).getUrl();
    }
}
