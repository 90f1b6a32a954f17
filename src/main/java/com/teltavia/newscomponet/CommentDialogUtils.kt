/*
 * Builds and drives a comment-publishing dialog whose request fields are gathered in map.
 * getInstance shares one instance, and getCommentDialogView sets which options are visible and
 * seeds map with the target and reply ids. Picking a photo starts an upload whose result URL fills
 * "img", while mPendingPicPath blocks sending until that upload resolves. sendComment checks map,
 * calls the news component service's doComment in a main-dispatcher coroutine, then hides the
 * loading indicator. release, bound to ON_STOP, cancels the scope and clears the view, dialog,
 * listener and shared instance, so the next getInstance builds a new object.
 */
package com.teltavia.newscomponet

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.alrilia.easyphotos.EasyPhotos
import com.alrilia.easyphotos.callback.SelectCallback
import com.alrilia.easyphotos.models.album.entity.Photo
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.config.GlideEngine
import com.teltavia.basecomponet.customview.DialogView
import com.teltavia.basecomponet.interfacer.FileUpLoadListener
import com.teltavia.basecomponet.service.newscomponent.NewsComponentService
import com.teltavia.basecomponet.utils.getImplActivity
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.basecomponet.utils.showFailureToast
import com.teltavia.basecomponet.utils.UploadFileUtils
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CommentDialogUtils(var mContext: Context? = null) : LifecycleObserver {
    /**
     * The getter creates a MainScope whenever the field is null, so reading it after release gives
     * a new, uncancelled scope instead of null.
     */
    var mMainScope: CoroutineScope? = null
        get() {
            if (field == null) {
                field = MainScope()
            }
            return field
        }
    /**
     * The layout is inflated on first read, and seven child views get whatever mClickListener
     * holds at that moment. Later reads return the same view until release nulls it.
     */
    var mView: View? = null
        get() {
            if (field == null) {
                field = LayoutInflater.from(mContext).inflate(R.layout.activity_publish_comment_layout, null)
                field?.findViewById<View>(R.id.tvcommentcancel)?.setOnClickListener(mClickListener)
                field?.findViewById<View>(R.id.tvDeleteCommentPic)?.setOnClickListener(mClickListener)
                field?.findViewById<View>(R.id.blankView)?.setOnClickListener(mClickListener)
                field?.findViewById<View>(R.id.btsendcomment)?.setOnClickListener(mClickListener)
                field?.findViewById<View>(R.id.ivCommentGallery)?.setOnClickListener(mClickListener)
                field?.findViewById<View>(R.id.llplaceposition)?.setOnClickListener(mClickListener)
                field?.findViewById<View>(R.id.lldellocation)?.setOnClickListener(mClickListener)
            }
            return field
        }
    internal val INIT_TIPS_STR = StringUtils.getString(R.string.base_get_location_str)

    /**
     * The keys written here are the ones sendComment reads back one by one as doComment arguments.
     */
    val map: MutableMap<String, String> by lazy(CommentRequestMapInitializer)

    internal var mDialogView: DialogView? = null
    var mClickListener: View.OnClickListener? = CommentDialogClickListener(this)

    /**
     * Holds the local path of the photo whose upload is in flight, and is null when nothing is
     * pending. The upload callbacks compare against it so that only the latest pick changes state.
     */
    internal var mPendingPicPath: String? = null

    /**
     * 发送评论
     */
    internal fun sendComment() {
        // The checks run in order: source id, then typed content, then pending upload, and each
        // failure shows a toast and returns before any loading indicator is shown.
        if (map["sourceId"].isNullOrBlank()) {
            ToastUtils.showLong("评论失败")
            return
        }
        map["content"] = mView?.findViewById<EditText>(R.id.etinputcommont)?.text.toString()
        if (map["content"].isNullOrBlank()) {
            ToastUtils.showLong("请输入内容")
            return
        }
        // Sending now would post the comment without the image, because "img" was removed when the
        // photo was picked and is only set again when the upload succeeds.
        if (mPendingPicPath != null) {
            ToastUtils.showLong("图片上传中，请稍后")
            return
        }
        val activity = mContext?.getImplActivity()
        if (activity is BaseActivity) {
            activity.showLoadingProgress()
        }
        // The loading indicator is shown before launch and dismissed at the end of the coroutine,
        // after the service call returns.
        mMainScope?.launch(Dispatchers.Main) {
            val service = ServiceManager.get(NewsComponentService::class.java)
            // If no service is registered, nothing is sent but the loading indicator is still
            // dismissed below.
            service?.run {
                val resp = doComment(
                    map["sourceId"]!!,
                    map["sourceType"] ?: "",
                    map["columnsType"] ?: "",
                    map["place"] ?: "",
                    map["lng"] ?: "",
                    map["lat"] ?: "",
                    map["replyId"] ?: "",
                    map["passiveReplyName"] ?: "",
                    map["passiveReplyId"] ?: "",
                    map["content"] ?: "",
                    map["isAnonymous"] ?: "",
                    map["img"] ?: ""
                )
                // With a non-null response, this triggers the same handler as tapping the blank
                // area and then passes the response to showFailureToast.
                resp?.run {
                    mView?.findViewById<View>(R.id.blankView)?.callOnClick()
                    resp.showFailureToast()
                }
            }
            val activity = mContext?.getImplActivity()
            if (activity is BaseActivity) {
                activity.dismissLoadingProgress()
            }
        }
    }

    /**
     * 去选照片
     */
    internal fun gotoChoosePic() {
        EasyPhotos
            .createAlbum(mContext?.getImplActivity(), true, GlideEngine.getInstance())
            .setFileProviderAuthority("${mContext?.packageName}.fileProvider")
            .setPuzzleMenu(false)
            .start(object : SelectCallback() {
                override fun onResult(
                    photos: ArrayList<Photo>,
                    paths: ArrayList<String>,
                    isOriginal: Boolean
                ) {
                    // Only the first selected path is used, and an empty result leaves the
                    // preview, map and pending state untouched.
                    if (paths.size > 0) {
                        mView?.findViewById<View>(R.id.llAddCommentShowPic)?.visibility = View.VISIBLE
                        mView?.findViewById<ImageView>(R.id.ivAddCommentPic)?.loadUrl(paths[0])

                        val path = paths[0]
                        // Dropping the old URL keeps a replaced photo from being sent with a
                        // previous upload's address.
                        map.remove("img")
                        mPendingPicPath = path
                        // For example, pick A, then pick B before A finishes. mPendingPicPath
                        // becomes B, so A's callbacks fail the equality check and are ignored, and
                        // only B's result is applied.
                        UploadFileUtils.uploadFileToAliOss(
                            path,
                            object : FileUpLoadListener {
                                override fun onSuccess(aliYunUrl: String?) {
                                    // Only the upload for the latest pick fills "img"; sending is
                                    // held back while that upload is pending.
                                    if (mPendingPicPath == path) {
                                        map["img"] = aliYunUrl!!
                                        mPendingPicPath = null
                                    }
                                }

                                override fun onFailure(errorMsg: String?) {
                                    if (mPendingPicPath == path) {
                                        mPendingPicPath = null
                                        // View.post runs the visibility change on the view's UI
                                        // thread.
                                        mView?.post {
                                            mView?.findViewById<View>(R.id.llAddCommentShowPic)?.visibility = View.GONE
                                        }
                                        ToastUtils.showLong(errorMsg ?: "图片上传失败")
                                    }
                                }

                                override fun onProgress(currentSize: Long, totalSize: Long) {
                                }

                            }
                        )

                    }
                }

                override fun onCancel() {
                }
            })
    }
    /**
     * When this instance observes a lifecycle, an ON_STOP event tears it down. Clearing mInstance
     * makes getInstance construct a new object afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun release() {
        mMainScope?.cancel()
        mMainScope = null
        mView = null
        mDialogView = null
        mClickListener = null
        mInstance = null
    }
    /**
     * 获取布局view
     */
    fun getCommentDialogView(
        isShowPic: Boolean = true,
        isShowAnonymous: Boolean = true,
        isShowLocation: Boolean = true,
        sourceId: String = "",
        sourceType: String = "",
        columnsType: String = "",
        replyId: String = "",
        passiveReplyName: String = "",
        passiveReplyId: String = ""
    ): DialogView {
        // Requires a non-null mContext, and reading mView inflates the layout if needed. Each call
        // replaces mDialogView with a new DialogView around the same view.
        mDialogView = DialogView(mContext!!, mView!!)
        mView?.findViewById<View>(R.id.ivCommentGallery)?.visibility =
            if (isShowPic) View.VISIBLE else View.GONE
        mView?.findViewById<View>(R.id.cbwhetheranonymous)?.visibility =
            if (isShowAnonymous) View.VISIBLE else View.GONE
        mView?.findViewById<View>(R.id.llplaceposition)?.visibility =
            if (isShowLocation) View.VISIBLE else View.GONE
        map["sourceId"] = sourceId
        map["sourceType"] = sourceType
        map["columnsType"] = columnsType
        map["replyId"] = replyId
        map["passiveReplyName"] = passiveReplyName
        map["passiveReplyId"] = passiveReplyId
        // "1" is seeded whenever the checkbox is shown, whatever its checked state. Only later
        // check changes update the value through the listener below.
        map["isAnonymous"] = if (isShowAnonymous) "1" else "0"
        // The reply hint is set only for a non-blank name. Otherwise the hint is left as it is.
        if (!map["passiveReplyName"].isNullOrBlank()) {
            mView?.findViewById<EditText>(R.id.etinputcommont)?.hint =
                "回复: ${map["passiveReplyName"]}"
        }
        mView?.findViewById<CheckBox>(R.id.cbwhetheranonymous)
            ?.setOnCheckedChangeListener { buttonView, isChecked ->
                map["isAnonymous"] = if (isChecked) "1" else "0"
            }
        return mDialogView!!
    }

    companion object {
        var mInstance: CommentDialogUtils? = null
        /**
         * Returns the cached instance and ignores ctx until release clears mInstance.
         */
        fun getInstance(ctx: Context) =
            mInstance ?: CommentDialogUtils(ctx).also { mInstance = it }
    }
}
