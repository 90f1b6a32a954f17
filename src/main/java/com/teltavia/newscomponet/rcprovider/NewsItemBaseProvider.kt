/*
 * Binds a news list row's views from a NewsEntity, passed either directly or as the first element
 * of a NewsListEntity, and sends taps on the row to the matching detail screen. convert registers
 * a one-time scroll listener on the adapter's RecyclerView and then hands the entity to
 * baseConvert. baseConvert fills the title, avatar, author name, audio playback control, status
 * badge, checkbox and source line, and wires the click listeners. NewsEntity.isSelected is shared
 * state: the audio control treats it as the playing flag, and the checkbox shows it as the checked
 * state. Subclasses extend baseConvert and jumpEvent, and can call the live-status, label,
 * top-flag and view-count helpers for their own layouts.
 */
package com.teltavia.newscomponet.rcprovider

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.teltavia.basecomponet.base.TitleWithRcBaseProvider
import com.teltavia.basecomponet.base.XHLBaseItemProvider
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.ConfigsKt
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.config.WebViewIntentParam
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.NewsListEntity
import com.teltavia.basecomponet.service.shellcomponent.ShellService
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService
import com.teltavia.basecomponet.utils.getXHLPosition
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.basecomponet.utils.setTextSafe
import com.teltavia.basecomponet.utils.setVisibleSafe
import com.teltavia.newscomponet.NewsComponentConfigs
import com.teltavia.newscomponet.R
import com.teltavia.videocomponet.builder.XHLVideoOptionBuilder
import com.teltavia.videocomponet.customview.XHLVideoView
import com.teltavia.videocomponet.interfaceimpl.PlayerUiStateChangeInterfaceImpl
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import java.io.Serializable

/**
 * Base item provider for news rows. T is left open so the same provider can receive a single
 * NewsEntity or a NewsListEntity wrapper; any other data type gets only the superclass binding and
 * the scroll hookup.
 */
abstract class NewsItemBaseProvider<T : Any?> : TitleWithRcBaseProvider<T>() {
    /**
     * Set once the scroll listener is attached, so that calling convert for every row never adds a
     * second listener to the same RecyclerView.
     */
    var hasBindScroll = false

    /**
     * 第一个与最后一个可见索引位置回调
     */
    var firstItemCallBack: XHLBaseItemProvider.NowFirstLastItemCallBack? = null

    /**
     * 是否显示整体checkbox
     */
    var isShowCheckBox = false

    /**
     * checkbox点击事件
     * 非必须
     */
    var checkListener: (() -> Unit)? = null

    //模板标识
    var templetCode: String = ""

    //栏目id
    var columnsId: String = ""

    /**
     * Provider-wide switch read by setIsShowViewCountGroup. The view-count group shows only when
     * this flag and the row's own flag both allow it.
     */
    var isShowViewCount: Boolean = true

    /**
     * Read once when the provider is constructed, so later changes in screen size are not
     * reflected here.
     */
    var screenWidth: Int = ScreenUtils.getScreenWidth()

    /**
     * Runs for every bound row. A null holder skips all row binding, but the superclass binding
     * and the scroll hookup still run.
     */
    override fun convert(helper: BaseViewHolder?, data: T) {
        super.convert(helper, data)
        // When the adapter or its RecyclerView is not available yet, nothing is registered and
        // hasBindScroll stays false, so a later convert tries again.
        bindScrollListener(this.getAdapter()?.recyclerView)

        if (helper != null) {
            if (data is NewsEntity) {
                baseConvert(helper, data)
            } else if (data is NewsListEntity<*>) {
                var mNewsList: NewsListEntity<*> = data

                // Only the first element of a non-empty list is rendered. An empty list leaves the
                // row's views as they were. The element is expected to be a NewsEntity, and the
                // cast fails for any other type.
                if (!mNewsList.`object`.isEmpty()) {
                    val mNewsItem = mNewsList.`object`.get(0) as NewsEntity
                    baseConvert(helper, mNewsItem)
                }
            }
        }
    }

