/*
 * Splits one download into three byte ranges that HttpUtil fetches in parallel. start asks for the
 * content length, sizes a temporary file to it, then starts one range request per part. Each range
 * writes into its own slice of the file and saves its byte count after every buffer. When the last
 * range finishes, the temporary file is renamed to the target and the caches are removed.
 * mGeneration lets each callback tell whether a newer start has run since its own, and stop if so.
 */
package com.teltavia.update.http

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.teltavia.update.FilePoint
import com.teltavia.update.callback.DownloadListener
import com.teltavia.update.util.HttpUtil
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Downloads one file in THREAD_COUNT byte ranges at once into a temporary file. Each range keeps
 * its downloaded byte count in a small cache file, so a paused or broken download resumes where
 * it stopped. The listener is called on the main thread; onFinished(null) means the download
 * failed.
 */
class DownloadTask(private val context: Context, private val point: FilePoint, private val l: DownloadListener) {

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * A null filePath means the app's cache directory.
     */
    private val mDir = File(point.filePath ?: context.cacheDir.absolutePath)
    /**
     * Without a file name, the part of the URL after the last slash is used; for example, a URL
     * ending in /a/app.apk gives app.apk.
     */
    private val mFileName = point.fileName ?: point.url.substring(point.url.lastIndexOf("/") + 1)
    private val mTmpFile = File(mDir, "$mFileName.tmp")
    /**
     * One cache file per range; for example, thread0_app.apk.cache.
     */
    private val mCacheFiles = Array(THREAD_COUNT) { File(mDir, "thread${it}_$mFileName.cache") }
    /**
     * Bytes done per range, including bytes restored from the cache, so their sum over mFileLength
     * gives the overall progress.
     */
    private val mProgresses = LongArray(THREAD_COUNT)
    private val mFinishedCount = AtomicInteger(0)
    private val mGeneration = AtomicInteger(0)
    private var mFileLength = 0L

    @Volatile
    private var mDownloading = false

    @Volatile
    private var mPaused = false

    @Volatile
    private var mCancelled = false

    /**
     * @param repeatDownLoad true downloads again even when the file is already there.
     */
    fun start(repeatDownLoad: Boolean) {
        // A second start while one is running is ignored.
        if (mDownloading) return
        val target = File(mDir, mFileName)
        if (target.exists()) {
            if (!repeatDownLoad) {
                mHandler.post { l.onFinished(target) }
                return
            }
            // A repeat download deletes the target, the caches and the temporary file, so every
            // range starts from zero.
            target.delete()
            clearCache()
        }
        mDownloading = true
        mPaused = false
        mCancelled = false
        // Callbacks and read loops from an earlier start compare their generation with this one
        // and stop.
        val generation = mGeneration.incrementAndGet()
        HttpUtil.getInstance()!!.getContentLength(point.url, object : Callback {
            override fun onFailure(call: Call, e: IOException) = onFailed()

            override fun onResponse(call: Call, response: Response) {
                // A failed status or a missing or unknown length becomes -1, which the check below
                // treats as a failure; use closes the response.
                val length = response.use { if (it.isSuccessful) it.body()?.contentLength() ?: -1L else -1L }
                if (generation != mGeneration.get()) return
                if (length <= 0) {
                    onFailed()
                    return
                }
                mFileLength = length
                try {
                    mDir.mkdirs()
                    // setLength sizes the file so each range can seek to its own offset; an
                    // existing temporary file of the same length keeps its bytes, which is what
                    // lets a resume continue.
                    RandomAccessFile(mTmpFile, "rw").use { it.setLength(length) }
                } catch (e: IOException) {
                    onFailed()
                    return
                }
                // Reset so that the three onRangeFinished calls of this start are counted from
                // zero.
                mFinishedCount.set(0)
                // Example: length 10 gives blockSize 3 and the ranges 0–2, 3–5 and 6–9; the last
                // range takes the remainder.
                val blockSize = length / THREAD_COUNT
                for (i in 0 until THREAD_COUNT) {
                    val startIndex = i * blockSize
                    val endIndex = if (i == THREAD_COUNT - 1) length - 1 else (i + 1) * blockSize - 1
                    downloadRange(i, startIndex, endIndex)
                }
            }
        })
    }

