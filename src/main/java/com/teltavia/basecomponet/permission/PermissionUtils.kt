/*
 * Gates camera, storage, location and audio features behind runtime permission checks and reports
 * the result through a PermissionCallBack. Each get method stores its callback in mCallBack and
 * checks whether the permissions are already granted. If they are, it reports success at once. If
 * not, it either asks the system through blankj PermissionUtils or, when a "denied before" flag
 * for this app id is stored in preferences, reports an error and shows a dialog that opens the
 * app's settings page. The location method also checks an in-app switch stored under
 * Configs.KET_LOCATION, and when that switch is off it only offers to turn it back on. Because
 * mCallBack is one shared field, an answer that arrives after a newer request has started goes to
 * the newer caller's callback.
 */
package com.teltavia.basecomponet.permission

import android.Manifest
import android.annotation.SuppressLint
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils.isGranted
import com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings
import com.blankj.utilcode.util.RomUtils
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.PermissionCons
import com.teltavia.basecomponet.utils.SPreferencesmyy.getData
import com.teltavia.basecomponet.utils.SPreferencesmyy.setData

@SuppressLint("StaticFieldLeak")
/**
 * PermissionUtils 权限工具类
 */
object PermissionUtils {
    /**
     * The library callbacks read this field when the answer arrives rather than capturing the
     * caller's object. It is replaced on every call and set to null only after a denial.
     */
    private var mCallBack: PermissionCallBack? = null
    /**
     * This key and the three below mark a permission as denied through the system prompt.
     * Appending Configs.getAppId() gives each app id its own flag.
     */
    private val camera = "CAMERA_PERMISSION_" + Configs.getAppId()
    private val storage = "STORAGE_PERMISSION_" + Configs.getAppId()
    private val location = "LOCATION_PERMISSION_" + Configs.getAppId()
    private val audio = "AUDIO_PERMISSION_" + Configs.getAppId()

