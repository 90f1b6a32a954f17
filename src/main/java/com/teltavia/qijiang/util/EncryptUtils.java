/*
 * Adds signature headers to xUtils requests. getMD5 builds a new request from a map, and sign
 * signs a request whose body is already filled; both gather the parameters into a key-sorted
 * TreeMap for addSignHeaders. The time is read on every call, so a request must be signed after
 * its last body parameter is added.
 */
package com.teltavia.qijiang.util;

import android.text.TextUtils;

import com.teltavia.qijiang.config.Configs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

/**
 * Signs the app's API requests: the headers carry t (milliseconds) and sign, the MD5 of the
 * sorted non-empty "k=v&amp;" pairs, "t=&lt;t&gt;&amp;" and "ciphertext=" plus the MD5 of the first
 * pair and t (the same signature as the app's OkHttp requests).
 */
public class EncryptUtils {

    private static final String CLIENT_TYPE = "1";
    private static final String CLIENT_VERSION = "3012";

    private static EncryptUtils instance;

    /**
     * Created lazily under the class lock; the object keeps no state, so one shared instance
     * serves every caller.
     */
    public static synchronized EncryptUtils getInstance() {
        if (instance == null) {
            instance = new EncryptUtils();
        }
        return instance;
    }

    /**
     * A request to url whose body holds the map's entries, with the signature headers.
     */
    public RequestParams getMD5(Map<String, ?> map, String url) throws NoSuchAlgorithmException {
        RequestParams params = new RequestParams(url);
        // The TreeMap orders keys by String.compareTo, so uppercase keys sort before lowercase
        // ones in the signed string.
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                // A null value becomes an empty string in both the body and the signed map, and
                // signature then leaves that key out of the joined pairs.
                String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
                sorted.put(entry.getKey(), value);
                params.addBodyParameter(entry.getKey(), value);
            }
        }
        addSignHeaders(params, sorted);
        return params;
    }

    /**
     * Sets the signature headers from the request's current body parameters.
     */
    public void sign(RequestParams params) {
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        List<KeyValue> body = params.getBodyParams();
        if (body != null) {
            for (KeyValue kv : body) {
                // If a body key repeats, only its last value is kept in the signed map.
                sorted.put(kv.key, kv.getValueStrOrEmpty());
            }
        }
        try {
            addSignHeaders(params, sorted);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void addSignHeaders(RequestParams params, TreeMap<String, String> sorted) throws NoSuchAlgorithmException {
        String t = String.valueOf(System.currentTimeMillis());
        params.setHeader("t", t);
        params.setHeader("sign", signature(sorted, t));
        params.setHeader("appId", Configs.appId);
        params.setHeader("cqlivingAppClientType", CLIENT_TYPE);
        params.setHeader("cqlivingAppClientVersion", CLIENT_VERSION);
    }

    /**
     * The "sign" header value for these parameters at time t.
     */
    public String signature(TreeMap<String, String> sorted, String t) throws NoSuchAlgorithmException {
        StringBuilder req = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                req.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        // ciphertext is the MD5 of first. With two or more parameters, first is the lowest-keyed
        // pair (if its value is non-empty) followed by t; with zero or one parameter it is empty.
        // Example: {a=1, b=2} at t=100 signs "a=1&b=2&t=100&ciphertext=" + md5("a=1&t=100").
        String first = "";
        if (sorted.size() > 1) {
            String firstValue = sorted.get(sorted.firstKey());
            if (!TextUtils.isEmpty(firstValue)) {
                first = sorted.firstKey() + "=" + firstValue + "&";
            }
            first += "t=" + t;
        }
        req.append("t=").append(t).append('&');
        req.append("ciphertext=").append(md5(first));
        return md5(req.toString());
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes.
     */
    public String md5(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bytes = digest.digest(text.getBytes(java.nio.charset.Charset.forName("UTF-8")));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff maps negative bytes to 0–255, and a single-digit result gets a
            // leading zero so every byte becomes two hex characters.
            String h = Integer.toHexString(0xff & b);
            if (h.length() == 1) {
                hex.append('0');
            }
            hex.append(h);
        }
        return hex.toString();
    }
}
