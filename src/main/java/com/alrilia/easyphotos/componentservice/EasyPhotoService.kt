package com.alrilia.easyphotos.componentservice

/**
 * Implementations run the given callback only after the permission check passes, and never run it
 * otherwise.
 */
interface EasyPhotoService {
    /**
     * 获取相机权限
     * @param func 权限检测通过后执行的操作
     */
    fun getBaseComponentPermissionUtilsCameraFun(func: () -> Unit)

    /**
     * 获取文件读写权限
     * @param func 权限检测通过后执行的操作
     */
    fun getBaseComponentPermissionUtilsStorageFun(func: () -> Unit)
}
