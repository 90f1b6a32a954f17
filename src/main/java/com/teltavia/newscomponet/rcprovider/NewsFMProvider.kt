/*
 * Renders one radio row in a multi-type list, showing the first entry held by the shared global
 * radio controller and keeping its play icon in step with playback. convert runs on the
 * controller's main-thread scope, requests data when none is cached, passes the first entry to
 * initUi, registers this provider's play and pause callbacks and sizes the row. initUi stores the
 * entry in itemData, which the click listeners and callbacks read later. The lazy img lookup
 * resolves against whatever helper holds on its first access and keeps that view afterwards.
 */
package com.teltavia.newscomponet.rcprovider

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.TitleWithRcBaseProvider
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.ColumnsInfo
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.newscomponet.R
import com.teltavia.videocomponet.globalradio.XHLGlobalRadioController
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsFMProvider<T> : TitleWithRcBaseProvider<T>() {
    override fun layoutId(): Int {
        return R.layout.rc_item_news_fm
    }

    override fun convert(helper: BaseViewHolder?, data: T) {
        super.convert(helper, data)
        // Stored before initUi runs so the lazy img lookup has a holder to read from.
        this.helper = helper
        val mAudioControllManager = XHLGlobalRadioController.get()
        mAudioControllManager?.run {
            mainScope.launch(Dispatchers.Main) {
                val radioData = mAudioControllManager.radioData
                if (!radioData.isNullOrEmpty()) {
                    initUi(helper, mAudioControllManager.radioData?.get(0))
                } else {
                    // The list is checked again after requestData, so data loaded by that call is
                    // shown; otherwise initUi(null) leaves the row hidden.
                    mAudioControllManager.requestData()
                    if ((mAudioControllManager.radioData?.size ?: 0) > 0) {
                        initUi(helper, mAudioControllManager.radioData?.get(0))
                    } else {
                        initUi(helper, null)
                    }
                }
                // convert runs on every rebind, and each lazy callback is a single lambda
                // instance, so the contains check keeps each callback registered once.
                if (!mAudioControllManager.onPlayList.contains(playCallBack)) {
                    mAudioControllManager.onPlayList.add(playCallBack)
                }
                if (!mAudioControllManager.onPauseList.contains(pauseCallBack)) {
                    mAudioControllManager.onPauseList.add(pauseCallBack)
                }
                // Collapse the item to 1px while there is no radio data to show
                helper?.itemView?.layoutParams?.let {
                    it.height = if (mAudioControllManager.radioData.isNullOrEmpty()) 1 else ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    var helper: BaseViewHolder? = null
    val img by lazy {
        helper?.getView<ImageView>(R.id.playFmImg)
    }

    internal fun initUi(helper: BaseViewHolder?, newsEntity: NewsEntity?) {
        // The row is hidden first and made visible only once a non-null entry arrives.
        helper?.itemView?.visibility = View.GONE
        if (newsEntity == null) {
            return
        }
        itemData = newsEntity
        helper?.itemView?.visibility = View.VISIBLE
        helper?.run {
            // The listener is attached only once and reads itemData when tapped, so it acts on the
            // latest bound entry.
            if (getView<View>(R.id.clickToJumpView)?.hasOnClickListeners() != true) {
                getView<View>(R.id.clickToJumpView)?.setOnClickListener {
                    val audioControllManager = XHLGlobalRadioController.get()
                    audioControllManager?.run {
                        // The controller's list is replaced and playback restarted only when the
                        // tapped entry differs from the current one and has a non-blank id;
                        // navigation to the detail screen happens on every tap.
                        if (audioControllManager.curentItem?.id != (itemData as? NewsEntity)?.id) {
                            if (!(itemData as? NewsEntity)?.id.isNullOrBlank()) {
                                if (itemData != null) {
                                    audioControllManager.radioData = mutableListOf(itemData as NewsEntity)
                                }
                                audioControllManager.play(0, true)
                            }
                        }
                    }
                    Router.with(context)
                            .host("base")
                            .path("basefragment_generator_activity")
                            .putSerializable("columnInfo", ColumnsInfo().apply {
                                templetCode = "radiotvradioforplaydetailfragment"
                            })
                            .forward()
                }
            }
            // isSelected is toggled by playCallBack and pauseCallBack, so a rebind shows the last
            // known playback state.
            img?.loadUrl(if ((itemData as NewsEntity).isSelected) R.drawable.news_audio_playing else R.drawable.news_component_fm_provider_play_icon)
            if (img?.hasOnClickListeners() == false) {
                img?.setOnClickListener {
                    // Taps on an entry already marked as playing are ignored.
                    if ((itemData as NewsEntity).isSelected) {
                        return@setOnClickListener
                    }
                    val mAudioControllManager = XHLGlobalRadioController.get()
                    mAudioControllManager?.run {
                        mainScope.launch(Dispatchers.Main) {
                            // Further taps are blocked while play is set up and allowed again
                            // afterwards.
                            img?.isClickable = false
                            // needReq is true only when a different, non-blank item is current:
                            // current "a" and entry "b" gives true, no current item gives false.
                            // The controller's list is replaced in either case.
                            val needReq = if (itemData != null) {
                                (mAudioControllManager.curentItem?.id != (itemData as? NewsEntity)?.id
                                        && !mAudioControllManager.curentItem?.id.isNullOrBlank()).also {
                                    mAudioControllManager.radioData = mutableListOf(itemData as NewsEntity)
                                }
                            } else {
                                // With no entry bound, data is requested and playback always asks
                                // for a request.
                                mAudioControllManager.requestData()
                                true
                            }
                            mAudioControllManager.play(0, needReq)
                            img?.isClickable = true
                        }
                    }
                }
            }
            getView<TextView>(R.id.tvNewsTitle)?.text = (itemData as NewsEntity).title
            getView<TextView>(R.id.viewCountTv)?.text = (itemData as NewsEntity).viewCount
            getView<TextView>(R.id.tvonlineDate)?.text = (itemData as NewsEntity).onlineDate
        }
    }

    val playCallBack by lazy {
        {
            // The row is marked as playing only when its entry is the controller's current item,
            // while pauseCallBack resets it unconditionally.
            if (itemData is NewsEntity && (itemData as NewsEntity).id == XHLGlobalRadioController.get()?.curentItem?.id) {
                img?.loadUrl(R.drawable.news_audio_playing)
                (itemData as? NewsEntity)?.isSelected = true
            }
        }
    }

    val pauseCallBack by lazy {
        {
            img?.loadUrl(R.drawable.news_component_fm_provider_play_icon)
            (itemData as? NewsEntity)?.isSelected = false
        }
    }

    /**
     * Set only by initUi and cast to NewsEntity wherever it is read.
     */
    var itemData: Any? = null
    override fun getItemViewType(): Int {
        return ProviderCons.NewsItemCons.ITEM_FM
    }

}
