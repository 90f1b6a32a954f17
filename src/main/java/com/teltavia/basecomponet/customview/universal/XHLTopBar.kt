/*
 * Builds a top bar as a ConstraintLayout whose children depend on one of three styles read from
 * XML attributes: a back button and a title always, plus a close text and an operation button in
 * News, or only the operation button in Release. The constructor reads the attributes into fields,
 * then initView removes all children, creates or reuses the child views, adds them and hands a
 * ConstraintSet to the style's constraint builder. A global layout listener then adjusts the
 * title's end constraint once, after child widths are measured. The title is an image when an
 * image URL or resource is set and text otherwise; the operation button is text when its text is
 * non-empty and an image otherwise. Public setters update the current view in place, or call
 * initView again when a change switches a slot between image and text.
 */
package com.teltavia.basecomponet.customview.universal

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.extension.baselineToBaseline
import com.teltavia.basecomponet.extension.bottomToParentBottom
import com.teltavia.basecomponet.extension.constraint
import com.teltavia.basecomponet.extension.endToParentEnd
import com.teltavia.basecomponet.extension.endToStart
import com.teltavia.basecomponet.extension.startToEnd
import com.teltavia.basecomponet.extension.startToParentStart
import com.teltavia.basecomponet.extension.topToParentTop
import com.teltavia.basecomponet.utils.loadImageUrl

/**
 * @TypeName: XHLTopBar
 * @Description: 顶部 top bar
 *
 * 3 种风格
 *
 * Standard 只有返回按钮和标题的风格    --- 返回按钮 标题 （文本或者图片） ---
 * News 包含关闭按钮和操作按钮的风格(可配置是否显示关闭按钮)    --- 返回按钮 关闭按钮/空白 标题 操作按钮/空白 ---
 * Release 包含操作按钮的风格    --- 返回按钮 标题 操作按钮/空白 ---
 */
class XHLTopBar : ConstraintLayout {
    /**
     * The value matches the integer of the xhl_tb_style attribute, and the when blocks in initView
     * and onLayoutProcess branch on these three objects.
     */
    sealed class TopBarStyle(val value: Int = 0) {
        object Standard : TopBarStyle(0)
        object News : TopBarStyle(1)
        object Release : TopBarStyle(2)

        companion object {
            /**
             * Unknown values fall back to Standard, so an attribute value of 5 gives the Standard
             * layout.
             */
            @JvmStatic
            fun of(value: Int): TopBarStyle {
                return when (value) {
                    0 -> Standard
                    1 -> News
                    2 -> Release
                    else -> Standard
                }
            }
        }
    }

    // region property
    var backClickCallback: (() -> Boolean)? = null
    /**
     * Like backClickCallback, returning true means the click was handled; false or a null callback
     * makes the click finish the host Activity, if the context is one.
     */
    var closeClickCallback: (() -> Boolean)? = null
    /**
     * Receives the clicked view, which is the image or the text operation view, whichever one was
     * created.
     */
    var operationClickCallback: ((View) -> Unit)? = null

    //style
    private var mTopBarStyle: TopBarStyle = TopBarStyle.Standard

    //back
    private lateinit var mIvBack: ImageView
    /**
     * Set by getParams, with icon_top_bar_back as the default when the attribute is absent.
     */
    private var mBackBtnImageResourceId: Int = 0

    //close btn
    private lateinit var mTvClose: TextView
    /**
     * Read with getDimension in pixels, defaulting to 14; a quarter of it is also used as the
     * close view's horizontal padding.
     */
    private var mCloseTextSize: Float = 0.0f
    private var mCloseTextColor: Int = 0

    //title
    private lateinit var mIvTitle: ImageView
    /**
     * Together with mTitleImageResource this decides titleIsImage, and each image setter clears
     * the other field.
     */
    private var mTitleImageUrl: String = ""
    private var mTitleImageResource: Int = 0
    private lateinit var mTvTitle: TextView
    private var mTitleText: String = ""
    /**
     * Kept in sp: an XML dimension is divided by scaledDensity, and half of it, cast to int, is
     * reused as the title's side margin in pixels.
     */
    private var mTitleTextSize: Float = 0.0f
    private var mTitleTextColor: Int = 0
    private var mShouldFixTitleMargin: Boolean = false

