/*
 * Passes a click through PermissionUtils' storage request to the fragment's selectImage, which
 * runs only from SelectImagePermissionCallBack's success path.
 */
package com.teltavia.qijiang.fragement

import android.view.View
import com.teltavia.basecomponet.permission.PermissionUtils

/**
 * Click listener that asks for storage permission before choosing an image.
 */
internal class SelectImageClickListener(val fragment: BottomCommentDialogFragment) :View.OnClickListener {
    override fun onClick(v: View) {
        // The callback holds this listener so it can reach the fragment once permission is
        // granted.
        PermissionUtils.getStoragePermission(SelectImagePermissionCallBack(this))
    }

}
