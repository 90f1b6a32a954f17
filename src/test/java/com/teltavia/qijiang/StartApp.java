/*
 * Runs LauncherPreview through JUnitCore with the VM-name listener attached, prints each failure's
 * stack trace, and exits with 0 on success and 1 otherwise.
 */
package com.teltavia.qijiang;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app for a person to look at: runs the launcher under Robolectric against the API
 * server stand-in (see LauncherPreview), printing the text of each screen and saving a PNG of it
 * under target/start/.
 *
 *   mvn -q test-compile exec:exec@start
 */
public final class StartApp {

    public static void main(String[] args) {
        // Set only when absent, so a value given on the command line wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        JUnitCore core = new JUnitCore();
        // Creating the listener loads its class, whose static block sets the VM name before the
        // test class runs.
        core.addListener(new AndroidVm());
        Result result = core.run(LauncherPreview.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves a non-daemon main thread running
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
