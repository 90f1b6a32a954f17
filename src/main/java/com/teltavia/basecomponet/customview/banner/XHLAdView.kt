/*
 * Shows a horizontally paging ad banner: a RecyclerView holding the ads plus an indicator view,
 * placed by ConstraintLayout and configured from XML attributes collected into UiParams.
 * Construction reads the attributes, builds the RecyclerView, adopts or creates the indicator,
 * constrains both views and attaches one of three layout managers. The layout manager's scroll
 * callbacks update mSelection and the indicator, then reach the optional external listener. An
 * adapter data observer keeps the indicator's item count current. Auto-scroll is a coroutine loop
 * on a background dispatcher that advances mSelection and posts a message to a Handler, which does
 * the smooth scroll; flags from lifecycle events, dragging and window visibility gate each step.
 */
package com.teltavia.basecomponet.customview.banner

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.customview.banner.base.XHLBaseIndicatorView
import com.teltavia.basecomponet.customview.banner.callback.OnScrollListener
import com.teltavia.basecomponet.customview.banner.callback.SimpleOnScrollListener
import com.teltavia.basecomponet.customview.banner.layout.BannerLayoutManager
import com.teltavia.basecomponet.customview.banner.layout.ShelfLayoutManager
import com.teltavia.basecomponet.customview.banner.layout.TransparencyLayoutManager
import com.teltavia.basecomponet.customview.banner.transform.SimpleViewTransformListener
import com.teltavia.basecomponet.customview.banner.view.BannerRecyclerView
import com.teltavia.basecomponet.customview.banner.view.NumberIndicatorView
import com.teltavia.basecomponet.customview.banner.view.StrokeIndicatorView
import com.teltavia.basecomponet.extension.bottomToBottom
import com.teltavia.basecomponet.extension.bottomToParentBottom
import com.teltavia.basecomponet.extension.constraint
import com.teltavia.basecomponet.extension.endToParentEnd
import com.teltavia.basecomponet.extension.startToParentStart
import com.teltavia.basecomponet.extension.topToBottom
import com.teltavia.basecomponet.extension.topToParentTop
import com.teltavia.basecomponet.extension.topToTop
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * defStyleRes is not passed to the ConstraintLayout constructor; it only reaches
 * obtainStyledAttributes in getParams.
 */
class XHLAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Message code the auto-scroll loop sends and the Handler callback matches; any other code
         * is ignored by that callback.
         */
        private const val MESSAGE_AUTO_SCROLL = 0x1080
    }

    // 创建param
    private val mUiParams: UiParams by lazy(::UiParams)
    /**
     * A fresh instance is created by every initView call, so setUiParams replaces it and must hand
     * the adapter over again.
     */
    internal lateinit var mRvAd: RecyclerView

    /**
     * Registered with the host FragmentActivity's lifecycle in setupOtherParams and removed in
     * onDestroy; the isInitialized check there prevents a second registration when the view is
     * rebuilt.
     */
    internal lateinit var mLifeCycleObserver: XhlLifeCycleObserver
    // 协程域
    private val mRunningScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Default) }

    // 自动滚动参数
    internal var mAutoScrollPaused: Boolean = false
    /**
     * Loop condition of autoScrollExecution; onDestroy sets it false, and since nothing sets it
     * true again, any later loop exits at once.
     */
    private var mAutoScrollMainControl: Boolean = true
    /**
     * Set after a coroutine is launched and true only when the adapter had more than one item at
     * that moment; while it is true, setupAutoScroll launches nothing.
     */
    private var mAutoScrollCreated: Boolean = false
    /**
     * True from a drag until the next idle callback; both the loop and the Handler skip scrolling
     * while it is set.
     */
    private var mAutoScrollPausedByDragging: Boolean = false


    /**
     * Kept apart from mRvAd.adapter so it survives a rebuild of the RecyclerView and so the data
     * observer can be unregistered from the previous instance.
     */
    internal var mAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Index of the page shown or about to be shown; the loop advances it and wraps it to 0, and
     * onIdle overwrites it with the snapped position so auto-scroll continues from where the user
     * stopped.
     */
    internal var mSelection: Int = 0
    /**
     * Either the first child found by initView, when it has the indicator type, or a built-in
     * stroke or number indicator.
     */
    internal lateinit var mIndicatorView: XHLBaseIndicatorView
    internal var mOutOnScrollListener: OnScrollListener? = null
    /**
     * Set from window visibility; while true the loop keeps waiting but does not advance
     * mSelection.
     */
    private var mViewInvisible: Boolean = false
    /**
     * True once initView has created the indicator itself, so a later rebuild creates a new one
     * from the updated params instead of reusing the old one.
     */
    private var mIndicatorBuiltIn: Boolean = false

    /**
     * Copies every styled attribute into mUiParams, using the default given in each call; these
     * defaults are what an XML-declared view gets, and several differ from the data class
     * defaults, for example the vertical base is ParallelBottom here but OverlayBottom in
     * IndicatorParams.
     */
    private fun getParams(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.XHLAdView, defStyleAttr, defStyleRes).apply {
            // getLayoutDimension also accepts match_parent and wrap_content; the default 0 is a
            // match-constraint width in ConstraintLayout, so with start and end tied to the parent
            // the ads span the full width.
            mUiParams.rvWidth = getLayoutDimension(R.styleable.XHLAdView_adv_ad_width, 0)
            mUiParams.rvHeight = getLayoutDimension(R.styleable.XHLAdView_adv_ad_height, ViewGroup.LayoutParams.WRAP_CONTENT)
            mUiParams.enableAutoScroll = getBoolean(R.styleable.XHLAdView_adv_enableAutoScroll, true)
            // Ints are widened to Long for delay; a negative delay or period keeps setAdapter from
            // starting auto-scroll.
            mUiParams.autoScrollStartDelay = getInt(R.styleable.XHLAdView_adv_autoScrollStartDelay, 1_000).toLong()
            mUiParams.autoScrollPeriod = getInt(R.styleable.XHLAdView_adv_autoScrollPeriod, 5_000).toLong()

            // Unknown ints fall back through LayoutType.of, for example 7 becomes Standard.
            mUiParams.layoutManagerParams.layoutType = toLayoutType(getInt(R.styleable.XHLAdView_adv_layout_type, LayoutType.Standard.value))
            mUiParams.layoutManagerParams.itemSpace = getDimensionPixelSize(R.styleable.XHLAdView_adv_layout_itemSpace, 0)
            mUiParams.layoutManagerParams.sideSpace = getDimensionPixelSize(R.styleable.XHLAdView_adv_layout_sideSpace, 0)
            mUiParams.layoutManagerParams.centerScaleX = getFloat(R.styleable.XHLAdView_adv_layout_centerScaleX, 1f)
            mUiParams.layoutManagerParams.centerScaleY = getFloat(R.styleable.XHLAdView_adv_layout_centerScaleY, 1f)
            mUiParams.layoutManagerParams.unselectedItemScaleX = getFloat(R.styleable.XHLAdView_adv_layout_unselectedItemScaleX, 1f)
            mUiParams.layoutManagerParams.unselectedItemScaleY = getFloat(R.styleable.XHLAdView_adv_layout_unselectedItemScaleY, 1f)
            mUiParams.layoutManagerParams.unselectedItemWidth = getDimension(R.styleable.XHLAdView_adv_layout_unselectedItemWidth, 0f)
            mUiParams.layoutManagerParams.unselectedItemHeight = getDimension(R.styleable.XHLAdView_adv_layout_unselectedItemHeight, 0f)
            mUiParams.layoutManagerParams.unselectedAlpha = getFloat(R.styleable.XHLAdView_adv_layout_unselectedAlpha, 1f)
            mUiParams.layoutManagerParams.selectedAlpha = getFloat(R.styleable.XHLAdView_adv_layout_selectedAlpha, 1f)
            mUiParams.layoutManagerParams.transformAnchor = getInt(R.styleable.XHLAdView_adv_layout_transformAnchor, 0)
            // -1 marks an id that was not given.
            mUiParams.layoutManagerParams.imageViewId = getResourceId(R.styleable.XHLAdView_adv_layout_imageViewId, -1)
            mUiParams.layoutManagerParams.titleViewId = getResourceId(R.styleable.XHLAdView_adv_layout_titleViewId, -1)
            mUiParams.layoutManagerParams.maskViewId = getResourceId(R.styleable.XHLAdView_adv_layout_maskViewId, -1)

            // The default -1, like any value other than 1, selects the stroke indicator in
            // initView.
            mUiParams.indicatorParams.type = getInt(R.styleable.XHLAdView_adv_indicator_type, -1)
            mUiParams.indicatorParams.horizontalBase = toIndicatorHorizontalBase(getInt(R.styleable.XHLAdView_adv_indicator_horizontalBase, HorizontalBase.Left.value))
            mUiParams.indicatorParams.verticalBase = toIndicatorVerticalBase(getInt(R.styleable.XHLAdView_adv_indicator_verticalBase, VerticalBase.ParallelBottom.value))
            mUiParams.indicatorParams.horizontalMargin = getDimensionPixelSize(R.styleable.XHLAdView_adv_indicator_horizontalMargin, 0)
            mUiParams.indicatorParams.verticalMargin = getDimensionPixelSize(R.styleable.XHLAdView_adv_indicator_verticalMargin, 0)

            mUiParams.indicatorParams.normalWidth = getDimensionPixelSize(R.styleable.XHLAdView_adv_indicator_normalWidth, 0)
            mUiParams.indicatorParams.normalHeight = getDimensionPixelSize(R.styleable.XHLAdView_adv_indicator_normalHeight, 0)
            mUiParams.indicatorParams.selectionWidth = getDimensionPixelSize(R.styleable.XHLAdView_adv_indicator_selectionWidth, 0)
            mUiParams.indicatorParams.selectionHeight = getDimensionPixelSize(R.styleable.XHLAdView_adv_indicator_selectionHeight, 0)
            mUiParams.indicatorParams.normalColor = getColor(R.styleable.XHLAdView_adv_indicator_normalColor, 0xFF888888.toInt())
            mUiParams.indicatorParams.selectionColor = getColor(R.styleable.XHLAdView_adv_indicator_selectionColor, ColorUtils.getColor(R.color.app_theme_color))
            mUiParams.indicatorParams.space = getDimensionPixelOffset(R.styleable.XHLAdView_adv_indicator_space, 0)
            mUiParams.indicatorParams.cornersRadius = getDimensionPixelSize(R.styleable.XHLAdView_adv_indicator_cornersRadius, 0)
            mUiParams.indicatorParams.strokeColor = getColor(R.styleable.XHLAdView_adv_indicator_strokeColor, 0xFF000000.toInt())
            // The raw defaults 40, 6 and 32 are pixel values, because getDimensionPixelSize
            // returns its default unchanged.
            mUiParams.indicatorParams.strokeWidth = getDimensionPixelSize(R.styleable.XHLAdView_adv_indicator_strokeWidth, 40)
            mUiParams.indicatorParams.textPadding = getDimensionPixelSize(R.styleable.XHLAdView_adv_indicator_textPadding, 6)
            mUiParams.indicatorParams.numberTextColor = getColor(R.styleable.XHLAdView_adv_indicator_numberTextColor, ColorUtils.getColor(R.color.app_theme_color))
            mUiParams.indicatorParams.numberTextSize = getDimensionPixelSize(R.styleable.XHLAdView_adv_indicator_numberTextSize, 32)
            mUiParams.indicatorParams.numberTextCenter = getBoolean(R.styleable.XHLAdView_adv_indicator_numberCenter, false)

            // Defaults to false here although UiParams defaults it to true.
            mUiParams.autoScrollEnabledWhenOnlyOneItem = getBoolean(R.styleable.XHLAdView_adv_enableScrollWhenOnlyOneItem, false)

            // The TypedArray is recycled once every value has been copied out; it is not read
            // again.
            recycle()
        }
    }

    /**
     * Builds the children in a fixed order: adopt or drop existing children, add the RecyclerView,
     * add the indicator, then constrain both; the constraints refer to views by id, so each view
     * gets a generated id before being added.
     */
    private fun initView() {
        // Only the first child is examined; every child is removed, and that first one is kept as
        // the indicator when it has the indicator type.
        if (childCount >= 1)
            getChildAt(0).let {
                removeAllViews()
                if (it is XHLBaseIndicatorView)
                    mIndicatorView = it
            }

        BannerRecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(mUiParams.rvWidth, mUiParams.rvHeight)
        }.also {
            mRvAd = it
            addView(mRvAd)
        }

        // A built-in indicator is recreated on each rebuild so changed indicatorParams take
        // effect; a custom indicator is reused as it is.
        if (!::mIndicatorView.isInitialized || mIndicatorBuiltIn) {
            mIndicatorBuiltIn = true
            // Type 1 gives the number indicator, every other value the stroke indicator.
            mIndicatorView = if (mUiParams.indicatorParams.type != 1)
                StrokeIndicatorView(context).apply {
                    id = View.generateViewId()
                    layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    setParams {
                        strokeWidth = mUiParams.indicatorParams.normalWidth
                        strokeHeight = mUiParams.indicatorParams.normalHeight
                        strokeSelectedWidth = mUiParams.indicatorParams.selectionWidth
                        strokeSelectedHeight = mUiParams.indicatorParams.selectionHeight
                        strokeSpace = mUiParams.indicatorParams.space
                        normalColor = mUiParams.indicatorParams.normalColor
                        selectedColor = mUiParams.indicatorParams.selectionColor
                        cornersRadius = mUiParams.indicatorParams.cornersRadius
                        // An unset selected height, 0, falls back to the normal height;
                        // normalHeight 8 with selectionHeight 0 draws the selected stroke 8 pixels
                        // high.
                        if (strokeSelectedHeight == 0) strokeSelectedHeight = strokeHeight
                    }
                } else
                NumberIndicatorView(context).apply {
                    id = View.generateViewId()
                    layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    setParams(mUiParams.indicatorParams.numberTextCenter, mUiParams.indicatorParams.strokeWidth, mUiParams.indicatorParams.strokeColor, mUiParams.indicatorParams.textPadding,
                            mUiParams.indicatorParams.numberTextColor, mUiParams.indicatorParams.numberTextSize)

                }
        }

        // -1 equals View.NO_ID; the constraint helpers below refer to the indicator by id, so it
        // needs a real one.
        if (mIndicatorView.id == -1) mIndicatorView.id = View.generateViewId()

        addView(mIndicatorView)

        // The RecyclerView is always tied to the parent's top, start and end; its bottom is tied
        // to the parent only in the overlay cases, so in ParallelBottom the indicator sits below
        // it instead of over it.
        constraint {
            topToParentTop(mRvAd.id)
            startToParentStart(mRvAd.id)
            endToParentEnd(mRvAd.id)
            // Left and Right apply horizontalMargin; Center ties both sides to the parent and
            // ignores the margin.
            when (mUiParams.indicatorParams.horizontalBase) {
                HorizontalBase.Left -> startToParentStart(mIndicatorView.id, mUiParams.indicatorParams.horizontalMargin)
                HorizontalBase.Right -> endToParentEnd(mIndicatorView.id, mUiParams.indicatorParams.horizontalMargin)
                HorizontalBase.Center -> {
                    startToParentStart(mIndicatorView.id)
                    endToParentEnd(mIndicatorView.id)
                }
            }

            // Overlay cases measure the indicator from the RecyclerView's top or bottom edge by
            // verticalMargin; OverlayCenter centres it on the RecyclerView and ignores the margin.
            when (mUiParams.indicatorParams.verticalBase) {
                VerticalBase.OverlayTop -> {
                    bottomToParentBottom(mRvAd.id)
                    topToTop(mIndicatorView.id, mRvAd.id, mUiParams.indicatorParams.verticalMargin)
                }
                VerticalBase.OverlayBottom -> {
                    bottomToParentBottom(mRvAd.id)
                    bottomToBottom(mIndicatorView.id, mRvAd.id, mUiParams.indicatorParams.verticalMargin)
                }
                VerticalBase.OverlayCenter -> {
                    bottomToParentBottom(mRvAd.id)
                    topToTop(mIndicatorView.id, mRvAd.id)
                    bottomToBottom(mIndicatorView.id, mRvAd.id)
                }
                VerticalBase.ParallelBottom -> {
                    topToBottom(mIndicatorView.id, mRvAd.id, mUiParams.indicatorParams.verticalMargin)
                }
            }
        }

        // Runs last because the layout manager goes onto the mRvAd created above.
        setupOtherParams()
    }

    /**
     * Attaches a layout manager only when the RecyclerView has none, then registers the lifecycle
     * observer once. All three layout managers report to mOnScrollListener, which is how selection
     * and indicator updates reach this view.
     */
    private fun setupOtherParams() {
        if (mRvAd.layoutManager == null)
            // Transparency and Shelf are built through their builders; any other type, Standard
            // included, uses BannerLayoutManager.
            mRvAd.layoutManager = if(mUiParams.layoutManagerParams.layoutType == LayoutType.Transparency) {
                TransparencyLayoutManager.Builder()
                        .setDefaultSnapHelper()
                        .setIActionView(TransparencyLayoutManager.DefaultActionView(
                                mUiParams.layoutManagerParams.imageViewId,
                                mUiParams.layoutManagerParams.titleViewId,
                                mUiParams.layoutManagerParams.maskViewId))
                        .setOnScrollListener(mOnScrollListener)
                        .build()
            } else if(mUiParams.layoutManagerParams.layoutType == LayoutType.Shelf) {
                ShelfLayoutManager.Builder()
                        .setItemSpace_2(mUiParams.layoutManagerParams.itemSpace)
                        .setSideSpace_2(mUiParams.layoutManagerParams.sideSpace)
                        .setTransformAnchor_2(mUiParams.layoutManagerParams.transformAnchor)
                        .setOnScrollListener_2(mOnScrollListener)
                        .setViewTransformListener_2(SimpleViewTransformListener(
                                mUiParams.layoutManagerParams.centerScaleX, mUiParams.layoutManagerParams.centerScaleY,
                                mUiParams.layoutManagerParams.unselectedAlpha, mUiParams.layoutManagerParams.selectedAlpha))
                        .build()
            } else {
                BannerLayoutManager(
                        mUiParams.layoutManagerParams.unselectedItemScaleX, mUiParams.layoutManagerParams.unselectedItemScaleY,
                        mUiParams.layoutManagerParams.itemSpace,
                        mUiParams.layoutManagerParams.unselectedItemWidth, mUiParams.layoutManagerParams.unselectedItemHeight,
                        mOnScrollListener)
            }

        // Only a FragmentActivity context gets automatic lifecycle forwarding; with any other
        // context the host has to call onResume, onPause and onDestroy itself.
        if (!::mLifeCycleObserver.isInitialized) {
            mLifeCycleObserver = XhlLifeCycleObserver()
            (context as? FragmentActivity)?.lifecycle?.addObserver(mLifeCycleObserver)
        }
    }

    /**
     * The indicator counts as visible only when it exists and is VISIBLE; while it is GONE, count
     * and selection updates skip it, so after being shown again it keeps its old state until the
     * next change.
     */
    private fun indicatorCreated() = ::mIndicatorView.isInitialized
    private fun indicatorVisible() = if (indicatorCreated()) {
        mIndicatorView.visibility == View.VISIBLE
    } else false

    private fun recyclerViewCreated() = ::mRvAd.isInitialized
    /**
     * A null adapter counts as zero items.
     */
    private fun itemCountInternal() = mAdapter?.itemCount ?: 0


    /**
     * The whole view hierarchy is rebuilt with the new params. The current adapter is handed to
     * the new RecyclerView, so setAdapter with the same instance still returns early.
     */
    fun setUiParams(operation: UiParams.() -> Unit) {
        // The nested params objects are vals mutated in place by the lambda, for example
        // setUiParams { indicatorParams.type = 1 } switches to the number indicator on this
        // rebuild.
        operation.invoke(mUiParams)
        // initView only adopts an existing first child, so with the list cleared here the current
        // indicator is carried over through mIndicatorView instead.
        removeAllViews()
        initView()
        mRvAd.adapter = mAdapter
        // The new indicator starts empty, so it gets the item count first and the current
        // selection after it.
        updateIndicator(itemCountInternal())
        resetIndicator()
        requestLayout()
    }


    /**
     * The external listener is called after this view has handled each scroll callback.
     */
    fun setOnScrollListener(listener: OnScrollListener?) {
        mOutOnScrollListener = listener
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Returns early before the view is built and when the same instance is set again, so
        // repeated calls neither reset the selection nor register the observer twice.
        if (!::mRvAd.isInitialized || mAdapter === adapter) return

        // A new adapter starts from page 0, and the data observer moves from the old adapter to
        // the new one.
        mSelection = 0
        (mAdapter as? RecyclerView.Adapter<RecyclerView.ViewHolder>)?.unregisterAdapterDataObserver(mAdapterDataObserver)

        if (recyclerViewCreated()) mRvAd.adapter = adapter
        mAdapter = adapter
        if (mAdapter != null) {
            // Count before selection, as in setUiParams, so the indicator has enough positions for
            // the selected one.
            updateIndicator(mAdapter?.itemCount ?: 0)
            resetIndicator()
            (mAdapter as? RecyclerView.Adapter<RecyclerView.ViewHolder>)?.registerAdapterDataObserver(mAdapterDataObserver)
        }

        // Auto-scroll starts only when enabled and both timings are non-negative; setupAutoScroll
        // itself refuses to start twice.
        if (mUiParams.enableAutoScroll && mUiParams.autoScrollStartDelay >= 0 && mUiParams.autoScrollPeriod >= 0)
            setupAutoScroll()
    }

    /**
     * GONE rather than INVISIBLE, so the indicator also gives up its space in the layout.
     */
    fun setShowIndicator(show: Boolean) {
        if (::mIndicatorView.isInitialized) {
            mIndicatorView.visibility = if (show)
                View.VISIBLE
            else View.GONE
        }
    }

    /**
     * Called by the adapter observer and during setup; a count passed while the indicator is
     * hidden is dropped.
     */
    fun updateIndicator(itemCount: Int) {
        if (indicatorVisible())
            mIndicatorView.onItemCountChanged(itemCount)
    }

    fun getOnScrollListener() = mOutOnScrollListener


    /**
     * Only flips a flag: the loop keeps ticking and merely skips advancing, and the Handler drops
     * a scroll queued while paused.
     */
    fun onResume() {
        mAutoScrollPaused = false
    }

    fun onPause() {
        mAutoScrollPaused = true
    }

    /**
     * Detaches from the adapter, ends the loop, cancels the coroutine scope and then unregisters
     * the lifecycle observer; after this mAutoScrollMainControl stays false, so any later
     * auto-scroll loop ends immediately.
     */
    fun onDestroy() {
        (mAdapter as? RecyclerView.Adapter<RecyclerView.ViewHolder>)?.unregisterAdapterDataObserver(mAdapterDataObserver)
        if (mAdapter != null)
            mAdapter = null

        mAutoScrollMainControl = false
        mRunningScope.cancel()

        if (::mLifeCycleObserver.isInitialized)
            (context as? FragmentActivity)?.lifecycle?.removeObserver(mLifeCycleObserver)
    }

    /**
     * Returns whether a loop is counted as running, which is true only if the adapter had more
     * than one item when it was set up; zero or one item gives false.
     */
    fun startAutoScroll(): Boolean {
        setupAutoScroll()
        return mAutoScrollCreated
    }


    /**
     * Launches one coroutine that waits autoScrollStartDelay and then enters the loop; the empty
     * exception handler swallows anything the coroutine throws instead of passing it to the
     * thread's uncaught handler.
     */
    private fun setupAutoScroll() {
        if (mAutoScrollCreated) return
        mRunningScope.launch(CoroutineExceptionHandler { _, _ -> }) {
              delay(mUiParams.autoScrollStartDelay)
              autoScrollExecution()
        }

        // With zero or one item the flag stays false, so a later setAdapter or startAutoScroll
        // call launches another coroutine.
        mAutoScrollCreated = itemCountInternal() > 1
    }


    /**
     * Runs on Dispatchers.Default, so it never touches the RecyclerView itself; it only updates
     * mSelection and posts a message for the Handler's thread.
     */
    internal suspend fun autoScrollExecution() {
        if (!recyclerViewCreated()) return
        if (mRvAd.adapter == null) return
        // With at most one item and the option off, the coroutine simply ends; the XML default
        // leaves the option off, so a single ad never auto-scrolls there.
        if (!mUiParams.autoScrollEnabledWhenOnlyOneItem && itemCountInternal() <= 1) return

        // The delay runs on every pass, paused or not, so after a resume the next step can take up
        // to one autoScrollPeriod.
        while (mAutoScrollMainControl) {
            if (!mAutoScrollPaused && !mAutoScrollPausedByDragging && !mViewInvisible)
                (++mSelection).let {
                    // Worked case: with 3 items and mSelection 2 the increment gives 3, which is
                    // not below the count, so mSelection becomes 0 and the Handler scrolls back to
                    // the first page; the message carries no position, the Handler reads
                    // mSelection when it runs.
                    if (it >= itemCountInternal()) mSelection = 0
                    mMessageHandler.sendMessage(Message.obtain().apply { what = MESSAGE_AUTO_SCROLL })
                }
            delay(mUiParams.autoScrollPeriod)
        }
    }

    /**
     * Pushes mSelection to the indicator directly, after the count has been set.
     */
    private fun resetIndicator() {
        if (indicatorVisible())
            mIndicatorView.onSelected(mSelection)
    }

    /**
     * Stores the snapped position even when the indicator is hidden, because the auto-scroll loop
     * continues from mSelection.
     */
    private fun onIdle(position: Int) {
        mSelection = position
        if (!indicatorVisible()) return

        if (::mIndicatorView.isInitialized)
            mIndicatorView.onSelected(position)
    }

    /**
     * Forwards partial progress so the indicator can move between fromPosition and toPosition
     * during a scroll.
     */
    private fun onScrolling(scrollingPercentage: Float, fromPosition: Int, toPosition: Int) {
        if (!indicatorVisible()) return
        if (::mIndicatorView.isInitialized)
            mIndicatorView.onScrolling(scrollingPercentage, fromPosition, toPosition)
    }

    /**
     * Holds everything read from XML or set through setUiParams; the layout and indicator parts
     * are read only in initView and setupOtherParams, so changes to them need a rebuild, while the
     * auto-scroll timings are read each time the loop uses them.
     */
    data class UiParams(
            var rvWidth: Int = 0,
            var rvHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,

            // auto scroll params
            var enableAutoScroll: Boolean = true,
            var autoScrollStartDelay: Long = 1_000L,
            var autoScrollPeriod: Long = 5_000L,
            var autoScrollEnabledWhenOnlyOneItem: Boolean = true,

            // other params
            val layoutManagerParams: LayoutManagerParams = LayoutManagerParams(),
            val indicatorParams: IndicatorParams = IndicatorParams()
    )


    /**
     * As passed in setupOtherParams, the unselected scale and size fields go to Standard,
     * sideSpace, the center scales, both alphas and transformAnchor go to Shelf, itemSpace goes to
     * both, and the view ids go to Transparency.
     */
    data class LayoutManagerParams(
            var layoutType: LayoutType = LayoutType.Standard,

            var itemSpace: Int = 0,
            var sideSpace: Int = 0,
            var centerScaleX: Float = 1f,
            var centerScaleY: Float = 1f,

            // for Standard layout
            var unselectedItemScaleX: Float = 1f,
            var unselectedItemScaleY: Float = 1f,
            var unselectedItemWidth: Float = 0f,
            var unselectedItemHeight: Float = 0f,

            var unselectedAlpha: Float = 1f,
            var selectedAlpha: Float = 1f,

            var transformAnchor: Int = 2,


            // for Transparency layout
            var imageViewId: Int = -1,
            var titleViewId: Int = -1,
            var maskViewId: Int = -1
    )

    /**
     * value is the int read from the attribute; of maps any unknown value to ParallelBottom.
     */
    sealed class VerticalBase(var value: Int) {
        object OverlayTop : VerticalBase(0)
        object OverlayBottom : VerticalBase(1)
        object OverlayCenter : VerticalBase(2)
        object ParallelBottom : VerticalBase(3)

        companion object {
            @JvmStatic
            fun of(value: Int): VerticalBase {
                return when (value) {
                    0 -> OverlayTop
                    1 -> OverlayBottom
                    2 -> OverlayCenter
                    3 -> ParallelBottom
                    else -> ParallelBottom
                }
            }
        }
    }

    /**
     * value is the int read from the attribute; of maps any unknown value to Left.
     */
    sealed class HorizontalBase(var value: Int) {
        object Left : HorizontalBase(0)
        object Right : HorizontalBase(1)
        object Center : HorizontalBase(2)

        companion object {
            @JvmStatic
            fun of(value: Int): HorizontalBase {
                return when (value) {
                    0 -> Left
                    1 -> Right
                    2 -> Center
                    else -> Left
                }
            }
        }
    }

    /**
     * The size, space, color and radius fields feed StrokeIndicatorView, and the fields under the
     * number comment feed NumberIndicatorView; type chooses which of the two initView builds.
     */
    data class IndicatorParams(
            var type: Int = 0,
            var display: Boolean = true,
            var horizontalBase: HorizontalBase = HorizontalBase.Left,
            var verticalBase: VerticalBase = VerticalBase.OverlayBottom,
            var horizontalMargin: Int = 0,
            var verticalMargin: Int = 0,

            var normalWidth: Int = 0,
            var normalHeight: Int = 0,
            var selectionWidth: Int = 0,
            var selectionHeight: Int = 0,
            var space: Int = 0,
            var normalColor: Int = Color.GRAY,
            var selectionColor: Int = Color.CYAN,
            var cornersRadius: Int = 0,

            // for number indicator
            var strokeColor: Int = Color.CYAN,
            var strokeWidth: Int = 0,
            var textPadding: Int = 0,
            var numberTextColor: Int = Color.CYAN,
            var numberTextSize: Int = 0,
            var numberTextCenter: Boolean = true
    )

    /**
     * of maps any unknown value to Standard, which setupOtherParams builds as BannerLayoutManager.
     */
    sealed class LayoutType(var value: Int) {
        object Standard : LayoutType(0)
        object Transparency : LayoutType(1)
        object Shelf : LayoutType(2)

        companion object {
            @JvmStatic
            fun of(value: Int): LayoutType {
                return when (value) {
                    0 -> Standard
                    1 -> Transparency
                    2 -> Shelf
                    else -> Standard
                }
            }
        }
    }

    /********* listeners ********/
    private val mOnScrollListener: SimpleOnScrollListener = object : SimpleOnScrollListener() {
        // Idle clears the drag pause, so auto-scroll resumes from the snapped page on its next
        // tick.
        override fun onIdle(snapViewPosition: Int) {
            this@XHLAdView.onIdle(snapViewPosition)
            mAutoScrollPausedByDragging = false
            mOutOnScrollListener?.onIdle(snapViewPosition)
        }

        override fun onScrolling(scrollingPercentage: Float, fromPosition: Int, toPosition: Int) {
            this@XHLAdView.onScrolling(scrollingPercentage, fromPosition, toPosition)
            mOutOnScrollListener?.onScrolling(scrollingPercentage, fromPosition, toPosition)
        }

        // A drag pauses auto-scroll until the next idle callback.
        override fun onDragging() {
            mAutoScrollPausedByDragging = true
            mOutOnScrollListener?.onDragging()
        }

        override fun onSettling() {
            mOutOnScrollListener?.onSettling()
        }
    }

    // created on the view's thread so scroll requests from the coroutine run there
    private val mMessageHandler: Handler = Handler(Handler.Callback {
        // The flags are checked again here because the message may have been queued before a pause
        // or drag began.
        when(it.what) {
            MESSAGE_AUTO_SCROLL -> if (!mAutoScrollPaused && !mAutoScrollPausedByDragging && recyclerViewCreated()) {
                mRvAd.smoothScrollToPosition(mSelection)
            }
        } // for when

        // Returning false lets Handler.handleMessage run as well; this Handler does not override
        // it.
        false
    })

    /**
     * Only callbacks that can change the item count are overridden; range changes and moves keep
     * the count, so the indicator needs no update for them.
     */
    private val mAdapterDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            mAdapter?.let {adapter ->
                updateIndicator(adapter.itemCount)
            }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            mAdapter?.let {adapter ->
                updateIndicator(adapter.itemCount)
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            mAdapter?.let {adapter ->
                updateIndicator(adapter.itemCount)
            }
        }
    }

    /**
     * A window that is GONE or INVISIBLE stops the loop from advancing; the coroutine keeps
     * running and resumes advancing once the window is visible again.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        mViewInvisible = visibility == View.GONE || visibility == View.INVISIBLE
    }


    /************* helper **************/

    private fun toIndicatorHorizontalBase(value: Int): HorizontalBase = HorizontalBase.of(value)
    /**
     * Thin wrappers used by getParams to turn attribute ints into the sealed types.
     */
    private fun toIndicatorVerticalBase(value: Int): VerticalBase = VerticalBase.of(value)
    private fun toLayoutType(value: Int): LayoutType = LayoutType.of(value)

    /**
     * Inner, so each observer forwards to the view that registered it; ON_DESTROY also unregisters
     * the observer by way of onDestroy.
     */
    inner class XhlLifeCycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            this@XHLAdView.onResume()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            this@XHLAdView.onPause()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            this@XHLAdView.onDestroy()
        }
    }

    /**
     * Must stay below the property declarations: Kotlin runs initializers in order, and
     * setupOtherParams passes mOnScrollListener, which would still be null if this block came
     * first; getParams runs before initView because initView reads mUiParams.
     */
    init {
        getParams(context, attrs, defStyleAttr, defStyleRes)
        initView()
    }
}
