/*
 * Permission callback that, on grant, starts X5TbsFileServicePageActivity with three extras copied
 * from the ShareFileBean at that moment.
 */
package com.teltavia.x5webviewcomponent

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.teltavia.basecomponet.permission.PermissionCallBack
import com.teltavia.x5webviewcomponent.sharefile.ShareFileBean
import com.teltavia.x5webviewcomponent.sharefile.X5TbsFileServicePageActivity

/**
 * Runs after the permission request succeeds and opens the file page from the top activity.
 */
class ShareFilePermissionCallback(private val shareFileBean: ShareFileBean) : PermissionCallBack {
    override fun callBackSuccess() {
        val intent = Intent(ActivityUtils.getTopActivity(), X5TbsFileServicePageActivity::class.java)
        // These extra keys must match what X5TbsFileServicePageActivity reads.
        intent.putExtra("fileUrl", shareFileBean.fileUrl)
        // isShare is put with whatever type the bean declares, so the reading side must use the
        // matching getter, such as getBooleanExtra for a Boolean.
        intent.putExtra("isShare", shareFileBean.isShare)
        intent.putExtra("fileName", shareFileBean.fileName)
        ActivityUtils.startActivity(intent)
    }
}
