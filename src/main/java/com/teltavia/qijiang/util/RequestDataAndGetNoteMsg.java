/*
 * Shared networking helper built on one OkHttpClient with 30-second timeouts. It downloads files
 * or images into a directory and registers them with the media store, and it sends signed form
 * requests whose replies are parsed into a caller-supplied DataClass. Network work runs on
 * OkHttp's background threads, and results reach the caller through
 * GetDataFromServerCallBackInterface on the main thread via mDelivery: success or error followed
 * by finish, or finish alone for code -101000134. saveDir is shared mutable state, filled with a
 * default by the first short download call that finds it empty.
 */
package com.teltavia.qijiang.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.teltavia.basecomponet.utils.ForceLoginSingletonDialog;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestDataAndGetNoteMsg {
    private OkHttpClient mOkHttpClient;
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile RequestDataAndGetNoteMsg instance;
    /**
     * Handler on the main looper; the send*Callback methods post through it so callbacks run on
     * the UI thread.
     */
    private Handler mDelivery;
    /**
     * Download directory for the two shorter downloadFileAsyn overloads; set once from external
     * storage when empty and kept afterwards.
     */
    private String saveDir = "";
    private RequestDataAndGetNoteMsg() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时时间
        builder.connectTimeout(30,TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30,TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        mOkHttpClient=builder.build();
        //初始化主线程消息队列
        mDelivery =new Handler(Looper.getMainLooper());
    }

    public static RequestDataAndGetNoteMsg getInstance() {
        // Double-checked locking: the outer check avoids the lock once created, and the inner
        // check stops two threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (RequestDataAndGetNoteMsg.class) {
                if (instance == null)
                    instance = new RequestDataAndGetNoteMsg();
            }
        }
        return instance;
    }

    private void getAsyn() {
        Request request = new Request.Builder().url("www.baidu.com").build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //并非主线程，不可UI操作，必须切换到主线程移步至sendSuccessResultCallback()方法中处理（使用handle拦截器）
            }
        });

    }

    /**
     * Uses the default directory and passes a null callback, so the caller gets no result apart
     * from the toast.
     */
    public void downloadFileAsyn(final Context context, final String url) {
        if(TextUtils.isEmpty(saveDir))
            saveDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+ Configs.APPSAVEADDRESS+"/image"; //默认位置
        downloadFileAsyn(context,url,saveDir,null);
    }


    public void downloadFileAsyn(final Context context, final String url, final GetDataFromServerCallBackInterface gdfscbi){
        if(TextUtils.isEmpty(saveDir))
            saveDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+Configs.APPSAVEADDRESS+"/image"; //默认位置
        downloadFileAsyn(context, url, saveDir,gdfscbi);
    }

    /**
     * Streams the body of url into destFileDir/<last path segment of url>, creating the directory
     * tree if needed, then adds the file to the media store and asks the scanner to index it.
     * context must be an Activity because it is cast to show the toast; the cast happens after the
     * success callback is already posted.
     */
    public void downloadFileAsyn(final Context context, final String url, final String destFileDir, final GetDataFromServerCallBackInterface getDataFromServerCallBackInferface){
        Request request = new Request.Builder().url(url).build();
        Call  call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailedStringCallback(getDataFromServerCallBackInferface);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx reply closes the body to release the connection and reports an
                    // error before any file is created.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        sendFailedStringCallback(getDataFromServerCallBackInferface);
                        return;
                    }
                    is = response.body().byteStream();
                    File file = new File(destFileDir);
                    if(!file.exists())
                        file.mkdirs();
                    // An existing file of that name is overwritten, so two urls that end in the
                    // same segment share one file.
                    File fFile = new File(destFileDir, getFileName(url));
                    int filesize = (int) response.body().contentLength();
                    BaseTools baseTools = BaseTools.getInstance();
                    baseTools.convertFileSizeInt((long) filesize);
                    fos = new FileOutputStream(fFile);
                    // Copies in 2048-byte chunks until read returns -1; a 5000-byte body takes
                    // reads of 2048, 2048 and 904.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    //加入相册显示
                    try {
                        // Failing to add the image to the gallery is only logged; the file stays
                        // saved and success is still reported.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), fFile.getAbsolutePath(), fFile.getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fFile.getPath())));
                    //如果下载文件成功，第一个参数为文件名
                    sendSuccessResultCallback(getFileName(url), getDataFromServerCallBackInferface);
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseTools.getInstance().showToast(context,"保存成功");
                        }
                    });
                } catch (IOException e) {
                    // A read or write failure reports an error; a partly written file stays on
                    // disk.
                    sendFailedStringCallback(getDataFromServerCallBackInferface);
                } finally {
                    // Each stream is closed in its own try, so a failure closing one does not stop
                    // the other from closing.
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }

                }
            }
        });
    }


    /**
     * Like downloadFileAsyn, but it decodes the body as a bitmap and writes it out again as JPEG
     * at quality 100, so the saved bytes are JPEG whatever the name says. Any reply body is
     * decoded; one that BitmapFactory cannot decode, such as an error page, gives a null bitmap,
     * compress then throws, and the inner catch reports the error.
     */
    public void saveImageToGallery(final Context context, final String url, final String destFileDir, final GetDataFromServerCallBackInterface getDataFromServerCallBackInferface){
        Request request = new Request.Builder().url(url).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailedStringCallback(getDataFromServerCallBackInferface);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    File file = new File(destFileDir);
                    // mkdir creates only the last directory level, so the parent of destFileDir
                    // must already exist or opening the file below fails.
                    if(!file.exists())
                        file.mkdir();
                    String fileName = getFileName(url);
                    File fFile = new File(file, fileName);
                    // If writing the file fails, it is logged and the error callback is sent.
                    try {
                        fos = new FileOutputStream(fFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendFailedStringCallback(getDataFromServerCallBackInferface);
                        return;
                    }
                    //加入相册显示
                    try {
                        // As with downloads, a gallery insert failure is only logged and success
                        // is still sent.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), fFile.getAbsolutePath(), fileName, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + destFileDir)));
                    //如果下载文件成功，第一个参数为文件名
                    sendSuccessResultCallback(getFileName(url), getDataFromServerCallBackInferface);
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseTools.getInstance().showToast(context,"保存成功");
                        }
                    });
                } catch (Exception e) {
                    sendFailedStringCallback(getDataFromServerCallBackInferface);
                } finally {
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }

                }
            }
        });
    }


    private String getFileName(String path) {
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1, path.length());
    }
    /**
     * Posts success with the raw reply text and the filled DataClass, then finish; with a null
     * callback nothing is called.
     */
    private void sendSuccessResultCallback(final String result, final DataClass dc, final GetDataFromServerCallBackInterface postGetDataCallBackInferface){
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if(postGetDataCallBackInferface!=null){
                    postGetDataCallBackInferface.success(result,dc);
                    postGetDataCallBackInferface.finish();
                }
            }
        });
    }

    /**
     * Same without a DataClass; the download paths pass the file name as the result.
     */
    private void sendSuccessResultCallback(final String result, final GetDataFromServerCallBackInterface postGetDataCallBackInferface){
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if(postGetDataCallBackInferface!=null){
                    postGetDataCallBackInferface.success(result,null);
                    postGetDataCallBackInferface.finish();
                }
            }
        });
    }

    /**
     * Reports the fixed text "error" and then finish; the download paths use it because they have
     * no server message.
     */
    private void sendFailedStringCallback(final GetDataFromServerCallBackInterface postGetDataCallBackInferface){
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if(postGetDataCallBackInferface!=null){
                    postGetDataCallBackInferface.error("error");
                    postGetDataCallBackInferface.finish();
                }
            }
        });
    }

    /**
     * Prefers the server's msg from dc and falls back to Configs.COMMENT_FAIL when dc is null or
     * its msg is empty.
     */
    private void sendFailedStringCallback(final DataClass dc,final GetDataFromServerCallBackInterface postGetDataCallBackInferface){
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if(postGetDataCallBackInferface!=null){
                    if(dc!=null && !TextUtils.isEmpty(dc.msg)) {
                        postGetDataCallBackInferface.error(dc.msg);
                    } else {
                        postGetDataCallBackInferface.error(Configs.COMMENT_FAIL);
                    }
                    postGetDataCallBackInferface.finish();
                }
            }
        });
    }

    /**
     * 异步 post 获取服务器数据
     */
    public void postAsynGetData(RequestBuilder.RequestObject ro, final GetDataFromServerCallBackInterface gdfscbi,final DataClass dataClass){
        // The same DataClass object is filled in place on OkHttp's thread and then passed to
        // success, so sharing one between requests in flight mixes their results.
        getDataFromServerPost(ro,gdfscbi,dataClass);
    }
    /**
     * 异步 post 获取服务器数据
     */
    public void postAsynGetData(RequestBuilder.RequestObject ro, final GetDataFromServerCallBackInterface gdfscbi){
        getDataFromServerPost(ro,gdfscbi,null);
    }

    /**
     * Signs and sends one request. Header t carries the current time in milliseconds and header
     * sign carries the digest built below; with a null map, sign is empty and the request goes
     * without a body.
     */
    private void getDataFromServerPost(RequestBuilder.RequestObject ro,final GetDataFromServerCallBackInterface postGetDataCallBackInferface,final DataClass dataClass){
        String json = "";
        String timestan = String.valueOf(System.currentTimeMillis());
        String signStr = "";
        if(ro.map != null){
            //按照字母的顺序来对参数名进行排序 使用到了TreeMap
            TreeMap<String,Object> treeMap=new TreeMap<String,Object>();
            for (String key :ro.map.keySet()) {
                treeMap.put(key, ro.map.get(key));
            }
            String reqStr="";
            // Pairs whose value prints as empty are left out; String.valueOf turns null into
            // "null", so a null value is kept as that text.
            for (String key : treeMap.keySet()) {
                if(!TextUtils.isEmpty(String.valueOf(treeMap.get(key)))) {
                    reqStr += (key + "=" + treeMap.get(key) + "&");
                }
            }
            // The inner signStr uses only the first sorted key and t, and only when there are two
            // or more parameters; with one parameter it stays empty and the digest of "" is used,
            // and an empty first value leaves just "t=...".
            if(treeMap.size()>1) {
                if(treeMap.get(treeMap.firstKey())!=null && !TextUtils.isEmpty(treeMap.get(treeMap.firstKey()).toString()))
                    signStr = treeMap.firstKey() + "=" + treeMap.get(treeMap.firstKey()) + "&";
                signStr = signStr + "t=" + timestan;
            }
            // With {page=2, id=7} and t=1000, reqStr becomes "id=7&page=2&t=1000&ciphertext=" +
            // getMD5("id=7&t=1000"), and the sign header is getMD5 of that whole string.
            reqStr +=  "t=" + timestan + "&";
            String ciphertext = BaseTools.getInstance().getMD5(signStr);
            reqStr += "ciphertext=" + ciphertext;
            //MD5加密生成签名
            reqStr = BaseTools.getInstance().getMD5(reqStr);
            json = reqStr;
            // sessionId and token are replaced with the stored user's values only when the caller
            // already put those keys, and only after signing, so the signature covers the caller's
            // original values.
            if(ro.map != null && ro.map.containsKey("sessionId")){
                ro.map.put("sessionId",Configs.getUserInfo().sessionId);
            }
            if(ro.map != null && ro.map.containsKey("token")){
                ro.map.put("token",Configs.getUserInfo().token);
            }
        }
        RequestBuilder.RequestAssembleData rad = RequestBuilder.buildData(ro);
        Request request = null;
        // Both branches send the same headers; only the presence of a form body differs.
        if(rad.formEncodingBuilder!=null) {
            request = new Request.Builder().url(rad.url).addHeader("t",timestan).addHeader("sign",json)
                    .addHeader("appId", Configs.appId)
                    .addHeader("cqlivingAppClientType", "1")
                    .addHeader("cqlivingAppClientVersion", String.valueOf(3012))
                    .post(rad.formEncodingBuilder.build()).build();
        }else {
            request = new Request.Builder().url(rad.url).addHeader("t",timestan).addHeader("sign",json)
                    .addHeader("appId", Configs.appId)
                    .addHeader("cqlivingAppClientType", "1")
                    .addHeader("cqlivingAppClientVersion", String.valueOf(3012)).build();
        }
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailedStringCallback(dataClass, postGetDataCallBackInferface);

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx status or an unreadable body leads to the error callback. Success
                    // needs a parsed code of 0 or more; with no dataClass every readable reply
                    // counts as a success.
                    if (response != null && response.isSuccessful()) {
                        String result = response.body().string();
                        if (dataClass != null) {
                            // Parsing fills dataClass in place; a JsonParseException thrown here
                            // is reported as an error by the catch below.
                            dataClass.getDataClassFromStr(result);
                        }
                        // With a dataClass the code starts at -1, so a missing or non-numeric code
                        // field ends in the error path; for example "0" or "200" succeeds, and
                        // "-3" reports dc.msg.
                        int code = dataClass == null ? 0 : -1;
                        if (dataClass != null && !TextUtils.isEmpty(dataClass.code)) {
                            try {
                                code = Integer.parseInt(dataClass.code);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // 登录失效，弹出强制登录框
                        if (code == -101000134) {
                            // This case shows the dialog and sends only finish, with neither
                            // success nor error.
                            ForceLoginSingletonDialog.INSTANCE.showDialog(1);
                            sendFinishCallback(postGetDataCallBackInferface);
                        } else if (code >= 0) {
                            sendSuccessResultCallback(result, dataClass, postGetDataCallBackInferface);
                        } else {
                            sendFailedStringCallback(dataClass, postGetDataCallBackInferface);
                        }
                    } else {
                        sendFailedStringCallback(dataClass, postGetDataCallBackInferface);
                    }
                } catch (IOException e) {
                    // A failure while reading the body is reported the same way as a network
                    // failure.
                    sendFailedStringCallback(dataClass, postGetDataCallBackInferface);
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    sendFailedStringCallback(dataClass, postGetDataCallBackInferface);
                }
            }
        });
    }


    /**
     * Posts only finish to the main thread, for replies that end in neither success nor error.
     */
    private void sendFinishCallback(final GetDataFromServerCallBackInterface postGetDataCallBackInferface) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (postGetDataCallBackInferface != null) {
                    postGetDataCallBackInferface.finish();
                }
            }
        });
    }
}
