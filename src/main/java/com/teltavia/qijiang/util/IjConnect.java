/*
 * Makes a blocking HTTP GET to url with 15-second connect and read timeouts. It reads the whole
 * body into memory, decodes it as UTF-8 and passes the text to dc.getDataClassFromStr. The
 * connection is disconnected even when reading fails.
 */
package com.teltavia.qijiang.util;

import com.teltavia.qijiang.dataclass.DataClass;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking GET of an API address whose answer fills a DataClass (run it off the main thread).
 */
public class IjConnect {

    private static final int TIMEOUT = 15 * 1000;

    public static void doRequest(String url, DataClass dc) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        try {
            // getInputStream throws on error status codes, so dc is filled only from a successful
            // response, and failures reach the caller as IOException.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            dc.getDataClassFromStr(out.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }
}
