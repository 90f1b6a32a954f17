/*
 * onCreate takes one of three routes: it shows a local file at once, reuses a page file already in
 * tbsReaderTemp, or has downloadFile fetch it behind the shared FileLoadingDialog. The download
 * callback writes the body with save and then moves to the UI thread. There openFile records mFile
 * and shows the buttons, and startFileActivity later hands mFile out through a FileProvider URI.
 * mDownloadCancelled is set by the dialog's cancel and by onDestroy, and it is read by save's copy
 * loop and by the UI-thread callbacks. It is volatile so that a write on one thread is seen on the
 * others.
 */
package com.teltavia.x5webviewcomponent.sharefile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.FileProvider
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.x5webviewcomponent.R
import com.teltavia.x5webviewcomponent.interfacer.FileLoadingDialogListener
import java.io.File
import java.io.FileOutputStream
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The page of a file from a web page or the attachment list. A page's file (extras fileUrl,
 * fileName, isShare) is first downloaded into tbsReaderTemp, where the attachment list finds it
 * again; a local file (extras onlyOpenFile, filePath) is taken as it is. The TBS SDK in use no
 * longer has its file reader (TbsReaderView throws), so the file opens in an app that views its
 * type; with isShare it can also be sent to other apps.
 */
class X5TbsFileServicePageActivity : BaseActivity() {

    private lateinit var mTvTip: TextView
    private lateinit var mTvOpen: TextView
    private lateinit var mTvShare: TextView
    /**
     * Null until openFile runs, and until then the open and share handlers return at once.
     */
    private var mFile: File? = null

    @Volatile
    private var mDownloadCancelled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x5_tbs_file_service_page)
        mTvTip = findViewById(R.id.tv_x5_tbs_file_tip)
        mTvOpen = findViewById(R.id.tv_x5_tbs_file_open)
        mTvShare = findViewById(R.id.tv_x5_tbs_file_share)
        findViewById<View>(R.id.iv_x5_tbs_file_back).setOnClickListener { finish() }
        mTvOpen.setOnClickListener { startFileActivity(Intent.ACTION_VIEW, "打开文件") }
        mTvShare.setOnClickListener { startFileActivity(Intent.ACTION_SEND, "分享文件") }

        val fileUrl = intent.getStringExtra("fileUrl") ?: ""
        // A local file uses filePath and falls back to fileUrl read as a path. Nothing is
        // downloaded on this route.
        if (intent.getBooleanExtra("onlyOpenFile", false)) {
            openFile(File(intent.getStringExtra("filePath") ?: fileUrl))
            return
        }
        // takeUnless turns both a null and an empty fileName into the fallback. For example, a URL
        // ending in /docs/report.pdf?v=2 gives report.pdf.
        val fileName = intent.getStringExtra("fileName").takeUnless { it.isNullOrEmpty() }
            ?: fileUrl.substringAfterLast('/').substringBefore('?')
        // The cached file is found by name alone, so any URL ending in the same name reuses the
        // file already there.
        val file = File(tbsReaderTemp, fileName)
        if (file.exists()) {
            openFile(file)
        } else {
            downloadFile(fileUrl, file)
        }
    }

    private fun downloadFile(fileUrl: String, file: File) {
        // The dialog is up before the request starts, so the user can cancel at any point, and
        // cancelling closes the page.
        FileLoadingDialog.showDialog()
        FileLoadingDialog.addfileLoadingDialogListener(object : FileLoadingDialogListener {
            override fun onCancel() {
                mDownloadCancelled = true
                finish()
            }
        })
        RetrofitUtil.download(fileUrl, object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val body = response.body()
                // A non-2xx response or a missing body counts as failure and writes nothing. save
                // runs here, before the move to the UI thread.
                val saved = if (response.isSuccessful && body != null) save(body, file) else false
                runOnUiThread {
                    // After a cancel the page is already finishing, so neither the dialog nor the
                    // views are touched.
                    if (mDownloadCancelled) return@runOnUiThread
                    FileLoadingDialog.disMiss()
                    if (saved) openFile(file) else onDownloadFailed()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                runOnUiThread {
                    if (mDownloadCancelled) return@runOnUiThread
                    FileLoadingDialog.disMiss()
                    onDownloadFailed()
                }
            }
        })
    }

    /**
     * A download that breaks off or is cancelled leaves no file behind, so tbsReaderTemp only
     * holds whole files.
     */
    private fun save(body: ResponseBody, file: File): Boolean {
        try {
            // mkdirs creates TbsReaderTemp on the first download. If it fails, opening the output
            // stream throws and the catch below takes over.
            file.parentFile?.mkdirs()
            body.byteStream().use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8192)
                    // The flag is checked before each read, so a cancel stops the copy within one
                    // 8192-byte buffer and falls through to the delete.
                    while (!mDownloadCancelled) {
                        val len = input.read(buffer)
                        // read gives -1 only at end of stream. Returning here closes both streams
                        // through use and skips the delete.
                        if (len == -1) return true
                        output.write(buffer, 0, len)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        file.delete()
        return false
    }

    private fun onDownloadFailed() {
        ToastUtils.showShort("文件下载失败")
        mTvTip.text = "文件下载失败"
        mTvTip.visibility = View.VISIBLE
    }

    private fun openFile(file: File) {
        mFile = file
        findViewById<TextView>(R.id.tv_x5_tbs_file_title).text = file.name
        // A missing file leaves the open and share buttons as they were, although mFile is already
        // set.
        if (!file.exists()) {
            mTvTip.text = "文件不存在"
            mTvTip.visibility = View.VISIBLE
            return
        }
        mTvTip.text = file.name
        mTvTip.visibility = View.VISIBLE
        mTvOpen.visibility = View.VISIBLE
        mTvShare.visibility = if (intent.getBooleanExtra("isShare", false)) View.VISIBLE else View.GONE
    }

    /**
     * ACTION_VIEW opens the file in an app for its type; ACTION_SEND shares it.
     */
    private fun startFileActivity(action: String, title: String) {
        val file = mFile ?: return
        // The authority is the package name plus .fileProvider and must match a provider the app
        // declares. getUriForFile throws IllegalArgumentException for a file outside that
        // provider's paths.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileProvider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.toLowerCase()) ?: "*/*"
        val intent = Intent(action).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // SEND carries the file as EXTRA_STREAM. VIEW needs setDataAndType, because setting data
        // and type separately on an Intent clears the other one.
        if (action == Intent.ACTION_SEND) {
            intent.type = type
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        } else {
            intent.setDataAndType(uri, type)
        }
        try {
            startActivity(Intent.createChooser(intent, title))
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort("没有可以打开此文件的应用")
        }
    }

    override fun onDestroy() {
        // Set before the dialog goes away, so a late callback returns early and a running copy
        // loop stops.
        mDownloadCancelled = true
        FileLoadingDialog.disMiss()
        super.onDestroy()
    }

    /**
     * tbsReaderTemp is computed on every read, so it falls back to the internal files directory
     * whenever external storage gives null.
     */
    companion object {
        /** Where page files are downloaded to; the attachment list reads the same directory. */
        val tbsReaderTemp: String
            get() = (Utils.getApp().getExternalFilesDir(null) ?: Utils.getApp().filesDir).absolutePath +
                File.separator + "TbsReaderTemp"
    }
}
