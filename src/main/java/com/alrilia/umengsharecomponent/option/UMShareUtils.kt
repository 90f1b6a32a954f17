/*
 * Shares a web link through the Umeng SDK from a process-wide singleton that holds one Options
 * object. Callers fill that Options, then either open the share screen through the router or call
 * doShare, which runs the share only after the consent check in XHLShareUtil passes.
 */
package com.alrilia.umengsharecomponent.option

import android.app.ActivityOptions
import com.blankj.utilcode.util.ActivityUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.xiaojinzi.component.impl.Router

class UMShareUtils private constructor() {

    /**
     * Created on first use and kept for the singleton's life, so every caller reads and writes the
     * same Options object.
     */
    private val mOption by lazy { Options(getInstance()) }


    companion object {
        private lateinit var mInstance: UMShareUtils

        @JvmStatic
        fun getInstance(): UMShareUtils {
            // Locking on the class object makes the check and the assignment atomic, so concurrent
            // first calls still create just one instance.
            synchronized(UMShareUtils::class.java) {
                if(!::mInstance.isInitialized){
                    mInstance = UMShareUtils()
                }
            }
            return mInstance
        }
    }

    /**
     * Returns the same object as option(), not a new one.
     */
    fun newOption(): Options {
        return mOption
    }

    fun option(): Options {
        return mOption
    }

    /**
     * Routes to the umshare host's umshareactivity path with a scene-transition animation built
     * from the current top activity.
     */
    fun openShareUi() {
        Router.with(ActivityUtils.getTopActivity())
            .host("umshare")
            .path("umshareactivity")
            .options(ActivityOptions.makeSceneTransitionAnimation(ActivityUtils.getTopActivity()).toBundle())
            .forward()
    }

    private fun share(platform: SHARE_MEDIA, umShareListener: UMShareListener) {
        // The link, title, thumbnail and description are all read from the Options news bean at
        // share time, so they must be set before doShare is called.
        val web = UMWeb(mOption.getNewsBean().getUrl())//网页链接
        web.title = mOption.getNewsBean().getShareTitle()
        web.setThumb(UMImage(ActivityUtils.getTopActivity(), mOption.getNewsBean().getShareImg()))
        web.description = mOption.getNewsBean().getShareDes()
        ShareAction(ActivityUtils.getTopActivity())
            .setPlatform(platform)
            .setCallback(umShareListener)
            .withMedia(web)
            .share()
    }

    fun doShare(platform: SHARE_MEDIA, umShareListener: UMShareListener) {
        // If consent is not yet stored, the share runs once the user agrees.
        XHLShareUtil.shareCheck{
            share(platform, umShareListener)
        }
    }

    fun onDestroy(){

    }

}