    private fun downloadRange(index: Int, startIndex: Long, endIndex: Long) {
        val generation = mGeneration.get()
        // readCache gives 0 when the temporary file is gone, so a leftover cache cannot make a
        // range skip bytes that were never written.
        val done = readCache(index)
        mProgresses[index] = done
        val from = startIndex + done
        // Example: range 3–5 with 3 bytes cached gives from 6, which is past endIndex, so the
        // range counts as finished without a request.
        if (from > endIndex) {
            onRangeFinished()
            return
        }
        HttpUtil.getInstance()!!.downloadFileByRange(point.url, from, endIndex, object : Callback {
            override fun onFailure(call: Call, e: IOException) = onFailed()

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // Only a partial answer starts at the asked position.
                    val body = it.body()
                    if (it.code() != 206 || body == null) {
                        onFailed()
                        return
                    }
                    try {
                        RandomAccessFile(mTmpFile, "rw").use { file ->
                            file.seek(from)
                            val input = body.byteStream()
                            val buffer = ByteArray(8192)
                            // The ends are inclusive: range 3–5 read from 3 leaves 3 bytes.
                            var remaining = endIndex - from + 1
                            while (remaining > 0) {
                                // Checked before every read, so pause, cancel or a newer start
                                // stops the range after at most one buffer. This return also
                                // leaves onResponse, which skips onRangeFinished, and the cache
                                // keeps the count for a resume.
                                if (mPaused || mCancelled || generation != mGeneration.get()) return
                                // Each read asks for no more than the range still needs, so extra
                                // bytes from the server never spill into the next range.
                                val len = input.read(buffer, 0, minOf(buffer.size.toLong(), remaining).toInt())
                                if (len == -1) break
                                file.write(buffer, 0, len)
                                remaining -= len
                                mProgresses[index] = mProgresses[index] + len
                                // The count is saved only after its bytes are written, so an
                                // interruption between the two makes a resume fetch some bytes
                                // again rather than skip them.
                                writeCache(index, mProgresses[index])
                                notifyProgress()
                            }
                            // A stream that ended early (len -1) leaves bytes missing and fails
                            // the whole download.
                            if (remaining > 0) {
                                onFailed()
                                return
                            }
                        }
                    } catch (e: IOException) {
                        onFailed()
                        return
                    }
                }
                // A range from an older start does not count toward the new start's total.
                if (generation == mGeneration.get()) onRangeFinished()
            }
        })
    }

    private fun onRangeFinished() {
        // Only the call that brings the count to THREAD_COUNT goes on, and the atomic increment
        // lets exactly one caller see that value.
        if (mFinishedCount.incrementAndGet() < THREAD_COUNT) return
        val target = File(mDir, mFileName)
        // On a failed rename the listener gets null; the clearCache that follows then deletes the
        // temporary file, while after a successful rename that path no longer exists.
        val renamed = mTmpFile.renameTo(target)
        clearCache()
        mDownloading = false
        mHandler.post { l.onFinished(if (renamed) target else null) }
    }

    private fun onFailed() {
        // Only the first failure of a running download is reported; failures from the other ranges
        // then see mDownloading false. Setting mPaused stops those ranges but keeps the caches, so
        // a later start resumes.
        if (!mDownloading || mPaused || mCancelled) return
        mDownloading = false
        mPaused = true
        mHandler.post { l.onFinished(null) }
    }

    private fun notifyProgress() {
        // Example: 300 of 1000 bytes gives 0.3; mFileLength is set before any range starts.
        val progress = mProgresses.sum().toFloat() / mFileLength
        mHandler.post { l.onProgress(progress) }
    }

    private fun readCache(index: Int): Long = try {
        // A cache that cannot be read or holds no number counts as 0, and that range restarts from
        // its beginning.
        if (mCacheFiles[index].exists() && mTmpFile.exists()) mCacheFiles[index].readText().trim().toLong() else 0L
    } catch (e: Exception) {
        0L
    }

    /**
     * A failed write is only printed, and the range keeps downloading.
     */
    private fun writeCache(index: Int, done: Long) = try {
        mCacheFiles[index].writeText(done.toString())
    } catch (e: IOException) {
        e.printStackTrace()
    }

    private fun clearCache() {
        mCacheFiles.forEach { it.delete() }
        mTmpFile.delete()
    }

    /**
     * Stops the ranges where they are; a later start resumes from the cached positions.
     */
    fun pause() {
        // The range loops see the flag before their next read; the cache files and the temporary
        // file are kept.
        if (!mDownloading) return
        mPaused = true
        mDownloading = false
        mHandler.post { l.onPause() }
    }

    /**
     * Stops the ranges and deletes what was downloaded so far.
     */
    fun cancel() {
        // Runs even when nothing is downloading, and the listener always gets onCancel.
        mCancelled = true
        mDownloading = false
        clearCache()
        mHandler.post { l.onCancel() }
    }

    fun isDownloading(): Boolean = mDownloading

    companion object {
        /**
         * Changing this moves the range boundaries, so caches left by a download with another
         * count no longer match their ranges.
         */
        private const val THREAD_COUNT = 3
    }
}
