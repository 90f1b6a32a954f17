/*
 * Builds one styled SpannableString step by step. setBaseStr stores the plain text and starts a
 * fresh SpannableString. Each setTv method attaches an Android text span and returns this same
 * object, so calls chain, and setSpan finally hands the result to a TextView. All state lives in
 * this single object, so a new chain must begin with setBaseStr, and a later setBaseStr discards
 * every span added before it. Each style comes in two overloads: one takes start and end indices,
 * the other searches the base text and styles every non-overlapping occurrence of a substring.
 */
package com.teltavia.basecomponet.utils

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

/**
 * 描述： 文字效果集合
 */
object SpannableStringUtils {

    /**
     * Holds the spans added so far and can only be reassigned inside this module. Until setBaseStr
     * runs it is empty, so an index overload called first throws IndexOutOfBoundsException from
     * setSpan for any range past length 0.
     */
    var spannableString: SpannableString = SpannableString("")
        internal set

    /**
     * Plain text that the substring overloads search. Because it is lateinit, any substring
     * overload called before setBaseStr throws UninitializedPropertyAccessException.
     */
    private lateinit var mBaseStr: String

    /**
     * 基础字符串
     * @param baseStr
     */
    fun setBaseStr(baseStr: String): SpannableStringUtils {
        mBaseStr = baseStr
        // A new SpannableString is created rather than reused, so spans from an earlier chain
        // never carry over to the next text.
        spannableString = SpannableString(mBaseStr)
        return this
    }

    /**
     * 改变字段的前景色
     * @param fontColor
     * @param startIndex
     * @param endIndex
     */
    fun setTvForegroundColor(fontColor: Int, startIndex: Int, endIndex: Int): SpannableStringUtils {
        val foregroundColorSpan = ForegroundColorSpan(fontColor)
        // Indices are character offsets into the base text, with the end exclusive: on "Hello
        // world", 0 and 5 colour "Hello". This flag differs from most other overloads, but span
        // flags only govern text inserted at a span edge, which this fixed text never receives.
        spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return this
    }

