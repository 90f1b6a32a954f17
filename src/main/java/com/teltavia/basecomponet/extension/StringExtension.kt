package com.teltavia.basecomponet.extension

import android.support.annotation.ColorInt
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Base64
import android.view.View

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 将 字符串 转换为数字
 * @param value 转化失败的默认内容
 **/
fun String.toIntOrDefault(value: Int = 0) = toIntOrNull() ?: value

/**
 * 执行字符串不为空时的操作
 **/
fun String?.ifNotEmpty(operation: (String) -> Unit) {
    if (this != null && this.isNotEmpty()) {
        operation(this)
    }
}

/**
 * 字符串为空时执行默认值
 **/
fun String?.alternative(alternative: String?): String = if (this == null || isEmpty()) alternative
        ?: "" else this

/**
 * 字符串base64解析
 **/
fun String.base64Decode(): String {
    // Empty input is returned as is; any string that fails to decode is also returned unchanged.
    if (isEmpty()) return this
    return try {
        // Decoded bytes become a String in the platform default charset.
        val bytesAfterDecode = Base64.decode(this, Base64.DEFAULT)
        String(bytesAfterDecode)
    } catch (e: Exception) {
        this
    }

}

/**
 * 字符串的数值加某个数
 * @param step 要加的数字
 **/
fun String.increaseNumber(step: Int = 1): String {
    // Non-numeric text is returned unchanged, e.g. "7" with step 2 gives "9", "abc" stays "abc".
    toIntOrNull().let {
        if (it != null) {
            return (it + step).toString()
        }
        return this
    }
}

/**
 * SpannableString 的初始化操作
 **/
typealias SpannableStringInit = (SpannableString) -> Unit

/**
 * create a [SpannableString]
 * @param [init] how to add span
 **/
inline fun String.spannableString(init: SpannableStringInit): SpannableString {
    val res = SpannableString(this)
    init(res)
    return res
}

/**
 * 获取子字符串在字符串中的位置下标
 * @param subString 子字符串
 **/
fun String.findSubStringIndexes(subString: String): List<Int> {
    val result = mutableListOf<Int>()
    // subString is compiled as a regex, so characters like "." or "(" match as patterns, not
    // literally.
    val pattern = Pattern.compile(subString)
    val matcher: Matcher = pattern.matcher(this)
    // Matches do not overlap: "aaa" with "aa" yields only [0].
    while (matcher.find()) {
        result.add(matcher.start())
    }
    return result
}

/**
 * splice a list of strings to a [SpannableString]
 * @param[operation] how to combine these strings to a [SpannableString]
 * @return a [SpannableString]
 * @receiver list of string
 ****/
fun List<String>.connectString(operation: (String, pointsStartAndEndIndexRanges: List<Pair<Int, Int>>) -> SpannableString):
        SpannableString {
    val stringBuilder = StringBuilder()
    val indexRanges = mutableListOf<Pair<Int, Int>>()
    for (s in this) {
        // Each range is start inclusive, end exclusive: ["ab","cde"] gives (0,2) and (3-1... ) —
        // that is (0,2),(2,5).
        indexRanges.add(stringBuilder.length to stringBuilder.length + s.length)
        stringBuilder.append(s)
    }
    return operation(stringBuilder.toString(), indexRanges)
}

/**
 * 给字符串特定位置设置下划线并且转成一个超级文本
 *  @return [ClickableSpan]
 * @param onClickCallback 在点击了目标字符串之后触发回调
 * @param start 目标字符串起始下标
 * @param end 目标字符串结束下标
 ****/
fun SpannableString.clickable(
        start: Int,
        end: Int,
        @ColorInt color: Int,
        underline: Boolean = true,
        onClickCallback: () -> Unit = {}
): ClickableSpan =
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickCallback()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Call super first so the link defaults apply, then override the color and
                // underline.
                super.updateDrawState(ds)
                ds.color = color
                ds.isUnderlineText = underline
            }
        }.also {
            // INCLUSIVE_EXCLUSIVE: text inserted at start joins the span, text inserted at end
            // does not.
            setSpan(it, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

/**
 * 设置字符串颜色
 *  @return 返回设置 字符串的span
 * @param color 具体颜色
 * @param start 目标字符串起始下标
 * @param end 目标字符串结束下标
 ****/
fun SpannableString.color(start: Int, end: Int, @ColorInt color: Int): ForegroundColorSpan =
        ForegroundColorSpan(color).also {
            setSpan(it, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

/**
 * 设置超级文本大小
 * @return [RelativeSizeSpan]
 * @param size 文本大小
 * @param start 目标字符串起始下标
 * @param end 目标字符串结束下标
 ****/
fun SpannableString.relativeSize(start: Int, end: Int, size: Float): RelativeSizeSpan =
        RelativeSizeSpan(size).also {
            setSpan(it, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
