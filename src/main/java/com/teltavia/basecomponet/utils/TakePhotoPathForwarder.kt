/*
 * Adapts the photo-taken callback of PicUtilsCallBack to a Kotlin lambda that receives the picture
 * path.
 */
package com.teltavia.basecomponet.utils

import com.teltavia.basecomponet.permission.PicUtilsCallBack

class TakePhotoPathForwarder(
    private val onComplete: (String) -> Unit,
) : PicUtilsCallBack {

    /** 拍照回调 */
    override fun takePhotoCallBack(picturePath: String) {
        // Passes the photo path on unchanged.
        onComplete(picturePath)
    }
}
