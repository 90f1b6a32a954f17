/*
 * Implements the ShareService contract on top of the Umeng social SDK. Share requests map a
 * channel name to a SHARE_MEDIA value, build an option through UMShareUtils, and pass the SDK's
 * success or error to the caller's callback. getPlatformInfo asks UMShareAPI for a user profile,
 * with the topmost activity as host. The dialog methods show ShareDialogFragment either on a given
 * FragmentManager or on the top activity's. onActivityResult forwards activity results to
 * UMShareAPI.
 */
package com.alrilia.umengsharecomponent.shareserviceimpl

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager

import com.blankj.utilcode.util.ActivityUtils
import com.alrilia.umengsharecomponent.entity.ShareDialogBean
import com.alrilia.umengsharecomponent.extension.toUmengShareMedia
import com.alrilia.umengsharecomponent.impl.XHLUMAuthListenerImpl
import com.alrilia.umengsharecomponent.impl.XHLUMShareListenerImpl
import com.alrilia.umengsharecomponent.option.UMShareUtils
import com.alrilia.umengsharecomponent.share.dialog.ShareDialogFragment
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.PlatformAuthEntity
import com.teltavia.basecomponet.entity.ShareDataEntity
import com.teltavia.basecomponet.entity.ShareDialogEntity
import com.teltavia.basecomponet.interfacer.JsUMengCallBack
import com.teltavia.basecomponet.service.umengsharecomponent.ShareService
import com.teltavia.basecomponet.utils.toObject

class ShareServiceImpl:ShareService {
    override fun doShare(context: Context, jsonParams: String, shareCallBack: JsUMengCallBack) {
        // jsonParams is deserialized into ShareDialogBean, and its string shareChannel picks the
        // target platform below.
        val shareDialogBean = jsonParams.toObject(ShareDialogBean::class.java)
        // Matches the channel string against SHARE_MEDIA enum names, so "WEIXIN" gives
        // SHARE_MEDIA.WEIXIN. Any other value, including "SINA", falls back to QQ.
        val shareChannel = when(shareDialogBean.shareChannel){
            SHARE_MEDIA.WEIXIN_CIRCLE.name -> SHARE_MEDIA.WEIXIN_CIRCLE
            SHARE_MEDIA.WEIXIN.name -> SHARE_MEDIA.WEIXIN
            SHARE_MEDIA.QQ.name -> SHARE_MEDIA.QQ
            SHARE_MEDIA.QZONE.name -> SHARE_MEDIA.QZONE
            else ->SHARE_MEDIA.QQ
        }
        // Copies the url, description, title and image url from the bean into a new option, then
        // shares to the chosen channel.
        UMShareUtils.getInstance()
                .newOption()
                .setShareTargetUrl(shareDialogBean.shareUrl)
                .setShareDes(shareDialogBean.shareDescription)
                .setShareTitle(shareDialogBean.shareTitle)
                .setShareImgUrl(shareDialogBean.shareImgUrl)
                .build()
                .doShare(shareChannel,object : XHLUMShareListenerImpl() {
                    // Only the SDK's result and error are mapped onto the JS callback. Other
                    // listener methods keep XHLUMShareListenerImpl's behavior.
                    override fun onResult(share_media: SHARE_MEDIA) {
                        shareCallBack.shareSuccess()
                    }
                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        shareCallBack.shareError(throwable)
                    }
                })
    }

    override fun shareToPlatform(shareData: ShareDataEntity, successCallback: () -> Unit, failureCallback: (Throwable) -> Unit) {
        // Uses the same name-to-enum mapping as doShare, except that SINA is also recognised here.
        // Unknown names still go to QQ.
        val shareChannel = when(shareData.shareChannel){
            SHARE_MEDIA.WEIXIN_CIRCLE.name -> SHARE_MEDIA.WEIXIN_CIRCLE
            SHARE_MEDIA.WEIXIN.name -> SHARE_MEDIA.WEIXIN
            SHARE_MEDIA.QQ.name -> SHARE_MEDIA.QQ
            SHARE_MEDIA.SINA.name -> SHARE_MEDIA.SINA
            SHARE_MEDIA.QZONE.name -> SHARE_MEDIA.QZONE
            else ->SHARE_MEDIA.QQ
        }
        // The share content comes straight from ShareDataEntity, and the outcome is reported
        // through the two lambdas instead of a JS callback.
        UMShareUtils.getInstance()
                .newOption()
                .setShareTargetUrl(shareData.shareUrl)
                .setShareDes(shareData.shareDescription)
                .setShareTitle(shareData.shareTitle)
                .setShareImgUrl(shareData.shareImgUrl)
                .build()
                .doShare(shareChannel,object : XHLUMShareListenerImpl() {
                    override fun onResult(share_media: SHARE_MEDIA) {
                        successCallback()
                    }
                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        failureCallback(throwable)
                    }
                })
    }

    override fun getPlatformInfo(platform: ShareItemType, successCallback: (PlatformAuthEntity) -> Unit) {
        // The dialog item type is converted to the SDK's platform enum. The top activity serves
        // both to obtain UMShareAPI and as the host of the platform login flow.
        val shareMedia = platform.toUmengShareMedia()
        val activity = ActivityUtils.getTopActivity()
        UMShareAPI.get(activity).getPlatformInfo(activity,shareMedia,object : XHLUMAuthListenerImpl() {
            // Calls super first so the base listener's handling still runs. A missing key becomes
            // an empty string, so a map without "unionid" yields unionId "". Only completion
            // reaches successCallback, while error and cancel stay with the base listener.
            override fun onComplete(share_media: SHARE_MEDIA, action: Int, map: MutableMap<String, String>) {
                super.onComplete(share_media, action, map)
                val userId = map.getOrElse("uid") { "" }
                val userName = map.getOrElse("name") { "" }
                val userAvatar = map.getOrElse("iconurl") { "" }
                val unionId = map.getOrElse("unionid") { "" }
                val entity = PlatformAuthEntity(userId,userName,userAvatar,unionId)
                successCallback(entity)
            }
        })
    }
    override fun showShareDialogFragment(
        shareDialogEntity: ShareDialogEntity,
        typeArrayList: ArrayList<ShareItemType>,
        spanCount: Int,
        showMask: Boolean,
        dismissCallback: (ShareDialogEntity) -> Unit
    ) {
        // When the top activity is not a FragmentActivity, the safe cast gives null and no dialog
        // is shown.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        activity?.let { topActivity ->
            showShareDialogFragment(topActivity.supportFragmentManager, shareDialogEntity, typeArrayList, spanCount, showMask, dismissCallback)
        }
    }

    override fun showShareDialogFragment(
        fragmentManager: FragmentManager,
        shareDialogEntity: ShareDialogEntity,
        typeArrayList: ArrayList<ShareItemType>,
        spanCount: Int,
        showMask: Boolean,
        dismissCallback: (ShareDialogEntity) -> Unit
    ) {
        // The dismiss callback is attached before show, and the fragment is tagged with its
        // class's simple name.
        ShareDialogFragment.newInstance(shareDialogEntity,typeArrayList,spanCount,showMask).run {
            onDialogDismissCallback = dismissCallback
            show(fragmentManager,ShareDialogFragment::class.java.simpleName)
        }
    }

    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(context).onActivityResult(requestCode,resultCode,data)
    }
}
