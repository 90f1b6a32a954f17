/*
 * Runs the whole start as one JUnit test and records each stage through show(). show() prints the
 * text of every shown TextView in view-tree order and draws the view into a PNG numbered by a
 * running counter. The consent dialogs are handled only if present, so a run where they were
 * already answered still goes through. Each tab is clicked and idled before its capture.
 */
package com.teltavia.qijiang;

import static com.teltavia.qijiang.AppTestEnv.JPUSH_TAG;
import static com.teltavia.qijiang.AppTestEnv.PRIVACY_TAG;
import static com.teltavia.qijiang.AppTestEnv.click;
import static com.teltavia.qijiang.AppTestEnv.dialog;
import static com.teltavia.qijiang.AppTestEnv.idle;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Not a test of the suite (no surefire pattern matches its name): StartApp runs it to show the
 * program's start. The launcher against the API server stand-in, the privacy consent (agreed),
 * initStart and the countdown, then the main screen with its push consent (agreed) and each of its
 * tabs. Prints the visible text of every screen and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherPreview {

    /**
     * Output directory comes from the start.output system property, target/start by default, made
     * absolute so the printed paths point at the real files.
     */
    private final File out = new File(System.getProperty("start.output", "target/start")).getAbsoluteFile();
    /**
     * Counts captures across the run; show() increments it before use, so the first file is
     * numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("=== API server " + AppTestEnv.start().baseUrl());

        FragmentActivity welcome = AppTestEnv.launch();
        show("splash", welcome.getWindow().getDecorView());
        DialogFragment consent = dialog(welcome, PRIVACY_TAG);
        if (consent != null) {
            show("privacy consent", consent.getDialog().getWindow().getDecorView());
            click(consent, R.id.vCheckBoxExpandedTrigger, R.id.btnAccept);
        }
        // initStart answers on another thread; the countdown starts when it has finished
        View skip = welcome.findViewById(R.id.fl_ad);
        AppTestEnv.await(() -> skip.getVisibility() == View.VISIBLE);
        show("splash after initStart", welcome.getWindow().getDecorView());

        // Advances looper time by 10 s so the countdown finishes and the splash starts its next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        System.out.println("=== the countdown opens " + next.getComponent().getClassName());

        FragmentActivity main = AppTestEnv.open(next);
        DialogFragment push = dialog(main, JPUSH_TAG);
        if (push != null) {
            show("push consent", push.getDialog().getWindow().getDecorView());
            click(push, R.id.btnAccept);
        }
        // The five bottom-menu entries, clicked in order; the tab numbers in the capture names
        // count from 1.
        int[] tabs = {R.id.rl_bottom_menu1, R.id.rl_bottom_menu2, R.id.rl_bottom_menu3, R.id.rl_bottom_menu4, R.id.rl_bottom_menu5};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            show("main screen, tab " + (i + 1), main.getWindow().getDecorView());
        }
    }

    private void show(String name, View root) throws Exception {
        System.out.println("=== " + name + " ===");
        for (String line : visibleText(root, new ArrayList<String>())) {
            System.out.println(line);
        }
        // Bitmap.createBitmap rejects a zero width or height, so a view that is not laid out yet
        // still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Gives names like 02-privacy-consent.png: the counter in two digits, then the name with
        // each run of characters outside a-z and 0-9 turned into one dash, so "main screen, tab 1"
        // becomes main-screen-tab-1.
        File png = new File(out, String.format("%02d-%s.png", ++shot, name.replaceAll("[^a-z0-9]+", "-")));
        // Creates the output directory on the first capture.
        png.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("=== screenshot " + root.getWidth() + "x" + root.getHeight() + ": " + png);
    }

    private static List<String> visibleText(View view, List<String> lines) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) {
            return lines;
        }
        // A view's own text is added before its children are visited, giving depth-first order;
        // null and empty texts are skipped.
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
