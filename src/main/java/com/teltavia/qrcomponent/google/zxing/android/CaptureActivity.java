/*
 * Ties the scanner screen's lifecycle to the camera. Each resume builds a fresh CameraManager and
 * opens the camera once the preview surface exists, then creates a CaptureActivityHandler that
 * keeps decoding frame by frame. Each pause stops that handler and releases the camera. hasSurface
 * records whether the surface is alive, because the surface can outlive a pause; in that case
 * resume opens the camera at once instead of waiting for surfaceCreated. The decode side reads the
 * manager and handler back through the two getters and calls handleDecode when a code is found.
 */
package com.teltavia.qrcomponent.google.zxing.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alrilia.qrcomponent.R;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.Result;
import com.teltavia.qrcomponent.google.zxing.camera.CameraManager;

import java.io.IOException;

/**
 * The QR scanner screen (route qr/qr.captureactivity). It shows the camera preview and decodes its
 * frames; the first code found is returned with RESULT_OK as the text extra "codedContent" and the
 * frame thumbnail "codedBitmap".
 */
public final class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private boolean hasSurface;

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Null from onResume until the camera opens and again after onPause; the decode thread checks
     * for null before posting a result.
     */
    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.qr_capture_activity);
        findViewById(R.id.qr_capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hasSurface = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new manager on every resume, because onPause released the old manager's camera.
        cameraManager = new CameraManager(getApplication());
        handler = null;
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.qr_capture_preview)).getHolder();
        // surfaceCreated does not fire again for a surface that survived the pause, so the camera
        // must be opened here.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            // The decode loop is stopped and its pending results dropped before the camera is
            // released, so no frame request reaches a closed camera.
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
        // A callback added in onResume for a surface that never came is removed, so it cannot open
        // the camera after the pause.
        if (!hasSurface) {
            ((SurfaceView) findViewById(R.id.qr_capture_preview)).getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // Guards against a second open when both surfaceCreated and onResume reach here.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException | RuntimeException e) {
            // No camera or no permission for it.
            ToastUtils.showShort("无法打开相机");
            finish();
        }
    }

    /**
     * A code was found: hand it back to the screen that started the scan.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        Intent intent = new Intent();
        intent.putExtra(DECODED_CONTENT_KEY, rawResult.getText());
        intent.putExtra(DECODED_BITMAP_KEY, barcode);
        setResult(RESULT_OK, intent);
        // Finishing right after setResult ends the scan at the first code found.
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation of a surface opens the camera.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next resume then waits for surfaceCreated again.
        hasSurface = false;
    }
}
