/*
 * Stateless function that reduces a comma-separated image URL list to its first entry and returns
 * any other input unchanged, e.g. "a.jpg,b.jpg" gives "a.jpg".
 */
package com.teltavia.x5webviewcomponent

/**
 * 捕获的变量:
 * 无（静态单例对象）
 *
 * 所在类:
 * - XHLJavascriptInterfaceUtils
 *
 * 功能描述:
 * 图片URL分割函数
 *
 * 处理逻辑：
 * - 空字符串：返回原字符串
 * - 包含逗号：分割并返回第一个元素
 * - 不包含逗号：返回原字符串
 */
internal object ImageUrlSplit : (String) -> String {
    override fun invoke(imageUrlSplit: String): String {
        // For ",b.jpg" the first split element is an empty string, and that is what is returned.
        return if (imageUrlSplit.isNotEmpty() && imageUrlSplit.contains(",")) {
            (imageUrlSplit.split(",")[0])
        } else {
            imageUrlSplit
        }
    }

}
