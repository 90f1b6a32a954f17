/*
 * Applied to every request before posting: it changes the given params in place and returns the
 * same object, and a null params comes back as null.
 */
package com.teltavia.qijiang.http;

import com.teltavia.qijiang.util.EncryptUtils;

import javax.net.ssl.HttpsURLConnection;

import org.xutils.http.RequestParams;

/**
 * Prepares an xUtils request before it is posted: the platform's TLS set-up for https addresses
 * and the request's signature headers over its body parameters.
 */
public class HttpsUtils {

    /**
     * Connect timeout in milliseconds: 15 * 1000 = 15000, fifteen seconds.
     */
    private static final int TIMEOUT = 15 * 1000;

    public static RequestParams setXtuilsHttps(RequestParams params) {
        if (params == null) {
            return null;
        }
        params.setSslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
        params.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        params.setConnectTimeout(TIMEOUT);
        EncryptUtils.getInstance().sign(params);
        return params;
    }
}