    /**
     * Fills the shared parts of a news row. Subclasses override this to add their own views and
     * call super to keep these bindings.
     */
    open fun baseConvert(helper: BaseViewHolder, data: NewsEntity) {
        ConfigsKt.isShowIpView(
            helper.getView(R.id.ipTv),
            data.ipLocal
        )
        // setHighlight runs after this call and sets the title text again from the HTML-parsed
        // title. The final text therefore comes from setHighlight, while the maxLines and
        // ellipsize values set here remain.
        setTitle(helper.getView(R.id.tvNewsTitle), data)
        //文本高亮
        setHighlight(helper.getView(R.id.tvNewsTitle), data.highlightStr, data.title)
        setNewsItemAllClick(helper, data)
        //设置播报播放
        setRadioPlay(helper, data)
        //设置加载头像
        helper.getView<ImageView>(R.id.headImg)?.let {
            // Glide shows the default head drawable while the image loads. The request is bound to
            // this ImageView, so an earlier load on a recycled view is replaced.
            Glide.with(it).load(data.imgUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.personal_head_default)).into(
                    it
                )
        }

        helper.getView<TextView>(R.id.nameTv)?.let {
            val name = data.name
            // A blank or null name hides the view. The text is still set, to an empty string for
            // null, so a recycled view never keeps the previous row's name.
            if (name.isNullOrBlank()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
            it.text = name ?: ""
        }
        //根据类型切换文章状态icon和隐藏
        showNewsUIByType(helper, data, getItemViewType())
        // isShowCheckBox and the row's isSelected are read on each bind, so a change to
        // isShowCheckBox takes effect once rows are rebound.
        showCheckBox(helper, data, helper.layoutPosition)

        //咨询来源 非必须
        setInfoSource(helper, data)
    }

