/*
 * Drives playback of a single video on a UPnP renderer chosen on an earlier screen, taking the
 * device name, URL, title and start position from the launching intent. Setup reads the extras,
 * fetches the video duration off the main thread, registers a receiver for transport-state
 * broadcasts and immediately calls play(). Broadcasts are turned into messages for InnerHandler,
 * which writes the shared ClingPlayControl currentState (1 playing, 2 paused, 3 stopped). play()
 * and the play/pause button read that value. Vertical drags on the layout change local window
 * brightness or media volume, and on finger-up the volume is also pushed to the renderer.
 */
package com.teltavia.videocomponet.upnp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.BrightnessUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.videocomponet.R
import com.teltavia.videocomponet.upnp.control.ClingPlayControl
import com.teltavia.videocomponet.upnp.control.callback.ControlCallback
import com.teltavia.videocomponet.upnp.entity.IResponse
import com.teltavia.videocomponet.upnp.listener.GenseePlayOnGestureListener
import com.teltavia.videocomponet.upnp.listener.VideoGestureListener
import com.teltavia.videocomponet.upnp.service.manager.ClingManager
import java.util.Date
import java.util.HashMap
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Implements VideoGestureListener so the GenseePlayOnGestureListener built in initGestureListener
 * reports brightness, volume and tap gestures back to this activity.
 */
class UpnpProjectionScreenActivity : BaseActivity(), VideoGestureListener {
    var groupLight: Group? = null

    var groupSound: Group? = null

    var progressLight: ProgressBar? = null

    var progressSound: ProgressBar? = null

    var ivFullScreen: android.widget.ImageView? = null

    var ivPlayOrPause: android.widget.ImageView? = null

    var seekBar: SeekBar? = null


    var ivBack: ImageView? = null


    /**
     * Main-thread handler that carries the delayed ProjectionScreenPositionPoller; created lazily
     * by runHandlerListener and set to null by the full-screen button and onDestroy.
     */
    var statusHandler: Handler? = null

    /**
     * Set by registerReceivers and cleared after unregistering in the full-screen branch of
     * onClick.
     */
    private var mTransportStateBroadcastReceiver: BroadcastReceiver? = null

    var deviceName: String? = ""
    var videoName: String? = ""

    var videoUrl: String? = ""

    /**
     * Process-wide control object whose currentState is written by InnerHandler and read by play()
     * and the play/pause button.
     */
    internal var mClingPlayControl: ClingPlayControl? = ClingPlayControl.getInstance()

    /**
     * Created while the activity is constructed on the main thread, so it handles messages there
     * even when a control callback sends from another thread.
     */
    private val mHandler: Handler = InnerHandler()

    private var newProgress = 0

    /**
     * Start position in milliseconds taken from the intent, used for the first seek and the
     * initial seek bar value.
     */
    var videoPlayTime: Long = 0

    /**
     * Duration in milliseconds, set by the background thread in getVideoTime; stays 0 until that
     * succeeds, which disables the seek in playSuccess.
     */
    var videoTime: Long = 0

    var tvChoiceOtherDevice: TextView? = null
    var tvOutProjectionScreen: TextView? = null

    var tvDeviceName: TextView? = null
    var topbarTitle: TextView? = null
    var tvPlayTime: TextView? = null
    var tvVideoTime: TextView? = null

    var constraintLayout: ConstraintLayout? = null

    /**
     * oldVolume is the stream volume captured in onDown; newVolume is the last value computed
     * during a drag; maxVolume is refreshed on every volume gesture.
     */
    private var oldVolume = 0
    private var newVolume = 0
    private var maxVolume = 100

