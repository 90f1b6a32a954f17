/*
 * Maps the configured app id to a list column id through a fixed table keyed by the strings "1" to
 * "40". Any other value returns an empty string instead of failing.
 */
package com.teltavia.privacypolicydialog.config

import com.teltavia.basecomponet.config.Configs

/**
 * Description: 标准版列表栏目ID，按 appId 区分
 */
object StandardListColumnConfig {

    fun getColumnId(): String {
        // Matching compares whole strings exactly, so values such as "01" or " 1" fall through to
        // else and return "".
        return when (Configs.getAppId()) {
            "1" -> "60696"
            "2" -> "60827"
            "3" -> "60826"
            "4" -> "60698"
            "5" -> "60801"
            "6" -> "60813"
            "7" -> "60814"
            "8" -> "60833"
            "9" -> "60810"
            "10" -> "60754"
            "11" -> "60752"
            "12" -> "60753"
            "13" -> "60831"
            "14" -> "60812"
            "15" -> "60802"
            "16" -> "60815"
            "17" -> "60699"
            "18" -> "60703"
            "19" -> "60755"
            "20" -> "60803"
            "21" -> "60830"
            "22" -> "60809"
            "23" -> "60825"
            "24" -> "60828"
            "25" -> "60697"
            "26" -> "60829"
            "27" -> "60800"
            "28" -> "60751"
            "29" -> "60700"
            "30" -> "60808"
            "31" -> "60807"
            "32" -> "60832"
            "33" -> "60705"
            "34" -> "60704"
            "35" -> "60811"
            "36" -> "60750"
            "37" -> "60701"
            "38" -> "60804"
            "39" -> "60805"
            "40" -> "60806"
            else -> ""
        }
    }
}
