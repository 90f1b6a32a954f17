/*
 * Singleton audio controller that plays a list of NewsEntity audio URLs through one lazily built
 * XHLVideoView and passes player events on to listener lists. play(index) either pauses the
 * current item, resumes it, or loads a new URL with the Exo2 manager, and also attaches a floating
 * view to the top activity. Player callbacks for errors, auto-completion, UI state changes and
 * progress feed onPauseList, onPlayList, onCompleteList and onProgressList. The first access of
 * the instance registers playOver on onCompleteList, so a completion or play error moves on to the
 * next index. radioData must be filled, for example by requestData, before play can succeed.
 */
package com.teltavia.videocomponet.globalradio

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.customview.floatview.FloatingView
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.videocomponet.builder.XHLVideoOptionBuilder
import com.teltavia.videocomponet.customview.XHLVideoView
import com.teltavia.videocomponet.interfaceimpl.PlayerUiStateChangeInterfaceImpl
import com.teltavia.videocomponet.interfacer.MyAudioFocusListener
import com.teltavia.videocomponet.interfacer.XHLVideoProgressListener
import com.teltavia.videocomponet.request.VideoRemoteRepository

import kotlinx.coroutines.MainScope

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class XHLGlobalRadioController : XHLVideoProgressListener {

    companion object {
        /**
         * Building the instance here puts playOver first in onCompleteList; after destory sets
         * this to null, the next get builds a new controller with its own unbuilt lazy player.
         */
        private var instance: XHLGlobalRadioController? = null
            get() {
                if (field == null) {
                    field = XHLGlobalRadioController()
                    field!!.onCompleteList.add(field!!.playOver)
                }
                return field
            }

        fun get() = instance
    }

    val mainScope by lazy { MainScope() }

    var allowToAddFloat = false
    var onProgressList: MutableList<(Double) -> Unit> = mutableListOf()
    var onPauseList: MutableList<() -> Unit> = mutableListOf()
    var onCompleteList: MutableList<() -> Unit> = mutableListOf()
    var onPlayList: MutableList<() -> Unit> = mutableListOf()

    val playOver: () -> Unit = {
        next()
    }

    /**
     * Does nothing by default; it is called with true after play succeeds and with false on focus
     * loss or when the UI returns to normal.
     */
    var showOrHide = { show: Boolean -> }

    /**
     * play installs this as the builder's UI-change interface when none is set yet.
     */
    val uiCallBack = object : PlayerUiStateChangeInterfaceImpl() {
        override fun changeUiToNormal() {
            super.changeUiToNormal()
            // pause(false) only records the position and notifies onPauseList, because the view
            // has already left the playing state.
            pause(false)
            if (!Configs.isIsNeedShowFloatAudioControllerWhenOtherMediaIsPlaying())
                showOrHide(false)
        }

        override fun changeUiToPlayingShow() {
            super.changeUiToPlayingShow()
            onPlayList.forEach {
                it?.invoke()
            }
        }

        override fun changeUiToPauseShow() {
            super.changeUiToPauseShow()
            pause(false)
        }
    }

    /**
     * Stays -1 until onPrepared copies player.duration.
     */
    var totalTime: Long = -1

    fun requestFocusAudio(): Int {
        return player.reqeustAudioFocus()
    }

    fun abandonAudio() = player.abandonAudio()

    /**
     * Built on first use against the first activity in ActivityUtils' list, so at least one
     * activity must exist by then; building it also replaces GSYVideoManager's global option list
     * with a single dns_cache_clear option.
     */
    private val player by lazy {
        val controller = XHLVideoView(ActivityUtils.getActivityList()[0]).apply {
            setNeedOnPauseWhenFragmentPreCreate(false)
            setBuilder(getGSYBuilder())
            val list:MutableList<VideoOptionModel> = mutableListOf()
            list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1))
            GSYVideoManager.instance().optionModelList = list
            setFocusListener(
                object:MyAudioFocusListener{
                    override fun onFocus() {

                    }

                    // pause() uses its default false here, so only the position is saved and pause
                    // listeners are notified.
                    override fun onBlur() {
                        showOrHide(false)
                        pause()
                    }

                }
            )
        }
        controller
    }

    /**
     * The setter applies the new speed to the player at once, and play copies it into the builder
     * whenever it loads a new URL.
     */
    var speed = 1.0f
        set(value) {
            field = value
            player.setSpeedPlaying(field, true)
        }

    var radioData: MutableList<NewsEntity>? = mutableListOf()

    fun getGSYBuilder(): XHLVideoOptionBuilder {
        return XHLVideoOptionBuilder().setXHLVideoProgressListener(this)
            .setCacheWithPlay(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // A play error is handled like completion, so playOver skips on to the next item.
                override fun onPlayError(url: String?, vararg objects: Any?) {
                    super.onPlayError(url, *objects)
                    pause()
                    onCompleteList.forEach {
                        it()
                    }
                }

                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    totalTime = player.duration
                }

                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    pause()
                    onCompleteList.forEach {
                        it()
                    }
                }
            }) as XHLVideoOptionBuilder
    }

    /**
     * true pauses the view itself; false only records currentPosition and notifies listeners.
     */
    fun pause(needViewPause: Boolean = false) {
        if (needViewPause)
            player?.onPause()
        currentPosition = player.currentPositionWhenPlaying
        onPauseList.forEach {
            it()
        }
    }

    fun resume(needViewPause: Boolean = false) {
        if (needViewPause)
            player?.onResume()
        onPlayList.forEach {
            it?.invoke()
        }
    }

    /**
     * -1 means nothing has played yet, so next returns false and pre does nothing.
     */
    var currentIndex = -1
    var currentPosition = -1

    /**
     * The range check is left to play: with 3 items and currentIndex 2, play(3) fails the size
     * check and returns false, so playback stops at the end.
     */
    fun next(): Boolean {
        if (currentIndex > -1)
            return play(currentIndex+1)
        return false
    }

    fun pre() {
        if (currentIndex > 0)
            play(currentIndex-1)
    }

    fun seekTo(time: Long, needPlay: Boolean = true) {
        player?.seekTo(time, needPlay)
    }

    /**
     * Returns true when playback starts or resumes, and false when the index is out of range, the
     * current item is paused, or the URL is blank.
     */
    fun play(index: Int = 0, isForce: Boolean = false): Boolean {
        // Elvis binds tighter than >, so a null radioData counts as size 0; a negative index
        // passes this check but then fails the blank-URL check through getOrNull.
        if (radioData?.size ?: 0 > index) {
            // Calling play again on the playing item without force works as a pause toggle.
            if (player.isPlaying && currentIndex == index && !isForce) {
                pause(true)
                return false
            } else {
                if (radioData?.getOrNull(index)?.audioUrl.isNullOrBlank()) {
                    ToastUtils.showLong("广播数据丢失, 请下拉刷新重试")
                    return false
                }
                ActivityUtils.getTopActivity()?.apply {
                    // The floating view is added only when the top activity's decor view lacks
                    // this tag and the view is not already attached there.
                    if ((window.decorView.tag != "ACTIVITY_NEED_ADD_RADIO_CONTROLLER_VIEW") && !FloatingView.get(
                        )
                            .isAttached(this)
                    ) {
                        FloatingView.get()
                            .add()
                        FloatingView.get()
                            .attach(this)
                    }
                }
                // A nonzero position on the same index means the item was paused part-way through,
                // so it resumes instead of reloading; isForce always reloads.
                if (player.currentPositionWhenPlaying != 0 && currentIndex == index && !isForce) {
                    resume(true)
                } else {
                    PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
                    player?.builder?.speed = speed
                    player?.builder?.setUrl(radioData?.get(index)?.audioUrl)
                    if (player.builder.uiChangeInterface==null)
                    player.builder.setUiChangeStateInterface(uiCallBack)
                    player.builder = player.builder
                    player.startPlay()
                }
                showOrHide(true)
                allowToAddFloat = true
                // currentIndex changes only after playback has started or resumed.
                currentIndex = index
                return true
            }
        } else return false
    }

    /**
     * Clears the singleton reference and three listener lists; onPlayList is left as it is.
     */
    fun destory() {
        instance = null
        onProgressList.clear()
        onPauseList.clear()
        onCompleteList.clear()
    }

    fun isPlayingNow(): Boolean {
        return player.isPlaying
    }

    /**
     * Pauses the view first, then drops the singleton.
     */
    fun hideView() {
        pause(true)
        destory()
    }

    override fun onProgress(
        progress: Double,
        secProgress: Int,
        currentPosition: Int,
        duration: Int
    ) {
        // Only the progress value is passed on to listeners.
        onProgressList.forEach {
            it.invoke(progress)
        }
    }

    /**
     * Replaces the list without resetting currentIndex.
     */
    suspend fun requestData() {
        radioData = VideoRemoteRepository.getGlobalData()
    }

    // type: 0 pause, 1 play, 2 complete, 3 progress
    fun removeListener(type: Int, callback: Any?) {
        // Codes outside 0 to 3 change nothing, and only the first entry equal to callback is
        // removed.
        when (type) {
            0 -> onPauseList
            1 -> onPlayList
            2 -> onCompleteList
            3 -> onProgressList
            else -> null
        }?.apply {
            find {
                it == callback
            }?.also {
                remove(callback)
            }
        }
    }

    /**
     * Reads through the singleton, giving null while currentIndex is -1 or past the list's end.
     */
    val curentItem get() = get()?.radioData?.getOrNull(currentIndex)
}
