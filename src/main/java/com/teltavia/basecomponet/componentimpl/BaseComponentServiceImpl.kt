/*
 * Connects EasyPhotoService to PermissionUtils. Each override requests camera or storage
 * permission and runs func only from the success callback. The error callback is empty, so func is
 * not run on denial.
 */
package com.teltavia.basecomponet.componentimpl

import com.alrilia.easyphotos.componentservice.EasyPhotoService
import com.teltavia.basecomponet.permission.PermissionCallBack
import com.teltavia.basecomponet.permission.PermissionUtils

class BaseComponentServiceImpl :EasyPhotoService {
  override fun getBaseComponentPermissionUtilsCameraFun(func: () -> Unit) {
    PermissionUtils.getCameraPermission(object :PermissionCallBack{
      override fun callBackSuccess() {
        func()
      }

      override fun callBackError() {}
    })
  }

  override fun getBaseComponentPermissionUtilsStorageFun(func: () -> Unit) {
    PermissionUtils.getStoragePermission(object : PermissionCallBack {
      override fun callBackSuccess() {
        func()
      }

      override fun callBackError() {}
    })
  }

}
