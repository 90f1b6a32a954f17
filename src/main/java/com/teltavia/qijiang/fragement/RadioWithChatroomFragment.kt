/*
 * Shows one radio channel with a play button above a two-page pager holding a chatroom and a
 * programme list. onCreateView builds the binding and ViewModel once, wires the listeners and
 * requests the channel from RadioApi. On success the pager adapter is installed, the channel name
 * is set, and the GSY player is built with the stream URL, which sets mRadioSettled. Play taps,
 * player callbacks and onPause all write ViewModel.playing, and the Bindable getters recompute
 * icons, background and visibility from it. Page changes write ViewModel.selection, which drives
 * the tab styling in the same way.
 */
package com.teltavia.qijiang.fragement

import android.databinding.Bindable
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.LogUtils
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.teltavia.basecomponet.entity.ObservableBaseEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.BR
import com.teltavia.qijiang.R
import com.teltavia.qijiang.adapter.TabFragmentPagerAdapter
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.databinding.FragmentRadioWithChatroomBinding
import com.teltavia.qijiang.dataclass.QJRadioDataClass
import com.teltavia.qijiang.extension.paramMap
import com.teltavia.qijiang.net.RadioApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import retrofit2.Response

class RadioWithChatroomFragment : Fragment() {

    /**
     * Set by the first play tap. It tells a first start (startPlayLogic) apart from later pause
     * and resume toggles, and onPause does nothing until it is true.
     */
    private var mRadioStarted: Boolean = false
    /**
     * Becomes true only after setupRadioPlayer has built the player. Until then play taps are
     * ignored, so a failed or empty channel request leaves the button inert.
     */
    private var mRadioSettled: Boolean = false
    /**
     * Lazy, so the scope is created on first access; onDestroy cancels it.
     */
    private val mScope: CoroutineScope by lazy { MainScope() }
    /**
     * Checked with isInitialized in onCreateView, so inflation, listener wiring and the network
     * request run once per fragment instance rather than once per view.
     */
    private lateinit var mBinding: FragmentRadioWithChatroomBinding
    private lateinit var mViewModel: RadioWithChatroomFragment.ViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation; its root is detached from any old parent before reuse.
        if (!this::mBinding.isInitialized) {
            mBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_radio_with_chatroom, container, false)
            mViewModel = RadioWithChatroomFragment.ViewModel()
            mBinding.model = mViewModel

