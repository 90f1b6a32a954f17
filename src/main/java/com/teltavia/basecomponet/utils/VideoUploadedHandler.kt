/*
 * Second stage of a video-with-cover upload. Given the URL list from the video upload, it starts
 * XHLUploadUtil.uploadVideoCover for the same local videoPath. Once that succeeds, it calls
 * onComplete with the first video URL and the first cover URL.
 */
package com.teltavia.basecomponet.utils

internal class VideoUploadedHandler(
    val util: XHLUploadUtil,
    val videoPath: String,
    val onComplete: (videoUrl: String, coverUrl: String) -> Unit,
    val onFailure: () -> Unit
) : (List<String>) -> Unit {
    // 视频上传完成
    override fun invoke(uploadVideoList: List<String>) {
        // first() throws on an empty list, so the video upload must report at least one URL.
        val videoUrl = uploadVideoList.first()
        // The cover upload only starts after the video upload has finished; the same onFailure
        // serves both stages.
        util.uploadVideoCover(videoPath, { coverList: List<String> ->
            // 视频封面上传完成
            val cover = coverList.first()
            onComplete(videoUrl, cover)
        }, onFailure)
    }
}
