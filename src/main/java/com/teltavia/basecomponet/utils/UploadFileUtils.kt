/*
 * Uploads local files to Aliyun OSS, either one at a time or as a sequential batch, and drives a
 * shared progress dialog while it does so. Each upload first requests STS credentials and a target
 * directory from the backend in getAliConfig, keyed by the file's extension. doUpload then builds
 * an OSS client and sends an asynchronous put whose callbacks report to a FileUpLoadListener. A
 * batch fetches the config once, then batchUploadFileInternal pops paths from a shared queue and
 * calls itself again from each success callback until the queue is empty. All state lives in the
 * object's mutable fields, so starting a second batch clears the lists of one still running.
 */
package com.teltavia.basecomponet.utils

import android.os.Environment
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.entity.AliOssConfigsEntity
import com.teltavia.basecomponet.http.CommonRequest
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.interfacer.FileUpLoadListener
import com.teltavia.basecomponet.utils.videozip.VideoCompress
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import kotlin.jvm.JvmStatic

object UploadFileUtils {

	// TODO: 优化上传后weakRefernce，缓存内存不够，存储问题最后

	var suffix: String = ""
	var VIDEOOUTCOMPRESSPATH = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${Configs.getAppId()}${File.separator}videoCompress"
	/**
	 * Cached config reused by non-single uploads; while it is null, uploadFileToAliOss with
	 * isSingle false does nothing.
	 */
	var mAliOssConfigsEntity: AliOssConfigsEntity? = null
	var dest: File? = null
	/**
	 * getDialogProgress checks isInitialized first, so it returns 0 before any dialog has been
	 * shown.
	 */
	internal lateinit var mDialogRef: WeakReference<UploadProgressDialog>
	private const val isUpLoadVideo = false

	/**
	 * Holds the paths not yet started; poll removes each one before its upload begins.
	 */
	val mBatchUploadingFileList: LinkedList<String> by lazy(UploadingFileListFactory)
	val mBatchUploadedFileList: ArrayList<String> by lazy(UploadedFileListFactory)
	/**
	 * Batch size fixed at start and used as the denominator of overall progress.
	 */
	var fileNum = 1

	@JvmStatic
	fun batchUploadFilesToAliOssVArg(onSucceed: (List<String>) -> Unit = {},
								 onFailure: (msg: String) -> Unit = {},
								 vararg filePathArray: String) {
		val list = arrayListOf<String>()
		list.addAll(filePathArray)
		batchUploadFilesToAliOss(onSucceed, onFailure, list)
	}

	@JvmStatic
	fun batchUploadFilesToAliOss(onSucceed: (List<String>) -> Unit = {},
								 onFailure: (msg: String) -> Unit = {},
								 fileList: List<String>) {
		// Clearing happens before the empty check, so an empty call still resets both lists and
		// never invokes onSucceed.
		mBatchUploadingFileList.clear()
		mBatchUploadedFileList.clear()
		if (fileList.isEmpty()) return
		mBatchUploadingFileList.addAll(fileList)
		fileNum = mBatchUploadingFileList.size
		showMyProgressDialog()
		setDialogTitle("文件上传中，请耐心等待哟~")
		setDialogProgress(0)
		// The config is requested once, using the first file's extension; every file in the batch
		// then reuses the cached credentials.
		getAliConfig(mBatchUploadingFileList[0], object : FileUpLoadListener {
			override fun onSuccess(videoUrl: String?) {
				batchUploadFileInternal(onSucceed, onFailure)
			}

			override fun onFailure(errorMsg: String?) {
				dismissMyProgressDialog()
				onFailure.invoke(errorMsg ?: "")
			}

			override fun onProgress(currentSize: Long, totalSize: Long) {

			}

		}, false)
	}

	fun batchUploadFileInternal(onSucceed: (List<String>) -> Unit, onFailure: (msg: String) -> Unit) {
		if (!mBatchUploadingFileList.isEmpty()) {
			mBatchUploadingFileList.poll()?.let {
				uploadFileToAliOss(it, object : FileUpLoadListener {
					override fun onSuccess(videoUrl: String) {
						mBatchUploadedFileList.add(videoUrl)
						batchUploadFileInternal(onSucceed, onFailure)
					}

					override fun onFailure(errorMsg: String) {
						LogUtils.dTag("fileUpLoadLog", "文件批量上传失败")
						onFailure.invoke(errorMsg)
						mBatchUploadingFileList.clear()
						mBatchUploadedFileList.clear()
						dismissMyProgressDialog()
					}

					override fun onProgress(currentSize: Long, totalSize: Long) {
						// Maps per-file progress onto the whole batch. With fileNum 4, the first
						// file leaves 3 queued, so halfway through it gives 50*100/4/100 = 12. The
						// third file leaves 1 queued, so 2 are done and halfway through it gives
						// 12 + 2*100/4 = 62.
						if (fileNum - 1 == mBatchUploadingFileList.size) {
							setDialogProgress((currentSize * 100 / fileNum / totalSize).toInt())
						} else {
							setDialogProgress((currentSize * 100 / fileNum / totalSize + (fileNum - 1 - mBatchUploadingFileList.size) * 100 / fileNum).toInt())
						}
						getDialogProgress()?.let {
							// Only the last file's final bytes reach 100, which closes the dialog
							// before its completion callback arrives.
							if (it == 100) {
								dismissMyProgressDialog()
							}
						}
					}

				}, false)

			}
		} else {
			// Reached once the queue is drained; a copy is passed so later clears don't change the
			// caller's list.
			dismissMyProgressDialog()
			onSucceed.invoke(ArrayList(mBatchUploadedFileList))
		}
	}

