/*
 * Binds a news row that plays an inline video: it loads the avatar and cover, fills in counts and
 * labels, and gives the row's video view its own player configuration. Tapping the play image
 * starts playback and stores that adapter position in newPlayIndex and isPlaying, which all rows
 * bound by this provider share. The scroll callback installed at construction reads that state.
 * When the stored position leaves the visible range, it pauses the shared player and rebinds the
 * row. resetData restores the cover, play button and overlay on every bind, when the player UI
 * returns to normal, and on play error or completion.
 */
package com.teltavia.newscomponet.rcprovider

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.teltavia.basecomponet.base.XHLBaseItemProvider
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.customview.CircleImageView
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.newscomponet.R
import com.teltavia.videocomponet.builder.XHLVideoOptionBuilder
import com.teltavia.videocomponet.customview.XHLVideoView
import com.teltavia.videocomponet.interfaceimpl.PlayerUiStateChangeInterfaceImpl

/**
 *  新闻视频
 */
open class NewsVideoItemProvider<T> : NewsItemBaseProvider<T>() {
    init {
        firstItemCallBack = object : XHLBaseItemProvider.NowFirstLastItemCallBack {
            /**正在播放的视频滑出可见范围时暂停播放*/
            override fun onNowIndex(firstItemIndex: Int, lastItemIndex: Int) {
                // Example: with position 5 playing and rows 7 to 12 visible, 7 > 5, so the row
                // counts as scrolled away; -1 means no row has been started.
                if (newPlayIndex!=-1&&(firstItemIndex>newPlayIndex||lastItemIndex<newPlayIndex)){
                    if (isPlaying){
                        // Pauses through the library's global manager rather than a particular
                        // view, so no handle on the off-screen row is needed.
                        GSYVideoManager.onPause()
                        isPlaying=false
                        // Rebinding runs baseConvert again, and its resetData call restores the
                        // cover and play button on that row.
                        adapter.notifyItemChanged(newPlayIndex)
                    }
                }
            }
        }
    }
    override fun layoutId(): Int {
        return R.layout.rc_item_news_video
    }

    private var isPlaying = false  //是否有视频正在播放
    /**
     * Only the play-click handler sets this, using the row's layout position at the moment of the
     * tap.
     */
    private var newPlayIndex = -1  //正在播放的角标


    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)
        //圆形头像
        Glide.with(helper.itemView)
            .load(data.imgUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.personal_head_default))
            .apply(RequestOptions.errorOf(R.drawable.personal_head_default))
            .into(helper.itemView.findViewById<CircleImageView>(R.id.headImg))
        setIsShowViewCountGroup(helper, data)
        helper.setText(R.id.viewCountTv, data.viewCount)
        // resetData runs on every bind, so a recycled view starts from the cover and play button
        // rather than the previous row's playback UI.
        data.also {
            resetData(helper.itemView, it)
            setInfoLabel(helper, it)

            setIsTop(helper.getView(R.id.iv_top),it, helper.getView(R.id.tvinfoLabel))
        }
        // A new builder is made on each bind and captures this row's helper and data, so the
        // callbacks below act on the row that was bound.
        val builder = XHLVideoOptionBuilder()
        builder
            .setUiChangeStateInterface(object : PlayerUiStateChangeInterfaceImpl() {
                override fun changeUiToNormal() {
                    super.changeUiToNormal()
                    resetData(helper.itemView, data)
                }

                // Mirrors the play-click handler: once playback is shown, the play image, cover
                // and jump overlay are hidden.
                override fun changeUiToPlayingShow() {
                    super.changeUiToPlayingShow()
                    val playImg = helper.itemView.findViewById<ImageView>(R.id.playImg)
                    playImg.visibility = View.INVISIBLE
                    val videoCoverImg = helper.itemView.findViewById<CircleImageView>(R.id.videoCoverImg)
                    videoCoverImg.visibility = View.INVISIBLE
                    helper.getView<View>(R.id.clickToJumpView)?.visibility = View.INVISIBLE
                }


            })
            .setUrl(data.videoUrl) //这里是视频地址
            .setCacheWithPlay(false)
            .setIsTouchWiget(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Play errors and completion both fall back to the cover state; isPlaying is not
                // changed here.
                override fun onPlayError(url: String?, vararg objects: Any?) {
                    super.onPlayError(url, *objects)
                    resetData(helper.itemView, data)
                }

                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    resetData(helper.itemView, data)

                }
            })
            .setAutoFullWithSize(true)

        (helper.getView<View>(R.id.tvbigtime)  as? TextView)?.text = data.onlineDate
        //显示播放按钮等
        helper.getView<View>(R.id.clickToHideViewsGroup)?.visibility = View.VISIBLE

        helper.itemView.findViewById<XHLVideoView>(R.id.video).setBuilder(builder)

        helper.itemView.findViewById<ImageView>(R.id.playImg).setOnClickListener {
            helper.itemView.findViewById<XHLVideoView>(R.id.video).startPlay()
            helper.getView<View>(R.id.clickToHideViewsGroup)?.visibility = View.GONE
            newPlayIndex = helper.layoutPosition
            isPlaying = true
            helper.itemView.findViewById<ImageView>(R.id.playImg).visibility = View.INVISIBLE
            helper.itemView.findViewById<CircleImageView>(R.id.videoCoverImg).visibility = View.INVISIBLE
            helper.getView<View>(R.id.clickToJumpView)?.visibility = View.INVISIBLE
        }
        //设置数据
        (helper.getView<View>(R.id.commentCountTv) as? TextView)?.text = data.replyCount?.toString()
        (helper.getView<View>(R.id.praiseCountTv) as? TextView)?.text = data.praiseCount?.toString()

    }

    /**
     * Returns early when the context is a destroyed Activity, because Glide rejects loads for
     * destroyed activities. Otherwise it loads the cover from data.images and makes the play
     * image, cover, overlay group and jump view visible.
     */
    fun resetData(view: View, data: NewsEntity) {
        (context as? Activity)?.run {
            if (isDestroyed) {
                return
            }
        }
        Glide.with(view)
            .load(data.images)
            .apply(RequestOptions.placeholderOf(R.drawable.news_defalut_4x3))
            .apply(RequestOptions.errorOf(R.drawable.news_defalut_4x3))
            .into(view.findViewById<CircleImageView>(R.id.videoCoverImg))
        view.findViewById<View>(R.id.clickToHideViewsGroup)?.visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.playImg).visibility = View.VISIBLE
        view.findViewById<CircleImageView>(R.id.videoCoverImg).visibility = View.VISIBLE
        view.findViewById<View>(R.id.clickToJumpView)?.visibility = View.VISIBLE
    }

    override fun getItemViewType(): Int {
        // Each provider's type must be unique within the adapter; ITEM_VIDEO selects this video
        // layout.
        return ProviderCons.NewsItemCons.ITEM_VIDEO
    }
}
