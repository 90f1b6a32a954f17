/*
 * Builds a HashMap of request parameters from pairs, dropping each pair whose value is null.
 */
package com.teltavia.basecomponet.extension

import java.util.HashMap

/**
 * 生成参数 Map
 */
fun paramMap(vararg args: Pair<String, Any?>) = HashMap<String, Any>().apply {
    args.forEach {
        if (it.second != null) {
            put(it.first, it.second!!)
        }
    }
}
