/*
 * Wraps one android.hardware.Camera for the scanner. openDriver opens the camera and binds it to
 * the surface, and startPreview and stopPreview track whether frames flow. requestPreviewFrame
 * sets a one-shot callback, so each request yields at most one frame message, and a new frame is
 * asked for only after the last one was decoded. The methods that touch the camera are
 * synchronized because both the main thread and the decode thread use this object. closeDriver
 * releases the camera, and a later openDriver opens it again.
 */
package com.teltavia.qrcomponent.google.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera into the preview surface and hands single preview frames to the decoder.
 */
public final class CameraManager {

    private final Context context;
    private Camera camera;
    /**
     * Set only by startPreview and stopPreview; frame requests are ignored while it is false.
     */
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the camera and shows its preview on the holder's surface, at the supported preview
     * size closest to the screen.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An open camera is reused. Camera.open() with no id opens the first back-facing camera
        // and returns null when there is none.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = bestPreviewSize(parameters.getSupportedPreviewSizes());
        // With no list of supported sizes, the camera keeps its default preview size.
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
        // Rotates only the shown preview for a portrait screen; the frame bytes passed to the
        // preview callback are not rotated.
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
    }

    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The preview is turned by 90 degrees, so the screen's height pairs with the frame width.
        int wanted = Math.max(metrics.widthPixels, metrics.heightPixels);
        // Example: on a 1080 by 2160 screen, wanted is 2160; sizes 1920x1080 and 2560x1440 are 240
        // and 400 away, so 1920x1080 wins. Heights are never compared.
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            // Strict less-than keeps the earlier size on a tie.
            if (Math.abs(size.width - wanted) < Math.abs(best.width - wanted)) {
                best = size;
            }
        }
        return best;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback first keeps a pending frame request from firing.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame is sent to the handler as message {@code what}, with the frame width
     * and height as arg1 and arg2 and the frame bytes as obj.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // A one-shot callback is removed after it fires once, so each call delivers at most
            // one frame.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // The size is read at delivery time; it is the size openDriver set, if any.
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    /**
     * The luminance plane of a preview frame (NV21), the part zxing reads.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The crop is the whole frame (offset 0,0, full width and height) with no mirroring; only
        // the first width times height bytes, the NV21 Y plane, are read.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
