/*
 * After each test, polls for up to 5 s until no thread of the test server is inside its handle
 * method, and returns without failing the test if the time runs out.
 */
package com.teltavia.qijiang;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Lets the requests that a test leaves open answer before the next test begins (surefire loads it
 * as a listener). An answer that reaches the main thread while Robolectric sets up the next test
 * would run the last test's screen there before the next application exists.
 */
public class SettledRequests extends RunListener {

    @Override
    public void testFinished(Description description) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5_000;
        int quiet = 0;
        // Two quiet polls in a row, about 100 ms apart, count as settled; a busy poll resets the
        // count to 0.
        while (quiet < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            quiet = serverAnswering() ? 0 : quiet + 1;
        }
    }

    /** Whether a thread of the API server stand-in is handling a request. */
    private static boolean serverAnswering() {
        // Scans a snapshot of every live thread's stack for a frame of that method.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().endsWith("apiserver.ApiServer") && frame.getMethodName().equals("handle")) {
                    return true;
                }
            }
        }
        return false;
    }
}