    /**
     * Window brightness in the range 0 to 1 captured at the start of each touch in onDown; each
     * brightness drag is measured from it.
     */
    private var brightness = -1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_projection_screen)
        initView()
    }

    /**
     * The layout is re-inflated and initView runs again on rotation. This registers the receiver
     * and calls play() a second time; the full-screen button unregisters the previous receiver
     * first, while a rotation of the device leaves it registered.
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        setContentView(R.layout.activity_projection_screen)
        initView()
    }

    /**
     * Runs from onCreate and again after each configuration change, re-binding every view because
     * the layout has just been re-inflated.
     */
    private fun initView() {
        if (BarUtils.isStatusBarLightMode(this)) {
            BarUtils.setStatusBarLightMode(this, false)
        }

        // Extras are read before the views are filled, because the title, time text and play() all
        // depend on them.
        deviceName = intent.getStringExtra("UpnpSearchDriverActivityClickDriverName")
        videoPlayTime = intent.getLongExtra("UpnpSearchDriverActivityPlayTime", 0)
        videoUrl = intent.getStringExtra("UpnpSearchDriverActivityVideoUrl")
        videoName = intent.getStringExtra("UpnpSearchDriverActivityVideoName")

        tvDeviceName = findViewById(R.id.tvDeviceName)
        topbarTitle = findViewById(R.id.topbarTitle)
        tvPlayTime = findViewById(R.id.tvPlayTime)
        tvVideoTime = findViewById(R.id.tvVideoTime)
        tvOutProjectionScreen = findViewById(R.id.tvOutProjectionScreen)
        tvChoiceOtherDevice = findViewById(R.id.tvChoiceOtherDevice)
        seekBar = findViewById(R.id.seekBar)
        ivBack = findViewById(R.id.ivBack)
        ivPlayOrPause = findViewById(R.id.ivPlayOrPause)
        ivFullScreen = findViewById(R.id.ivFullScreen)

        progressLight = findViewById(R.id.progressLight)
        progressSound = findViewById(R.id.progressSound)

        groupLight = findViewById(R.id.groupLight)
        groupSound = findViewById(R.id.groupSound)
        constraintLayout = findViewById(R.id.constraintLayout)


        tvDeviceName?.text = deviceName

        // A missing or empty video name hides the title but keeps its layout space.
        if (videoName.isNullOrEmpty()) {
            topbarTitle?.visibility = View.INVISIBLE
        } else {
            topbarTitle?.visibility = View.VISIBLE
            topbarTitle?.text = "正在投屏" + "-" + videoName
        }


        setClickListeners(
            ivBack,
            tvOutProjectionScreen,
            tvChoiceOtherDevice,
            ivPlayOrPause,
            ivFullScreen
        )

        // No duration lookup is made without a URL, so videoTime keeps its previous value.
        videoUrl?.let {
            getVideoTime(it)
        }

        tvPlayTime?.text = getTimeFormat(videoPlayTime)


        // 注册广播监听
        registerReceivers()

        // Schedules the position poller one second from now.
        runHandlerListener()

        seekBar?.setOnSeekBarChangeListener(ProjectionScreenSeekBarListener(this))
    }


    /**
     * play() is called only after the receiver is registered, so the state broadcasts caused by
     * starting playback are caught.
     */
    private fun registerReceivers() {
        // 注册播放状态广播
        mTransportStateBroadcastReceiver = TransportStateBroadcastReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.teltavia.upnp.action.playing")
        intentFilter.addAction("com.teltavia.upnp.action.paused_playback")
        intentFilter.addAction("com.teltavia.upnp.action.stopped")
        intentFilter.addAction("com.teltavia.upnp.action.transitioning")
        registerReceiver(mTransportStateBroadcastReceiver, intentFilter)
        play()
    }

    /**
     * Reads the duration from the network resource on a new thread, because MediaMetadataRetriever
     * blocks while it fetches, then updates the seek bar and total time text on the UI thread.
     */
    private fun getVideoTime(url: String) {

        Thread {
        val mmr = MediaMetadataRetriever()

        try {
            val headers = HashMap<String, String>()
            headers["User-Agent"] =
                "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1"

            // 根据url获取视频网络资源
            mmr.setDataSource(url, headers)

            // The duration metadata is a millisecond string; a missing or non-numeric value throws
            // and is handled by the catch below.
            val durationText: String = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            videoTime = durationText.toLong()
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)

        } catch (ex: Exception) {
            // Any failure is only printed, and the UI update below still runs with the current
            // videoTime.
            ex.printStackTrace()
        } finally {
            mmr.release()
        }

        // Views may only be touched on the main thread, so the result is posted back with
        // runOnUiThread.
        runOnUiThread {
        if (videoTime > 0) {
            // Progress is a percentage of the duration; for example 45000 ms played of 180000 ms
            // gives 45000 * 100 / 180000 = 25.
            seekBar?.progress = ((videoPlayTime * 100) / videoTime).toInt()
        } else {
            seekBar?.progress = 0
        }

        tvVideoTime?.text = getTimeFormat(videoTime)
        }
        }.start()
    }

    /**
     * Dispatches clicks for the five views passed to setClickListeners, comparing by identity
     * because the fields are re-bound on each initView.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when {
            v === ivBack -> onBackPressed()

            v === tvOutProjectionScreen -> stop()

            v === ivPlayOrPause -> {
                var currentState = mClingPlayControl?.currentState
                // Only state 1, set when a playing broadcast arrives, counts as playing; paused,
                // stopped or no state yet all lead to play().
                if (currentState != null && currentState == 1) {
                    pause()
                } else {
                    play()
                }
            }

            v === ivFullScreen -> {
                // Pauses the renderer, drops the poller handler and unregisters the receiver
                // before forcing the other orientation, which re-runs initView through
                // onConfigurationChanged.
                pause()
                statusHandler = null
                mTransportStateBroadcastReceiver?.let { unregisterReceiver(it) }
                mTransportStateBroadcastReceiver = null
                // Portrait switches to landscape; landscape or an undefined orientation switches
                // to portrait.
                when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT ->
                        // 切换为横屏
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    else ->
                        // 切换为竖屏
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

            v === tvChoiceOtherDevice -> {
                // Shows the toast and closes the screen without sending anything back to the
                // caller.
                ToastUtils.showShort("除了关闭页面还需要回传当前视频的具体信息")
                finish()
            }
        }
    }

    /**
     * Starts playback on the renderer and then installs the gesture handling on the layout.
     */
    private fun play() {
        // State 3 is set after a stopped broadcast, so the URL has to be sent again with playNew;
        // in any other state a plain play resumes the current media.
        if (mClingPlayControl!!.currentState == 3) {
            mClingPlayControl?.playNew(videoUrl, object : ControlCallback<Any> {
                override fun success(response: IResponse<Any>?) {
                    playSuccess()
                }

                override fun fail(response: IResponse<Any>?) {
                    Log.e(Config.TAG, "play fail")
                    // Message 165 makes InnerHandler show the failure toast on the main thread.
                    mHandler.sendEmptyMessage(165)
                }
            })
        } else {
            mClingPlayControl?.play(object : ControlCallback<Any> {
                override fun success(response: IResponse<Any>?) {
                    playSuccess()
                }

                override fun fail(response: IResponse<Any>?) {
                    Log.e(Config.TAG, "play fail")
                    mHandler.sendEmptyMessage(165)
                }
            })
        }


        // Runs right after the request is issued, not in its callback, so gestures work even if
        // playback fails.
        initGestureListener()
    }


    /**
     * Called from the play callbacks; seeks to the start position, switches the button to the
     * pause icon and subscribes to renderer events.
     */
    fun playSuccess() {

        // The seek target is a percentage. For example, 30000 ms of a 120000 ms video gives 25,
        // and the seek is skipped while either value is 0.
        if (videoPlayTime > 0 && videoTime > 0) {
            mClingPlayControl?.seek(
                (videoPlayTime * 100 / videoTime).toInt(),
                ProjectionScreenResumeSeekCallback()
            )
        }

        // The callback may arrive off the main thread, so the icon change is posted to it.
        this.runOnUiThread {
            ivPlayOrPause?.loadUrl(R.drawable.icon_upnp_pause)
        }

        Log.e(Config.TAG, "play success")
        // 启动后直获取播放状态
        ClingManager.getInstance().registerAVTransport(this)
        // Rendering-control registration follows the AV-transport one, and both happen only after
        // a successful play request.
        ClingManager.getInstance().registerRenderingControl(this)
    }

    private fun pause() {
        // The callback object receives this activity so it can report the pause result back to the
        // screen.
        mClingPlayControl?.pause(ProjectionScreenPauseCallback(this))
    }

    private fun stop() {
        // Stops playback on the renderer; the activity stays open.
        mClingPlayControl?.stop(ProjectionScreenStopCallback(this))
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Routes touches on the root layout through a GestureDetector whose listener calls back into
     * this activity's VideoGestureListener methods.
     */
    private fun initGestureListener() {
        val ketongGestureListener = GenseePlayOnGestureListener()
        ketongGestureListener.setGenseePlayerListener(this)
        val gestureDetector = GestureDetector(this, ketongGestureListener)
        // With long press off, a held finger still produces scroll events for the brightness and
        // volume drags.
        gestureDetector.setIsLongpressEnabled(false)
        constraintLayout?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event != null) {
                    // Finger-up is checked before the detector because the detector has no
                    // end-of-scroll callback; it hides the overlays and commits the volume.
                    if (event!!.action == MotionEvent.ACTION_UP) {
                        onVideoSpeedEnd(event)
                    }
                }
                // The detector's return value decides whether the layout consumes the touch.
                return gestureDetector.onTouchEvent(event)
            }
        })
    }

    override fun onSingleTapGesture(e: MotionEvent?) {

    }

    override fun onDoubleTapGesture(e: MotionEvent?) {

    }

    /**
     * Captures the values each drag is measured from, since the gesture callbacks give offsets
     * from the first touch point.
     */
    override fun onDown(e: MotionEvent?) {
        oldProgress = newProgress
        oldVolume = getVolume(AudioManager.STREAM_MUSIC)
        // System brightness is normalised to 0–1 by dividing by 255, or by 4095 on Xiaomi devices
        // reporting above 255; for example 2048 / 4095 ≈ 0.5.
        brightness = BrightnessUtils.getBrightness().toFloat() /
                if (DeviceUtils.getManufacturer() == "Xiaomi" && BrightnessUtils.getBrightness() > 255) 4095 else 255
    }


    override fun onVideoSpeedGesture(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) {

    }

    private var oldProgress = 0

    override fun onBrightnessGesture(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) {
        Log.d("gavin_touch_listener", "onBrightnessGesture: old$brightness")
        // Dragging up raises brightness, and a full-screen-height drag changes it by 2; for
        // example, 500 px up on a 2000 px screen from 0.3 gives 0.3 + 0.5 = 0.8.
        var newBrightness = (e1!!.y - e2!!.y) * 2 / ScreenUtils.getScreenHeight() + brightness
        // Keeps the value within 0 to 1, the range the window brightness attribute accepts.
        if (newBrightness < 0) {
            newBrightness = 0f
        } else if (newBrightness > 1) {
            newBrightness = 1f
        }
        // Only this window's brightness changes; the system setting is left alone.
        setAppScreenBrightness(newBrightness)
        if (groupLight?.visibility != View.VISIBLE) {
            groupLight?.visibility = View.VISIBLE
        }
        progressLight?.progress = (newBrightness * 100).toInt()
    }


    override fun onVolumeGesture(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) {
        // Maps drag distance to volume steps, with one step per screen height divided by the
        // maximum volume.
        maxVolume = getMaxVolume(AudioManager.STREAM_MUSIC)
        // Integer division: a 2000 px screen with 15 steps gives 133 px per step, so 400 px up
        // from volume 5 yields 5 + 3.0 = 8.
        val heightPerVolume = ScreenUtils.getScreenHeight() / maxVolume
        newVolume = (oldVolume + (e1!!.y - e2!!.y) / heightPerVolume).toInt()
        // The unclamped value is passed to AudioManager before the zero clamp below, which only
        // affects the displayed percentage.
        setVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_PLAY_SOUND)
        if (newVolume < 0) {
            newVolume = 0
        }
        // For example, 8 of 15 gives 53; anything above 100 is shown as 100.
        val audioNewVolume = (newVolume * 100 / maxVolume).takeIf { it <= 100 } ?: 100
        if (groupSound?.visibility != View.VISIBLE) {
            groupSound?.visibility = View.VISIBLE
        }
        progressSound?.progress = audioNewVolume

    }

    /**
     * Reached from the touch listener on finger-up; the volume overlay being visible is what marks
     * a volume drag as having happened.
     */
    override fun onVideoSpeedEnd(e: MotionEvent?) {
        if (groupLight?.visibility == View.VISIBLE) {
            groupLight?.visibility = View.GONE
        }
        if (groupSound?.visibility == View.VISIBLE) {
            groupSound?.visibility = View.GONE
            // The renderer receives three times the local step value; for example, local volume 10
            // is sent as 30.
            mClingPlayControl?.setVolume(newVolume * 3, ProjectionScreenVolumeCallback())
        }
    }

    fun getMaxVolume(streamType: Int): Int {
        return (Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager).
            getStreamMaxVolume(streamType)
    }

    /**
     * A SecurityException from setStreamVolume is swallowed, leaving the volume unchanged.
     */
    fun setVolume(streamType: Int, volume: Int, flags: Int) {
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        try {
            audioManager.setStreamVolume(streamType, volume, flags)
        } catch (ignore: SecurityException) {
        }
    }


    fun getVolume(streamType: Int): Int {
        return (Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager).
            getStreamVolume(streamType)
    }
    /**
     * Reassigning the attributes object is what makes the window apply the new brightness.
     */
    private fun setAppScreenBrightness(birghtessValue: Float) {
        val window = window
        val params = window.attributes
        params.screenBrightness = birghtessValue
        window.attributes = params
    }


    private inner class TransportStateBroadcastReceiver : BroadcastReceiver() {

        /**
         * Translates each of the four registered transport actions into the matching Config
         * message for InnerHandler; other actions are ignored.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Log.e(Config.TAG, "Receive playback intent:$action")
            if ("com.teltavia.upnp.action.playing" == action) {
                mHandler.sendEmptyMessage(Config.PLAY_ACTION)
            } else if ("com.teltavia.upnp.action.paused_playback" == action) {
                mHandler.sendEmptyMessage(Config.PAUSE_ACTION)
            } else if ("com.teltavia.upnp.action.stopped" == action) {
                mHandler.sendEmptyMessage(Config.STOP_ACTION)
            } else if ("com.teltavia.upnp.action.transitioning" == action) {
                mHandler.sendEmptyMessage(Config.TRANSITIONING_ACTION)
            }
        }
    }

    /**
     * Updates the shared playback state and shows toasts; it is the only code here that writes
     * currentState.
     */
    private inner class InnerHandler : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val what = msg.what

            // The playing, paused and stopped actions map to states 1, 2 and 3; transitioning only
            // shows a toast.
            if (what == Config.PLAY_ACTION) {
                Log.i(Config.TAG, "Execute PLAY_ACTION")
                ToastUtils.showShort("正在投放")
                mClingPlayControl?.currentState = 1
            } else if (what == Config.PAUSE_ACTION) {
                Log.i(Config.TAG, "Execute PAUSE_ACTION")
                mClingPlayControl?.currentState = 2
            } else if (what == Config.STOP_ACTION) {
                Log.i(Config.TAG, "Execute STOP_ACTION")
                mClingPlayControl?.currentState = 3
            } else if (what == Config.TRANSITIONING_ACTION) {
                Log.i(Config.TAG, "Execute TRANSITIONING_ACTION")
                ToastUtils.showShort("正在连接")
            } else if (what == 165) {
                Log.e(Config.TAG, "Execute ERROR_ACTION")
                ToastUtils.showShort("投放失败")
            }
        }
    }


    /**
     * Reuses an existing statusHandler and creates one only when it is null, as it is after the
     * full-screen button.
     */
    internal fun runHandlerListener() {
        if (statusHandler == null) {
            statusHandler = Handler()
        }
        statusHandler?.postDelayed(ProjectionScreenPositionPoller(this), 1000)
    }

    /**
     * Clears pending messages, unregisters the receiver, shuts down ClingManager and drops the
     * poller handler.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removes queued state and error messages so none run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null)
        unregisterReceiver(mTransportStateBroadcastReceiver)
        ClingManager.getInstance().destroy()
        statusHandler = null
    }


    internal fun getTimeFormat(time:Long) :String
    {
        // Durations longer than one hour use HH:mm:ss, otherwise mm:ss. The millisecond value is
        // formatted as a Date in UTC, so the fields do not depend on the device time zone.
        if(time > 1000 * 60 * 60)
        {
            // For example, 3725000 ms is formatted as 01:02:05.
            return utcFormat("HH:mm:ss").format(Date(time))
        }
        else
        {
            // For example, 125000 ms is formatted as 02:05.
            return utcFormat("mm:ss").format(Date(time))

        }
    }

    /**
     * Builds a new formatter on each call, so no instance is shared between calls.
     */
    private fun utcFormat(pattern: String): SimpleDateFormat {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format
    }

}
