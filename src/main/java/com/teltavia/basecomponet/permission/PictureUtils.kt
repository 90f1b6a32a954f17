/*
 * Captures a photo with the camera or picks one from the album, then hands the resulting file path
 * to a caller. The camera flows first ask for camera permission. They then start a transparent
 * helper activity whose delegate launches the capture intent in onCreated and receives the outcome
 * in onActivityResult. With storage permission the camera writes a full image to a timestamped
 * file, and the shared path field carries that location from launch to result. Without it, the
 * thumbnail bitmap returned in the result intent is saved through bitmapToNativePath. Both capture
 * methods write the same path field, so a result always reads the value set by the most recent
 * launch.
 */
package com.teltavia.basecomponet.permission

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import com.alrilia.easyphotos.EasyPhotos
import com.alrilia.easyphotos.callback.SelectCallback
import com.alrilia.easyphotos.models.album.entity.Photo
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.UtilsTransActivity
import com.teltavia.basecomponet.config.GlideEngine
import com.teltavia.basecomponet.config.PermissionCons
import com.teltavia.basecomponet.utils.bitmapToNativePath
import java.io.File

object PictureUtils {

    /**
     * Set when a capture with storage permission is launched and read back in onActivityResult; it
     * stays empty until the first such launch.
     */
    private var path = ""

    /**
     * Request code given to startActivityForResult and compared in onActivityResult so only the
     * capture result is handled.
     */
    private const val TAKE_PICTURE = 0

