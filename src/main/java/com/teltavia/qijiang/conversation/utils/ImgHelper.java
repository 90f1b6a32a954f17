/*
 * Reads the whole file at path into memory in 8 KB chunks and returns it Base64-encoded as a
 * single line, since NO_WRAP adds no line breaks. The stream is closed in finally even when
 * reading fails, and any IOException goes to the caller.
 */
package com.teltavia.qijiang.conversation.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A picture file as Base64 text, its bytes as they are.
 */
public class ImgHelper {

    public static String encodeImage(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }
}
