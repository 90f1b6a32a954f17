/*
 * Lets the user of the current top activity pick images or a video, then uploads the chosen files
 * as a single upload, a batch upload or a crop-then-upload. pickImage and pickVideo attach one
 * lifecycle observer per instance to the top FragmentActivity. When that activity is destroyed,
 * cancelUploadTask detaches the observer and cancels the shared coroutine scope, which stops any
 * crop or video-cover jobs still running. Results and errors reach callers only through onComplete
 * and onFailure lambdas, which helper handler objects carry along.
 */
package com.teltavia.basecomponet.utils

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v4.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.alrilia.easyphotos.EasyPhotos
import com.alrilia.easyphotos.callback.SelectCallback
import com.alrilia.easyphotos.models.album.entity.Photo
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.config.GlideEngine
import com.teltavia.basecomponet.dialogfragment.BottomChoiceDialogFragment
import com.teltavia.basecomponet.extension.stringArray
import com.teltavia.basecomponet.permission.PermissionUtils
import com.teltavia.basecomponet.permission.PictureUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class XHLUploadUtil {
    /**
     * No-op base class, so an anonymous subclass overrides only the callbacks it needs; because
     * choosePhoto overrides only onResult, cancelling the album triggers nothing.
     */
    open class SimpleSelectCallback : SelectCallback() {

        override fun onResult(photos: ArrayList<Photo>, paths: ArrayList<String>, isOriginal: Boolean) {
        }

        override fun onCancel() {
        }
    }

    /**
     * Declared inner so onDestroy can reach this instance's cancelUploadTask and scope.
     */
    inner class XhlLifeCycleObserver : LifecycleObserver {
        @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            cancelUploadTask()
        }
    }

    /**
     * Checked with isInitialized before each pick, so one instance registers at most one observer,
     * even when pickImage and pickVideo are both called.
     */
    internal lateinit var mLifecycleObserver: XhlLifeCycleObserver
    /**
     * Lazy: created on the first crop or cover launch, or by cancelUploadTask if nothing was ever
     * launched.
     */
    private val mScope: CoroutineScope by lazy { MainScope() }

    companion object {
        /**
         * Builds a new object on every call, so each caller gets its own scope and observer rather
         * than a shared one.
         */
        @JvmStatic
        fun getInstance() = XHLUploadUtil()
    }

    /**
     * 选择图片
     */
    fun pickImage(maxCount: Int,
                  withCrop: Boolean = false,
                  cropWidth: Int = 0,
                  cropHeight: Int = 0,
                  onComplete: (pathList: List<String>) -> Unit = { _ -> },
                  onFailure: () -> Unit = {}) {
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.run {
            // Reached only when the top activity is a FragmentActivity; otherwise the whole call
            // is skipped and no callback fires. The observer is bound to the first activity that
            // uses this instance.
            if (!this@XHLUploadUtil::mLifecycleObserver.isInitialized) {
                mLifecycleObserver = XhlLifeCycleObserver()
                lifecycle.addObserver(mLifecycleObserver)
            }
            // A count of zero or less becomes 1, e.g. -3 gives 1, while 5 stays 5.
            val mMaxCount = if (maxCount > 0) maxCount else 1
            // The handler receives this instance and every option, including the adjusted count,
            // so the chosen menu entry can drive the later steps.
            BottomChoiceDialogFragment.show(stringArray(R.array.base_choose_photo), PickImageChoiceHandler(this@XHLUploadUtil, withCrop, cropWidth, cropHeight, onComplete, onFailure, mMaxCount))
        }
    }

    internal fun takePhoto(onComplete: (path: String) -> Unit) {
        // The lambda is wrapped in a forwarder object before it is handed to PictureUtils.
        PictureUtils.takePhoto(TakePhotoPathForwarder(onComplete))
    }

    /**
     * 选择多张图片
     */
    internal fun choosePhoto(maxCount: Int, onComplete: (pathList: ArrayList<String>) -> Unit = { }) {
        // Picks from the top activity, which may be null or may not be a FragmentActivity, with
        // the puzzle and clean menus hidden.
        EasyPhotos.createAlbum(ActivityUtils.getTopActivity(), false, GlideEngine.getInstance())
                .setFileProviderAuthority("${AppUtils.getAppPackageName()}.fileProvider")
                .setCount(maxCount)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(object : SimpleSelectCallback() {
                    override fun onResult(photos: ArrayList<Photo>, paths: ArrayList<String>, isOriginal: Boolean) {
                        // Only the path list is forwarded; the Photo objects and the original-size
                        // flag are dropped.
                        onComplete.invoke(paths)
                    }
                })
    }

    /**
     * 上传图片
     */
    internal fun uploadImage(pathList: ArrayList<String>,
                             withCrop: Boolean = false,
                             cropWidth: Int = 0,
                             cropHeight: Int = 0,
                             onComplete: (pathList: List<String>) -> Unit = UploadImageDefaultOnComplete,
                             onFailure: () -> Unit = UploadImageDefaultOnFailure) {
        // Cropping happens only when it is requested and both sizes are positive; e.g. withCrop
        // true with cropWidth 0 uploads the files uncropped.
        if (withCrop && cropWidth > 0 && cropHeight > 0) {
            uploadCropImage(pathList, cropWidth, cropHeight, onComplete, onFailure)
        } else {
            uploadFileInternal(pathList, onComplete, onFailure)
        }
    }

    /**
     * 选择视频
     *
     * @param [onComplete] 第一个参数是视频，第二个是图片
     */
    fun pickVideo(maxSeconds: Int = Int.MAX_VALUE,
                  onComplete: (videoPath: String, coverImgPath: String) -> Unit = PickVideoDefaultOnComplete,
                  onFailure: () -> Unit = PickVideoDefaultOnFailure,
    ) {
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.run {
            if (!this@XHLUploadUtil::mLifecycleObserver.isInitialized) {
                mLifecycleObserver = XhlLifeCycleObserver()
                lifecycle.addObserver(mLifecycleObserver)
            }
            PermissionUtils.getStoragePermission(PickVideoPermissionCallback(this@XHLUploadUtil, maxSeconds, onComplete, onFailure))
        }
    }

    /**
     * 上传文件
     */
    private fun uploadFileInternal(filePathList: ArrayList<String>,
                                   onComplete: (List<String>) -> Unit,
                                   onFailure: () -> Unit = UploadFileInternalDefaultOnFailure) {
        // An empty list returns without calling onComplete or onFailure.
        if (filePathList.isEmpty()) {
            return
        }
        // Two or more paths go to the batch upload; exactly one goes to the single-file upload.
        if (filePathList.size > 1) {
            uploadFiles(filePathList, onComplete, onFailure)
        } else {
            uploadSingleFile(filePathList.first(), onComplete, onFailure)
        }
    }

    /**
     * 上传单个文件
     */
    internal fun uploadSingleFile(filePath: String,
                                  onComplete: (List<String>) -> Unit,
                                  onFailure: () -> Unit = UploadSingleFileDefaultOnFailure) {
        // The listener wraps both callbacks, so the upload reports back through it.
        UploadFileUtils.uploadFileToAliOss(filePath, SingleFileUploadListener(onComplete, onFailure))
    }

    /**
     * 上传多个文件
     */
    private fun uploadFiles(filePathList: ArrayList<String>,
                            onComplete: (List<String>) -> Unit,
                            onFailure: () -> Unit = UploadFilesDefaultOnFailure) {
        // Success and error are wrapped in separate objects and passed before the path list.
        UploadFileUtils.batchUploadFilesToAliOss(UploadedUrlsForwarder(onComplete), BatchUploadErrorHandler(onFailure), filePathList)

    }

    /**
     * 上传裁剪图片
     */
    private fun uploadCropImage(originPathList: ArrayList<String>,
                                cropWidth: Int, cropHeight: Int,
                                onComplete: (List<String>) -> Unit = UploadCropImageDefaultOnComplete,
                                onFailure: () -> Unit = UploadCropImageDefaultOnFailure) {
        val cropList = ArrayList<String>()
        // Runs on MainScope's main dispatcher and crops one image after another, so cropList keeps
        // the order of originPathList. If the activity is destroyed, the job is cancelled.
        mScope.launch {
            for (path in originPathList) {
                cropList.add(path.cropImg(cropWidth = cropWidth, cropHeight = cropHeight))
            }
            // Runs only after every crop has finished; an empty input leads to an empty list,
            // which ends without any callback.
            uploadFileInternal(cropList, onComplete, onFailure)
        }
    }

    /**
     * 上传视频及其封面
     */
    internal fun uploadVideoWithCover(pathList: ArrayList<String>,
                                      onComplete: (videoPath: String, coverImgPath: String) -> Unit,
                                      onFailure: () -> Unit) {
        if (pathList.isEmpty()) {
            return
        }
        // Only the first path is treated as the video; any other entries are ignored.
        val videoPath = pathList.first()

        // The handler stands in as the single upload's onComplete, and it carries this instance,
        // the local video path and both caller callbacks.
        uploadSingleFile(videoPath, VideoUploadedHandler(this, videoPath, onComplete, onFailure), onFailure)
    }


    /**
     * 上传视频封面
     */
    internal fun uploadVideoCover(videoPath: String, onComplete: (pathList: List<String>) -> Unit, onFailure: () -> Unit) {

        // Runs on the IO dispatcher but stays inside mScope, so cancelling on destroy also stops
        // it.
        mScope.launch(Dispatchers.IO, block = VideoCoverUploadBlock(this, videoPath, onComplete, onFailure))
    }

    private fun cancelUploadTask() {
        // The observer is removed from whatever activity is on top now.
        if (this::mLifecycleObserver.isInitialized) {
            (ActivityUtils.getTopActivity() as? FragmentActivity)?.lifecycle?.removeObserver(mLifecycleObserver)
        }
        // Cancels every coroutine that mScope has launched.
        mScope.cancel()
    }
}