    /**
     * 拍照
     *
     */
    fun takePhoto(activityResult: PicUtilsCallBack) {
        // If camera permission is refused, callBackError below is empty, so the caller's callback
        // is never invoked.
        PermissionUtils.getCameraPermission(object : PermissionCallBack {
            override fun callBackSuccess() {

                // This object has no activity of its own, so the transparent helper activity hosts
                // startActivityForResult and receives the result.
                UtilsTransActivity.start(object : UtilsTransActivity.TransActivityDelegate() {
                    override fun onCreated(activity: UtilsTransActivity, savedInstanceState: Bundle?) {
                        super.onCreated(activity, savedInstanceState)
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // A full-size output file is requested only with storage permission;
                        // otherwise the camera returns just a thumbnail in the "data" extra.
                        if (com.blankj.utilcode.util.PermissionUtils.isGranted(*PermissionCons.STORAGE_PERMISSION_ARR)) {
                            // The millisecond timestamp gives each capture a new file name under
                            // the myimage folder of external storage.
                            path = Environment.getExternalStorageDirectory().toString() + "/myimage/" + System.currentTimeMillis() + ".jpg"
                            val dirImage = File(path)
                            // Creates the myimage directory when the file is absent; a file
                            // already at this name is deleted so the camera writes a fresh image.
                            if (dirImage.exists() == false) {
                                dirImage.parentFile.mkdirs()
                            } else if(dirImage.exists()) {
                                dirImage.delete()
                            }
                            val imageUri: Uri?
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                val contentValues = ContentValues(1)
                                contentValues.put(
                                    MediaStore.Images.Media.DATA,
                                    dirImage.absolutePath
                                )
                                imageUri = Utils.getApp().contentResolver.insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    contentValues
                                )
                            } else {
                                // 将file转换成uri
                                // 文件转化为uri
                                imageUri = Uri.fromFile(dirImage)
                            }
                            // EXTRA_OUTPUT makes the camera write the full image to this URI
                            // rather than returning a thumbnail.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                        }
                        // The intent is launched even without storage permission, in that case
                        // with no EXTRA_OUTPUT.
                        activity.startActivityForResult(intent, TAKE_PICTURE)
                    }

                    override fun onActivityResult(
                        activity: UtilsTransActivity,
                        requestCode: Int, resultCode: Int, data: Intent?
                    ) {
                        super.onActivityResult(activity, requestCode, resultCode, data)
                        // Cancelled or failed captures invoke no callback here, though the helper
                        // activity is still finished.
                        if (resultCode == Activity.RESULT_OK && requestCode == TAKE_PICTURE) {

                            // Storage permission decides where the image is: the file at path, or
                            // the thumbnail bitmap in the result extras.
                            if (com.blankj.utilcode.util.PermissionUtils.isGranted(*PermissionCons.STORAGE_PERMISSION_ARR)) {
                                activityResult.takePhotoCallBack(path)
                            }else {
                                if (data != null && data.hasExtra("data")) {
                                    val bitmap = data.getParcelableExtra<Bitmap>("data")!!
                                    val checkPic = bitmap.bitmapToNativePath()
                                    activityResult.takePhotoCallBack(checkPic)
                                } else {
                                    // An empty string is reported when no thumbnail came back, so
                                    // callers must handle "".
                                    activityResult.takePhotoCallBack("")
                                }
                            }
                        }
                        // Finishing on every result closes the transparent activity whatever the
                        // outcome.
                        activity.finish()
                    }
                })
            }

            override fun callBackError() {}

        })
    }

    /**
     * 拍照,返回指定路径
     *
     */
    fun takePhotoWithError(
        successCallback: (String) -> Unit,
        failureCallback: () -> Unit
    ) {

        // Uses the same capture flow as takePhoto, but a denied permission, a cancelled capture
        // and a missing thumbnail all end in failureCallback.
        PermissionUtils.getCameraPermission(object : PermissionCallBack {


            override fun callBackSuccess() {

                UtilsTransActivity.start(object : UtilsTransActivity.TransActivityDelegate() {
                    override fun onCreated(activity: UtilsTransActivity, savedInstanceState: Bundle?) {
                        super.onCreated(activity, savedInstanceState)
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        if (com.blankj.utilcode.util.PermissionUtils.isGranted(*PermissionCons.STORAGE_PERMISSION_ARR)) {
                        path = Environment.getExternalStorageDirectory().toString() + "/myimage/" + System.currentTimeMillis() + ".jpg"
                        val dirImage = File(path)
                        if (dirImage.exists() == false) {
                            dirImage.parentFile.mkdirs()
                        } else if (dirImage.exists()) {
                            dirImage.delete()
                        }
                        val imageUri: Uri?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                val contentValues = ContentValues(1)
                                contentValues.put(
                                    MediaStore.Images.Media.DATA,
                                    dirImage.absolutePath
                                )
                                imageUri = Utils.getApp().contentResolver.insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    contentValues
                                )
                            } else {
                                // 将file转换成uri
                                // 文件转化为uri
                                imageUri = Uri.fromFile(dirImage)
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        }
                        activity.startActivityForResult(intent, TAKE_PICTURE)
                        }

                    override fun onActivityResult(
                        activity: UtilsTransActivity,
                        requestCode: Int,
                        resultCode: Int,
                        data: Intent?
                    ) {
                        super.onActivityResult(activity, requestCode, resultCode, data)
                        // A result with any other request code invokes neither callback.
                        if (requestCode == TAKE_PICTURE) {
                            if(resultCode == Activity.RESULT_OK) {
                                if (com.blankj.utilcode.util.PermissionUtils.isGranted(*PermissionCons.STORAGE_PERMISSION_ARR)) {
                                    successCallback(path)
                                } else {
                                    if (data != null && data.hasExtra("data")) {
                                        val bitmap = data.getParcelableExtra<Bitmap>("data")!!
                                        val checkPic = bitmap.bitmapToNativePath()
                                        successCallback.invoke(checkPic)
                                    } else {
                                        // Without storage permission, no "data" extra means there
                                        // is no image to report.
                                        failureCallback.invoke()
                                    }
                                }
                            } else {
                                // Any non-OK result code, such as the user backing out of the
                                // camera, counts as failure.
                                failureCallback.invoke()
                            }
                        }
                        activity.finish()
                    }
                })
            }

            override fun callBackError() {
                // Denied camera permission is reported as failure without opening the camera.
                failureCallback.invoke()
            }

        })
    }

    /**
     * 从相册选择一张图片
     */
    fun selectPhoto(activityResult: PicUtilsCallBack) {
        // Opens the album from the top activity with at most one selectable photo; the
        // FileProvider authority is the package name plus ".fileProvider", such as
        // com.example.app.fileProvider.
        EasyPhotos.createAlbum(ActivityUtils.getTopActivity(), false, GlideEngine.getInstance())
            .setFileProviderAuthority("${AppUtils.getAppPackageName()}.fileProvider")
            .setCount(1)
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, paths: ArrayList<String>, isOriginal: Boolean) {
                    // Only the first path is reported; an empty list gives no callback.
                    if (paths.isNotEmpty()) activityResult.takePhotoCallBack(paths[0])
                }

                // Cancelling the picker reports nothing to the caller.
                override fun onCancel() {}
            })
    }
}
