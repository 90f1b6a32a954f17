package com.teltavia.qijiang.extension

/**
 * 生成参数 Map: the request parameters without the null values, as basecomponet's paramMap.
 */
fun paramMap(vararg args: Pair<String, Any?>) = com.teltavia.basecomponet.extension.paramMap(*args)
