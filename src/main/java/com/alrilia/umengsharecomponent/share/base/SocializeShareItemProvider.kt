/*
 * Shares to a social platform when the item is clicked, then logs the share on the server and
 * reports the outcome. Without a poster path it builds a link share from shareData through
 * UMShareUtils; with an existing poster file it shares that image through ShareAction; otherwise
 * it logs an error and shows a failure toast. Both share paths call shareLog on result, which
 * launches a request, shows points or a toast, and notifies the web component.
 */
package com.alrilia.umengsharecomponent.share.base

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.annotation.UiThread

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.alrilia.umengsharecomponent.extension.toUmengShareMedia
import com.alrilia.umengsharecomponent.impl.XHLUMShareListenerImpl
import com.alrilia.umengsharecomponent.option.ShareDialogRequestHelper
import com.alrilia.umengsharecomponent.option.UMShareUtils
import com.alrilia.umengsharecomponent.repository.WebRemoteRepository
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.teltavia.basecomponet.entity.ShareDialogEntity
import com.teltavia.basecomponet.extension.alternative
import com.teltavia.basecomponet.service.usercomponent.UserService
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService
import com.xiaojinzi.component.impl.service.ServiceManager

import kotlinx.coroutines.launch

@UiThread
abstract class SocializeShareItemProvider(
    protected val shareData: ShareDialogEntity,
    @DrawableRes icon: Int,
    @StringRes name: Int
) : AbstractShareItemProvider(icon, name) {

    override fun onItemClick() {
        // Nothing happens when shareData has no shareParams.
        val params = shareData.shareParams ?: return
        if (params.posterFilePath.isNullOrEmpty()) {
            val processor = UMShareUtils.getInstance().newOption()
                .setShareTargetUrl(shareData.shareUrl(getItemType()))
                .setShareDes(params.shareDescription.alternative(params.shareTitle ?: ""))
                .setShareTitle(params.shareTitle ?: "")
                .setShareImgUrl(shareData.shareImageUrl())
                .build()

            processor.doShare(getItemType().toUmengShareMedia(), object : XHLUMShareListenerImpl() {
                override fun onResult(share_media: SHARE_MEDIA) {
                    shareLog()
                }
            })

        } else if (FileUtils.isFileExists(params.posterFilePath)) {
            // The same poster file serves as both the image and its thumbnail, each bound to the
            // current top activity.
            val image = UMImage(ActivityUtils.getTopActivity(), FileUtils.getFileByPath(params.posterFilePath))
            image.setThumb(UMImage(ActivityUtils.getTopActivity(), FileUtils.getFileByPath(params.posterFilePath)))
            ShareAction(ActivityUtils.getTopActivity())
                .withMedia(image)
                .setPlatform(getItemType().toUmengShareMedia())
                .setCallback(object : XHLUMShareListenerImpl() {
                    override fun onResult(share_media: SHARE_MEDIA) {
                        shareLog()
                    }
                }).share()
        } else {
            // Reached when a poster path is set but no file exists there.
            LogUtils.e("海报分享失败，没有找到指定的海报图片(${params.posterFilePath})")
            ToastUtils.showShort("分享失败")
        }
    }

    /**
     * 分享回调
     */
    private fun shareLog() {
        //发送 HTTP 请求以记录分享日志
        ShareDialogRequestHelper.requestWithScope("ShareDialogFragment") { val scope = this
            // The request runs in a coroutine launched from the scope ShareDialogRequestHelper
            // provides for the name "ShareDialogFragment".
            scope.launch {

                // Missing otherParams fields are sent as empty strings.
                val getShareLogResponse = WebRemoteRepository.shareLog(
                    getItemType().platformCode,
                    shareData.otherParams?.sourceId ?: "",
                    shareData.otherParams?.sourceType ?: ""
                )

                // A null response shows no toast. With a point value the user service shows a
                // points popup, and if that service is absent a plain toast is shown instead.
                getShareLogResponse?.apply {
                    if (point != null) {
                        (ServiceManager.get<UserService>(UserService::class.java))?.showIntegralPop(
                            "分享成功",
                            point
                        ) ?: run {
                            ToastUtils.showShort("分享成功")
                        }
                    } else {
                        ToastUtils.showShort("分享成功")
                    }
                }

                (ServiceManager.get<WebComponentService>(WebComponentService::class.java))?.callJSFunction(
                    "cq_callBack_share",
                    if (getShareLogResponse != null) 1 else 0,
                    getItemType().platformCode
                )
            }
        }
    }

}