            initView()
            requestRadioInfo()
        }
        return mBinding.root.also {
            (it.parent as? ViewGroup)?.removeView(mBinding.root)
        }
    }

    override fun onPause() {
        super.onPause()
        // Requires a built and started player. Clearing playing makes the button show the play
        // icon again, so the next tap takes the startPlay branch and resumes.
        if (mRadioSettled && mRadioStarted && this::mViewModel.isInitialized) {
            if (mViewModel.playing) {
                mViewModel.playing = false
            }
            mBinding.vvFragmentRadioWithChatroomVideo.onPause()
        }
    }

    override fun onDestroy() {
        mScope.cancel()
        // Undoes the addObserver call in initView so the destroyed fragment's lifecycle no longer
        // holds the video view.
        lifecycle.removeObserver(mBinding.vvFragmentRadioWithChatroomVideo)
        super.onDestroy()
    }

    private fun initView() {
        with(mBinding) {
            // Registers the video view as an observer of the fragment lifecycle.
            lifecycle.addObserver(vvFragmentRadioWithChatroomVideo)
            ivFragmentRadioWithChatroomButtonPlay.setOnClickListener { onPlayButtonClick() }
            // Index 0 is the chatroom and index 1 the programme list, matching the list order
            // given to TabFragmentPagerAdapter.
            tvFragmentRadioWithChatroomTabChatroom.setOnClickListener { vpFragmentRadioWithChatroom.currentItem = 0 }
            tvFragmentRadioWithChatroomTabMoreProgramme.setOnClickListener { vpFragmentRadioWithChatroom.currentItem = 1 }
            vpFragmentRadioWithChatroom.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Tab taps and swipes both end here, so selection always follows the visible
                    // page.
                    mViewModel.selection = position
                }
            })
        }
    }

    /**
     * With loadFragmentList false, the channel name and player are refreshed but the existing
     * pager adapter is kept.
     */
    private fun requestRadioInfo(loadFragmentList: Boolean = true) {
        RetrofitUtil
            .createRequest(RadioApi::class.java)
            .getRadioSource(paramMap(
                "appId" to Configs.appId
            )).request(object : HttpCallBack<CustomResponse<QJRadioDataClass>>() {

                override fun onSuccess(response: Response<CustomResponse<QJRadioDataClass>>?) {
                    // A null response, body or data does nothing, so the player is never built.
                    response?.body()?.data?.also {
                        if (loadFragmentList) {
                            mBinding.vpFragmentRadioWithChatroom.adapter = TabFragmentPagerAdapter(
                                childFragmentManager, arrayListOf(
                                    RadioChatroomFragment.newInstance(it.id),
                                    RadioProgrammeFragment()
                                )
                            )
                        }
                        mViewModel.radioChannelName = it.name
                        setupRadioPlayer(it.url)
                    }
                }

                override fun onFailed(failedMsg: String?) {
                    // A failure is only logged and has the same effect as empty data.
                    LogUtils.e(failedMsg)
                }
            }, requireContext())
    }

    private fun setupRadioPlayer(url: String) {
        GSYVideoOptionBuilder()
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
            .setUrl(url)
            .setCacheWithPlay(false)
            .setVideoTitle("")
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    // Preparing the stream switches the UI to its playing state: pause icon, sound
                    // wave shown, playing background.
                    mViewModel.playing = true
                }

                override fun onPlayError(url: String?, vararg objects: Any?) {
                    super.onPlayError(url, *objects)
                    mViewModel.playing = false
                }
            })
            .build(mBinding.vvFragmentRadioWithChatroomVideo)

        // Set only after build, so onPlayButtonClick cannot act on an unconfigured view.
        mRadioSettled = true
    }

    private fun onPlayButtonClick() {
        if (!mRadioSettled) return
        // For the first tap, playing is left for onPrepared to set. For later taps, if playing is
        // true, onVideoPause runs and playing becomes false; if it is false, startPlay runs and
        // playing becomes true.
        if (!mRadioStarted) {
            mRadioStarted = true
            mBinding.vvFragmentRadioWithChatroomVideo.startPlayLogic()
        } else {
            if (mViewModel.playing) mBinding.vvFragmentRadioWithChatroomVideo.onVideoPause()
            else mBinding.vvFragmentRadioWithChatroomVideo.startPlay()
            mViewModel.playing = !mViewModel.playing
        }
    }

    /**
     * Setters call notifyPropertyChanged with their own BR id. Each derived getter computes its
     * value from playing or selection on every read and calls addBackingPropertyObservable with
     * the source id first and its own id second.
     */
    class ViewModel : ObservableBaseEntity() {

        @get:Bindable
        var radioChannelName: String = ""
            set(value) {
                field = value
                notifyPropertyChanged(BR.radioChannelName)
            }

        @get:Bindable
        var iconSoundWaveResource: Int = R.drawable.icon_qj_radio_playing
            set(value) {
                field = value
                notifyPropertyChanged(BR.iconSoundWaveResource)
            }

        @get:Bindable
        var playing: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.playing)
            }

        @get:Bindable
        val topBgResource: Int
            get() {
                addBackingPropertyObservable(BR.playing, BR.topBgResource)
                // For example, playing true gives the playing background and false gives the plain
                // one.
                return if (playing) R.drawable.icon_radio_with_chatroom_top_bg_playing else R.drawable.icon_radio_with_chatroom_top_bg
            }

        @get:Bindable
        val playButtonIconResource: Int
            get() {
                addBackingPropertyObservable(BR.playing, BR.playButtonIconResource)
                return if (playing) R.drawable.icon_radio_with_chatroom_pause_button else R.drawable.icon_radio_with_chatroom_play_button
            }

        @get:Bindable
        val iconSoundWaveVisibility: Int
            get() {
                addBackingPropertyObservable(BR.playing, BR.iconSoundWaveVisibility)
                // GONE, not INVISIBLE, so the wave takes no space while stopped.
                return if (playing) View.VISIBLE else View.GONE
            }

        @get:Bindable
        var selection: Int = 0
            set(value) {
                field = value
                notifyPropertyChanged(BR.selection)
            }

        @get:Bindable
        val chatroomTextColor: Int
            get() {
                addBackingPropertyObservable(BR.selection, BR.chatroomTextColor)
                // Only 0 counts as selected here; any other value gives the unselected colour.
                return if (selection == 0) R.color.radio_with_chatroom_tab_text_color_selected else R.color.radio_with_chatroom_tab_text_color_unselected
            }

        @get:Bindable
        val chatroomTextSize: Int
            get() {
                addBackingPropertyObservable(BR.selection, BR.chatroomTextSize)
                return if (selection == 0) R.dimen.radio_with_chatroom_tab_text_size_selected else R.dimen.radio_with_chatroom_tab_text_size_unselected
            }

        @get:Bindable
        val programmeTextColor: Int
            get() {
                addBackingPropertyObservable(BR.selection, BR.programmeTextColor)
                // Only 1 selects the programme tab. A value outside 0 and 1 would leave both tabs
                // unselected.
                return if (selection == 1) R.color.radio_with_chatroom_tab_text_color_selected else R.color.radio_with_chatroom_tab_text_color_unselected
            }

        @get:Bindable
        val programmeTextSize: Int
            get() {
                addBackingPropertyObservable(BR.selection, BR.programmeTextSize)
                return if (selection == 1) R.dimen.radio_with_chatroom_tab_text_size_selected else R.dimen.radio_with_chatroom_tab_text_size_unselected
            }

        @get:Bindable
        val tabIndicatorTargetId: Int
            get() {
                addBackingPropertyObservable(BR.selection, BR.tabIndicatorTargetId)
                // Every value except 1, including 0, targets the chatroom tab, so the indicator
                // falls back to the chatroom.
                return if (selection == 1) R.id.tv_fragment_radio_with_chatroom_tab_more_programme else R.id.tv_fragment_radio_with_chatroom_tab_chatroom
            }

    }

}