	@JvmStatic
	fun uploadFileToAliOss(filePath: String, listener: FileUpLoadListener) {
		uploadFileToAliOss(filePath, listener, true)
	}

	/**
	 * isSingle true fetches fresh credentials; false reuses mAliOssConfigsEntity.
	 */
	fun uploadFileToAliOss(filePath: String, listener: FileUpLoadListener, isSingle: Boolean = true) {
		if (isSingle) {
			getAliConfig(filePath, listener, isSingle)
		} else {
			// Takes the text after the last dot, so "a/b.mp4" gives ".mp4"; a path without a dot
			// gives "." followed by the whole path.
			suffix = "." + filePath.split(".")[filePath.split(".").size - 1]
			val bean = mAliOssConfigsEntity
			if (bean != null) {
				doUpload(bean, suffix, filePath, listener, isSingle)
			}
		}
	}

	internal fun getAliConfig(destPath: String, listener: FileUpLoadListener?, isSingle: Boolean = true) {
		suffix = "." + destPath.split(".")[destPath.split(".").size - 1]
		RetrofitUtil.post(RetrofitUtil.createRequest(CommonRequest::class.java).getAliyunOSSConfigs(suffix),
			AliOssConfigCallback(isSingle, destPath, listener))
	}

	fun doUpload(bean: AliOssConfigsEntity, suffix: String, destPath: String, listener: FileUpLoadListener?, isSingle: Boolean) {
		val credentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(
			bean.accessKeyId,
			bean.accessKeySecret,
			bean.securityToken)
		val conf = ClientConfiguration()
		conf.connectionTimeout = 15 * 1000 // 连接超时15秒
		conf.socketTimeout = 15 * 1000 // socket超时15秒
		conf.maxConcurrentRequest = 5 // 最大并发请求数5个
		conf.maxErrorRetry = 2 // 失败后最大重试次数2次
		OSSLog.enableLog() //开启日志
		val oss: OSS = OSSClient(Utils.getApp(), bean.endpoint, credentialProvider)
		// The object key is the server directory plus the current epoch milliseconds plus the file
		// suffix.
		val put = PutObjectRequest(bean.bucket, bean.dir + Date().time + suffix, destPath)
		put.progressCallback = OssUploadProgressCallback<PutObjectRequest>(listener, isSingle)
		// Returns at once; success, failure and progress arrive through the callback objects.
		oss.asyncPutObject(put, OssUploadCompletedCallback(destPath, bean, listener, isSingle))
	}

	private fun videoZip(uploadFileStr: String, listener: FileUpLoadListener) {
		val outPath = createVideoOutCompressfile()
		//调用我们的压缩方法
		VideoCompress.compressVideoLow(uploadFileStr, outPath, VideoCompressUploadListener(outPath, listener))
	}

	/**
	 * Picks the first free name in the top activity's external cache, trying zip_video.mp4, then
	 * zip_video1.mp4, and so on, and keeps the result in dest.
	 */
	fun createVideoOutCompressfile(): String {
		val file = File(ActivityUtils.getTopActivity().externalCacheDir!!.absolutePath)
		dest = File(file, "zip_video.mp4")
		var index = 0
		while (dest!!.exists()) {
			dest = File(file, "zip_video" + ++index + ".mp4")
		}
		return dest!!.absolutePath
	}

	fun showMyProgressDialog() {
		ActivityUtils.getTopActivity().runOnUiThread(ShowMyProgressDialogTask)
	}

	fun setDialogProgress(progress: Int) {
		ActivityUtils.getTopActivity().runOnUiThread(SetDialogProgressTask(progress))
	}

	fun getDialogProgress(): Int? {
		// Yields null once the dialog has been garbage-collected, and 0 when no dialog was ever
		// created.
		return if (::mDialogRef.isInitialized) mDialogRef.get()?.progressBarPercentage else 0
	}

	fun setDialogTitle(title: String) {
		ActivityUtils.getTopActivity().runOnUiThread(SetDialogTitleTask(title))
	}

	fun dismissMyProgressDialog() {
		ActivityUtils.getTopActivity().runOnUiThread(DismissMyProgressDialogTask)
	}

	fun deleteFile(file: File) {
	}
}
