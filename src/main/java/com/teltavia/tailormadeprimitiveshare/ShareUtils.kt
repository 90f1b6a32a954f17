/*
 * Turns the values collected by ShareBuilder into an ACTION_SEND intent that carries a file uri
 * and starts it. build passes the builder to the constructor, which copies each value once.
 * shareBySystem then builds the intent, targets one component only when both names are given, and
 * can wrap it in a system chooser. It launches nothing when no activity resolves. setShareFileUri
 * must be called before build.
 */
package com.teltavia.tailormadeprimitiveshare

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.util.Log

import java.io.Serializable

class ShareUtils(builder: ShareBuilder) {
    var activity: Activity
    private var contentType = "*/*"
    private var title: String? = ""
    private var shareFileUri: Uri
    private var contentText: String? = ""
    private var componentPackageName: String? = ""
    private var componentClassName: String? = ""
    /**
     * -1 means the share is started with startActivity; any other value is passed to
     * startActivityForResult.
     */
    private var requestCode = -1
    private var forcedUseSystemChooser = false
    var shareFilter: List<String> = ArrayList()

    init {
        activity = builder.activity
        contentType = builder.contentType
        title = builder.title
        // shareFileUri is lateinit on the builder, so this read throws if setShareFileUri was
        // never called.
        shareFileUri = builder.shareFileUri
        contentText = builder.textContent
        componentPackageName = builder.componentPackageName
        componentClassName = builder.componentClassName
        requestCode = builder.requestCode
        shareFilter = builder.shareFilter
        forcedUseSystemChooser = builder.forcedUseSystemChooser
    }

    /**
     * 分享到调用系统选择器
     */
    fun shareBySystem() {
        var shareIntent: Intent? = createShareIntent()
        // A null title becomes empty before it is handed to createChooser.
        if (title == null)
            title = ""
        if (forcedUseSystemChooser)
            shareIntent = Intent.createChooser(shareIntent, title)
        // After wrapping, this checks the chooser intent rather than the inner one; when nothing
        // resolves the method returns without starting anything.
        if (shareIntent?.resolveActivity(activity.packageManager) == null) {
            return
        }
        try {
            when (requestCode) {
                -1 -> activity.startActivity(shareIntent)
                else -> activity.startActivityForResult(shareIntent, requestCode)
            }
        } catch (e: Exception) {
            // Any launch failure is logged under the tag "share" and goes no further.
            Log.e("share", Log.getStackTraceString(e))
        }
    }

    /**
     * 根据不同参数创建Intent
     */
    private fun createShareIntent(): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // NEW_TASK is added, when no result is wanted, so the share target starts in its own task.
        if (requestCode == -1) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // Both names must be non-blank; if either is blank the intent stays implicit and any
        // matching app may take it.
        if (!componentPackageName.isNullOrBlank() && !componentClassName.isNullOrBlank()) {
            intent.component = ComponentName(componentPackageName!!, componentClassName!!)
        }
        intent.type = contentType
        intent.putExtra(Intent.EXTRA_STREAM, shareFileUri)   //file
        // Gives the receiver read access to the uri in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    /**
     * Setters return the builder so calls chain; each property also has a public setter.
     */
    class ShareBuilder(/**---------------------必需参数---------------------  */
            var activity: Activity) : Serializable {
        var contentType = "*/*"
        var title: String? = ""
        lateinit var shareFileUri: Uri
        var textContent: String? = ""
        /**---------------------可选参数---------------------  */
        /**
         * 设置分享到的应用包名
         */
        var componentPackageName: String? = ""
        var componentClassName: String? = ""
        var shareFilter: List<String> = ArrayList()
        var requestCode = -1//-1 表示不使用 startActivityForResult
        /**
         * True by default, so shareBySystem shows a chooser unless forcedUseSystemChooser(false)
         * is called.
         */
        var forcedUseSystemChooser = true

        fun setTitle(title: String): ShareBuilder {
            this.title = title
            return this
        }

        fun setShareFileUri(shareFileUri: Uri): ShareBuilder {
            this.shareFileUri = shareFileUri
            return this
        }

        fun setTextContent(textContent: String): ShareBuilder {
            this.textContent = textContent
            return this
        }

        fun setShareToComponent(componentPackageName: String, componentClassName: String): ShareBuilder {
            this.componentPackageName = componentPackageName
            this.componentClassName = componentClassName
            return this
        }

        fun setShareFilter(shareFilter: List<String>): ShareBuilder {
            this.shareFilter = shareFilter
            return this
        }

        fun setOnActivityResult(requestCode: Int): ShareBuilder {
            this.requestCode = requestCode
            return this
        }

        fun forcedUseSystemChooser(enable: Boolean): ShareBuilder {
            this.forcedUseSystemChooser = enable
            return this
        }

        /**
         * The new object copies the values once, so later builder setter calls do not change it.
         */
        fun build(): ShareUtils {
            return ShareUtils(this)

        }
    }
}
