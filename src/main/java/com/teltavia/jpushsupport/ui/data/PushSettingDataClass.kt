/*
 * Entity whose text setters turn blank input such as "  " into an empty string; entries nest
 * through datalist.
 */
package com.teltavia.jpushsupport.ui.data

import com.teltavia.basecomponet.entity.BaseEntity

class PushSettingDataClass : BaseEntity() {
    var name: String = ""
        set(value) {
            field = if (value.isBlank()) "" else value
        }
    var code: String = ""
        set(value) {
            field = if (value.isBlank()) "" else value
        }
    var img: String = ""
        set(value) {
            field = if (value.isBlank()) "" else value
        }
    var isOpen: Boolean = true

    var datalist: MutableList<PushSettingDataClass> = mutableListOf()
        set(value) {
            // An empty list is replaced by a new one rather than kept as the caller's instance.
            field = if (value.isEmpty()) mutableListOf() else value
        }
}
