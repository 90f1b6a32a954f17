/*
 * Runs Umeng platform authorization through one shared instance. doAuthVerify passes login as the
 * block to XHLShareUtil.loginCheck, and login asks UMShareAPI for the user's platform info, with
 * results going to the caller's listener. The host activity must forward its results through
 * onActivityResult so the SDK receives the platform's response.
 */
package com.alrilia.umengsharecomponent.option

import android.app.Activity
import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 一键授权类
 */
class UMAuthVerifyUtils private constructor() {

    /**
     * Built on first use from whatever activity is on top at that moment, then reused for every
     * later call.
     */
    private val mUMShareAPI: UMShareAPI by lazy {
        UMShareAPI.get(ActivityUtils.getTopActivity())
    }

    /**
     * 一键授权操作入口
     */
    fun doAuthVerify(
        activity: Activity,
        platform: SHARE_MEDIA,
        umAuthListener: UMAuthListener
    ) {
        XHLShareUtil.loginCheck {
            login(activity, platform, umAuthListener)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mUMShareAPI.onActivityResult(requestCode, resultCode, data)
    }

    private fun login(
        activity: Activity,
        platform: SHARE_MEDIA,
        umAuthListener: UMAuthListener
        ) {
        mUMShareAPI.getPlatformInfo(activity, platform, umAuthListener)
    }

    companion object {
        private lateinit var mAuthUtil: UMAuthVerifyUtils

        @JvmStatic
        fun getInstance(): UMAuthVerifyUtils {
            // Creates the instance on the first call and returns that same instance on every call
            // after it.
            if (!::mAuthUtil.isInitialized) {
                mAuthUtil = UMAuthVerifyUtils()
            }
            return mAuthUtil
        }
    }
}
