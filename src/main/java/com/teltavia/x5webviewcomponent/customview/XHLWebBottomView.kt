/*
 * Builds a bottom action bar for a web page: a rounded write-comment box with an icon and hint
 * text, followed by comment, praise and share buttons chained from the right edge. The constructor
 * first reads the styled attributes into fields, then builds and constrains the child views, so
 * every build step depends on those fields. A bit mask shows or hides the comment, praise and
 * share buttons. The comment and praise buttons carry badges that are set through string
 * properties. Clicks go to optional callbacks, and a GIF played once briefly takes the praise
 * button's place before its count goes up by one.
 */
package com.teltavia.x5webviewcomponent.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.noober.background.drawable.DrawableCreator
import com.teltavia.basecomponet.customview.badge.XHLBadgeIconView
import com.teltavia.basecomponet.extension.bottomToBottom
import com.teltavia.basecomponet.extension.bottomToParentBottom
import com.teltavia.basecomponet.extension.color
import com.teltavia.basecomponet.extension.constraint
import com.teltavia.basecomponet.extension.dimen
import com.teltavia.basecomponet.extension.dimenPixel
import com.teltavia.basecomponet.extension.endToEnd
import com.teltavia.basecomponet.extension.endToParentEnd
import com.teltavia.basecomponet.extension.endToStart
import com.teltavia.basecomponet.extension.startToEnd
import com.teltavia.basecomponet.extension.startToParentStart
import com.teltavia.basecomponet.extension.startToStart
import com.teltavia.basecomponet.extension.topToParentTop
import com.teltavia.basecomponet.extension.topToTop
import com.teltavia.x5webviewcomponent.R
import pl.droidsonroids.gif.GifDrawable

/**
 * defStyleRes only reaches obtainStyledAttributes; the ConstraintLayout super constructor receives
 * just the first three arguments.
 */
class XHLWebBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The rounded box is drawn as an image. It stretches from its start margin to the comment
     * button and anchors the write-comment icon and the hint text.
     */
    internal lateinit var mVCommentBg: ImageView
    private var mWriteCommentIconResourceId: Int = 0
    private lateinit var mIvWriteCommentIcon: ImageView
    private var mCommentTipText: String = ""
    private var mCommentTipTextSize: Float = 0.toFloat()
    private var mCommentTipTextSizeInPixel = 0f
    private lateinit var mTvCommentTip: TextView
    private lateinit var mBivComment: XHLBadgeIconView
    private var mCommentIconResourceId: Int = 0
    private lateinit var mBivPraise: XHLBadgeIconView
    private var mPraisedIconResourceId: Int = 0
    private var mPraiseIconResourceId: Int = 0
    private var mPraised: Boolean = false
    private var mShareIconResourceId: Int = 0
    private lateinit var mIvShare: ImageView
    /**
     * Holds the attribute value, or -1 when the attribute is absent; mIconPaddingInPixel holds the
     * resource fallback.
     */
    private var mIconPadding: Int = 0
    private var mIconPaddingInPixel = 0
    /**
     * Bit mask of visible buttons: bit 0 is comment, bit 1 is praise and bit 2 is share.
     */
    private var mOpButtonUsable: Int = 0

    /**
     * The first showPraiseAnimation call creates this view, and later calls reuse it. It is
     * attached to this bar only while an animation runs.
     */
    internal lateinit var mIvPraiseAnim: ImageView

    /**
     * Each callback is invoked from a click listener; while a callback is null, that click does
     * nothing.
     */
    var writeCommentClickCallback: (() -> Unit)? = null
    var praiseClickCallback: (() -> Unit)? = null
    var commentClickCallback: (() -> Unit)? = null
    var shareClickCallback: (() -> Unit)? = null

    /**
     * getParams must run first, because initView reads every field it fills.
     */
    init {
        getParams(context, attrs, defStyleAttr, defStyleRes)
        initView()
    }

    private fun getParams(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.XHLWebBottomView, defStyleAttr, defStyleRes)

        // Each drawable attribute falls back to a drawable bundled with this component when it is
        // not set.
        mWriteCommentIconResourceId = typedArray.getResourceId(R.styleable.XHLWebBottomView_xhl_wbv_writeCommentIcon, R.drawable.icon_web_bottom_view_write_comment)

        mCommentTipText = typedArray.getString(R.styleable.XHLWebBottomView_xhl_wbv_commentTipText) ?: context.getString(R.string.web_bottom_view_comment_tip)
        // 0f marks an absent attribute, and initView then uses the dimen resource instead.
        mCommentTipTextSize = typedArray.getDimension(R.styleable.XHLWebBottomView_xhl_wbv_commentTipTextSize, 0f)
        mCommentTipTextSizeInPixel = dimen(R.dimen.web_bottom_view_comment_text_size)

        mCommentIconResourceId = typedArray.getResourceId(R.styleable.XHLWebBottomView_xhl_wbv_commentIcon, R.drawable.icon_web_bottom_view_comment)

        mPraiseIconResourceId = typedArray.getResourceId(R.styleable.XHLWebBottomView_xhl_wbv_praiseIcon, R.drawable.icon_web_bottom_view_praise)
        mPraisedIconResourceId = typedArray.getResourceId(R.styleable.XHLWebBottomView_xhl_wbv_praisedIcon, R.drawable.icon_web_bottom_view_praised)
        mPraised = typedArray.getBoolean(R.styleable.XHLWebBottomView_xhl_wbv_praised, false)

        mShareIconResourceId = typedArray.getResourceId(R.styleable.XHLWebBottomView_xhl_wbv_shareIcon, R.drawable.icon_web_bottom_view_share)

        // -1 marks an absent attribute and makes initView use the resource padding.
        mIconPadding = typedArray.getDimensionPixelSize(R.styleable.XHLWebBottomView_xhl_wbv_iconPadding, -1)
        mIconPaddingInPixel = dimenPixel(R.dimen.web_bottom_view_icon_padding_size)

        // The default 0b111 shows the comment, praise and share buttons.
        mOpButtonUsable = typedArray.getInt(R.styleable.XHLWebBottomView_xhl_wbv_operationButtonUsable, 0b111)

        typedArray.recycle()
    }

    private fun initView() {
        // parent view
        setBackgroundColor(color(R.color.web_bottom_view_bg))
        // Lets children draw past their own bounds inside this bar.
        clipChildren = false
        // comment bg view
        mVCommentBg = ImageView(context).apply {
            id = View.generateViewId()
            // A MATCH_CONSTRAINT width makes the box fill the space between its start margin and
            // the comment button.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_CONSTRAINT,
                dimenPixel(R.dimen.web_bottom_view_comment_bg_height)
            )
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(createWriteCommentBackgroundDrawable())
            setOnClickListener { writeCommentClickCallback?.invoke() }
            addView(this)
        }
        // comment icon
        mIvWriteCommentIcon = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            setImageResource(mWriteCommentIconResourceId)
            addView(this)
        }
        // comment tip text
        mTvCommentTip = TextView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT)
            gravity = Gravity.START
            text = mCommentTipText
            color(R.color.web_bottom_view_comment_text).also { setTextColor(it) }
            // A size of 0 means the attribute was absent. In that case the dimen resource is
            // applied as raw pixels. A size given in the attribute is also applied as raw
            // pixels, since getDimension has already converted it.
            if (mCommentTipTextSize == 0f) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, mCommentTipTextSizeInPixel)
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, mCommentTipTextSize)
            }
            addView(this)
        }
        // padding
        val iconPadding = if (mIconPadding < 0) mIconPaddingInPixel else mIconPadding
        // comment
        mBivComment = XHLBadgeIconView(context, mCommentIconResourceId, "0",
            dimenPixel(R.dimen.web_bottom_view_badge_text_size), color(R.color.web_bottom_view_badge_text_color), dimenPixel(R.dimen.web_bottom_view_badge_padding), color(R.color.web_bottom_view_badge_background_color))
            .apply {
                // The badge starts at "0" until commentCount replaces it.
                this.id = ConstraintLayout.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(
                    dimenPixel(R.dimen.web_bottom_view_icon_width),
                    dimenPixel(R.dimen.web_bottom_view_icon_size))
                setOnClickListener { commentClickCallback?.invoke() }
                this@XHLWebBottomView.addView(this)
            }
        // praise
        mBivPraise = XHLBadgeIconView(context, if (mPraised) mPraisedIconResourceId else mPraiseIconResourceId, "0",
            dimenPixel(R.dimen.web_bottom_view_badge_text_size), color(R.color.web_bottom_view_badge_text_color), dimenPixel(R.dimen.web_bottom_view_badge_padding), color(R.color.web_bottom_view_badge_background_color))
            .apply {
                // The starting icon follows the praised attribute; the praised setter swaps it
                // later.
                this.id = ConstraintLayout.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(
                    dimenPixel(R.dimen.web_bottom_view_icon_width),
                    dimenPixel(R.dimen.web_bottom_view_icon_size))
                setOnClickListener { praiseClickCallback?.invoke() }
                this@XHLWebBottomView.addView(this)
            }
        // share
        mIvShare = ImageView(context).apply {
            id = ConstraintLayout.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                dimenPixel(R.dimen.web_bottom_view_icon_size)
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // iconPadding is the attribute value, or the resource padding when the attribute was
            // -1. It pads only the left and right sides, so the fixed icon height is kept.
            setPadding(iconPadding, 0, iconPadding, 0)
            setImageResource(mShareIconResourceId)
            setOnClickListener { shareClickCallback?.invoke() }
            addView(this)
        }
        // layout
        constraint {
            // The horizontal chain is anchored on the right. Share sits at the parent end, praise
            // at share's start and comment at praise's start, and the box stretches up to the
            // comment button. A GONE button collapses, and the remaining ones stay packed toward
            // the end.
            startToParentStart(mVCommentBg.id, dimenPixel(R.dimen.web_bottom_view_comment_bg_margin_start))
            topToParentTop(mVCommentBg.id, dimenPixel(R.dimen.web_bottom_view_comment_bg_margin_vertical))
            bottomToParentBottom(mVCommentBg.id, dimenPixel(R.dimen.web_bottom_view_comment_bg_margin_vertical))
            endToStart(mVCommentBg.id, mBivComment.id)

            // Top and bottom constraints center the icon and the text vertically on the box.
            startToStart(mIvWriteCommentIcon.id, mVCommentBg.id, dimenPixel(R.dimen.web_bottom_view_comment_icon_margin_start))
            topToTop(mIvWriteCommentIcon.id, mVCommentBg.id)
            bottomToBottom(mIvWriteCommentIcon.id, mVCommentBg.id)

            // The text fills the space between the icon and the box end, so a long hint stays
            // inside the box.
            startToEnd(mTvCommentTip.id, mIvWriteCommentIcon.id, dimenPixel(R.dimen.web_bottom_view_comment_text_margin_horizontal))
            endToEnd(mTvCommentTip.id, mVCommentBg.id, dimenPixel(R.dimen.web_bottom_view_comment_text_margin_horizontal))
            topToTop(mTvCommentTip.id, mVCommentBg.id)
            bottomToBottom(mTvCommentTip.id, mVCommentBg.id)

            endToStart(mBivComment.id, mBivPraise.id)
            topToParentTop(mBivComment.id)
            bottomToParentBottom(mBivComment.id)

            endToStart(mBivPraise.id, mIvShare.id)
            topToParentTop(mBivPraise.id)
            bottomToParentBottom(mBivPraise.id)

            endToParentEnd(mIvShare.id)
            topToParentTop(mIvShare.id)
            bottomToParentBottom(mIvShare.id)

            // When the comment button is GONE, the box's end follows the collapsed button. This
            // margin then keeps a gap equal to the start margin instead of zero.
            setGoneMargin(mVCommentBg.id, ConstraintSet.END, dimenPixel(R.dimen.web_bottom_view_comment_bg_margin_start))
        }
        // Runs only after the views exist, because it sets their visibility.
        setupOperationButtonUsable()
    }

    /**
     * Walks the buttons in bit order: comment is bit 0, praise bit 1 and share bit 2. flag is the
     * masked bit shifted down, so it is 0 or 1. Example: 0b101 makes comment VISIBLE, praise GONE
     * and share VISIBLE. let skips the null entry, which does not advance i.
     */
    private fun setupOperationButtonUsable() {
        var i = 0
        for (v in arrayOf(mBivComment, mBivPraise, mIvShare, null)) {
            v?.let {
                val bit = i++.toChar()
                val mask = 1 shl bit.toInt()
                val flag = (mOpButtonUsable and mask) shr bit.toInt()
                it.visibility = if (flag == 1) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Int.MAX_VALUE means "use the resource color", so that exact value cannot be passed as a real
     * color. Corner radius and stroke width always come from resources.
     */
    private fun createWriteCommentBackgroundDrawable(bgColorT: Int = Int.MAX_VALUE, strokeColorT: Int = Int.MAX_VALUE): Drawable =
        DrawableCreator.Builder().apply {
            setCornersRadius(dimen(R.dimen.web_bottom_view_comment_bg_corner_radius))
            setSolidColor(if (bgColorT != Int.MAX_VALUE) bgColorT else color(R.color.web_bottom_view_comment_bg))
            setStrokeColor(
                if (strokeColorT == Int.MAX_VALUE) color(R.color.web_bottom_view_comment_bg_stroke)
                else strokeColorT)
            setStrokeWidth(dimen(R.dimen.web_bottom_view_comment_bg_stroke))
        }.build()

    /**
     * Builds a new drawable instead of tinting the old one, so the radius and stroke width stay as
     * defined in resources.
     */
    fun setWriteCommentBgColor(bgColorT: Int, strokeColorT: Int) {
        if (::mVCommentBg.isInitialized)
            mVCommentBg.setImageDrawable(createWriteCommentBackgroundDrawable(bgColorT, strokeColorT))
    }

    /**
     * Empty text is stored as "0", and any other text, numeric or not, is shown as given.
     */
    var commentCount: String
        set(value) {
            mBivComment.badgeText = if (value.isEmpty()) "0" else value
        }
        get() = mBivComment.badgeText

    var praiseCount: String
        set(value) {
            mBivPraise.badgeText = if (value.isEmpty()) "0" else value
        }
        get() = mBivPraise.badgeText

    /**
     * Updates only the icon; the badge count stays unchanged.
     */
    var praised: Boolean
        set(value) {
            mPraised = value
            mBivPraise.setIconResource(
                    if (mPraised) mPraisedIconResourceId else mPraiseIconResourceId)
        }
        get() = mPraised

    /**
     * Setting this re-applies visibility at once. For example, USABLE_COMMENT or USABLE_SHARE
     * (0b101) hides the praise button.
     */
    var operationButtonUsable: Int
        set(value) {
            mOpButtonUsable = value
            setupOperationButtonUsable()
        }
        get() = mOpButtonUsable

    private fun legalizeOperationButtonUsableValue() {
    }

    /**
     * Hides the praise button behind a GIF that plays once. The GIF's size comes from the button's
     * current width: a width of 40 gives 60 by 100 px with integer math. The width is read only
     * when the view is first created and is 0 before layout. addView runs on every call, so a new
     * run must wait until onPraiseAnimationComplete has removed the view.
     */
    fun showPraiseAnimation() {
        // The parent stops clipping, so the taller GIF can draw above this bar's top.
        requireParentClipChildren()
        mBivPraise.visibility = View.INVISIBLE
        if (!::mIvPraiseAnim.isInitialized)
            mIvPraiseAnim = ImageView(context).apply {
                id = View.generateViewId()
                layoutParams = LayoutParams(mBivPraise.width * 3 / 2, mBivPraise.width * 3 / 2 * 5 / 3)
            }
        addView(mIvPraiseAnim)
        constraint {
            startToStart(mIvPraiseAnim.id, mBivPraise.id)
            endToEnd(mIvPraiseAnim.id, mBivPraise.id)
            bottomToBottom(mIvPraiseAnim.id, mBivPraise.id, dimenPixel(R.dimen.web_bottom_view_praise_anim_bottom_margin))
        }
        val praiseDrawable =
            GifDrawable(context.resources, R.drawable.icon_web_bottom_view_praise_animation)
                .apply {
                    loopCount = 1
                    // The listener runs when the single loop ends and undoes the setup.
                    addAnimationListener { onPraiseAnimationComplete() }
                }
        mIvPraiseAnim.setImageDrawable(praiseDrawable)
    }

    /**
     * Sets parent clipping back to true, whatever it was before. It then shows the praised icon,
     * adds one to the count and reveals the button again.
     */
    private fun onPraiseAnimationComplete() {
        requireParentClipChildren(true)
        removeView(mIvPraiseAnim)
        mBivPraise.setIconResource(mPraisedIconResourceId)
        praiseCountIncrement()
        mBivPraise.visibility = View.VISIBLE
    }

    /**
     * Only numeric badge text is incremented: "12" becomes "13", while text that toIntOrNull
     * cannot parse, such as "1k", is left unchanged.
     */
    private fun praiseCountIncrement() {
        mBivPraise.badgeText.toIntOrNull()?.also {
            mBivPraise.badgeText = (it + 1).toString()
        }
    }

    /**
     * Does nothing when the parent is not a ViewGroup.
     */
    private fun requireParentClipChildren(clipChildren: Boolean = false) {
        (parent as? ViewGroup)?.clipChildren = clipChildren;
    }

    companion object {
        // the button you want to use
        const val USABLE_NONE = 0b0
        /**
         * These bits follow the order used by setupOperationButtonUsable, and USABLE_STANDARD
         * equals the default 0b111.
         */
        const val USABLE_COMMENT = 0b1
        const val USABLE_PRAISE = 0b10
        const val USABLE_SHARE = 0b100
        const val USABLE_COLLECT = 0b1000
        const val USABLE_STANDARD = USABLE_COMMENT or USABLE_PRAISE or USABLE_SHARE
        const val USABLE_STANDARD_COLLECT = USABLE_STANDARD or USABLE_COLLECT
    }
}
