/*
 * Shared helpers for the web component tests. start must run first in each test, because baseUrl,
 * bridge and the tests' direct HTTP calls rely on the server it creates and the router it sets up.
 * idle and waitFor drain the main looper. page, lastLoaded and bridge reach through X5WebView to
 * the system WebView's Robolectric shadow.
 */
package com.teltavia.x5webviewcomponent;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.x5webviewcomponent.customview.X5WebView;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.impl.application.ModuleManager;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * What the app's start-up does for the web part: the utilities and the router with the hosts of
 * this part, the API server stand-in as the base URL, and the storage and camera permissions
 * granted.
 */
public final class WebTestApp {

    /**
     * Static, so the server started by the first start call is reused by every later test in the
     * JVM; baseUrl dereferences it and so needs start to have run.
     */
    private static ApiServer server;

    private WebTestApp() {
    }

    public static Application start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Component.init(app, true);
        ModuleManager.getInstance().registerArr("webview", "longclickverifyqrcode", "qr");
        if (server == null) {
            // Runs only while server is null, so later start calls reuse the running server.
            server = ApiServer.start(0);
        }
        // Set on every call, not only the first, so each test's configuration points at the one
        // running server.
        Configs.setURL(server.baseUrl());
        // Granted up front so permission checks for storage and camera pass in the screens these
        // tests open.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return app;
    }

    public static String baseUrl() {
        return server.baseUrl();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds or 20 seconds pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls about every 50 ms for up to 20 s, draining the looper before each check so
        // callbacks posted by background work can run.
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        // One last drain and check after the deadline, so a condition that became true during the
        // final sleep still counts.
        idle();
        return condition.getAsBoolean();
    }

    /** The system WebView inside the screen's X5WebView, where the page's loads are recorded. */
    public static android.webkit.WebView page(Activity activity) {
        X5WebView x5 = activity.findViewById(R.id.wv_fragment_x5_page);
        // The cast assumes X5WebView's inner view is a system WebView, which is where the shadow
        // records loads and the JavaScript interface.
        return (android.webkit.WebView) x5.getView();
    }

    public static String lastLoaded(android.webkit.WebView page) {
        // Covers both page URLs and "javascript:" calls, which is how the tests see bridge
        // callbacks reaching the page.
        return shadowOf(page).getLastLoadedUrl();
    }

    /** The bridge object the page calls, as X5WebView attached it. */
    public static XHLJavascriptInterfaceUtils bridge(android.webkit.WebView page) {
        // Looks the object up by X5WebView.JS_OBJECT_NAME; the cast fails if something else is
        // attached under that name.
        return (XHLJavascriptInterfaceUtils) shadowOf(page).getJavascriptInterface(X5WebView.JS_OBJECT_NAME);
    }
}
