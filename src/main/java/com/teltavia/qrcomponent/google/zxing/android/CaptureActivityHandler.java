/*
 * Runs on the main looper and drives a loop with the decode thread. It requests one preview frame
 * for the decode thread; on DECODE_FAILED it requests the next frame, and on DECODE_SUCCEEDED it
 * passes the result to the activity. The constructor starts the decode thread and the preview and
 * sends the first request, so creating the handler starts scanning. quitSynchronously ends the
 * loop and has to run before the camera is closed.
 */
package com.teltavia.qrcomponent.google.zxing.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;
import com.teltavia.qrcomponent.google.zxing.camera.CameraManager;
import com.teltavia.qrcomponent.google.zxing.decode.DecodeThread;

/**
 * Runs the scan on the main thread: asks the camera for a frame, has the decode thread read it,
 * and asks again until a code is found.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * These what codes are shared by both handlers: DECODE and QUIT go to the decode thread, and
     * the other two come back here.
     */
    public static final int DECODE = 1;
    public static final int DECODE_SUCCEEDED = 2;
    public static final int DECODE_FAILED = 3;
    public static final int QUIT = 4;
    public static final String BARCODE_BITMAP = "barcode_bitmap";

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;
    private State state;

    CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity);
        decodeThread.start();
        // Set to SUCCESS first so that restartPreviewAndDecode below passes its check and sends
        // the first frame request.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                // The thumbnail the decode thread put into the message bundle.
                Bitmap barcode = message.getData().getParcelable(BARCODE_BITMAP);
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case DECODE_FAILED:
                // Nothing found in that frame: try the next one.
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        // join waits at most 500 ms for the decode thread to end. Results it posted before
        // quitting are then removed, so none reaches the pausing activity.
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
        }
    }
}
