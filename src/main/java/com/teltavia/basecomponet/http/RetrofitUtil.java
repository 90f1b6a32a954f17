/*
 * Builds Retrofit clients for the backend and routes calls through shared result handling. Most
 * factory methods first refresh the static commonParams map from Configs and then install
 * BaseInterceptor. BaseInterceptor merges the caller's form fields with those common values, adds
 * a hashSign field, and adds a timestamp header and a sign header, both derived from nested MD5
 * hex digests over the sorted fields. post and postWithExtraSuccessCode enqueue a call and turn
 * the HTTP status, the body's code and transport errors into HttpCallBack.onSuccess or onFailed,
 * with a localized message and an optional toast. Gson from buildGson turns blank or "null" ints
 * and strings into 0 and "".
 */
package com.teltavia.basecomponet.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.teltavia.basecomponet.R;
import com.teltavia.basecomponet.config.Configs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/***
 * @Description 网络工具类
 */
public class RetrofitUtil {
    /**
     * Shared by every client and read on each request by rebuildPostRequest and
     * AddSameParamIntercept. It holds whatever the most recent factory call wrote. Because it is a
     * TreeMap, keys iterate alphabetically, and that fixes the field order inside every signed
     * string.
     */
    private static TreeMap<String, Object> commonParams = new TreeMap<>();
    /**
     * Computed once at class load. It is sent as the client version header by both
     * request-rewriting paths.
     */
    public static final String versonCode = "" + AppUtils.getAppVersionCode();

    /**
     * BaseInterceptor is added before TokenPastInterceptor, so the token check sees the rebuilt,
     * signed request. Unlike the other overloads, this one always puts token, even when it is
     * empty.
     */
    public static Retrofit getInstance() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(new BaseInterceptor());
        //检查Token，验证token
        builder.addInterceptor(new TokenPastInterceptor());

