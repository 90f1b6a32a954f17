/*
 * Writes a bitmap as a JPEG into the shared pictures folder, then asks Android to index it so
 * gallery apps can list it. saveImageToGallery does the writing and picks one of the two static
 * scan methods by ScannerType. Each step that fails stops with a failure toast, so only a
 * completed write reaches the scan and the success toast.
 */
package com.teltavia.qijiang.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes new pictures visible in the gallery: saves a bitmap to the pictures folder and has the
 * media scanner index a file.
 */
public class ScannerUtils {

    /** how the gallery is told: a scan broadcast or the media scanner */
    public enum ScannerType {
        RECEIVER, MEDIA
    }

    private static ScannerUtils instance;

    public static synchronized ScannerUtils getInstance() {
        if (instance == null) {
            instance = new ScannerUtils();
        }
        return instance;
    }

    /**
     * Has the media scanner index the file at path.
     */
    public static void ScannerByMedia(Context context, String path) {
        // Uses the application context and passes no MIME type and no completion callback, so the
        // call returns at once and nothing is told when indexing ends.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /**
     * Tells the gallery through the scan broadcast.
     */
    public static void ScannerByReceiver(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /**
     * Saves the bitmap as a JPEG in the pictures folder and has it indexed; shows whether it
     * worked.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, ScannerType type) {
        if (bitmap == null) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder is created only when it is missing; if mkdirs fails, nothing is written.
        if (!dir.exists() && !dir.mkdirs()) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The file is named by the current time in milliseconds, so each save adds a new file
        // beside the earlier ones.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // 100 is the top JPEG quality, meaning the least compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            // Runs on success and on IOException alike; an error while closing is ignored and does
            // not change which toast is shown.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Any type other than RECEIVER, null included, goes to the media scanner.
        if (type == ScannerType.RECEIVER) {
            ScannerByReceiver(context, file.getAbsolutePath());
        } else {
            ScannerByMedia(context, file.getAbsolutePath());
        }
        // Shown once the scan is requested, not when indexing finishes.
        Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show();
    }
}
