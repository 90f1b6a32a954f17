/*
 * Keeps a URL-keyed map of DownloadTask objects and forwards start, pause, cancel and status
 * queries to them. A URL must be registered through add before the other calls affect it, and
 * unknown URLs are skipped silently. add fills a missing directory with the app's external cache
 * directory and a missing name with the URL's last path segment. Callers share one lazily created
 * instance through get().
 */
package com.teltavia.update.http

import android.content.Context
import android.text.TextUtils
import com.teltavia.update.FilePoint
import com.teltavia.update.callback.DownloadListener
import java.io.File

class DownloadManager {


    /**
     * Adding the same URL again replaces its earlier task.
     */
    private val mDownloadTasks = HashMap<String, DownloadTask>()

    private var DEFAULT_FILE_DIR: String? = null

    /**
     * Every add overload sets this before getDefaultDirectory can read it.
     */
    private lateinit var context: Context


    /**
     * 开始下载
     *
     * @param urls
     */
     fun download(urls: Array<String>, repeatDownLoad: Boolean = false) {
        // repeatDownLoad is passed unchanged to each registered task's start.
        for (url in urls) {
            if (mDownloadTasks.containsKey(url)) {
                val downloadTask = mDownloadTasks[url]
                downloadTask!!.start(repeatDownLoad)
            }
        }
    }

    /**
     * 开始下载
     *
     * @param url
     */
     fun download(url: String, repeatDownLoad: Boolean = false) {
        if (mDownloadTasks.containsKey(url)) {
            val downloadTask = mDownloadTasks[url]
            downloadTask!!.start(repeatDownLoad)
        }
    }

    /**
     * 获取文件名称
     *
     * @param url
     * @return
     */
    fun getFileName(url: String): String {
        val fileName = url.substring(url.lastIndexOf("/") + 1);
        return fileName
    }

    /**
     * 暂停下载
     *
     * @param urls
     */
    fun pause(vararg urls: String) {
        for (url in urls) {
            if (mDownloadTasks.containsKey(url)) {
                val downloadTask = mDownloadTasks[url]
                downloadTask!!.pause()
            }
        }
    }

    /**
     * 取消下载
     *
     * @param urls
     */
    fun cancel(vararg urls: String) {
        for (url in urls) {
            if (mDownloadTasks.containsKey(url)) {
                val downloadTask = mDownloadTasks[url]
                downloadTask!!.cancel()
            }
        }
    }


    /**
     * @param url 添加下载，采用默认文件路径和文件名
     */
    fun add(context: Context, url: String, l: DownloadListener) {
        this.context = context
        add(context, url, null, null,l)
    }

    /**
     * 添加下载，采用默认文件名
     *
     * @param url      文件下载地址
     * @param filePath 文件保存路径
     */
    fun add(context: Context, url: String, filePath: String?, l: DownloadListener) {
        this.context = context
        add(context, url, filePath, null,l)
    }

    /**
     * 添加下载，可自定义文件名
     *
     * @param url      下载路径
     * @param filePath 存储路径
     * @param fileName 文件名称
     */
    fun add(context: Context, url: String, filePath: String?, fileName: String?,l: DownloadListener) {

        this.context = context

        var _filePath = filePath
        var _fileName = fileName

        // TextUtils.isEmpty treats null and "" alike, so either falls back to the default.
        if (TextUtils.isEmpty(filePath)) {
            _filePath = getDefaultDirectory()
        }
        if (TextUtils.isEmpty(fileName)) {
            _fileName = getFileName(url)
        }

        mDownloadTasks.put(url, DownloadTask(context, FilePoint(url, _filePath, _fileName),l));
    }

    private fun getDefaultDirectory(): String {
        // The directory is computed once and cached, so later calls skip the context lookup.
        if (TextUtils.isEmpty(DEFAULT_FILE_DIR)) {
            DEFAULT_FILE_DIR =
                context.externalCacheDir!!.absolutePath + File.separator
        }
        return DEFAULT_FILE_DIR as String
    }

    /**
     * 下载状态
     *
     * @param urls
     * @return
     */
    fun isDownloading(vararg urls: String): Boolean {
        // Each registered URL overwrites the flag, so only the last one in the list decides the
        // result, and a list with no registered URL returns false.
        var isDownloading = false
        for (url in urls) {
            if (mDownloadTasks.containsKey(url)) {
                val downloadTask = mDownloadTasks[url]
                isDownloading = downloadTask!!.isDownloading()
            }
        }
        return isDownloading
    }


    companion object {
        /**
         * The custom getter creates the instance on its first read, so it never returns null.
         */
        private var INSTANCE: DownloadManager? = null
            private set
            get() {
                if (field == null) {
                    field = DownloadManager()
                }
                return field
            }

        /**
         * Because INSTANCE is read only here and this is synchronized, concurrent first calls
         * create one instance.
         */
        @Synchronized
        fun get(): DownloadManager {
            return INSTANCE!!
        }

    }


}
