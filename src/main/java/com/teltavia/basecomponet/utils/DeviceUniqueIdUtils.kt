/*
 * Stores a device identifier in Configs through setOaid. From Android 10 on, that value comes only
 * from the MSA SDK lookup in msa. Below Android 10, the lookup result is replaced by the IMEI when
 * every phone-status permission is granted, and otherwise by an empty string. When the SDK
 * supplies an id, msa also starts uniqueCodeUpload on the IO dispatcher, which reports that id
 * together with Android ID, model, screen and OS details through a Retrofit call.
 */
package com.teltavia.basecomponet.utils

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bun.miitmdid.core.MdidSdkHelper
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.PermissionCons
import com.teltavia.basecomponet.http.CommonRequest
import com.teltavia.basecomponet.http.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 *@description 获取 oaid id
 */
object DeviceUniqueIdUtils {


    /**
    @description:  获取 oaid，Android 10.0 以下还需 PHONE_STATUS_PERMISSION_ARR 权限
     * Android 10.0 通过OA来识别设备唯一性 ,10.0以下需要上述权限
     */
    fun getDeviceUniqueId(isShowPermissionDialog: Boolean){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The lookup is posted to the main thread, not run inline, and nothing else on this
            // path writes the value afterwards.
            MainScope().launch(Dispatchers.Main) {
                Configs.setOaid(msa())
            }
        } else {
            // Called from the main thread, the lookup runs at once, before the synchronous code
            // below, which then stores the IMEI or an empty value over its result.
            MainScope().launch(Dispatchers.Main.immediate) {
               Configs.setOaid(msa())
            }

            //Android 9.0 手机权限控制
            for (per in PermissionCons.PHONE_STATUS_PERMISSION_ARR){
                // The loop stops at the first missing permission, so a permission dialog is only
                // ever requested for that one permission.
                if (!PermissionUtils.isGranted(per)){
                    if (isShowPermissionDialog){
                        PermissionUtils.permission(per).callback(object :PermissionUtils.FullCallback{

                            //全部权限被授予
                            override fun onGranted(permissionsGranted: MutableList<String>?) {
                                permissionsGranted?.let {
                                    for (perSecond in it) {
                                        // Only grants that are in the phone-status list lead to
                                        // the IMEI being stored, which overwrites the empty value
                                        // set below.
                                        if (PermissionCons.PHONE_STATUS_PERMISSION_ARR.contains(perSecond)) {
                                            Configs.setOaid(PhoneUtils.getIMEI())
                                        }
                                    }
                                }
                            }


                            // A denial leaves the empty string in place.
                            override fun onDenied(
                                permissionsDeniedForever: MutableList<String>?,
                                permissionsDenied: MutableList<String>?
                            ) {
                            }
                        }).request()
                    }
                    // This runs right after request() and before the user answers, so the empty
                    // value holds until onGranted replaces it.
                    Configs.setOaid("")
                    return

                }
            }

            //权限均已授予，使用IMEI
            Configs.setOaid(PhoneUtils.getIMEI())
        }
    }


    private fun msa(): String {
        // Returned unchanged when the SDK reports no support, gives no supplier, throws, or has
        // not run the callback by the time msa returns.
        var oaid = "1"
        try {
            MdidSdkHelper.InitSdk(Utils.getApp(), true) { support, idSupplier ->


                if (!support) {
                    LogUtils.i("msa: this device do not support oaid sdk ")
                    return@InitSdk
                }

                if (idSupplier == null) {
                    LogUtils.i("this device do not support oaid sdk . no id back")
                } else {
                    if (!idSupplier.isSupported) {
                        LogUtils.i("this device do not support oaid sdk . no id back ...")
                        return@InitSdk
                    }

                    // This assignment changes the return value only if the callback runs before
                    // msa returns, but the upload below always receives the supplier's id.
                    oaid = idSupplier.oaid
                    MainScope().launch(Dispatchers.IO){
                        //修改oaid，需要向接口上报标志
                        uniqueCodeUpload(oaid)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i("捕获deviceUniqueCode 异常: ${e.message}")
        }
        LogUtils.i("msa: $oaid")
        return oaid
    }


    /** 向接口上报设备识别信息 */
    private suspend fun uniqueCodeUpload(oaid: String) =
        withContext(Dispatchers.IO) {

            // Values mix plain strings, a Boolean and two JSON-formatted strings built from
            // templates, for example "size" : "1080 * 2340".
            val map = mutableMapOf<String, Any>()

            //设备识别码
            map["phoneUniqueCode"] = oaid

            //Android ID
            val androidID = DeviceUtils.getAndroidID()
            map["androidId"] = androidID

            //手机型号
            map["phoneModel"] = """
                {
                   "model" : "${Build.MODEL}",
                   "brand" : "${Build.BRAND}",
                   "device" : "${Build.DEVICE}",
                   "manufacturer" : "${Build.MANUFACTURER}",
                   "display" : "${Build.DISPLAY}",
                   "size" : "${ScreenUtils.getScreenWidth()} * ${ScreenUtils.getScreenHeight()}"
                }
            """.trimIndent()

            //操作系统信息
            map["phoneSystem"] = """
                {
                 "releaseVersion" : "${Build.VERSION.RELEASE}",
                 "targetApiVersion" : "${Build.VERSION.SDK_INT}"
                }
            """.trimIndent()


            // 是否已接入我的新闻sdk
            map["useSdk"] = true

            //sdk版本号
            map["currentSdkVersion"] = "1.0.0"

            //是否为模拟器
            map["phoneManufacturer"] = DeviceUtils.isEmulator().toString()


            // The call is executed synchronously on the IO dispatcher. Its response is only
            // logged, and any exception is printed and swallowed, so the caller never sees a
            // failure.
            val call = RetrofitUtil.createRequest(CommonRequest::class.java)
                .saveAndroidDevicesUniqueId(map)

            try {
                val execute = call.execute()
                LogUtils.i("uniqueCodeUpload: callback $execute")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
}