    /**
     * 改变字段的前景色
     * @param fontColor 要改变颜色值
     * @param needChangeColorStr 要改变的字符串
     */
    fun setTvForegroundColor(fontColor: Int, needChangeColorStr: String): SpannableStringUtils {
        // Searching mBaseStr gives the same offsets as the spannable, since the spannable was
        // built from exactly this string.
        var index: Int = mBaseStr.indexOf(needChangeColorStr, 0)
        // Every occurrence is styled, not just the first. An empty needChangeColorStr styles
        // nothing, since indexOf would return the same index each time.
        while (index != -1 && needChangeColorStr.isNotEmpty()) {
            val foregroundColorSpan = ForegroundColorSpan(fontColor)
            // A fresh span object is made for each match because setting the same span instance
            // again only moves it to the new range instead of adding a second one.
            spannableString.setSpan(foregroundColorSpan, index, index + needChangeColorStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            // Resuming after the match keeps hits non-overlapping. In "aaa" with "aa", the first
            // hit is 0..2, the next search starts at 2 and finds nothing, so only one span is set.
            index = mBaseStr.indexOf(needChangeColorStr, index + needChangeColorStr.length)
        }
        return this
    }

    /**
     * 改变字段的背景色
     * @param fontColor
     * @param startIndex
     * @param endIndex
     */
    fun setTvBackgroundColor(fontColor: Int, startIndex: Int, endIndex: Int): SpannableStringUtils {
        val backgroundColorSpan = BackgroundColorSpan(fontColor)
        // The end index is exclusive here as well, so 2 and 4 on "abcdef" shade "cd".
        spannableString.setSpan(backgroundColorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 改变字段的背景色
     * @param fontColor 要改变颜色值
     * @param needChangeColorStr 要改变的字符串
     */
    fun setTvBackgroundColor(fontColor: Int, needChangeColorStr: String): SpannableStringUtils {
        var index: Int = mBaseStr.indexOf(needChangeColorStr, 0)
        while (index != -1 && needChangeColorStr.isNotEmpty()) {
            val backgroundColorSpan = BackgroundColorSpan(fontColor)
            spannableString.setSpan(backgroundColorSpan, index, index + needChangeColorStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            index = mBaseStr.indexOf(needChangeColorStr, index + needChangeColorStr.length)
        }
        return this
    }

    /**
     * 改变字段的相对大小
     * @param scale
     * @param startIndex
     * @param endIndex
     */
    fun setTvHighLow(scale: Float, startIndex: Int, endIndex: Int): SpannableStringUtils {
        // The scale multiplies the current text size: 2f on a 14sp TextView draws the range at
        // 28sp, and 0.5f draws it at 7sp.
        val relativeSizeSpan = RelativeSizeSpan(scale)
        spannableString.setSpan(relativeSizeSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 改变字段的相对大小
     * @param scale 要替换字符的大小比
     */
    fun setTvHighLow(scale: Float, needChangeStr: String): SpannableStringUtils {
        var index: Int = mBaseStr.indexOf(needChangeStr, 0)
        while (index != -1 && needChangeStr.isNotEmpty()) {
            val relativeSizeSpan = RelativeSizeSpan(scale)
            spannableString.setSpan(relativeSizeSpan, index, index + needChangeStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            index = mBaseStr.indexOf(needChangeStr, index + needChangeStr.length)
        }
        return this
    }

    /**
     * 删除线
     * @param startIndex
     * @param endIndex
     */
    fun setTvStrikeThrough(startIndex: Int, endIndex: Int): SpannableStringUtils {
        // Strikethrough draws a line through the range without changing colour or size. Spans of
        // different kinds may cover the same range, and their effects combine.
        val strikethroughSpan = StrikethroughSpan()
        spannableString.setSpan(strikethroughSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 删除线
     * @param needChangeStr 要添加删除线的字符串段
     */
    fun setTvStrikeThrough(needChangeStr: String): SpannableStringUtils {
        // Same search loop as the colour overloads, with one new StrikethroughSpan per occurrence.
        var index: Int = mBaseStr.indexOf(needChangeStr, 0)
        while (index != -1 && needChangeStr.isNotEmpty()) {
            val strikethroughSpan = StrikethroughSpan()
            spannableString.setSpan(strikethroughSpan, index, index + needChangeStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            index = mBaseStr.indexOf(needChangeStr, index + needChangeStr.length)
        }
        return this
    }

    /**
     * 下划线
     * @param startIndex
     * @param endIndex
     */
    fun setTvUnderLine(startIndex: Int, endIndex: Int): SpannableStringUtils {
        val underlineSpan = UnderlineSpan()
        spannableString.setSpan(underlineSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 下划线
     * @param needChangeStr 要添加下划线的字符串段
     */
    fun setTvUnderLine(needChangeStr: String): SpannableStringUtils {
        var index: Int = mBaseStr.indexOf(needChangeStr, 0)
        while (index != -1 && needChangeStr.isNotEmpty()) {
            val underlineSpan = UnderlineSpan()
            spannableString.setSpan(underlineSpan, index, index + needChangeStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            index = mBaseStr.indexOf(needChangeStr, index + needChangeStr.length)
        }
        return this
    }

    /**
     * 上标
     * @param startIndex
     * @param endIndex
     */
    fun setTvUpRight(startIndex: Int, endIndex: Int): SpannableStringUtils {
        // SuperscriptSpan raises the baseline without shrinking the text. Pairing it with
        // setTvHighLow on the same range gives the usual small raised look.
        val superscriptSpan = SuperscriptSpan()
        spannableString.setSpan(superscriptSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 设置string中的所有needChangeStr都变为上标
     * @param needChangeStr 需要上标的原始字符串
     */
    fun setTvUpRight(needChangeStr: String): SpannableStringUtils {
        var index: Int = mBaseStr.indexOf(needChangeStr, 0)
        while (index != -1 && needChangeStr.isNotEmpty()) {
            val superscriptSpan = SuperscriptSpan()
            spannableString.setSpan(superscriptSpan, index, index + needChangeStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            index = mBaseStr.indexOf(needChangeStr, index + needChangeStr.length)
        }
        return this
    }

    /**
     * 下标
     * @param startIndex
     * @param endIndex
     */
    fun setTvDownRight(startIndex: Int, endIndex: Int): SpannableStringUtils {
        // SubscriptSpan lowers the baseline of the range, again at full text size unless a size
        // span is added.
        val subscriptSpan = SubscriptSpan()
        spannableString.setSpan(subscriptSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 下标
     * @param needChangeStr 要添加下标的字符串段
     */
    fun setTvDownRight(needChangeStr: String): SpannableStringUtils {
        var index: Int = mBaseStr.indexOf(needChangeStr, 0)
        while (index != -1 && needChangeStr.isNotEmpty()) {
            val subscriptSpan = SubscriptSpan()
            spannableString.setSpan(subscriptSpan, index, index + needChangeStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            index = mBaseStr.indexOf(needChangeStr, index + needChangeStr.length)
        }
        return this
    }

    /**
     * 斜体
     * @param startIndex
     * @param endIndex
     */
    fun setTvItalic(startIndex: Int, endIndex: Int): SpannableStringUtils {
        // StyleSpans on overlapping ranges merge their styles, so setTvItalic and setTvBold on the
        // same range yield bold italic.
        val styleSpan = StyleSpan(Typeface.ITALIC)
        spannableString.setSpan(styleSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 斜体
     * @param needChangeStr 要添加斜体的字符串段
     */
    fun setTvItalic(needChangeStr: String): SpannableStringUtils {
        var index: Int = mBaseStr.indexOf(needChangeStr, 0)
        while (index != -1 && needChangeStr.isNotEmpty()) {
            val styleSpan = StyleSpan(Typeface.ITALIC)
            spannableString.setSpan(styleSpan, index, index + needChangeStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            index = mBaseStr.indexOf(needChangeStr, index + needChangeStr.length)
        }
        return this
    }

    /**
     * 粗体
     * @param startIndex
     * @param endIndex
     */
    fun setTvBold(startIndex: Int, endIndex: Int): SpannableStringUtils {
        // Same pattern as setTvItalic, using Typeface.BOLD.
        val styleSpan = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(styleSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 粗体
     * @param needChangeStr 要添加粗体的字符串段
     */
    fun setTvBold(needChangeStr: String): SpannableStringUtils {
        var index: Int = mBaseStr.indexOf(needChangeStr, 0)
        while (index != -1 && needChangeStr.isNotEmpty()) {
            val styleSpan = StyleSpan(Typeface.BOLD)
            spannableString.setSpan(styleSpan, index, index + needChangeStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            index = mBaseStr.indexOf(needChangeStr, index + needChangeStr.length)
        }
        return this
    }

    /**
     * 设置图片
     * @param drawable 要显示图片
     * @param width 图片大小- 宽度
     * @param height 图片大小- 高度
     * @param startIndex 图片添加在字符串起始位
     * @param endIndex 图片添加在字符串结束位
     */
    fun setTvImg(drawable: Drawable, width: Int, height: Int, startIndex: Int, endIndex: Int): SpannableStringUtils {
        // setBounds changes the passed Drawable itself, so the same instance used elsewhere keeps
        // this width and height. The startIndex to endIndex text is the part of the string the
        // span covers.
        drawable.setBounds(0, 0, width, height)
        val myImageSpan = MyImageSpan(drawable)
        spannableString.setSpan(myImageSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * 设置文字点击事件
     * @param startIndex 点击事件在字符串起始位
     * @param endIndex 点击事件在字符串结束位
     * @param clickFontColor 可点击文字的字体颜色
     * @param isShowUnderLineWhenItIsAllowClick 是否显示下划线
     * @param T 点击回调
     */
    fun setTvClick(startIndex: Int, endIndex: Int, clickFontColor: Int? = Color.TRANSPARENT, isShowUnderLineWhenItIsAllowClick: Boolean? = true, T: () -> Unit): SpannableStringUtils {
        // Each call wraps the callback in its own span. Clicks reach onClick only when the
        // TextView has a movement method such as LinkMovementMethod, which setSpan does not set.
        val myClickableSpan = object : MyClickableSpan() {
            override fun onClick(widget: View) {
                T()
            }
        }
        // Both nullable parameters must be non-null when passed explicitly, because the !! throws
        // NullPointerException on null. Omitted arguments take the defaults.
        myClickableSpan.clickFontColor = clickFontColor!!
        myClickableSpan.isShowUnderLineWhenItIsAllowClick = isShowUnderLineWhenItIsAllowClick!!
        spannableString.setSpan(myClickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return this

    }

    /**
     * 设置文字点击事件
     * @param needChangeStr 要点击改变颜色的字段
     * @param clickFontColor 可点击文字的字体颜色
     * @param isShowUnderLineWhenItIsAllowClick 是否显示下划线
     * @param T 点击回调
     */
    fun setTvClick(needChangeStr: String, clickFontColor: Int? = Color.TRANSPARENT, isShowUnderLineWhenItIsAllowClick: Boolean? = true, T: () -> Unit): SpannableStringUtils {
        // Every occurrence becomes clickable, and all of them invoke the same callback T.
        var index: Int = mBaseStr.indexOf(needChangeStr, 0)
        while (index != -1 && needChangeStr.isNotEmpty()) {
            // A new span is made per match, as in the colour overloads, since reusing one instance
            // would leave only the last occurrence clickable.
            val myClickableSpan = object : MyClickableSpan() {
                override fun onClick(widget: View) {
                    T()
                }
            }
            myClickableSpan.clickFontColor = clickFontColor!!
            myClickableSpan.isShowUnderLineWhenItIsAllowClick = isShowUnderLineWhenItIsAllowClick!!
            spannableString.setSpan(myClickableSpan, index, index + needChangeStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            index = mBaseStr.indexOf(needChangeStr, index + needChangeStr.length)
        }
        return this
    }

    /**
     * 给tv设置值
     * @param tv
     */
    fun setSpan(tv: TextView) {
        // 关联一下
        tv.text = spannableString
    }

    /**
     * Base for the click spans: subclasses supply onClick, while the two fields below, set by
     * setTvClick, control how the range is drawn.
     */
    abstract class MyClickableSpan : ClickableSpan() {

        /**
         * Color.TRANSPARENT acts as a marker for "no colour chosen", so a truly transparent link
         * colour cannot be requested.
         */
        var clickFontColor: Int = Color.TRANSPARENT

        var isShowUnderLineWhenItIsAllowClick: Boolean = true

        override fun updateDrawState(ds: TextPaint) {
            // 未指定颜色时使用默认链接颜色
            clickFontColor.let {
                // For example, clickFontColor Color.RED paints the range red, while the default
                // TRANSPARENT falls back to ds.linkColor, the TextView's link colour.
                if (it == Color.TRANSPARENT) ds.color = ds.linkColor else ds.color = clickFontColor
            }
            // Applied on every redraw, this replaces the underline that ClickableSpan would
            // otherwise draw, because the super implementation is not called.
            ds.isUnderlineText = isShowUnderLineWhenItIsAllowClick// 显示下划线
        }
    }

}
