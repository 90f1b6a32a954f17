package com.teltavia.newscomponet

internal object CommentDialogUtilsMapClosure2: () -> MutableMap<String, String> {
    /**
     * LinkedHashMap keeps request parameters in insertion order.
     */
    override fun invoke(): MutableMap<String, String> = LinkedHashMap<String, String>()
}
