/*
 * Acts on the location permission result. On success it starts a location request and, when a
 * result arrives, opens MyLocationActivity for the fragment with that result. The fragment's
 * mLocating flag stays true from the start of locating until the result block clears it. The error
 * and dialog callbacks do nothing.
 */
package com.teltavia.qijiang.fragement

import com.teltavia.qijiang.activity.MyLocationActivity

class LocationPermissionCallBack(val fragment: BottomCommentDialogFragment) : com.teltavia.basecomponet.permission.PermissionCallBack {

    override fun callBackSuccess() {

        // A new manager is created each time permission is granted.
        var xhlLocationManager = com.teltavia.qijiang.util.XHLLocationManager()
        // The block runs when the location result arrives and clears mLocating before opening the
        // picker.
        xhlLocationManager.init(fragment.requireContext()) {

            fragment.mLocating = false
            val intent = android.content.Intent(fragment.requireContext(), MyLocationActivity::class.java);

            // The result is cast to Serializable; any other value throws ClassCastException.
            intent.putExtra("listlocation", it as java.io.Serializable)
            // 启动MyLocationActivity选择位置
            fragment.startActivityForResult(intent, BottomCommentDialogFragment.REQUEST_CODE_CHOOSE_LOCATION)
        }
        // mLocating is set before locating starts so the flag is already true while the request is
        // pending.
        fragment.mLocating = true
        // init has already registered the result block, so startLocating begins the request with
        // its handler in place.
        xhlLocationManager.startLocating()

    }

    override fun callBackError() {
    }

    override fun callBackShowDialog() {
    }

}