        // These values are fixed when a client is built, not per request. Because the map is
        // shared, building any later client also changes what earlier clients send.
        commonParams.put("appId",  Configs.getAppId());
        commonParams.put("sessionId", Configs.getSessionId());
        commonParams.put("token", Configs.getToken());
        // An empty userId is removed rather than sent blank, so a value left from an earlier
        // session does not linger in the shared map.
        if (ObjectUtils.isNotEmpty(Configs.getUserId())) {
            commonParams.put("userId", Configs.getUserId());
        } else {
            commonParams.remove("userId");
        }

        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(Configs.getURL())
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(LifeCallAdapterFactory.Companion.getInstance())
                .build();
    }
    /**
     * The caller's interceptor is added last, so it runs after signing and token checking. An
     * empty token is removed from the common map instead of being sent.
     */
    public static Retrofit getInstance(Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(new BaseInterceptor());
        //检查Token，验证token
        builder.addInterceptor(new TokenPastInterceptor());
        builder.addInterceptor(interceptor);
        commonParams.put("appId",  Configs.getAppId());
        commonParams.put("sessionId", Configs.getSessionId());
        if (ObjectUtils.isNotEmpty(Configs.getToken())) {
            commonParams.put("token", Configs.getToken());
        } else {
            commonParams.remove("token");
        }
        if (ObjectUtils.isNotEmpty(Configs.getUserId())) {
            commonParams.put("userId", Configs.getUserId());
        } else {
            commonParams.remove("userId");
        }

        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(Configs.getURL())
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(LifeCallAdapterFactory.Companion.getInstance())
                .build();
    }

    /**
     * Same setup as the interceptor overload, minus the extra interceptor, but against a
     * caller-chosen base URL.
     */
    public static Retrofit getInstance(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(new BaseInterceptor());
        //检查Token，验证token
        builder.addInterceptor(new TokenPastInterceptor());

        commonParams.put("appId",  Configs.getAppId());
        commonParams.put("sessionId", Configs.getSessionId());
        if (ObjectUtils.isNotEmpty(Configs.getToken())) {
            commonParams.put("token", Configs.getToken());
        } else {
            commonParams.remove("token");
        }
        if (ObjectUtils.isNotEmpty(Configs.getUserId())) {
            commonParams.put("userId", Configs.getUserId());
        } else {
            commonParams.remove("userId");
        }
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(LifeCallAdapterFactory.Companion.getInstance())
                .build();
    }

    /**
     * Has no BaseInterceptor, so requests carry no common parameters, no hashSign and no sign
     * headers, and responses are not logged. The shared map is not touched.
     */
    public static Retrofit getInstanceWithPure(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(new TokenPastInterceptor());
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(LifeCallAdapterFactory.Companion.getInstance())
                .build();
    }

    /**
     * A bare client with timeouts, the Gson converter and the call adapter, but no interceptors at
     * all.
     */
    public static Retrofit get(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(LifeCallAdapterFactory.Companion.getInstance())
                .build();
    }


    /**
     * Success needs both an HTTP 2xx status and a body code of 0. For example, HTTP 200 with code
     * 5 and message "busy" calls onFailed("busy") and toasts it when isShowRemoteErrorMsg is true.
     * The cancel check applies only to the 2xx branch. Error responses and transport failures
     * still reach the callback.
     */
    public static void post(Call call, final HttpCallBack callBack, boolean isShowRemoteErrorMsg) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(final Call call, Response response) {
                // The cast assumes the call was declared with a CustomResponse body. Retrofit
                // leaves body() null for non-2xx responses, so it is only dereferenced in the
                // success branch.
                CustomResponse customResponse = (CustomResponse) response.body();
                if (response.isSuccessful()) {
                    if (!call.isCanceled()) {
                        if (callBack != null) {
                            // A missing body counts as a failure and uses the generic
                            // network-failure string.
                            if (customResponse == null || customResponse.code != 0) {
                                String msg = StringUtils.getString(R.string.xhl_net_failed);
                                if (customResponse != null && ObjectUtils.isNotEmpty(customResponse.getMessage())) {
                                    msg = customResponse.getMessage();
                                }
                                callBack.onFailed(msg);
                                if (isShowRemoteErrorMsg) {
                                    ToastUtils.showLong(msg);
                                }
                            } else {
                                callBack.onSuccess(response);
                            }
                        }
                    }
                } else {
                    if (callBack != null) {
                        String msg = StringUtils.getString(R.string.xhl_net_failed);
                        try {
                            // The raw error body text becomes the message as it stands, for
                            // example a server's error JSON. If the text is empty or reading it
                            // throws, the generic string is kept.
                            String tmp = response.errorBody().string();
                            if (ObjectUtils.isNotEmpty(tmp)) {
                                msg = tmp;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        callBack.onFailed(msg);
                        if (isShowRemoteErrorMsg) {
                            ToastUtils.showLong(msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBack != null) {
                    String msg = StringUtils.getString(R.string.xhl_net_failed);
                    if (t != null) {
                        // Refused connections and unresolved hosts map to the no-network string.
                        // Otherwise the code looks for the literal substring "timeout" in
                        // lowercase, so "Connect timeout" matches while "timed out" falls through
                        // to the generic string.
                        if (t instanceof ConnectException || t instanceof UnknownHostException) {
                            msg = StringUtils.getString(R.string.xhl_no_net);
                        } else {
                            String errorMsg = t.getMessage();
                            if (ObjectUtils.isNotEmpty(errorMsg) && errorMsg.toLowerCase().contains("timeout")) {
                                msg =StringUtils.getString( R.string.xhl_net_timeout);
                            } else {
                                msg = StringUtils.getString(R.string.xhl_net_failed);
                            }
                        }
                    }
                    callBack.onFailed(msg);
                    if (isShowRemoteErrorMsg) {
                        ToastUtils.showLong(msg);
                    }
                }
            }
        });
    }

    /**
     * A linear scan. A null or empty list always yields false, which leaves only code 0 as
     * success.
     */
    private static boolean codeIn(int code, int... e){
        if (e != null && e.length > 0){
            for (int i = 0; i < e.length; i++) {
                if (code == e[i]) {
                    return  true;
                }
            }
        }
        return  false;
    }


    /**
     * Convenience overload with toasts turned on.
     */
    public static void postWithExtraSuccessCode(Call call, final HttpCallBack callBack, int... e) {
        postWithExtraSuccessCode(call,callBack,true,e);
    }

    /***
     * 可以追加成功码，跟默认==0共存
     * @param call
     * @param callBack
     * @param e
     */
    public static void postWithExtraSuccessCode(Call call, final HttpCallBack callBack, boolean isShowRemoteErrorMsg,int... e) {
        // Same flow as post, except that a body code counts as success when it is 0 or appears in
        // e. For example, with e = {200}, codes 0 and 200 both reach onSuccess, while 5 goes to
        // onFailed.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(final Call call, Response response) {
                CustomResponse customResponse = (CustomResponse) response.body();
                if (response.isSuccessful()) {

                    if (!call.isCanceled()) {
                        if (callBack != null) {
                            // A null body is still a failure, whatever extra codes were given.
                            if (customResponse == null || (!(customResponse.code == 0) && !codeIn(customResponse.code,e))) {
                                String msg = StringUtils.getString(R.string.xhl_net_failed);
                                if (customResponse != null && ObjectUtils.isNotEmpty(customResponse.getMessage())) {
                                    msg = customResponse.getMessage();
                                }
                                callBack.onFailed(msg);
                                if (isShowRemoteErrorMsg) {
                                    ToastUtils.showLong(msg);
                                }
                            } else {
                                callBack.onSuccess(response);
                            }
                        }
                    }
                } else {
                    if (callBack != null) {
                        String msg = StringUtils.getString(R.string.xhl_net_failed);
                        try {
                            String tmp = response.errorBody().string();
                            if (ObjectUtils.isNotEmpty(tmp)) {
                                msg = tmp;
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        callBack.onFailed(msg);
                        if (isShowRemoteErrorMsg) {
                            ToastUtils.showLong(msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBack != null) {
                    String msg = StringUtils.getString( R.string.xhl_net_failed);
                    if (t != null) {
                        if (t instanceof ConnectException || t instanceof UnknownHostException) {
                            msg = StringUtils.getString(R.string.xhl_no_net);
                        } else {
                            String errorMsg = t.getMessage();
                            if (ObjectUtils.isNotEmpty(errorMsg) && errorMsg.toLowerCase().contains("timeout")) {
                                msg =StringUtils.getString( R.string.xhl_net_timeout);
                            } else {
                                msg = StringUtils.getString(R.string.xhl_net_failed);
                            }
                        }
                    }
                    callBack.onFailed(msg);
                    if (isShowRemoteErrorMsg) {
                        ToastUtils.showLong(msg);
                    }
                }
            }
        });
    }

    /**
     * Default overload: server and network error messages are also toasted.
     */
    public static void post(Call call, final HttpCallBack callBack) {
        post(call, callBack, true);
    }

    /**
     * Builds a fresh Retrofit on every call, which also rewrites the shared common map, and then
     * returns the service proxy for clazz.
     */
    public static <T> T createRequest(Class<T> clazz) {
        return getInstance().create(clazz);
    }

    /**
     * Signs and rewrites each request before passing it on, then logs the response text.
     */
    public static class BaseInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            request = rebuildRequest(request);
            okhttp3.Response response = chain.proceed(request);
            Charset UTF8 = Charset.forName("UTF-8");
            try {
                // peekBody copies the bytes, so the real body stays unread for Retrofit's
                // converter. Reading response.body() here would consume it.
                ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                InputStreamReader isr = new InputStreamReader(responseBody.byteStream(), UTF8);
                BufferedReader br = new BufferedReader(isr);
                StringBuilder stringBuilder = new StringBuilder();
                // For an empty body the first readLine returns null, and the do-while still
                // appends it, so the log shows "null". Line breaks in the body are dropped.
                String textLine = br.readLine();
                do {
                    stringBuilder = stringBuilder.append(textLine);
                    textLine = br.readLine();
                } while (textLine != null);
                LogUtils.iTag("response", "response: " + stringBuilder.toString() + "\n" + request.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }

    public void setBaseMap() {

    }

    /**
     * Uses its own client with no interceptors, so the upload is sent without common parameters or
     * a signature. NullOnEmptyConverterFactory is registered ahead of Gson, so a zero-length reply
     * becomes a null body, which post then reports as a failure.
     */
    public static void uploadImages(File file, HttpCallBack<CustomResponse<Object>> callBack) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(50000, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(Configs.getURL())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .build();
        CommonRequest commonRequest = retrofit.create(CommonRequest.class);
        Call<CustomResponse<Object>> call = commonRequest.uploadImage(new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build());
        post(call, callBack);
    }

    /**
     * Returns the signed request. The log shows only the caller's original form fields, with token
     * and sessionId left out and the JSON lowercased. Common parameters and hashSign are added to
     * the new body and never appear in this log.
     */
    public static Request rebuildRequest(Request request) throws IOException {
        Request newRequest = rebuildPostRequest(request);
        // Non-form bodies still go through rebuildPostRequest above. Only the logging is skipped
        // for them.
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            int bodySize = body == null ? 0 : body.size();
            Map<String,String> tmpMap = new HashMap<>();
            for (int i = 0; i < bodySize; i++) {
                String content = body.name(i);
                // 凭据不写入日志
                if ("token".equals(content) || "sessionId".equals(content)) {
                    continue;
                }
                tmpMap.put(content,body.value(i));
            }
            LogUtils.iTag("requestPostBody", GsonUtils.toJson(tmpMap).toLowerCase());
        }
        return newRequest;
    }

    /**
     * Builds three things from one sorted map: the form body with hashSign, the sign string, and
     * the headers. The server can only check the signature if the t header, the t in both hashed
     * strings and the field set all match, so these steps must stay together.
     */
    private static Request rebuildPostRequest(Request request) {
        TreeMap<String, Object> tmpMap = new TreeMap<>();
        request.body();//获取请求参数
        FormBody.Builder builder = new FormBody.Builder();
        // Works on a copy so that per-request removals below never change the shared map.
        TreeMap<String, Object> cloneMap = (TreeMap<String, Object>) commonParams.clone();
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            int bodySize = body == null ? 0 : body.size();
            if (cloneMap != null) {
                for (int i = 0; i < bodySize; i++) {
                    // Null values are sent as empty strings, but they stay null in tmpMap for
                    // signing.
                    builder.add(body.name(i), body.value(i) == null ? "" : body.value(i));
                    // When the caller supplies userId, token or sessionId itself, the common copy
                    // is dropped, so the caller's value is sent once and signed.
                    if (body.name(i).equals("userId")) {
                        cloneMap.remove("userId");
                    }
                    if (body.name(i).equals("token")) {
                        cloneMap.remove("token");
                    }
                    if (body.name(i).equals("sessionId")) {
                        cloneMap.remove("sessionId");
                    }
                    tmpMap.put(body.name(i), body.value(i));
                }
            }
        }
        // putAll runs after the caller's fields, so for any key present in both, the common value
        // is the one that gets signed.
        if (cloneMap != null && cloneMap.size() > 0) {
            tmpMap.putAll(cloneMap);
            for (String s : cloneMap.keySet()) {
                builder.add(s, cloneMap.get(s) == null ? "" : (String) cloneMap.get(s));
            }
        }
        // hashSign is computed over the sorted fields joined as "k=v&..." with Configs.getKey()
        // appended after the last value. For example, {a=1, b=2} hashes "a=1&b=2" followed by the
        // key.
        String oHash = getMD5(tmpMap);
        builder.add("hashSign", oHash);
        FormBody newBody = builder.build();
        // Only entries whose string form is non-empty enter the sign string, each followed by '&'.
        // A null value prints as "null", which is non-empty, so it is kept. For example, {a=1,
        // b=""} gives "a=1&".
        String url = "";
        for (String s : tmpMap.keySet()) {
            if (!TextUtils.isEmpty(String.valueOf(tmpMap.get(s)))) {
                url += s + "=" + tmpMap.get(s) + "&";
            }
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        String first = "";
        // With two or more entries, this string is the alphabetically first field, if its value is
        // non-empty, plus the timestamp. For example, {appId=A, token=T} at t=1000 gives
        // "appId=A&t=1000". With one entry or none, first stays empty.
        if (tmpMap.size() > 1) {
            if (tmpMap.get(tmpMap.firstKey()) != null && !TextUtils.isEmpty(tmpMap.get(tmpMap.firstKey()).toString())) {
                first = tmpMap.firstKey() + "=" + tmpMap.get(tmpMap.firstKey()) + "&";
            }
            first += "t=" + timestamp;
        }
        String ciphertext = getMD5(first);
        // The final signed string, for example "appId=A&token=T&t=1000&ciphertext=<hex>". The same
        // timestamp goes into the t header, so the server can rebuild both digests.
        url += "t=" + timestamp + "&ciphertext=" + ciphertext;
        String sign = getMD5(url);
        // addHeader appends rather than replaces, and method keeps the original verb while
        // swapping in the new form body.
        Request newRequest = request.newBuilder()
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("Connection", "keep-alive")
                .addHeader("Accept", "application/json")
                .addHeader("t", timestamp)
                .addHeader("cqlivingAppClientType", "1")
                .addHeader("cqlivingAppClientVersion", versonCode)
                .addHeader("sign", sign)
                .addHeader("appId",  Configs.getAppId())
                .method(request.method(), newBody)
                .build();
        return newRequest;
    }

    /**
     * serializeNulls makes null fields appear in outgoing JSON. The adapters are registered for
     * primitive int.class and String.class, so boxed Integer fields keep Gson's default handling.
     */
    public static Gson buildGson() {
        return new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(int.class, new GsonIntegerDefaultAdapter())
                .registerTypeAdapter(String.class, new GsonStringDefaultAdapter())
                .create();
    }

    /**
     * Callbacks run on a single-thread executor instead of Retrofit's default Android main-thread
     * executor, so a callback must switch threads before touching views. There are no
     * interceptors, so the request is not signed.
     */
    public static void download(String string, Callback<ResponseBody> callback) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(50000, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .baseUrl(Configs.getURL())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .build();
        CommonRequest commonRequest = retrofit.create(CommonRequest.class);
        Call call = commonRequest.download(string);
        call.enqueue(callback);
    }

    /**
     * Hex digest of combinationString. The text is encoded with the platform default charset,
     * while the String overload uses UTF-8. If MD5 is unavailable it returns "".
     */
    public static String getMD5(TreeMap<String, Object> map) {
        String output = "";
        try {
            String temp = combinationString(map);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest
                    .update(temp.getBytes());
            byte[] bytes = messageDigest.digest();
            output = getString(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Returns 32 lowercase hex characters, two per digest byte. It returns "" if MD5 or UTF-8 is
     * unavailable.
     */
    public static String getMD5(String url) {
        String output = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(url.getBytes("UTF-8"));

            byte[] digest = messageDigest.digest();

            StringBuffer sbuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF stops sign extension. Byte -1 becomes 255, giving "ff" rather
                // than "ffffffff". A single-digit result such as "a" is padded to "0a".
                if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
                    sbuffer.append("0").append(
                            Integer.toHexString(0xFF & digest[i]));
                } else {
                    sbuffer.append(Integer.toHexString(0xFF & digest[i]));
                }
            }
            output = sbuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return output;
        } catch (UnsupportedEncodingException e) {
            return output;
        }
        return output;
    }

    /**
     * Only the last entry omits the trailing '&', and Configs.getKey() follows it directly. For
     * {a=1, b=2} with key K the result is "a=1&b=2K". A null value prints as "" in earlier entries
     * but as "null" in the last one. An empty map yields "" with no key.
     */
    public static String combinationString(TreeMap<String, Object> map) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (String key : map.keySet()) {
            i++;
            if (i == map.size()) {
                builder.append(key + "=" + map.get(key) +  Configs.getKey());
            } else {
                builder.append(key + "=" + (map.get(key) == null ? "" : (String) map.get(key)) + "&");
            }
        }
        return builder.toString();
    }

    /**
     * Same two-digit lowercase hex encoding as the String overload of getMD5.
     */
    private static String getString(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            if (Integer.toHexString(0xFF & b[i]).length() == 1) {
                sb.append("0").append(Integer.toHexString(0xFF & b[i]));
            } else {
                sb.append(Integer.toHexString(0xFF & b[i]));
            }
        }
        return sb.toString();
    }

    /**
     * Uses AddSameParamIntercept instead of BaseInterceptor. Common values travel as URL query
     * parameters, and nothing is signed or logged. TokenPastInterceptor is added first here, so it
     * sees the request before those parameters are added. Token is always put, even when empty.
     */
    public static Retrofit newInstance(String newServiceURL) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //检查Token，验证token
        builder.addInterceptor(new TokenPastInterceptor());
        builder.addInterceptor(new AddSameParamIntercept());
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);

        commonParams.put("appId",  Configs.getAppId());
        commonParams.put("sessionId", Configs.getSessionId());
        commonParams.put("token", Configs.getToken());
        if (ObjectUtils.isNotEmpty(Configs.getUserId())) {
            commonParams.put("userId", Configs.getUserId());
        } else {
            commonParams.remove("userId");
        }
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(newServiceURL)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(LifeCallAdapterFactory.Companion.getInstance())
                .build();
    }

    /**
     * Same as the URL overload, pointed at the configured base URL.
     */
    public static Retrofit newInstance() {
        return newInstance(Configs.getURL());
    }

    /**
     * Wraps the file as a form-data part named key, using the file's own name and the
     * multipart/form-data media type.
     */
    public static MultipartBody.Part getPart(String key, File file) {
        RequestBody multibody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(key, file.getName(), multibody);
    }

    public static class AddSameParamIntercept implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            return chain.proceed(dealRequest(chain.request()));
        }

        /**
         * Reads the shared map live on each request, so it reflects the latest factory call.
         * setQueryParameter replaces any existing value, so a caller's own userId query is
         * overwritten by the common one.
         */
        private Request dealRequest(Request request) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            for (String key : commonParams.keySet()) {
                urlBuilder.setQueryParameter(key, commonParams.get(key) == null ? "" : (String) commonParams.get(key));
            }
            return request.newBuilder()
                    .addHeader("cqlivingAppClientType", "1")
                    .addHeader("cqlivingAppClientVersion", versonCode)
                    .url(urlBuilder.build())
                    .build();
        }
    }


    /**
     * Must be added before the Gson factory, because Retrofit uses the first factory that returns
     * a converter. nextResponseBodyConverter then skips this factory and finds Gson.
     */
    public static class NullOnEmptyConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter<ResponseBody, Object> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    // Only an explicit length of 0 maps to null. An unknown length (-1) still goes
                    // to the delegate.
                    if (value.contentLength() == 0) return null;
                    return delegate.convert(value);
                }
            };
        }
    }

    public static class GsonIntegerDefaultAdapter
            implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

        /**
         * "" and the text "null" become 0, "12" becomes 12, and "abc" raises JsonSyntaxException.
         * Errors from the first getAsString are swallowed, so parsing still falls through to
         * getAsInt.
         */
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
            try {
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {//定义为int类型,如果后台返回""或者null,则返回0
                    return 0;
                }
            } catch (Exception ignore) {
            }
            try {
                return json.getAsInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the value as a JSON number, with no special case for zero.
            return new JsonPrimitive(src);
        }
    }

    public static class GsonStringDefaultAdapter
            implements JsonSerializer<String>, JsonDeserializer<String> {

        /**
         * Both "" and the literal text "null" become "". Other primitives pass through as text, so
         * the number 5 becomes "5".
         */
        @Override
        public String deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            try {
                if (json.getAsString() == null || json.getAsString().equals("") || json.getAsString().equals("null")) {//定义为String类型,如果后台返回""或者null,则返回空字符串
                    return "";
                }
            } catch (Exception ignore) {
            }
            try {
                return json.getAsString();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the value back unchanged as a JSON string primitive.
            return new JsonPrimitive(src);
        }
    }
}
