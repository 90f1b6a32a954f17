/*
 * A floating, full-width radio panel that mirrors and drives the shared XHLGlobalRadioController.
 * On construction it inflates its layout, wires the next, hide, play and pause buttons to the
 * controller, and registers progress, pause and play callbacks plus a visibility lambda with it.
 * hideOrShow(true) plays the shared animator, sliding the panel left by its measured width, and
 * pauses playback. hideOrShow(false) reverses that slide.
 */
package com.teltavia.videocomponet.customview

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.teltavia.basecomponet.customview.floatview.FloatingMagnetView
import com.teltavia.basecomponet.progressbar.view.XHLPlayerCircleProgressBar
import com.teltavia.videocomponet.R
import com.teltavia.videocomponet.globalradio.XHLGlobalRadioController

class GlobalRadioControllerView(context: Context) : FloatingMagnetView(context, null) {

    /**
     * Called from playCallback: refreshes the title from the controller's current item, then
     * brings the panel back on screen.
     */
    fun initUI() {
        val controller = XHLGlobalRadioController.get()
        controller?.run {
            curentItem?.let {
                titleTv.text = it.title
            }
        }

        hideOrShow(false)
    }

    //收起时向左平移出屏幕，展开时反向移回
    val anim = ObjectAnimator.ofInt(0, 100).apply {
        duration = 3000
        interpolator = DecelerateInterpolator()
        addUpdateListener {
            // animatedFraction runs from 0 to 1. With a 1080-pixel-wide view at fraction 0.5, x
            // becomes -540.
            view.x = (-view.measuredWidth * animatedFraction)
        }
    }

    private fun hideOrShow(isExpand: Boolean = this.isExpand) {
        if (isExpand) {
            anim.start()
            XHLGlobalRadioController.get()?.pause(true)
        } else {
            // At x == 0 the panel is already fully shown, so the reverse is skipped.
            if (this.view.x == 0f) return
            anim.reverse()
        }
        // With no argument, the default keeps the stored state.
        this.isExpand = isExpand
    }

    override fun destory() {
    }

    val view by lazy {
        LayoutInflater.from(context).inflate(R.layout.base_component_radio_global_layout, null)
    }
    var isExpand = true

    //播放按钮
    val playImg:XHLPlayerCircleProgressBar by lazy {
        view.findViewById<XHLPlayerCircleProgressBar>(R.id.playIconImg)
    }

    //下一首按钮
    val nextIconImg: View by lazy {
        view.findViewById<View>(R.id.nextLayer)
    }

    //隐藏按钮
    val hideImg: View by lazy {
        view.findViewById<View>(R.id.hideLayer)
    }

    //播放的标题
    val titleTv: TextView by lazy {
        view.findViewById<TextView>(R.id.titleTv)
    }

    /**
     * Progress arrives on a 0–100 scale and is mapped to 0–1, so 42.0 becomes 0.42.
     */
    private val progressCallBack = { progress: Double ->
        playImg.percent = (progress / 100f).toFloat()
    }
    private val pauseCallback = {
        playImg.pause()
        visibility =  View.VISIBLE
    }
    private val playCallback = {
        playImg.startPlay()
        initUI()
    }

    /**
     * The first access to these lazy views inflates the layout.
     */
    init {
        nextIconImg.setOnClickListener {
            XHLGlobalRadioController.get()?.run {
                next()
                // The title is read at currentIndex after next() has run.
                titleTv.text = radioData?.get(currentIndex)?.title
            }
        }

        hideImg.setOnClickListener {
            hideOrShow(true)
            XHLGlobalRadioController.get()?.run {
                allowToAddFloat = false
            }
        }
        // The panel spans the full app width.
        val lp = ViewGroup.LayoutParams(ScreenUtils.getAppScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = lp
        this.addView(view)

        XHLGlobalRadioController.get()?.run {
            onProgressList.add(progressCallBack)
            onPauseList.add(pauseCallback)
            onPlayList.add(playCallback)
            // Assigning the lambda replaces any visibility handler set earlier on the controller.
            showOrHide = {
                visibility = if (it) {
                    View.VISIBLE
                }else{
                    View.GONE
                }
            }
        }

        playImg.onPauseListener = {
            XHLGlobalRadioController.get()?.run {
                pause(true)
            }
        }

        playImg.onPlayListener = {
            XHLGlobalRadioController.get()?.run {
                play(currentIndex)
                titleTv.text = curentItem?.title
            }
        }
    }

}
