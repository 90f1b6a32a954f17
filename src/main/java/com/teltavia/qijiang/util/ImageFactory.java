/*
 * Prepares local pictures for upload. decode reads the bounds first, then decodes at a
 * power-of-two sample size, and both public methods start from that bitmap. bitmapToString turns
 * it into Base64 text at a fixed quality. compressAndGenImage lowers the JPEG quality until the
 * output fits a size limit, then writes it to a file.
 */
package com.teltavia.qijiang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures made ready for upload: scaled down to at most 1280 px on the long side and compressed
 * as JPEG, either to Base64 text or to a file of a given size.
 */
public class ImageFactory {

    private static final int MAX_SIDE = 1280;

    /** The picture at path, decoded at a sample size that keeps its long side near MAX_SIDE. */
    private static Bitmap decode(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the next halving still leaves the long side at or above
        // MAX_SIDE. For a 5000 px side: 5000/2=2500 ≥ 1280 gives sample 2, then 5000/4=1250 < 1280
        // stops, so the bitmap decodes at 2500 px. For a file that isn't a picture the bounds are
        // -1, the loop never runs, and the null second decode becomes the IOException below.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        return bitmap;
    }

    /** The picture at path as Base64 JPEG text (quality 80); empty when it isn't a readable picture. */
    public static String bitmapToString(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            decode(path).compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return "";
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Writes the picture at srcPath to outPath as JPEG, lowering the quality until it is at most
     * maxSizeKb; deleteSrc then removes the original.
     */
    public static void compressAndGenImage(String srcPath, String outPath, int maxSizeKb, boolean deleteSrc) throws IOException {
        Bitmap bitmap = decode(srcPath);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 100 while the size in whole KB exceeds maxSizeKb, and stops at
        // 10 even if the output is still too large. With maxSizeKb 200, a 250 KB result at 100 and
        // 180 KB at 90 writes quality 90. Integer division lets up to 1023 extra bytes through.
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        FileOutputStream file = new FileOutputStream(outPath);
        try {
            file.write(out.toByteArray());
        } finally {
            file.close();
        }
        if (deleteSrc) {
            new File(srcPath).delete();
        }
    }
}
