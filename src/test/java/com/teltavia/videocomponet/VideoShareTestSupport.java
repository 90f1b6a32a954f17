/*
 * Shared setup for the video tests: one ApiServer per JVM, created lazily on port 0 and reused
 * afterwards. start() initialises the utility library, the component framework, the base URL and
 * the router modules for the given hosts. await and idle advance the Robolectric main looper by
 * hand.
 */
package com.teltavia.videocomponet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.impl.application.ModuleManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts what the video and share screens need: the API server stand-in, the app's base URL, the
 * router with the given hosts.
 */
public final class VideoShareTestSupport {

    /**
     * Shared by every caller in the JVM; server() is synchronized so two callers cannot start two
     * servers.
     */
    private static ApiServer server;

    private VideoShareTestSupport() {
    }

    public static synchronized ApiServer server() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port, and baseUrl() then reports the one in use.
            server = ApiServer.start(0);
        }
        return server;
    }

    public static Application start(String... hosts) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Component.init(app, true);
        // Calls server() first, so the screens' requests go to this server.
        Configs.setURL(server().baseUrl());
        ModuleManager.getInstance().registerArr(hosts);
        return app;
    }

    /** Idles the main looper until the condition holds, for at most 20 seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20_000 ms. Each loop advances the looper 50 ms, then sleeps 30 ms of
        // real time so replies from other threads can arrive.
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        // One last idle and check after the deadline, so a result that landed during the final
        // sleep still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Runs the main looper's due work and the next frames (data binding rebinds on a frame). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }
}
