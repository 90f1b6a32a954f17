/*
 * Carries one recommendation result as read-only values that are set once at construction.
 */
package com.teltavia.basecomponet.entity

class RecommendTwentyEntity(
    gray: String? = null,
    listViewType: Int,
    `object`: List<Any>,
    paginationId: Int
) {
    val gray: String?
    val listViewType: Int
    val `object`: List<Any>
    val paginationId: Int

    /**
     * Copies each constructor argument into its property; gray stays null when the caller omits
     * it.
     */
    init {
        this.gray = gray
        this.listViewType = listViewType
        this.`object` = `object`
        this.paginationId = paginationId
    }
}
