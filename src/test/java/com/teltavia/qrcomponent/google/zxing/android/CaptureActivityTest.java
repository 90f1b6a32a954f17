/*
 * Drives the QR scanner end to end without a real camera. A caller starts the scanner for a
 * result, and the test reports the scanner's preview surface as created. It then feeds the camera
 * one preview frame that holds a generated QR code. The scanner must decode it, finish with
 * RESULT_OK and return the text under the codedContent extra.
 */
package com.teltavia.qrcomponent.google.zxing.android;

import static com.teltavia.x5webviewcomponent.WebTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alrilia.qrcomponent.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.teltavia.qrcomponent.google.zxing.camera.CameraManager;
import com.teltavia.x5webviewcomponent.WebTestApp;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {

    /** A preview frame (NV21) of the camera's size showing a QR code of the text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code is drawn as the largest square that fits, in the top-left corner; for a 640x480
        // preview it is 480x480.
        int side = Math.min(width, height);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luminance plane followed by a half-size chroma plane, so 640x480
        // needs 460800 bytes. Only the luminance plane is written, and the chroma bytes stay zero.
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x < side && y < side && matrix.get(x, y);
                data[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void theScannerReturnsTheTextOfTheCodeTheCameraSees() throws Exception {
        WebTestApp.start();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting from a plain activity gives the scanner a caller to return its result to.
        caller.startActivityForResult(new Intent(caller, CaptureActivity.class), 30001);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();

        SurfaceView preview = scanner.findViewById(R.id.qr_capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake holder does not report a surface by itself, so each callback is told directly;
        // the camera read below relies on this.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is read from CameraManager's private field, because the frame is pushed
        // through that camera's shadow at its own preview size.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner.getCameraManager());
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("https://qj.example/scan/42", size.width, size.height));

        // Decoding ends asynchronously, so the test polls until the scanner is finishing.
        assertTrue("the scan ends", waitFor(scanner::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("https://qj.example/scan/42", shadowOf(scanner).getResultIntent().getStringExtra("codedContent"));
    }
}
