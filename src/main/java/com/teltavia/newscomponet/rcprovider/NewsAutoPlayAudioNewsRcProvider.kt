/*
 * Binds an audio news row on top of the one-picture layout and connects it to the shared global
 * radio controller. Binding draws a playing or idle state from the entity's isSelected flag.
 * Tapping the play button of an idle row hands the adapter's list to the controller and plays that
 * row. Tapping the row itself checks the audio url, restarts playback only when needed, then opens
 * the radio detail screen.
 */
package com.teltavia.newscomponet.rcprovider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.entity.ColumnsInfo
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.utils.getXHLPosition
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.newscomponet.R
import com.teltavia.videocomponet.globalradio.XHLGlobalRadioController
import com.teltavia.videocomponet.globalradio.XHLRadioEntity
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsAutoPlayAudioNewsRcProvider<T> : NewsOnePicItemProvider<T>() {

    override fun layoutId(): Int = R.layout.news_fm_list_rc_provider_layout

    override fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        super.baseConvert(helper, data)
        // A selected row is the one playing: it shows the play icon, the animated image and a
        // theme-coloured title, and its play button gets no listener.
        if (data.isSelected) {
            helper.getView<ImageView>(R.id.playRadioView)?.apply {
                loadUrl(R.drawable.news_component_auto_play_audio_play_icon)
                setOnClickListener(null)
            }
            helper.getView<ImageView>(R.id.playRaidoGifView)?.apply {
                loadUrl(R.drawable.news_audio_playing)
                visibility = View.VISIBLE
            }

            //更改字体颜色
            helper.getView<TextView>(R.id.tvNewsTitle)?.apply {
                setTextColor(ColorUtils.getColor(R.color.app_theme_color))
            }
        } else {
            helper.getView<ImageView>(R.id.playRaidoGifView)?.apply {
                visibility = View.GONE
            }

            helper.getView<TextView>(R.id.tvNewsTitle)?.apply {
                setTextColor(ColorUtils.getColor(R.color.black))
            }

            helper.getView<ImageView>(R.id.playRadioView)?.apply {
                loadUrl(R.drawable.news_component_auto_play_audio_pause_icon)
                setOnClickListener {
                    // Rechecked at tap time, so a row that became selected after binding does not
                    // restart playback.
                    if (data.isSelected) {
                        return@setOnClickListener
                    }

                    val controller = XHLGlobalRadioController.get()
                    controller?.run {
                        mainScope.launch(Dispatchers.Main) {
                            isClickable = false
                            // True when the controller's current item is another entry or none;
                            // for example, current id 5 and row id 7 gives true, and this is
                            // passed to play.
                            val isUrlChange = curentItem?.id != data.id

                            //切换列表
                            if (adapter.data is MutableList<*>) {
                                // The controller is given this adapter's list only when it holds a
                                // different one, so the position computed below indexes the list
                                // on screen.
                                if (XHLGlobalRadioController.get()?.radioData != adapter.data) {
                                    XHLGlobalRadioController.get()?.radioData =
                                        adapter.data as MutableList<XHLRadioEntity>
                                }
                            }

                            play(helper.getXHLPosition(this@NewsAutoPlayAudioNewsRcProvider), isUrlChange)
                            isClickable = true
                        }
                    }
                }
            }
        }

        helper.itemView.apply {
            setOnClickListener {
            }
        }

    }

    override fun jumpEvent(position: Int, newsEntity: NewsEntity) {
        var isChangeList = false
        if(adapter.data is  MutableList<*>){
            val dataList = adapter.data as MutableList<NewsEntity>
            //无直播地址 url
            val url = dataList.getOrNull(position)?.audioUrl
            // A position out of range or a blank audioUrl only shows a toast and returns, so
            // neither playback nor navigation happens.
            if (url.isNullOrBlank()) {
                ToastUtils.showLong("广播数据丢失, 请下拉刷新重试")
                return
            }

            // Compared before the list is replaced below; if the adapter data is not a MutableList
            // this stays false.
            isChangeList = XHLGlobalRadioController.get()?.radioData != adapter.data
            //切换列表
            XHLGlobalRadioController.get()?.radioData = adapter.data as MutableList<XHLRadioEntity>
        }


        val controller = XHLGlobalRadioController.get()
        // Playback restarts when there is no controller, the tapped position differs from its
        // current index, or the list was just swapped. Tapping the row already playing from the
        // same list keeps playback going.
        if (controller == null || position != controller.currentIndex || isChangeList) {
            XHLGlobalRadioController.get()?.play(position, true)
        }

        //FM广播列表
        Router.with(context)
            .host("base")
            .path("basefragment_generator_activity")
            .putSerializable("columnInfo", ColumnsInfo().apply {
                // The detail screen is picked by this template code on a fresh ColumnsInfo, opened
                // through the generic fragment host activity.
                templetCode = "radiotvradioforplaydetailfragment"
            })
            .forward()
    }

    override fun getItemViewType(): Int = ProviderCons.NewsItemCons.ITEM_AUTO_PLAY_NEXT_AUDIO

}
