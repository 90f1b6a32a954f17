/*
 * Only callBackSuccess must be implemented; the error and dialog hooks default to doing nothing.
 */
package com.teltavia.basecomponet.permission

interface PermissionCallBack {
    fun callBackSuccess()
    fun callBackError() {}

    fun callBackShowDialog(){}
}
