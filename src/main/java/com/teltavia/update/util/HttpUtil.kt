/*
 * Wraps one shared OkHttp client with 30-second timeouts and connection retry, and sends
 * asynchronous GET requests whose results go to the caller's okhttp3 Callback. Callers obtain the
 * shared object from getInstance, which creates it on first use, or replace it with setInstance.
 * Both downloadFileByRange and getContentLength build a request and pass it to doAsync.
 */
package com.teltavia.update.util

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class HttpUtil {

    companion object {
        private var instance: HttpUtil?=null

        /**
         * Passing null makes the next getInstance build a fresh HttpUtil.
         */
        fun setInstance(httpUtil: HttpUtil?) {
            instance = httpUtil
        }

        private const val CONNECT_TIMEOUT = 30L
        private const val WRITE_TIMEOUT = 30L
        private const val READ_TIMEOUT = 30L
        fun getInstance(): HttpUtil? {
            if (instance ==null){
                synchronized(HttpUtil::class.java){
                    // Checked again inside the lock so that two threads that both saw null create
                    // only one instance.
                    if (instance==null){
                        instance = HttpUtil()
                    }
                }
            }
            return instance
        }
    }

    /**
     * Built once per HttpUtil, so every request from one instance shares this client and its
     * connection pool.
     */
    private val mOkHttpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .build()

    /**
     * 获得根据范围请求指定获得文件流的请求结果
     * @param url 下载资源的RUL地址
     * @param startIndex 开始下载字节位置
     * @param endIndex 结束字节位置
     * @param callback 结果回调 子线程中执行
     */
    @Throws(IOException::class)
    fun downloadFileByRange(url: String, startIndex: Long, endIndex: Long, callback: Callback) {
        // The range is open-ended: startIndex 1024 gives "bytes=1024-", which asks for byte 1024
        // through the end of the file. endIndex does not enter the request.
        val request: Request = Request.Builder()
                //设置下载区间
                .header("RANGE", "bytes=" + startIndex + "-")
                .addHeader("Connection","close")
                .url(url).build()
        doAsync(request, callback)
    }

    /**
     * 得到需要访问的URL的请求头中的文件流大小
     *
     * @param url 需要获取的下载资源的URL地址
     * @param callback http响应回调
     */
    @Throws(IOException::class)
    fun getContentLength(url: String, callback: Callback) {
        // A plain GET with no range. The callback receives the full response, and the length is in
        // its headers.
        val request = Request.Builder().addHeader("Connection","close").url(url).build()
        doAsync(request, callback)
    }

    @Throws(IOException::class)
    private fun doAsync(request: Request, callback: Callback) {
        // Returns at once. The callback later runs on an OkHttp dispatcher thread, not on the
        // caller's thread.
        mOkHttpClient.newCall(request).enqueue(callback)
    }

    @Throws(IOException::class)
    private fun doSync(request: Request): Response {
        val call = mOkHttpClient.newCall(request)
        // Blocks the calling thread until the response arrives or a timeout is hit.
        return call.execute()
    }

}
