/*
 * Starts a looper thread whose DecodeHandler receives the frames. getHandler blocks on a latch
 * until run has created that handler, so a caller on the main thread cannot get null just after
 * start.
 */
package com.teltavia.qrcomponent.google.zxing.decode;

import android.os.Handler;
import android.os.Looper;

import com.teltavia.qrcomponent.google.zxing.android.CaptureActivity;

import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, off the main thread.
 */
public final class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity) {
        this.activity = activity;
    }

    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ignored) {
            // The interrupt flag is restored, and the handler may then still be null.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
