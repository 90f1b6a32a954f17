/*
 * Shows a small rounded text badge over an icon, both built in code inside a ConstraintLayout. One
 * constructor takes every value directly. The others read XML attributes through getParams. Both
 * paths fill the m* fields and then call initView, which creates the ImageView and TextView and
 * places the badge on the icon's top-right corner. A missing icon drawable falls back to a white
 * ColorDrawable. badgeText and setIconResource change the children after they are built.
 */
package com.teltavia.basecomponet.customview.badge

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.noober.background.drawable.DrawableCreator
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.extension.bottomToParentBottom
import com.teltavia.basecomponet.extension.bottomToTop
import com.teltavia.basecomponet.extension.color
import com.teltavia.basecomponet.extension.constraint
import com.teltavia.basecomponet.extension.drawable
import com.teltavia.basecomponet.extension.endToEnd
import com.teltavia.basecomponet.extension.endToParentEnd
import com.teltavia.basecomponet.extension.startToEnd
import com.teltavia.basecomponet.extension.startToParentStart
import com.teltavia.basecomponet.extension.topToParentTop
import com.teltavia.basecomponet.extension.topToTop

/**
 * 在图片上显示数字
 */
class XHLBadgeIconView : ConstraintLayout {
    private var mBadgeText = ""
    /**
     * The setter writes to mTvBadge, which exists only after initView, and every constructor calls
     * initView.
     */
    var badgeText: String
        get() = mBadgeText
        set(value) {
            mBadgeText = value
            mTvBadge.text = mBadgeText
        }

    /**
     * Text colour and background are colour ints. Padding and text size are in pixels, and all
     * four must be set before initView reads them.
     */
    private var mBadgeTextColor = 0
    private var mBadgeBgColor = 0
    private var mBadgePadding = 0
    private var mBadgeTextSize = 0
    private lateinit var mSourceDrawable : Drawable
    private lateinit var mIvIcon : ImageView
    private lateinit var mTvBadge : TextView

    /**
     * The icon's size may change, and the badge is constrained to the icon, so layout is requested
     * again.
     */
    fun setIconResource(@DrawableRes id: Int) {
        mIvIcon.setImageResource(id)
        requestLayout()
    }

    /**
     * 在图片上显示消息数量的控件布局
     * @param context Context 上下文
     * @param iconResourceId Int 图标资源
     * @param badgeText String 要显示的文字
     * @param badgeTextSize Int 文字大小，单位：px
     * @param badgeTextColor Int 数字颜色
     * @param badgePadding Int 控制文字距离圆角边界的边距
     * @param badgeBackgroundColor Int 背景圆角颜色
     */
    constructor(
        context: Context,
        @DrawableRes iconResourceId: Int,
        badgeText: String,
        badgeTextSize: Int,
        @ColorInt badgeTextColor: Int,
        badgePadding: Int,
        @ColorInt badgeBackgroundColor: Int
    ) : super(context) {
        // A null lookup falls back to a plain white drawable, so mSourceDrawable is always set
        // before initView.
        mSourceDrawable = drawable(iconResourceId) ?: ColorDrawable(Color.WHITE)
        mBadgeText = badgeText
        mBadgeTextSize = badgeTextSize
        mBadgeTextColor = badgeTextColor
        mBadgePadding = badgePadding
        mBadgeBgColor = badgeBackgroundColor
        initView()
    }

    /**
     * The shorter constructors chain down to the four-argument one with null attrs and zero style
     * values, so getParams applies its defaults.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr) {
        getParams(context, attrs, defStyleAttr, defStyleRes)
        initView()
    }

    private fun getParams(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        // Passing defStyleAttr and defStyleRes lets theme and style values fill in attributes not
        // set in XML.
        val typeArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.XHLBadgeIconView,
            defStyleAttr,
            defStyleRes
        )
        // sourceIcon
        typeArray.getDrawable(R.styleable.XHLBadgeIconView_xhl_biv_sourceIcon)?.let {
            mSourceDrawable = it
        } ?: kotlin.run {
            mSourceDrawable = ColorDrawable(Color.WHITE)
        }
        // badgePadding
        mBadgePadding = typeArray.getDimensionPixelSize(
            R.styleable.XHLBadgeIconView_xhl_biv_badgePadding,
            4
        )
        // badgeTextSize (px)
        mBadgeTextSize = typeArray.getDimensionPixelSize(
            R.styleable.XHLBadgeIconView_xhl_biv_badgeTextSize,
            10
        )
        // badgeTextColor
        mBadgeTextColor = typeArray.getColor(
            R.styleable.XHLBadgeIconView_xhl_biv_badgeTextColor,
            color(R.color.badge_icon_view_badge_text_color)
        )
        // badgeBackgroundColor
        mBadgeBgColor = typeArray.getColor(
            R.styleable.XHLBadgeIconView_xhl_biv_badgeBackgroundColor,
            color(R.color.badge_icon_view_badge_bg_color)
        )
        typeArray.recycle()
    }

    private fun initView() {
        removeAllViews()
        mIvIcon = ImageView(context).apply {
            // Generated IDs are needed because the constraints below refer to the children only by
            // id.
            id = View.generateViewId()
            setImageDrawable(mSourceDrawable)
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(this)
        }
        mTvBadge = TextView(context).apply {
            id = ConstraintLayout.generateViewId()
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextColor(mBadgeTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mBadgeTextSize.toFloat())
            // The corner radius is twice the text size; text size 10 px gives a 20 px radius,
            // which is large next to the text height and rounds the ends.
            background = DrawableCreator.Builder().setSolidColor(mBadgeBgColor)
                .setCornersRadius(mBadgeTextSize * 2f).build()
            // Only the left and right padding come from mBadgePadding; the top and bottom keep the
            // TextView's existing padding.
            setPadding(mBadgePadding, paddingTop, mBadgePadding, paddingBottom)
            text = mBadgeText
            addView(this)
        }
        // The icon is pinned to all four parent edges. The badge's start and end both go to the
        // icon's end, and its top and bottom both go to the icon's top. This centres the badge on
        // the icon's top-right corner.
        constraint {
            startToParentStart(mIvIcon.id)
            endToParentEnd(mIvIcon.id)
            bottomToParentBottom(mIvIcon.id)
            topToParentTop(mIvIcon.id)
            startToEnd(mTvBadge.id, mIvIcon.id)
            endToEnd(mTvBadge.id, mIvIcon.id)
            topToTop(mTvBadge.id, mIvIcon.id)
            bottomToTop(mTvBadge.id, mIvIcon.id)
        }
    }
}
