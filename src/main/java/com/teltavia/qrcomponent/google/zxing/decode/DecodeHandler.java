/*
 * Lives on the decode thread's looper and does the actual decoding. For each DECODE message it
 * wraps the frame's Y plane in a luminance source, binarises it with HybridBinarizer and runs a
 * MultiFormatReader limited to four formats. The result, or the lack of one, goes back to the
 * activity's handler as DECODE_SUCCEEDED or DECODE_FAILED, and that drives the next frame request.
 * QUIT stops the looper, which ends the thread.
 */
package com.teltavia.qrcomponent.google.zxing.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.teltavia.qrcomponent.google.zxing.android.CaptureActivity;
import com.teltavia.qrcomponent.google.zxing.android.CaptureActivityHandler;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Decodes one preview frame per DECODE message and tells the activity's handler whether a code was
 * found; a found code comes with a grey thumbnail of the frame.
 */
final class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader;
    /**
     * Once false, every later message is dropped, so frames queued behind QUIT are not decoded.
     */
    private boolean running = true;

    DecodeHandler(CaptureActivity activity) {
        // Built inside DecodeThread.run after Looper.prepare, so this is the decode thread's
        // looper.
        super(Looper.myLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only these four formats are tried; codes of any other format in the frame are not found.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.CODE_128, BarcodeFormat.EAN_13));
        // Text is read as UTF-8 when the code itself names no character set.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == CaptureActivityHandler.DECODE) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == CaptureActivityHandler.QUIT) {
            running = false;
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(data, width, height);
        try {
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException ignored) {
            // no code in this frame
        } finally {
            // The reader's state is cleared after every frame, whether a code was found or not.
            multiFormatReader.reset();
        }
        Handler handler = activity.getHandler();
        // Null once the activity has paused or before its camera opened, and the result is then
        // dropped.
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(handler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
            Bundle bundle = new Bundle();
            // The thumbnail is made from the same source that was decoded, so it shows the frame
            // that held the code.
            bundle.putParcelable(CaptureActivityHandler.BARCODE_BITMAP, thumbnail(source));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(handler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }

    private static Bitmap thumbnail(PlanarYUVLuminanceSource source) {
        // The library renders the luminance as grey ARGB pixels at a reduced size; the reported
        // thumbnail width serves as the row stride because the rows are packed.
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}
