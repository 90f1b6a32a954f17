/*
 * Base entity for items in a multi-type RecyclerView adapter. The item type is worked out on each
 * read: a nonzero constructor type overrides the stored value, and when mapping is enabled,
 * listViewType is turned into a style code.
 */
package com.teltavia.basecomponet.entity

import com.google.gson.annotations.Expose

/**
 * @Description
 * <p>
 *
 * item界面和recyclerviewAdapter为1对多
 */
open class XHLMultiRcItemEntity(var _rcItemType: Int = 0, var isGetRcItemTypeByListViewType: Boolean = false) : BaseEntity() {

    @Expose
    open var id: String = ""

    @Expose
    var listViewType = -1

    open var rcItemType = 0
        get() {
            // A nonzero _rcItemType always wins over the stored value: with _rcItemType 5 and a
            // stored 2, the result is 5.
            if (field != _rcItemType && _rcItemType != 0) {
                field = _rcItemType
            }

            if (isGetRcItemTypeByListViewType) {
                // The mapping runs after that override, so it replaces even the constructor type.
                // A listViewType of -1 leaves the current value as is.
                if (listViewType != -1) {
                    // 根据 listViewType 映射 item 样式，未知类型映射为 0
                    field = when (listViewType) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        3 -> 4
                        4 -> 25
                        5, 6 -> 32
                        8 -> 11
                        9 -> 39
                        14, 69 -> 27
                        51 -> 28
                        55 -> 38
                        59, 41217 -> 30
                        74 -> 26
                        75 -> 33
                        76 -> 34
                        101 -> 36
                        102 -> 42
                        103 -> 41
                        41218 -> 31
                        41219 -> 41474
                        41220 -> 41473
                        41221 -> 41476
                        41222 -> 41477
                        else -> 0
                    }
                }
            }

            return field
        }
        set(value) {
            // Assigning a value turns mapping off for later reads. A nonzero _rcItemType still
            // replaces the assigned value on the next get.
            isGetRcItemTypeByListViewType = false
            field = value
        }

    var standardEditionEnabled = false

    @Expose
    var isSelected = false

}
