/*
 * Turns a numeric string into a short display count. Small values are shown as plain digits, and
 * values in the ten-thousands are divided by 10000, formatted with a pattern read from a string
 * resource, and followed by a unit string resource. changeText shows the value plus one, while
 * onlyShowNumText shows the value as it is. Both return "1" for blank text and return any other
 * text that does not parse unchanged.
 */
package com.teltavia.cq.util

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.teltavia.basecomponet.R
import java.text.DecimalFormat

class NumDataChange {
    companion object {
        fun changeText(numText: String): String {
            //默认从0开始，显示1
            var show: String = ""
            val i: Int
            try {
                i = numText.toInt()
            } catch (e: Exception) {
                LogUtils.e("数据转换类型出错！！！！")
                // Blank text gives "1", while text such as "abc", or a number outside Int range,
                // is returned as it was given.
                if (numText.isNullOrBlank()) {
                    return "1"
                } else {
                    return numText
                }
            }
            // Values below 9999 are shown plus one, so "0" gives "1" and "41" gives "42". Negative
            // values take this branch too, so "-5" gives "-4".
            if (i < 9999) {
                show = (i + 1).toString()
            } else if (i == 9999) {
                //这里进行万位的显示处理
                show = "1" + StringUtils.getString(R.string.base_component_unit)
            }

            // The three branches together cover every Int, so show is always set by the time it is
            // returned; 12345 is formatted from 1.2345 and followed by the unit and "+".
            if (i >= 10000) {
                //进行万位和千位的截取
                val oneBitText =
                    DecimalFormat(StringUtils.getString(R.string.base_component_digital))
                        .format(i.toDouble() / 10000f)
                show = "${oneBitText}${
                    StringUtils.getString(R.string.base_component_unit)
                }+"
            }
            return show
        }

        /**
         * 仅仅显示值，而无其他
         */
        fun onlyShowNumText(numText: String?): String? {
            var show = ""
            // A null input skips parsing and leaves i at 0, so it returns "0", while blank text
            // fails parsing and returns "1".
            var i = 0
            try {
                if (numText != null) {
                    i = numText.toInt()
                }
            } catch (e: Exception) {
                LogUtils.e("数据转换类型出错！！！！")
                if (numText.isNullOrBlank()) {
                    return "1"
                } else {
                    return numText
                }
            }

            // Unlike changeText there is no increment, and exactly 10000 gets the unit without
            // "+"; only values above 10000 get the trailing "+".
            if (i <= 9999) {
                return i.toString()
            } else if (i == 10000) {
                //这里进行万位的显示处理
                show = "1" + StringUtils.getString(R.string.base_component_unit)
            }

            if (i > 10000) {
                val oneBitText =
                    DecimalFormat(StringUtils.getString(R.string.base_component_digital))
                        .format(i.toDouble() / 10000f)
                show = "${oneBitText}${
                    StringUtils.getString(R.string.base_component_unit)
                }+"
            }
            return show
        }
    }
}
