package com.teltavia.qijiang;

import com.teltavia.qijiang.apiserver.ApiServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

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
}
