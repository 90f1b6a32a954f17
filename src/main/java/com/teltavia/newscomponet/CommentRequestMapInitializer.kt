/*
 * Supplies a new, empty string map on every call, for use as comment request parameters.
 */
package com.teltavia.newscomponet

internal object CommentRequestMapInitializer: () -> MutableMap<String, String> {
    /**
     * LinkedHashMap keeps request parameters in insertion order.
     */
    override fun invoke(): MutableMap<String, String> = LinkedHashMap<String, String>()
}
