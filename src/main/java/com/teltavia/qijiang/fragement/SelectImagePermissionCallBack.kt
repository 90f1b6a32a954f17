/*
 * Receives the storage-permission outcome for SelectImageClickListener and reaches the dialog
 * fragment through that listener's fragment field.
 */
package com.teltavia.qijiang.fragement

/**
 * Opens image selection only after storage permission is granted; a denial does nothing.
 */
internal class SelectImagePermissionCallBack(val clickListener: SelectImageClickListener) : com.teltavia.basecomponet.permission.PermissionCallBack {
    override fun callBackSuccess() {
        clickListener.fragment.selectImage()
    }

    override fun callBackError() {

    }

}
