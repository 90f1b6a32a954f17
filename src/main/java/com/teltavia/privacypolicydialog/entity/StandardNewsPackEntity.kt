/*
 * Carries one column's id, its type text and its news list, and maps that text to a ColumnType.
 */
package com.teltavia.privacypolicydialog.entity

import com.teltavia.basecomponet.entity.NewsEntity

data class StandardNewsPackEntity(
    var columnsId: String?,
    var columnType: String?,
    var newList: List<NewsEntity>?
) {
    fun matchDataType(callback: (type: ColumnType) -> Unit) {
        // Matching is exact and case-sensitive: "TOP" gives TOP, while "top", null or unknown text
        // gives SIMPLE.
        val type =  when (columnType) {
            ColumnType.CAROUSEL.name -> {
                ColumnType.CAROUSEL
            }
            ColumnType.TOP.name -> {
                ColumnType.TOP
            }
            else -> {
                ColumnType.SIMPLE
            }
        }
        // The callback always runs, once and synchronously.
        callback(type)
    }

    sealed class ColumnType(var name: String) {
        object SIMPLE: ColumnType("SIMPLE")
        object CAROUSEL: ColumnType("CAROUSEL")
        object TOP: ColumnType("TOP")
    }
}
