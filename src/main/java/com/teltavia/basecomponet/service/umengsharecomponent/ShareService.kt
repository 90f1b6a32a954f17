/*
 * Declares the sharing contract built on the UMeng platform. It covers a deprecated JSON-string
 * share kept for old pages, shareToPlatform with success and failure lambdas, platform login info,
 * and a share dialog. The host activity must forward its onActivityResult calls to this service so
 * that platform results reach it. The dialog has two overloads with the same defaults: five
 * columns, mask shown and a no-op dismiss callback.
 */
package com.teltavia.basecomponet.service.umengsharecomponent

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentManager
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.PlatformAuthEntity
import com.teltavia.basecomponet.entity.ShareDataEntity
import com.teltavia.basecomponet.entity.ShareDialogEntity
import com.teltavia.basecomponet.interfacer.JsUMengCallBack
import java.util.ArrayList

interface ShareService {
    /**
     * 使用UMeng平台的次数分享接口
     * @param context 上下文
     * @param jsonParams 分享所需字符串参数 json格式
     * @param shareCallBack JavaScript回调接口shareCallBack
     */
    @Deprecated("已过期，仅作兼容旧版本使用，新版本页面请勿使用", replaceWith = ReplaceWith("shareToPlatform"))
    fun doShare(context: Context, jsonParams: String, shareCallBack: JsUMengCallBack)

    /**
     * 分享对外调用接口
     * @param shareData : 分享内容实体
     * @param successCallback : 分享成功后调用
     * @param failureCallback : 分享失败后调用
     * @return: 无返回值
     */
    fun shareToPlatform(shareData: ShareDataEntity,
                        successCallback:()->Unit,
                        failureCallback: (Throwable) -> Unit)

    /**
     * 在activity的onActivityResult中放上调用
     */
    fun onActivityResult(context: Context,requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * 获取平台信息,登录接口
     */
    fun getPlatformInfo(platform: ShareItemType, successCallback: (PlatformAuthEntity) -> Unit )

    /**
     * 分享对话框
     */

    fun showShareDialogFragment(
        shareDialogEntity: ShareDialogEntity,
        typeArrayList: ArrayList<ShareItemType>, spanCount: Int = 5, showMask: Boolean = true,dismissCallback:(ShareDialogEntity) -> Unit = {}
    )

    /**
     * Same as the overload above, but here the caller supplies the FragmentManager that hosts the
     * dialog. The other overload takes none, so its implementation must choose one itself.
     */
    fun showShareDialogFragment(
        fragmentManager: FragmentManager,
        shareDialogEntity: ShareDialogEntity,
        typeArrayList: ArrayList<ShareItemType>, spanCount: Int = 5, showMask: Boolean = true,dismissCallback:(ShareDialogEntity) -> Unit = {}
    )
}
