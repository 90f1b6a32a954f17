/*
 * Prepares what the app needs before its application object exists and offers helpers the tests
 * share: launching and opening activities from intents, idling the main looper while other threads
 * answer, and finding and clicking dialog fragments by tag. start() keeps one server in a static
 * field but rewrites the preference file and system properties on every call. throughWelcome()
 * chains the launch, the consent clicks, the wait for initStart and the countdown. It needs a data
 * directory where consent has not yet been given.
 */
package com.teltavia.qijiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.teltavia.basecomponet.entity.ColumnsInfo;
import com.teltavia.basecomponet.fragmentgenerator.GeneratorFragmentActivity;
import com.teltavia.qijiang.apiserver.ApiServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The device and the server the app runs against in the tests and the start command.
 *
 * <p>Call {@link #start()} from a {@code @Before} of a test class annotated
 * {@code @LazyApplication(LazyLoad.ON)}, before anything touches the application: it starts the API
 * server stand-in (once per sandbox, so that the addresses the app keeps in static fields stay
 * valid), writes its address as the environment setting of ChangeUrlActivity ("url_for_test" in
 * save_shared_data) into the app's data directory, which XinhualongApplication reads at start, and
 * gives the device the system properties of a phone.
 */
public final class AppTestEnv {

    public static final String PRIVACY_TAG = "com.teltavia.privacy.PrivacyPolicyDialogFragment";
    public static final String JPUSH_TAG = "com.teltavia.privacy.PrivacyJPushDialogFragment";

    /**
     * Shared by every test in the sandbox and guarded by the synchronized start().
     */
    private static ApiServer server;

    private AppTestEnv() {
    }

    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
        }
        // Robolectric's data directory of the app (ApplicationInfo.dataDir), made before the
        // application is created
        Path prefs = RuntimeEnvironment.getTempDirectory()
                .createIfNotExists("com.teltavia.qijiang-dataDir")
                .resolve("shared_prefs/save_shared_data.xml");
        // The shared_prefs directory may not exist yet, and Files.write would fail without it; the
        // file is rewritten in full each time.
        Files.createDirectories(prefs.getParent());
        Files.write(prefs, ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "    <string name=\"url_for_test\">" + server.baseUrl() + "</string>\n</map>\n")
                .getBytes(StandardCharsets.UTF_8));

        ShadowSystemProperties.override("gsm.version.baseband", "g5300g-230323-230412-B-9976472");
        ShadowSystemProperties.override("ro.build.flavor", "panther-user");
        ShadowSystemProperties.override("ro.product.board", "gs201");
        ShadowSystemProperties.override("ro.board.platform", "gs201");
        return server;
    }

    /** The launcher activity of the manifest, started as the system starts it. */
    public static FragmentActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage answers null when no launcher activity is declared, and open
        // would then fail on the null intent.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the screen an intent names, as the screen that built the intent would. */
    public static FragmentActivity open(Intent intent) throws Exception {
        // The intent needs an explicit component, and the named class must be an Activity and, by
        // the cast below, a FragmentActivity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main thread, letting answers from other threads arrive. */
    public static void idle() throws InterruptedException {
        // Five rounds of draining the looper and sleeping 20 ms give worker threads about 100 ms
        // to post results; the last idle runs whatever they posted during the final sleep.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the condition holds (requests answer on other threads), at most 30 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 30 s of wall-clock time and answers the condition's last value, so a
        // timeout returns false rather than throwing and the caller asserts on it.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
        }
        return condition.getAsBoolean();
    }

    /** The page of a column as the column generator hosts it. */
    public static Intent columnPage(String id, String name, String templetCode) {
        ColumnsInfo column = new ColumnsInfo();
        column.setId(id);
        column.setName(name);
        column.setTempletCode(templetCode);
        return new Intent(RuntimeEnvironment.getApplication(), GeneratorFragmentActivity.class).putExtra("columnInfo", column);
    }

    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Answers null when no fragment has that tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Clicks the views of a shown dialog fragment, in order. */
    public static void click(DialogFragment dialog, int... ids) throws InterruptedException {
        // Dialog views live in the dialog's own window, not in the activity's view tree, so they
        // are looked up from its decor view. The looper is idled only after the last click.
        View root = dialog.getDialog().getWindow().getDecorView();
        for (int id : ids) {
            root.findViewById(id).performClick();
        }
        idle();
    }

    /**
     * The start as a user goes through it: the launcher, the privacy consent (agreed), initStart
     * and the countdown. Answers the intent the splash screen opens next.
     */
    public static Intent throughWelcome() throws Exception {
        FragmentActivity welcome = launch();
        // Ticks the box through its trigger, then accepts; if the consent is not shown, dialog()
        // answers null and this throws.
        click(dialog(welcome, PRIVACY_TAG), R.id.vCheckBoxExpandedTrigger, R.id.btnAccept);
        View skip = welcome.findViewById(R.id.fl_ad);
        // fl_ad turning visible marks the end of initStart and the start of the countdown.
        await(() -> skip.getVisibility() == View.VISIBLE);
        // Ten seconds of looper time run the countdown out, after which the splash has started the
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return shadowOf(welcome).getNextStartedActivity();
    }
}
