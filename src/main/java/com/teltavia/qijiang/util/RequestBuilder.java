/*
 * Turns a RequestObject (parameters plus base url, method path and optional format) into what the
 * HTTP layer needs. buildData gives a full url and, when there are parameters, a form body
 * builder; build gives a url with an encoded query string after ".html?". Both read the same
 * RequestObject, and build also writes the format into its map, so calling build before buildData
 * on one object adds a format field to the form.
 */
package com.teltavia.qijiang.util;

import android.net.Uri;
import android.text.TextUtils;

import com.teltavia.qijiang.net.Net;

import java.util.HashMap;

import okhttp3.FormBody;

/**
 * 网络请求组装构造器
 */
public class RequestBuilder {

    /**
     * Result of buildData: the joined url, plus a form builder that is null when there were no
     * parameters; getDataFromServerPost uses that null to choose between a POST and a bodiless
     * request.
     */
    public static class RequestAssembleData {
        public String url;
        public FormBody.Builder formEncodingBuilder;
    }


    public static class RequestObject {
        public String appkey;
        public HashMap<String, Object> map;
        public String url;
        public String method;
        public String format;

        /**
         * The map starts empty, but the fields are public, so a caller may still set it to null;
         * both builders check for that.
         */
        public RequestObject() {
            map = new HashMap<String, Object>();
        }

    }

    public static RequestAssembleData buildData(RequestObject object) {
        RequestAssembleData data = new RequestAssembleData();
        final StringBuffer sb = new StringBuffer();
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();
        boolean isPost = false;
        // Only a non-empty map makes the request a POST; an empty or null map leaves
        // formEncodingBuilder null.
        if (object.map != null && object.map.size() > 0) {
            isPost = true;
            for (String string : object.map.keySet()) {
                String value = null;
                // Null values are sent as empty fields; others go through string concatenation, so
                // an Integer 5 is sent as "5".
                if (object.map.get(string) == null) {
                    value = "";
                } else {
                    value = "" + object.map.get(string);
                }

                if (TextUtils.isEmpty(value)) {
                    formEncodingBuilder.add(string, "");
                } else {
                    formEncodingBuilder.add(string, value);
                }
            }
        }

        if (isPost)
            data.formEncodingBuilder = formEncodingBuilder;
        else
            data.formEncodingBuilder = null;
        // An empty or null url falls back to Net.URL.
        if (!TextUtils.isEmpty(object.url)) {
            data.url = object.url;
        } else {
            data.url = Net.URL;
        }

        // A leading slash is dropped and written back into the caller's object, so base "X/api/"
        // with method "/user/info" gives "X/api/user/info".
        if (!TextUtils.isEmpty(object.method) && object.method.startsWith("/")) {
            object.method = object.method.substring(1);
        }
        data.url = data.url + object.method;

        return data;
    }

    /**
     * 组装url请求地址
     */
    public static String build(RequestObject object, String baseUrl) {
        final StringBuffer sb = new StringBuffer();
        if (object.map != null) {
            if (object.format != null) {
                object.map.put("format", object.format);
            }
            // HashMap order is unspecified, so the parameter order in the query can vary; a null
            // value becomes the text "null".
            for (String string : object.map.keySet()) {
                sb.append("&");
                String value = "" + object.map.get(string);
                sb.append(Uri.encode(string));
                sb.append("=");
                sb.append(Uri.encode(value));
            }
        }

        String httpUrl = sb.toString();
        // Every pair is prefixed with "&", so the first one is stripped: map {page=1} with method
        // "news/list" gives baseUrl + "news/list.html?page=1", and an empty map leaves the url
        // ending in "?".
        if (httpUrl != null && httpUrl.startsWith("&")) {
            httpUrl = httpUrl.substring(1);
        }
        return baseUrl + object.method + ".html?" + httpUrl;
    }

    /**
     * 组装url请求地址
     */
    public static String build(RequestObject object) {
        return build(object, Net.URL);
    }
}