    /**
     * 相机权限申请，申请相机权限成功后可以调用相机选择
     *
     * @param mCameraPermission 权限授权结果
     */
    fun getCameraPermission(mCameraPermission: PermissionCallBack) {
        mCallBack = mCameraPermission
        // When the permission is already granted the caller gets success straight away, with no
        // prompt and no preference access.
        if (!isGranted(*PermissionCons.CAMERA_PERMISSION_ARR)) {
            // The default is false and the result is compared with true, so only a stored true
            // counts as a previous denial.
            val deniedBefore = getData(ActivityUtils.getTopActivity(), camera, false) == true
            if (deniedBefore) {
                // The error is reported before the dialog appears. Granting later from the
                // settings page therefore triggers no further callback, and the caller has to call
                // again.
                mCallBack?.callBackError()
                DialogUtils.showConfimDidalog(ActivityUtils.getTopActivity(), "相机权限", object : DialogUtils.OnAlertViewClickListener {
                    override fun confirm(result: String?) {
                        // Opens the system details page for this app, where the user can grant the
                        // permission by hand.
                        launchAppDetailsSettings()
                    }

                    override fun cancel() {
                    }
                })
            } else {
                // request() shows the system prompt, and the result comes back later through
                // onGranted or onDenied.
                com.blankj.utilcode.util.PermissionUtils.permission(*CAMERA_PERMISSION_ARR).callback(object : com.blankj.utilcode.util.PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        mCallBack?.callBackSuccess()
                    }

                    override fun onDenied() {
                        // Once this flag is stored, later calls take the dialog branch above
                        // instead of prompting again.
                        setData(ActivityUtils.getTopActivity(), camera, true)
                        mCallBack?.callBackError()
                        // After a denial the caller's callback is released. After a grant it stays
                        // referenced until the next call replaces it.
                        mCallBack = null
                    }
                }).request()
            }
        } else {
            mCallBack?.callBackSuccess()
        }
    }

    /**
     * 存储权限申请
     *
     * @param mStoragePermission 权限申请回调
     */
    fun getStoragePermission(mStoragePermission: PermissionCallBack) {
        mCallBack = mStoragePermission
        // Same flow as getCameraPermission, using the storage key and storage arrays.
        if (!isGranted(*PermissionCons.STORAGE_PERMISSION_ARR)) {
            val deniedBefore = getData(ActivityUtils.getTopActivity(), storage, false) == true
            if (deniedBefore) {
                mCallBack?.callBackError()
                DialogUtils.showConfimDidalog(ActivityUtils.getTopActivity(), "存储权限", object : DialogUtils.OnAlertViewClickListener {
                    override fun confirm(result: String?) {
                        launchAppDetailsSettings()
                    }

                    override fun cancel() {
                    }
                })

            } else {
                com.blankj.utilcode.util.PermissionUtils.permission(*STORAGE_PERMISSION_ARR).callback(object : com.blankj.utilcode.util.PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        mCallBack?.callBackSuccess()
                    }

                    override fun onDenied() {
                        setData(ActivityUtils.getTopActivity(), storage, true)
                        mCallBack?.callBackError()
                        mCallBack = null
                    }
                }).request()
            }
        } else {
            mCallBack?.callBackSuccess()
        }
    }

    /**
     * 定位权限申请
     *
     * @param mLocationPermission 权限申请回调
     */
    fun getLocationPermission(mLocationPermission: PermissionCallBack) {
        mCallBack = mLocationPermission
        // The default is true, so location counts as switched on until false is stored. The cast
        // assumes the stored value is a Boolean.
        if (getData(ActivityUtils.getTopActivity(), Configs.KET_LOCATION, true) as Boolean) {
            val temp_location_permission_arr: Array<String>
            // Uses the alternative array from PermissionCons when RomUtils.isZte() is true, and
            // the standard location array otherwise.
            temp_location_permission_arr = if (RomUtils.isZte()) {
                PermissionCons.LOCATION_PERMISSION_ARR_FOR_ZTE
            } else {
                PermissionCons.LOCATION_PERMISSION_ARR
            }
            if (!isGranted(*temp_location_permission_arr)) {
                val deniedBefore = getData(ActivityUtils.getTopActivity(), location, false) == true
                if (deniedBefore) {
                    // Unlike the other methods, the caller is told that a dialog is being shown
                    // before it is told of the failure.
                    mCallBack?.callBackShowDialog()
                    mCallBack?.callBackError()
                    DialogUtils.showConfimDidalog(ActivityUtils.getTopActivity(), "定位权限", object : DialogUtils.OnAlertViewClickListener {
                        override fun confirm(result: String?) {
                            launchAppDetailsSettings()
                        }

                        override fun cancel() {
                        }
                    })
                } else {
                    // No system prompt is made and no error is reported here. The caller only gets
                    // callBackShowDialog, and the dialog sends the user to settings. This method
                    // never writes the location key.
                    mCallBack?.callBackShowDialog()
                    DialogLocationUtils.showConfimDidalog(ActivityUtils.getTopActivity(), "取消", "去授权", "您未授权" + AppUtils.getAppName() + "APP获取您的定位权限，可能会造成功能不可用，如需使用请到设置里授权。", object : DialogLocationUtils.OnAlertViewClickListener {
                        override fun confirm(result: String?) {
                            launchAppDetailsSettings()
                        }

                        override fun cancel() {
                        }
                    })
                }
            } else {
                mCallBack?.callBackSuccess()
            }
        } else {
            // The in-app switch is off, so neither button invokes the callback and no permission
            // is checked.
            DialogLocationUtils.showConfimDidalog(ActivityUtils.getTopActivity(),"取消","开启","您在个人中心设置项中已关闭定位功能，现在要开启吗？",object : DialogLocationUtils.OnAlertViewClickListener{
                override fun cancel() {
                }

                override fun confirm(result: String?) {
                   // Storing true only turns the switch back on. Nothing is requested, so the
                   // caller must call getLocationPermission again to get a result.
                   if (ActivityUtils.getTopActivity()!=null){
                       setData(ActivityUtils.getTopActivity(),Configs.KET_LOCATION,true)
                   }
                }
            })
        }
    }

    /**
     * 录音权限申请
     *
     * @param mAudioPermission 权限申请回调
     */
    fun getAudioPermission(mAudioPermission: PermissionCallBack) {
        mCallBack = mAudioPermission
        // Same flow as getCameraPermission, but the check and the request both use the local
        // AUDIO_PERMISSION_ARR.
        if (!isGranted(*AUDIO_PERMISSION_ARR)) {
            val deniedBefore = getData(ActivityUtils.getTopActivity(), audio, false) == true
            if (deniedBefore) {
                mCallBack?.callBackError()
                DialogUtils.showConfimDidalog(ActivityUtils.getTopActivity(), "录音权限", object : DialogUtils.OnAlertViewClickListener {
                    override fun confirm(result: String?) {
                        launchAppDetailsSettings()
                    }

                    override fun cancel() {
                    }
                })
            } else {
                com.blankj.utilcode.util.PermissionUtils.permission(*AUDIO_PERMISSION_ARR).callback(object : com.blankj.utilcode.util.PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        mCallBack?.callBackSuccess()
                    }

                    override fun onDenied() {
                        setData(ActivityUtils.getTopActivity(), audio, true)
                        mCallBack?.callBackError()
                        mCallBack = null
                    }
                }).request()
            }
        } else {
            mCallBack?.callBackSuccess()
        }
    }
    /**
     * 相机权限
     */
    private val CAMERA_PERMISSION_ARR = arrayOf(
            Manifest.permission.CAMERA
    )

    /**
     * 存储权限
     */
    private val STORAGE_PERMISSION_ARR = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )


    /**
     * 定位权限
     */
    private val LOCATION_PERMISSION_ARR = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Android获取手机串号权限
     */
    private val PHONE_STATUS_PERMISSION_ARR = arrayOf(
            Manifest.permission.READ_PHONE_STATE
    )

    /**
     * 获取WIFI权限
     */
    private val WIFI_STATUS_PERMISSION_ARR = arrayOf(
            Manifest.permission.ACCESS_WIFI_STATE
    )
    /**
     * 音频权限
     */
    private val AUDIO_PERMISSION_ARR = arrayOf(
            Manifest.permission.RECORD_AUDIO
    )
}
