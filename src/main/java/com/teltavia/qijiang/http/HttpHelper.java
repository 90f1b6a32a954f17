/*
 * A lazily created singleton with two post overloads that share build. The text overload passes
 * the body on unchanged; the typed one parses it with Gson into the type its HttpCallBack
 * declares. Errors and cancellations become onFailure messages, and a signing failure is reported
 * before anything is sent.
 */
package com.teltavia.qijiang.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.teltavia.qijiang.util.EncryptUtils;

import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Signed form posts to the app's API: the parameters are signed (EncryptUtils), sent through
 * xUtils, and the answer is handed to the callback on the main thread.
 */
public class HttpHelper {

    private static HttpHelper instance;
    private final Gson gson = new Gson();

    /**
     * synchronized makes the first creation one-at-a-time, so concurrent first callers get the
     * same instance.
     */
    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    private RequestParams build(String url, Map<String, String> params) throws NoSuchAlgorithmException {
        // EncryptUtils.getMD5 turns the map and url into request params, and HttpsUtils then adds
        // the TLS settings and signature headers.
        return HttpsUtils.setXtuilsHttps(EncryptUtils.getInstance().getMD5(params, url));
    }

    /**
     * Posts and hands the body on as text.
     */
    public void post(Context context, String url, Map<String, String> params, final RequestCallBack callBack) {
        RequestParams request;
        try {
            request = build(url, params);
        } catch (NoSuchAlgorithmException e) {
            callBack.onFailure(e.getMessage());
            // onFinish is still called, so a RequestCallBack gets its closing call even when
            // nothing was sent.
            callBack.onFinish();
            return;
        }
        x.http().post(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A null exception gives ""; a null message gives the text "null" through
                // String.valueOf.
                callBack.onFailure(ex == null ? "" : String.valueOf(ex.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callBack.onFailure(cex == null ? "" : String.valueOf(cex.getMessage()));
            }

            @Override
            public void onFinished() {
                callBack.onFinish();
            }
        });
    }

    /**
     * Posts and hands the body on parsed into the callback's type.
     */
    public <T> void post(Context context, String url, Map<String, String> params, final HttpCallBack<T> callBack) {
        RequestParams request;
        try {
            request = build(url, params);
        } catch (NoSuchAlgorithmException e) {
            callBack.onFailure(e.getMessage());
            // HttpCallBack has no finish hook, so only onFailure is called here.
            return;
        }
        // Resolved once on the calling thread, before the request starts.
        final Type type = callBack.getResultType();
        x.http().post(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                T data;
                try {
                    // Gson returns null for an empty body, and that null still reaches onSuccess.
                    data = gson.fromJson(result, type);
                } catch (JsonParseException e) {
                    callBack.onFailure(e.getMessage());
                    return;
                }
                // Called outside the try, so an exception thrown by the caller's onSuccess is not
                // mistaken for a parse failure.
                callBack.onSuccess(data);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onFailure(ex == null ? "" : String.valueOf(ex.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callBack.onFailure(cex == null ? "" : String.valueOf(cex.getMessage()));
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
