package com.teltavia.qijiang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.activity.welcome.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Not a test of the suite (no surefire pattern matches its name): StartApp runs it to show the
 * program's start. The launcher (WelcomeActivity) against the API server stand-in, the privacy
 * consent (agreed), initStart and the countdown, then the main screen with its push consent
 * (agreed) and each of its tabs. Prints the visible text of every screen and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherPreview {

    private static final String PRIVACY_TAG = "com.teltavia.privacy.PrivacyPolicyDialogFragment";
    private static final String JPUSH_TAG = "com.teltavia.privacy.PrivacyJPushDialogFragment";

    private final File out = new File(System.getProperty("start.output", "target/start")).getAbsoluteFile();
    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("=== API server " + AppTestEnv.start().baseUrl());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.teltavia.qijiang", WelcomeActivity.class.getName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        idle();
        show("welcome", welcome.getWindow().getDecorView());

        DialogFragment consent = dialog(welcome, PRIVACY_TAG);
        show("privacy consent", consent.getDialog().getWindow().getDecorView());
        View consentView = consent.getDialog().getWindow().getDecorView();
        consentView.findViewById(R.id.vCheckBoxExpandedTrigger).performClick();
        consentView.findViewById(R.id.btnAccept).performClick();
        idle();

        // initStart answers on another thread; the countdown starts when it has finished
        View skip = welcome.findViewById(R.id.fl_ad);
        long deadline = System.currentTimeMillis() + 30_000;
        while (skip.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            idle();
        }
        show("welcome after initStart", welcome.getWindow().getDecorView());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        System.out.println("=== countdown finished, starts " + (next == null ? null : next.getComponent()));

        MainActicityBottomMenu main = Robolectric.buildActivity(MainActicityBottomMenu.class, next).setup().get();
        idle();
        DialogFragment push = dialog(main, JPUSH_TAG);
        if (push != null) {
            show("push consent", push.getDialog().getWindow().getDecorView());
            push.getDialog().getWindow().getDecorView().findViewById(R.id.btnAccept).performClick();
            idle();
        }
        show("main screen, tab 1", main.getWindow().getDecorView());
        int[] tabs = {R.id.rl_bottom_menu2, R.id.rl_bottom_menu3, R.id.rl_bottom_menu4, R.id.rl_bottom_menu5};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            show("main screen, tab " + (i + 2), main.getWindow().getDecorView());
        }
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Runs what is due on the main thread, letting answers from other threads arrive. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(String name, View root) throws Exception {
        System.out.println("=== " + name + " ===");
        for (String line : visibleText(root, new ArrayList<String>())) {
            System.out.println(line);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, String.format("%02d-%s.png", ++shot, name.replaceAll("[^a-z0-9]+", "-")));
        png.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("=== screenshot " + root.getWidth() + "x" + root.getHeight() + ": " + png);
    }

    private static List<String> visibleText(View view, List<String> lines) {
        if (!view.isShown()) {
            return lines;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                lines.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleText(group.getChildAt(i), lines);
            }
        }
        return lines;
    }
}
