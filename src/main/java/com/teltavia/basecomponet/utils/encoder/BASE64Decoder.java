/*
 * Decodes Base64 text with the DEFAULT flags of Android's Base64 and rethrows malformed input as
 * an IOException that wraps the IllegalArgumentException.
 */
package com.teltavia.basecomponet.utils.encoder;

import android.util.Base64;

import java.io.IOException;

/**
 * Base64解码，忽略换行等非编码字符
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String data) throws IOException {
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