    /**
     * 设置播报播放
     */
    private fun setRadioPlay(helper: BaseViewHolder, data: NewsEntity) {
        //设置点播状态与默认ui
        helper.getView<View>(R.id.playRadioView)?.let {
            val url = data.audioUrl
            // The control appears only when an audio URL exists and the row is not a video item.
            // For example, a video row that has an audio URL still hides it.
            if (url.isNullOrBlank() || data.rcItemType == ProviderCons.NewsItemCons.ITEM_VIDEO) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }

            // Once the control is hidden, no player is configured and no click listener is
            // attached during this bind.
            if (it.visibility == View.GONE) {
                return
            }
            // The label and icon are drawn from isSelected first, so a row rebound while its audio
            // plays keeps showing the pause state.
            resetAudioUIByStatus(
                helper.getView(R.id.radioTv),
                helper.getView(R.id.radioPlayImg),
                data.isSelected
            )
            // A row already marked as playing keeps its current audio view setup. No new builder
            // or click listener is created for it during this bind.
            if (data.isSelected) {
                return
            }
            // The builder carries the URL and two sets of callbacks. Player UI state changes
            // switch the label and icon. Completion and errors also clear isSelected, so the next
            // tap starts playback again.
            helper.getView<XHLVideoView>(R.id.audioView)?.apply {
                val builder = XHLVideoOptionBuilder()
                builder.setCacheWithPlay(false)
                builder.setUrl(data.audioUrl)
                builder.setUiChangeStateInterface(object : PlayerUiStateChangeInterfaceImpl() {
                        override fun changeUiToNormal() {
                            super.changeUiToNormal()
                            resetAudioUIByStatus(
                                helper.getView(R.id.radioTv),
                                helper.getView(R.id.radioPlayImg),
                                false
                            )
                        }

                        override fun changeUiToPlayingShow() {
                            super.changeUiToPlayingShow()
                            resetAudioUIByStatus(
                                helper.getView(R.id.radioTv),
                                helper.getView(R.id.radioPlayImg),
                                true
                            )
                        }

                        override fun changeUiToPauseShow() {
                            super.changeUiToPauseShow()
                            resetAudioUIByStatus(
                                helper.getView(R.id.radioTv),
                                helper.getView(R.id.radioPlayImg),
                                false
                            )
                        }
                    })
                builder.setVideoAllCallBack(object : GSYSampleCallBack() {
                        override fun onAutoComplete(
                            url: String?,
                            vararg objects: Any?
                        ) {
                            super.onAutoComplete(url, *objects)
                            // The flag is cleared before the redraw, which keeps the data and the
                            // UI in step when playback ends on its own.
                            data.isSelected = false
                            resetAudioUIByStatus(
                                helper.getView(R.id.radioTv),
                                helper.getView(R.id.radioPlayImg),
                                false
                            )
                        }


                        override fun onStartPrepared(
                            url: String?,
                            vararg objects: Any?
                        ) {
                            super.onStartPrepared(url, *objects)
                        }

                        override fun onPrepared(
                            url: String?,
                            vararg objects: Any?
                        ) {
                            super.onPrepared(url, *objects)
                        }


                        override fun onPlayError(
                            url: String?,
                            vararg objects: Any?
                        ) {
                            super.onPlayError(url, *objects)
                            // Same reset as on completion, so a failed stream does not leave the
                            // row showing the pause state.
                            data.isSelected = false
                            resetAudioUIByStatus(
                                helper.getView(R.id.radioTv),
                                helper.getView(R.id.radioPlayImg),
                                false
                            )

                        }
                    })
                setBuilder(builder)
            }
            // A tap toggles playback: it starts when the row is not playing and pauses otherwise,
            // and the flag is flipped afterwards. This handler does not touch the label; the
            // UI-state callbacks update it.
            it.setOnClickListener {
                if (!data.isSelected) {
                    helper.getView<XHLVideoView>(R.id.audioView)?.let {
                        it.startPlay()
                    }
                } else {
                    helper.getView<XHLVideoView>(R.id.audioView)?.let {
                        it.onPause()
                    }
                }
                data.isSelected = !data.isSelected
            }
        }
    }

    /**
     * Switches the shared label and icon between the pause text with the pause icon (isPlay true)
     * and the broadcast text with the play icon. Null views are skipped. Any exception is
     * swallowed, leaving the row in whatever state it had reached.
     */
    private fun resetAudioUIByStatus(tv: TextView?, iv: ImageView?, isPlay: Boolean) {
        try {
            if (isPlay) {
                tv?.text = "暂停"
                iv?.let {
                    it.loadUrl(R.drawable.news_item_radio_pause_icon)
                }
            } else {
                tv?.text = "播报"
                iv?.let {
                    it.loadUrl(R.drawable.news_item_radio_play_icon)
                }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * 设置咨询来源
     */
    private fun setInfoSource(baseViewHolder: BaseViewHolder, data: NewsEntity) {
        // A null or blank source hides the view; otherwise the text is set and the view is shown.
        data.infoSource.let {
            if (it.isNullOrBlank()) {
                baseViewHolder.setVisibleSafe(R.id.tvinfosource, View.GONE)
            } else {
                baseViewHolder.setVisibleSafe(R.id.tvinfosource, View.VISIBLE)
                baseViewHolder.setTextSafe(R.id.tvinfosource, data.infoSource)
            }
        }
    }


    /**
     * 设置资讯标签
     */
    protected fun setInfoLabel(viewHolder: BaseViewHolder, data: NewsEntity) {
        // Shows only the first non-empty piece of the comma-separated infoLabel. For example,
        // ",hot,top" shows "hot".
        if (!TextUtils.isEmpty(data.infoLabel)) {
            val strJson = data.infoLabel
            val mInfoLabel = strJson.split(",")
            var result: String? = null
            for (i in mInfoLabel.indices) {
                // If every piece is empty, for example ",,", result stays null and the label is
                // shown with no text.
                if ("" != mInfoLabel[i]) {
                    result = mInfoLabel[i]
                    break
                }
            }
            viewHolder.getView<TextView?>(R.id.tvinfoLabel)?.run {
                text = result

                visibility = View.VISIBLE

            }
        } else {
            // An empty or null infoLabel hides the label view.
            viewHolder.getView<TextView?>(R.id.tvinfoLabel)?.run {
                visibility = View.GONE
            }

        }
    }


    /**
     * 绑定滚动事件
     */
    private fun bindScrollListener(recyclerView: RecyclerView?) {
        // Runs at most once per provider, once a RecyclerView is available. The layout manager
        // must be a LinearLayoutManager (GridLayoutManager is one); otherwise the cast fails on
        // the first scroll.
        if (!hasBindScroll && recyclerView != null) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Reports on every scroll event. The values come straight from the layout
                    // manager, so they are adapter positions that include header rows, and they
                    // are RecyclerView.NO_POSITION when nothing is visible.
                    firstItemCallBack?.onNowIndex(
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    )
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
            hasBindScroll = true
        }
    }

    /**
     * 显示checkbox
     */
    private fun showCheckBox(helper: BaseViewHolder, item: NewsEntity, position: Int) {
        // A view with this id that is not a CheckBox is left untouched.
        helper.getView<View>(R.id.cbisdelete)?.run {
            if (this is CheckBox) {
                this.visibility = if (isShowCheckBox) View.VISIBLE else View.GONE
                isChecked = item.isSelected
                // A new listener object is attached on every bind, so it always refers to the
                // entity of the row currently bound.
                setOnClickListener(NewsItemCheckBoxToggler(this, this@NewsItemBaseProvider, item))
            }
        }
    }

    /**
     * 显示文章状态
     */
    private fun setNewsStatus(statusView: View?, statusName: String? = "", status: String?, isVideo: Boolean) {
        // A null or blank statusName returns before the view is touched, so the view keeps
        // whatever it showed earlier.
        if (statusName.isNullOrBlank()) {
            return
        }
        statusView?.apply {
            // A TextView shows statusName, styled by status code. An ImageView shows an icon
            // chosen by code and ignores the name.
            when (this) {
                is TextView -> {
                    text = statusName
                    // The codes "-1", "0", "1" and "3" each pick their own resources. Video rows
                    // get a background drawable and keep their text color. Other rows lose the
                    // background and get a matching text color. Any other code hides the text.
                    if (status == "-1") {
                        if (isVideo) {
                            background = ResourceUtils.getDrawable(R.drawable.news_status_no_pass_bg)
                        } else {
                            background = null
                            setTextColor(ColorUtils.getColor(R.color.news_status_no_pass_text_color))
                        }
                        visibility = View.VISIBLE
                    } else if (status == "0") {
                        if (isVideo) {
                            background = ResourceUtils.getDrawable(R.drawable.news_status_draft_bg)
                        } else {
                            background = null
                            setTextColor(ColorUtils.getColor(R.color.news_status_draft_text_color))
                        }
                        visibility = View.VISIBLE
                    } else if (status == "1") {
                        if (isVideo) {
                            background =
                                ResourceUtils.getDrawable(R.drawable.news_status_wait_for_check_bg)
                        } else {
                            background = null
                            setTextColor(ColorUtils.getColor(R.color.news_status_wait_for_check_text_color))
                        }
                        visibility = View.VISIBLE
                    } else if (status == "3") {
                        if (isVideo) {
                            background = ResourceUtils.getDrawable(R.drawable.news_status_published_bg)
                        } else {
                            background = null
                            setTextColor(ColorUtils.getColor(R.color.news_status_published_text_color))
                        }
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
                is ImageView -> {
                    // Only these four codes change an ImageView. Any other code leaves its image
                    // and visibility unchanged.
                    if (status == "-1") {
                        Glide.with(this).load(R.drawable.news_status_icon_no_pass).into(this)
                        visibility = View.VISIBLE
                    } else if (status == "0") {
                        Glide.with(this).load(R.drawable.news_status_icon_draft).into(this)
                        visibility = View.VISIBLE
                    } else if (status == "1") {
                        Glide.with(this).load(R.drawable.news_status_icon_wait_for_check).into(this)
                        visibility = View.VISIBLE
                    } else if (status == "3") {
                        Glide.with(this).load(R.drawable.news_status_icon_published).into(this)
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     *要闻/视频
     */
    private fun showNewsUIByType(helper: BaseViewHolder, item: NewsEntity, type: Int) {
        // isVideo is true only for ITEM_VIDEO. Every other view type, including unknown ones, uses
        // the text style.
        when (type) {
            ProviderCons.NewsItemCons.ITEM_VIDEO -> {
                setNewsStatus(helper.getView(R.id.newsStatusView), item.statusName, item.status, true)
            }
            else -> {
                setNewsStatus(helper.getView(R.id.newsStatusView), item.statusName, item.status, false)
            }
        }
    }

    /**
     *编辑按钮
     */
    private fun showEditUIByType(helper: BaseViewHolder, type: Int) {
        // Type 11 gets the text-news edit icon and every other type gets the video edit icon. A
        // view that is not an ImageView is left alone.
        helper.getView<View>(R.id.newsEditView)?.let {
            when (type) {
                11 -> {
                    if (it is ImageView) {
                        it.loadUrl(R.drawable.news_item_icon_text_news_edit)
                    }
                }
                else -> {
                    if (it is ImageView) {
                        it.loadUrl(R.drawable.news_item_icon_video_news_edit)
                    }
                }
            }
        }
    }


    /**
     * 视频点播，直播动画
     */
    fun setdirectSeedingStatusVideo(
        textView: TextView,
        type: String?
    ) {
        // For "0", "1" and "2", the text gets a left and a right drawable, the shared pressed
        // background, 12 px of drawable padding and a state color. Null or any other value changes
        // nothing, so resetdirectSeedingStatus is needed to clear a reused view.
        when (type) {
            /*未开始*/
            "0" -> {
                val drawable: Drawable
                val yuyueRight: Drawable
                // From API 21 the two-argument getDrawable is used with a null theme; older
                // versions use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_video_trailer, null)
                    yuyueRight =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_video_play_trailer, null)
                } else {
                    drawable =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_video_trailer)
                    yuyueRight =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_video_play_trailer)
                }

                // setCompoundDrawables draws nothing until bounds are set, so each drawable is
                // given its minimum size. For example, an icon with a 40x40 minimum gets bounds
                // (0, 0, 40, 40).
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                yuyueRight.setBounds(0, 0, yuyueRight.minimumWidth, yuyueRight.minimumHeight)
                // yuyueRight goes into the left slot and drawable into the right slot.
                textView.setCompoundDrawables(yuyueRight, null, drawable, null)
                textView.setBackgroundResource(R.drawable.shape_direct_seeding_press_video)
                textView.compoundDrawablePadding = 12
                textView.setTextColor(Color.parseColor("#01c1f1"))
            }
            /*直播中*/
            "1" -> {
                val drawable: Drawable
                val yuyueRight: Drawable
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_video_now, null)
                    yuyueRight =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_video_play_now, null)
                } else {
                    drawable = context.resources.getDrawable(R.drawable.icon_direct_seeding_video_now)
                    yuyueRight =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_video_play_now)
                }

                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                yuyueRight.setBounds(0, 0, yuyueRight.minimumWidth, yuyueRight.minimumHeight)
                textView.setCompoundDrawables(yuyueRight, null, drawable, null)
                textView.setBackgroundResource(R.drawable.shape_direct_seeding_press_video)
                textView.compoundDrawablePadding = 12
                textView.setTextColor(Color.parseColor("#d70908"))
            }
            /*已结束*/
            "2" -> {
                val drawable: Drawable
                val yuyueRight: Drawable
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_video_lookback, null)
                    yuyueRight =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_video_play_lookback, null)
                } else {
                    drawable =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_video_lookback)
                    yuyueRight =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_video_play_lookback)
                }

                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                yuyueRight.setBounds(0, 0, yuyueRight.minimumWidth, yuyueRight.minimumHeight)
                textView.setCompoundDrawables(yuyueRight, null, drawable, null)
                textView.setBackgroundResource(R.drawable.shape_direct_seeding_press_video)
                textView.compoundDrawablePadding = 12
                textView.setTextColor(Color.parseColor("#999999"))

            }
        }
    }

    /**
     * 直播 点播动画
     */
    fun setdirectSeedingStatus(
        textView: TextView,
        type: String?
    ) {
        // Same mapping as setdirectSeedingStatusVideo but with the non-video icon set. Background,
        // padding and per-state colors are the same.
        when (type) {
            /*未开始*/
            "0" -> {
                val drawable: Drawable
                val yuyueRight: Drawable
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_trailer, null)
                    yuyueRight =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_play_trailer, null)
                } else {
                    drawable = context.resources.getDrawable(R.drawable.icon_direct_seeding_trailer)
                    yuyueRight =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_play_trailer)
                }

                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                yuyueRight.setBounds(0, 0, yuyueRight.minimumWidth, yuyueRight.minimumHeight)
                textView.setCompoundDrawables(yuyueRight, null, drawable, null)
                textView.setBackgroundResource(R.drawable.shape_direct_seeding_press_video)
                textView.compoundDrawablePadding = 12
                textView.setTextColor(Color.parseColor("#01c1f1"))
            }
            /*直播中*/
            "1" -> {
                val drawable: Drawable
                val yuyueRight: Drawable
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_now, null)
                    yuyueRight =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_play_now, null)
                } else {
                    drawable = context.resources.getDrawable(R.drawable.icon_direct_seeding_now)
                    yuyueRight =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_play_now)
                }

                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                yuyueRight.setBounds(0, 0, yuyueRight.minimumWidth, yuyueRight.minimumHeight)
                textView.setCompoundDrawables(yuyueRight, null, drawable, null)
                textView.setBackgroundResource(R.drawable.shape_direct_seeding_press_video)
                textView.compoundDrawablePadding = 12
                textView.setTextColor(Color.parseColor("#d70908"))
            }
            /*已结束*/
            "2" -> {
                val drawable: Drawable
                val yuyueRight: Drawable
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_lookback, null)
                    yuyueRight =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_play_lookback, null)
                } else {
                    drawable =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_lookback)
                    yuyueRight =
                        context.resources.getDrawable(R.drawable.icon_direct_seeding_play_lookback)
                }

                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                yuyueRight.setBounds(0, 0, yuyueRight.minimumWidth, yuyueRight.minimumHeight)
                textView.setCompoundDrawables(yuyueRight, null, drawable, null)
                textView.setBackgroundResource(R.drawable.shape_direct_seeding_press_video)
                textView.compoundDrawablePadding = 12
                textView.setTextColor(Color.parseColor("#999999"))

            }
        }
    }

    /**
     * For ad rows (see isAdver), a title longer than 24 characters is cut to its first 23
     * characters plus "...". For example, a 30-character title becomes 26 characters, and the view
     * is limited to two lines with an end ellipsis. Other rows get the full title. newListInfo
     * must not be null, because of the !! assertions.
     */
    private fun setTitle(tvTitle: TextView?, newListInfo: NewsEntity?) {
        if (isAdver(newListInfo)) {
            if (newListInfo!!.title.length > 24) {
                tvTitle?.ellipsize = TextUtils.TruncateAt.END // 结尾显示省略号
                tvTitle?.maxLines = 2
                tvTitle?.text = newListInfo!!.title.substring(0, 23).toString() + "..."
            } else {
                tvTitle?.text = newListInfo!!.title
            }
        } else {
            tvTitle?.text = newListInfo!!.title
        }
    }

    /**
     * True only when detailViewType prints as "14" and sourceType prints as "27". A null entity
     * gives false. Both fields are compared as strings, whatever their declared types.
     */
    fun isAdver(mNewListInfo: NewsEntity?): Boolean {
        var value = false
        if (mNewListInfo != null) {
            val detailViewType = mNewListInfo.detailViewType
            val sourceType = mNewListInfo.sourceType
            if (mNewListInfo.detailViewType.toString() == "14" && mNewListInfo.sourceType.toString() == "27"
            ) {
                value = true
            }
        }
        return value
    }

    // 直播、点播，重置样式
    fun resetdirectSeedingStatus(textView: TextView?) {
        // Undoes the live-status styling: plain background, a fixed text color and no compound
        // drawables. A null view is ignored.
        textView?.apply {
            setBackgroundResource(R.drawable.news_component_shape_direct_seeding_bg)
            this.setTextColor(Color.parseColor("#b3b3b3"))
            this.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * 跳转事件，子类可重写
     */
    open fun jumpEvent(position: Int, newsEntity: NewsEntity) {
        // Before navigating, the displayed view count is increased locally and the row is redrawn.
        // A null or blank count skips this step.
        if (!newsEntity.viewCount.isNullOrBlank()) {
            if (newsEntity.viewCount.matches("^-?\\d+(\\.\\d+)?$".toRegex())) {
                // A numeric count, including decimals and negatives, is truncated and then
                // incremented: "12.5" becomes "13" and "-3" becomes "-2".
                newsEntity.viewCount = (newsEntity.viewCount.toDouble().toInt() + 1).toString()
            } else {
                // Other text, such as "12k", is scanned for digits. Collecting stops once at least
                // one digit and one non-digit have both been seen, so "12k" yields 12 and "a12b"
                // yields 1.
                val btncount = newsEntity.viewCount
                val sb = StringBuilder()
                var tag = false
                var innerTag = false
                // The leading "0" keeps parseInt from failing on text with no digits; such text
                // counts as 0.
                sb.append("0")
                for (c in btncount) {
                    if (!tag || !innerTag) {
                        if (c.toInt() in 48..57) {
                            sb.append(c)
                            tag = true
                        } else {
                            innerTag = true
                        }
                    }
                }
                val count = Integer.parseInt(sb.toString())
                newsEntity.viewCount.replace(sb.toString(), (count + 1).toString())
            }
            // Adapter positions include header rows, so the header count is added. For example,
            // row 3 with one header is notified at position 4.
            adapter?.notifyItemChanged(position + (this.getAdapter()?.headerLayoutCount ?: 0))
        }

        // Falls back to the top activity when this provider has no context.
        val currentActivity = context ?: ActivityUtils.getTopActivity()
        // Branches are checked in order and the first match wins. A row that counts as both a
        // vertical video and a live item goes to the vertical video screen.
        when {
            NewsComponentConfigs.isNewsTypeOfVerticalVideoNews(newsEntity.videoFormat) -> {
                // The whole entity is passed as a Serializable extra.
                Router.with(currentActivity)
                    .host("dyvideo4B")
                    .path("dyvideo4B.dyvideodetail")
                    .putSerializable("EXTRA_NEWS_ITEM_INFO", newsEntity as Serializable)
                    .forward()
                return
            }
            NewsComponentConfigs.isNewsTypeOfLive(newsEntity.detailViewType.toString()) -> {
                // Live items pass only the id, with a random request code.
                Router.with(currentActivity)
                    .host("livevideo")
                    .path("livevideoLiveActivity")
                    .putString("id", newsEntity.id)
                    .requestCodeRandom()
                    .forward()
                return
            }
            // Rows with sourceType 25 that do not use the standard edition go to the shell service
            // with the status and informationId extras, and no web page opens here.
            newsEntity.sourceType.toString() == "25" && !newsEntity.standardEditionEnabled -> {
                var intent = Intent()
                intent.putExtra("status", newsEntity.status)
                intent.putExtra("informationIdformewslist", newsEntity.informationId)

                ServiceManager.get<ShellService>(ShellService::class.java)?.newsItemJumpWithSourceType25(intent)
            }
            else -> {
                // Stores a flag and the tapped position in the app's shared preferences before the
                // web page opens.
                SPUtils.getInstance(Configs.getSpName()).put("ischangereplycount", true)
                SPUtils.getInstance(Configs.getSpName()).put("listdatatypeindex", position)

                // Standard-edition rows open through the web component, using parameters from
                // StandardEditionParamSetter. Other rows go to the shell's H5 page, with the
                // params and the entity serialized to JSON by Gson.
                if (newsEntity.standardEditionEnabled) {
                    ServiceManager.get<WebComponentService>(WebComponentService::class.java)?.openWebActivity(
                        currentActivity!!,
                        newsEntity = newsEntity,
                        param = WebViewIntentParam.of(StandardEditionParamSetter))
                } else {
                    var param = WebViewIntentParam()
                    param.isHideTop = false
                    // In this branch standardEditionEnabled is false, so the bottom bar is hidden
                    // only when sourceType is "27".
                    param.isHideBottom = newsEntity.standardEditionEnabled || newsEntity.sourceType.toString() == "27"
                    param.titleTop = " "
                    if (newsEntity.getType().toString() == "4" || newsEntity.getType().toString() == "2") {
                        param.isHideTopMore = false
                    }
                    param.isHideTopMore = newsEntity.standardEditionEnabled
                    param.disableUserRelatedActions = newsEntity.isDisableUserOperation
                    ServiceManager.get<ShellService>(ShellService::class.java)?.newsItemJumpToH5(
                        GsonUtils.toJson(param),
                        GsonUtils.toJson(newsEntity)
                    )
                }

            }
        }

    }

    /**
     * The top icon shows only when isTop is "1". The tag shows only when the row is not on top and
     * has a non-blank info label.
     */
    open fun setIsTop(iv_top: View?, info: NewsEntity, tv_tag: View?) {
        iv_top?.setVisibility(if ("1" == info.isTop) View.VISIBLE else View.GONE)
        if ("1" == info.isTop || info.getInfoLabel().isNullOrBlank()) tv_tag?.setVisibility(View.GONE) else tv_tag?.setVisibility(
            View.VISIBLE
        )
    }

    /**
     * Parses the whole title as HTML and sets the result as the text. A null title yields empty
     * text.
     */
    private fun setHighlight(tv: TextView?, highlightStr: String?, total: String?) {
        tv?.text = Html.fromHtml(total ?: "")

    }

    /**
     * Each optional child gets its own listener object, built from the view, this provider and the
     * holder. Views missing from the layout are skipped.
     */
    private fun setNewsItemAllClick(helper: BaseViewHolder, data: NewsEntity) {
        helper.getView<View>(R.id.headImg)?.let { view ->
            view.setOnClickListener(NewsItemHeadImgClickForwarder(view, this, helper))
        }
        helper.getView<View>(R.id.nameTv)?.let { view ->
            view.setOnClickListener(NewsItemNameTvClickForwarder(view, this, helper))
        }
        helper.getView<View>(R.id.deleteNewsTv)?.let { view ->
            view.setOnClickListener(NewsItemDeleteNewsTvClickForwarder(view, this, helper))
        }
        helper.getView<View>(R.id.newsEditView)?.let { view ->
            view.setOnClickListener(NewsItemNewsEditViewClickForwarder(view, this, helper))
        }
        // The position is read at tap time rather than at bind time, so it reflects the row's
        // current place in the list. jumpEvent runs before providerItemClick is notified.
        helper.itemView.setOnClickListener {
            jumpEvent(helper.getXHLPosition(this), data)
            providerItemClick
                ?.onChildViewClick(
                    this.getAdapter(),
                    helper.getXHLPosition(this),
                    helper.itemView
                )
        }
        // This listener also receives the entity bound in this pass.
        helper.getView<View>(R.id.clickToJumpView)?.let { view ->
            view.setOnClickListener(NewsItemJumpClickListener(view, this, helper, data))
        }
    }

    /**
     * 控制浏览数显示的UI
     */
    protected fun setIsShowViewCountGroup(helper: BaseViewHolder, data: NewsEntity) {
        // The group is visible only when isShowViewCount is on and showViewCount is exactly "1".
        // Null or any other value hides it.
        if (isShowViewCount && data.showViewCount == "1") {
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.viewCountGroup)?.visibility = View.GONE
        }
    }
}