    //operation btn
    private lateinit var mIvOperation: ImageView
    private lateinit var mTvOperation: TextView
    /**
     * Its emptiness decides operationButtonIsImage, so setting or clearing it can rebuild the
     * whole bar.
     */
    private var mOpBtnText: String = ""  //二选一，文字优先
    private var mOpBtnTextSize: Float = 0.0f
    private var mOpBtnTextColor: Int = 0
    private var mOpBtnImageResourceId: Int = 0
    // endregion

    // region constructor
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr) {
        // getParams must run first, because every create method in initView reads the fields it
        // fills.
        getParams(context, attrs, defStyleAttr, defStyleRes)
        initView()
    }

    private fun getParams(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.XHLTopBar,
            defStyleAttr, defStyleRes
        )
        mTopBarStyle = TopBarStyle.of(
            array.getInt(R.styleable.XHLTopBar_xhl_tb_style, 0)
        )
        mBackBtnImageResourceId = array.getResourceId(
            R.styleable.XHLTopBar_xhl_tb_backButtonImageResource,
            R.drawable.icon_top_bar_back
        )
        mCloseTextSize = array.getDimension(
            R.styleable.XHLTopBar_xhl_tb_closeTextSize, 14f
        )
        mCloseTextColor = array.getColor(
            R.styleable.XHLTopBar_xhl_tb_closeTextColor, Color.BLACK
        )
        // A missing attribute gives null, which orEmpty turns into an empty string, so a text
        // title is then blank.
        mTitleText = array.getString(R.styleable.XHLTopBar_xhl_tb_titleText)
            .orEmpty()
        // The attribute arrives in pixels; for example 34 px at a scaledDensity of 2 becomes 17
        // sp, the same as the default.
        mTitleTextSize = if (array.hasValue(R.styleable.XHLTopBar_xhl_tb_titleTextSize)) {
            array.getDimension(R.styleable.XHLTopBar_xhl_tb_titleTextSize, 17f) /
                    resources.displayMetrics.scaledDensity
        } else {
            17f
        }
        mTitleTextColor = array.getColor(
            R.styleable.XHLTopBar_xhl_tb_titleTextColor, Color.BLACK
        )
        mTitleImageResource = array.getResourceId(
            R.styleable.XHLTopBar_xhl_tb_titleImageResource, 0
        )
        mOpBtnText = array.getString(R.styleable.XHLTopBar_xhl_tb_operationButtonText)
            .orEmpty()
        // Converted the same way as the title size, with 15 sp as the default.
        mOpBtnTextSize = if (array.hasValue(R.styleable.XHLTopBar_xhl_tb_operationButtonTextSize)) {
            array.getDimension(R.styleable.XHLTopBar_xhl_tb_operationButtonTextSize, 15f) /
                    resources.displayMetrics.scaledDensity
        } else {
            15f
        }
        mOpBtnTextColor = array.getColor(
            R.styleable.XHLTopBar_xhl_tb_operationButtonTextColor, Color.BLACK
        )
        // Defaults to icon_top_bar_more, which is shown whenever the operation text is empty.
        mOpBtnImageResourceId = array.getResourceId(
            R.styleable.XHLTopBar_xhl_tb_operationButtonImageResource, R.drawable.icon_top_bar_more
        )
        // The TypedArray is recycled only after every attribute has been read.
        array.recycle()
    }

    /**
     * The shorter constructors chain to the four-argument one with null attributes and zero style
     * values, so code-created bars get all defaults.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    // endregion

    // region private method
    private fun initView() {
        // Children are cleared so repeated calls rebuild the bar; the create methods reuse earlier
        // instances, so view ids stay stable across rebuilds.
        removeAllViews()
        // Registered on each rebuild; onLayoutProcess removes it on its first run, so the end
        // fix-up runs once per rebuild.
        viewTreeObserver.addOnGlobalLayoutListener(mLayoutListener)
        val viewList = when (mTopBarStyle) {
            TopBarStyle.Standard -> mutableListOf(createBackView(), createTitleView())
            TopBarStyle.News -> mutableListOf(
                createBackView(),
                createCloseView(),
                createTitleView(),
                createOperationView()
            )
            TopBarStyle.Release -> mutableListOf(
                createBackView(),
                createTitleView(),
                createOperationView()
            )
        }
        // Children are added before the constraint block runs, so the ids it refers to belong to
        // children of this layout.
        viewList.forEach { addView(it) }
        constraint {
            when (mTopBarStyle) {
                TopBarStyle.Standard -> createConstraintForStandard(this)
                TopBarStyle.News -> createConstraintForNews(this)
                TopBarStyle.Release -> createConstraintForRelease(this)
            }
        }
    }

    private fun createBackView(): View {
        // The first call creates the view with a generated id and a click listener; later calls
        // reuse the same instance, and only layout params, scale type and image are reset.
        mIvBack = if (::mIvBack.isInitialized) {
            mIvBack
        } else {
            ImageView(context).apply {
                id = View.generateViewId()
                setOnClickListener {
                    val handle = backClickCallback?.invoke() ?: false
                    if (!handle) {
                        (context as? Activity)?.finish()
                    }
                }
            }
        }
        // A fixed 50dp square, which the Standard style's 50dp title end margin mirrors on the
        // other side.
        mIvBack.layoutParams = LayoutParams(ConvertUtils.dp2px(50f), ConvertUtils.dp2px(50f))
        mIvBack.scaleType = ImageView.ScaleType.CENTER_INSIDE
        mIvBack.setImageResource(mBackBtnImageResourceId)
        return mIvBack
    }

    private fun createCloseView(): View {
        mTvClose = if (::mTvClose.isInitialized) {
            mTvClose
        } else {
            TextView(context).apply {
                id = View.generateViewId()
                setOnClickListener {
                    val handle = closeClickCallback?.invoke() ?: false
                    if (!handle) {
                        (context as? Activity)?.finish()
                    }
                }
                // Starts GONE only when first created; a rebuild keeps whatever visibility
                // setCloseButtonVisible set.
                visibility = View.GONE
            }
        }
        // Height 0 lets the top and bottom parent constraints stretch the view to the bar's full
        // height.
        mTvClose.layoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0)
        mTvClose.setTextSize(mCloseTextSize)
        mTvClose.setTextColor(mCloseTextColor)
        mTvClose.setText(R.string.top_bar_close)
        mTvClose.gravity = Gravity.CENTER
        // A quarter of the text size on each side; 14 gives 3 px of padding.
        mTvClose.setPadding((mCloseTextSize / 4).toInt(), 0, (mCloseTextSize / 4).toInt(), 0)
        return mTvClose
    }

    private fun createTitleView(): View {
        //title
        if (titleIsImage) {
            mIvTitle = if (::mIvTitle.isInitialized) {
                mIvTitle
            } else {
                ImageView(context).apply { id = View.generateViewId() }
            }
            // Width 0 makes the title fill the space between its start and end constraints.
            mIvTitle.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            mIvTitle.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // Both sources can apply, resource first and then URL, but the public setters clear
            // one when setting the other.
            if (mTitleImageResource != 0) mIvTitle.apply { setImageResource(mTitleImageResource) }
            if (mTitleImageUrl.isNotEmpty()) mIvTitle.apply { loadImageUrl(mTitleImageUrl) }
            return mIvTitle
        } else {
            mTvTitle = if (::mTvTitle.isInitialized) {
                mTvTitle
            } else {
                TextView(context).apply { id = View.generateViewId() }
            }
            mTvTitle.layoutParams =
                LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            mTvTitle.setTextSize(mTitleTextSize)
            mTvTitle.setTextColor(mTitleTextColor)
            mTvTitle.setText(mTitleText)
            mTvTitle.gravity = Gravity.CENTER
            // Long titles stay on one line and are cut with an ellipsis at the end.
            mTvTitle.isSingleLine = true
            mTvTitle.ellipsize = TextUtils.TruncateAt.END
            return mTvTitle
        }
    }

    private fun createOperationView(): View {
        if (operationButtonIsImage) {
            mIvOperation = if (::mIvOperation.isInitialized) {
                mIvOperation
            } else {
                ImageView(context).apply {
                    id = View.generateViewId()
                    setOnClickListener { operationClickCallback?.invoke(it) }
                }
            }
            // 50dp wide, with height 0 so the parent top and bottom constraints stretch it.
            mIvOperation.layoutParams =
                LayoutParams(ConvertUtils.dp2px(50f), 0)
            mIvOperation.scaleType = ImageView.ScaleType.CENTER_INSIDE
            mIvOperation.setImageResource(mOpBtnImageResourceId)
            return mIvOperation
        } else {
            mTvOperation = if (::mTvOperation.isInitialized) {
                mTvOperation
            } else {
                TextView(context).apply {
                    id = View.generateViewId()
                    setOnClickListener { operationClickCallback?.invoke(it) }
                }
            }
            mTvOperation.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // Horizontal padding is half the text size; 15 gives 7 px on each side.
            mTvOperation.setPadding(
                (mOpBtnTextSize / 2).toInt(),
                0,
                (mOpBtnTextSize / 2).toInt(),
                0
            )
            mTvOperation.setTextColor(mOpBtnTextColor)
            mTvOperation.text = mOpBtnText
            mTvOperation.textSize = mOpBtnTextSize
            return mTvOperation
        }
    }

    private val mLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            onLayoutProcess()
        }
    }

    private fun onLayoutProcess() {
        // Removing itself first keeps the correction from running on every later layout pass.
        viewTreeObserver.removeOnGlobalLayoutListener(mLayoutListener)
        when (mTopBarStyle) {
            TopBarStyle.Standard -> {}
            TopBarStyle.News -> {
                /**
                 * 标题右侧边距补偿关闭按钮的宽度，操作按钮没有宽度时再补偿 50dp
                 */
                val fixMarginEnd =
                    (mTitleTextSize / 2).toInt() + mTvClose.width + if (mOperationView.width == 0) ConvertUtils.dp2px(
                        50f
                    ) else 0
                // Example: title size 17 gives 8 px, a close width of 60 px and an operation width
                // of 0 at density 3 add 150 px, so the title's end margin becomes 218 px.
                constraint {
                    endToStart(mTitleView.id, mOperationView.id, fixMarginEnd)
                }
            }
            TopBarStyle.Release -> {
                //操作按钮没有宽度或已隐藏时，标题右侧保留 50dp 边距
                if (mOperationView.width == 0 || mOperationView.visibility == View.GONE) {
                    // Otherwise the end constraint set in createConstraintForRelease stays as it
                    // was.
                    constraint { endToParentEnd(mTitleView.id, ConvertUtils.dp2px(50f)) }
                }
            }
        }
    }
    // endregion

    // region constraint
    /**
     * 返回按钮 + 标题
     */
    private fun createConstraintForStandard(constraint: ConstraintSet) {
        // The back button is pinned at the start and centered vertically; the title spans from it
        // to 50dp before the parent end.
        constraint.run {
            startToParentStart(mIvBack.id)
            topToParentTop(mIvBack.id)
            bottomToParentBottom(mIvBack.id)
            startToEnd(mTitleView.id, mIvBack.id)
            endToParentEnd(mTitleView.id, ConvertUtils.dp2px(50f))
            topToParentTop(mTitleView.id)
            bottomToParentBottom(mTitleView.id)
        }
    }

    /**
     * 返回按钮 + 关闭按钮 + 标题 + 操作按钮
     */
    private fun createConstraintForNews(constraint: ConstraintSet) {
        constraint.run {
            startToParentStart(mIvBack.id)
            topToParentTop(mIvBack.id)
            bottomToParentBottom(mIvBack.id)
            startToEnd(mTvClose.id, mIvBack.id)
            topToParentTop(mTvClose.id)
            bottomToParentBottom(mTvClose.id)
            //title
            startToEnd(mTitleView.id, mTvClose.id, margin = (mTitleTextSize / 2).toInt())
            endToStart(mTitleView.id, mOperationView.id, margin = (mTitleTextSize / 2).toInt())
            topToParentTop(mTitleView.id)
            bottomToParentBottom(mTitleView.id)
            // A text button sits 10dp from the end on the title's baseline; an image button hugs
            // the end and fills the height.
            if (mOperationView is TextView) {
                endToParentEnd(mOperationView.id, margin = ConvertUtils.dp2px(10f))
                baselineToBaseline(mOperationView.id, mTitleView.id)
            } else {
                endToParentEnd(mOperationView.id)
                topToParentTop(mOperationView.id)
                bottomToParentBottom(mOperationView.id)
            }
        }
    }

    /**
     * 返回按钮 + 标题 + 操作按钮
     */
    private fun createConstraintForRelease(constraint: ConstraintSet) {
        constraint.run {
            startToParentStart(mIvBack.id)
            topToParentTop(mIvBack.id)
            bottomToParentBottom(mIvBack.id)
            //title
            startToEnd(mTitleView.id, mIvBack.id, margin = (mTitleTextSize / 2).toInt())
            endToStart(mTitleView.id, mOperationView.id, margin = (mTitleTextSize / 2).toInt())
            topToParentTop(mTitleView.id)
            bottomToParentBottom(mTitleView.id)
            if (mOperationView is TextView) {
                endToParentEnd(mOperationView.id, margin = ConvertUtils.dp2px(10f))
                baselineToBaseline(mOperationView.id, mTitleView.id)
            } else {
                endToParentEnd(mOperationView.id)
                topToParentTop(mOperationView.id)
                bottomToParentBottom(mOperationView.id)
            }
        }
    }

    // endregion

    /**
     * 当前使用的标题控件（图片或文字）
     */
    private val mTitleView: View
        get() {
            // Reading this before initView created the matching view throws, because both
            // candidates are lateinit.
            return if (titleIsImage) {
                mIvTitle
            } else {
                mTvTitle
            }
        }

    private val mOperationView: View
        get() {
            return if (operationButtonIsImage) {
                mIvOperation
            } else {
                mTvOperation
            }
        }

    // region public method
    fun setBackButtonImageResource(id: Int) {
        // A zero id, or a call before the back view exists, changes nothing.
        if (::mIvBack.isInitialized && id != 0) {
            mBackBtnImageResourceId = id
            mIvBack.setImageResource(id)
        }
    }

    /**
     * Returns icon_back only when the stored id is 0.
     */
    fun getBackButtonImageResource(): Int =
        if (mBackBtnImageResourceId != 0) mBackBtnImageResourceId else R.drawable.icon_back

    fun setBackButtonVisible(isVisible: Boolean) {
        if (::mIvBack.isInitialized) {
            // GONE removes the button's space, so the title's start constraint falls back to the
            // parent start.
            mIvBack.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    fun getBackButtonVisible(): Boolean {
        return if (::mIvBack.isInitialized) mIvBack.visibility == View.VISIBLE else false
    }

    fun setCloseButtonVisible(isVisible: Boolean) {
        if (::mTvClose.isInitialized) {
            // INVISIBLE keeps the button's width, which onLayoutProcess counts in the News title
            // margin.
            mTvClose.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
    }

    fun getCloseButtonVisible(): Boolean {
        return if (::mTvClose.isInitialized) mTvClose.visibility == View.VISIBLE else false
    }

    /**
     * Switching from a text title to an image needs a different view, so only that case rebuilds.
     */
    fun setTitleImageUrl(imageUrl: String) {
        this.mTitleImageUrl = imageUrl
        mTitleImageResource = 0
        if (titleIsImage) {
            if (::mIvTitle.isInitialized) mIvTitle.apply { loadImageUrl(mTitleImageUrl) }
        } else {
            initView()
        }
    }

    fun getTitleImageUrl(): String = mTitleImageUrl

    /**
     * Passing 0 leaves no image source, so titleIsImage turns false.
     */
    fun setTitleImageResource(id: Int) {
        mTitleImageResource = id
        mTitleImageUrl = ""
        if (titleIsImage) {
            if (::mIvTitle.isInitialized) mIvTitle.apply { setImageResource(mTitleImageResource) }
        } else {
            initView()
        }
    }

    fun getTitleImageResource() = mTitleImageResource

    /**
     * While the title is an image this calls initView; otherwise the existing text view is updated
     * in place.
     */
    fun setTitleText(text: String) {
        mTitleText = text
        if (titleIsImage) {
            initView()
        } else {
            if (::mTvTitle.isInitialized) {
                mTvTitle.apply { setText(getTitleText()) }
            }
        }
    }

    fun getTitleText(): String = mTitleText

    fun setTitleTextSize(size: Float) {
        // Sizes of zero or less are ignored; a valid size is applied in sp through
        // TextView.textSize.
        if (size > 0) {
            mTitleTextSize = size
            if (::mTvTitle.isInitialized) mTvTitle.apply { textSize = mTitleTextSize }
        }
    }

    fun getTitleTextSize(): Float = mTitleTextSize

    fun setTitleTextColor(color: Int) {
        mTitleTextColor = color
        if (::mTvTitle.isInitialized) mTvTitle.apply { setTextColor(mTitleTextColor) }
    }

    fun getTitleTextColor(): Int = mTitleTextColor

    fun setOperationButtonText(resId: Int) {
        setOperationButtonText(context.getString(resId))
    }

    fun setOperationButtonText(text: String) {
        // Moving between empty and non-empty swaps image and text, so it rebuilds: "" to "Send"
        // rebuilds, "Send" to "Post" only updates the text.
        if (mOpBtnText != text) {
            if (mOpBtnText.isEmpty() || text.isEmpty()) {
                mOpBtnText = text
                initView()
            } else {
                mOpBtnText = text
                if (::mTvOperation.isInitialized) mTvOperation.apply { setText(text) }
            }
        }
    }

    fun getOperationButtonText(): String = mOpBtnText

    fun setOperationButtonTextSize(size: Float) {
        if (size > 0) {
            mOpBtnTextSize = size
            if (::mTvOperation.isInitialized) mTvOperation.apply { textSize = mOpBtnTextSize }
        }
    }

    fun getOperationButtonTextSize(): Float = mOpBtnTextSize

    fun setOperationButtonTextColor(color: Int) {
        mOpBtnTextColor = color
        if (::mTvOperation.isInitialized) mTvOperation.apply { setTextColor(mOpBtnTextColor) }
    }

    fun getOperationButtonTextColor(): Int = mOpBtnTextColor

    fun setOperationButtonImage(resId: Int) {
        // With text present, clearing it turns the slot into an image, so the bar is rebuilt.
        if (mOpBtnText.isNotEmpty()) {
            mOpBtnImageResourceId = resId
            mOpBtnText = ""
            initView()
        } else {
            mOpBtnImageResourceId = resId
            if (::mIvOperation.isInitialized) mIvOperation.apply { setImageResource(resId) }
        }
    }

    fun getOperationButtonImage(): Int = mOpBtnImageResourceId

    /**
     *  操作按钮隐藏时使用 INVISIBLE，保留占位
     */
    fun setOperationButtonVisible(isVisible: Boolean) {
        // The target view is picked by the same emptiness rule as operationButtonIsImage.
        if (mOpBtnText.isNotEmpty()) {
            if (::mTvOperation.isInitialized) mTvOperation.apply {
                visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            }
        } else {
            if (::mIvOperation.isInitialized) mIvOperation.apply {
                visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    fun getOperationButtonVisible(): Boolean {
        return if (mOpBtnText.isNotEmpty()) {
            if (::mTvOperation.isInitialized) mTvOperation.visibility == View.VISIBLE else false
        } else {
            if (::mIvOperation.isInitialized) mIvOperation.visibility == View.VISIBLE else false
        }
    }
    // endregion

    // region InnerProperty
    val titleIsImage: Boolean
        get() {
            // Either image source is enough to make the title an image.
            return mTitleImageUrl.isNotEmpty() || mTitleImageResource != 0
        }

    val operationButtonIsImage: Boolean
        get() {
            return mOpBtnText.isEmpty()
        }
    // endregion
}
