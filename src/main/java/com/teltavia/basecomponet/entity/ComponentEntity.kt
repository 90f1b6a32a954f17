/*
 * Flags for which modules are selected. ALL starts true, and any write to another flag sets ALL to
 * false, even a write of false. So setting BASE = false on a new instance still leaves ALL false.
 * Only a direct write to ALL sets it back to true.
 */
package com.teltavia.basecomponet.entity

class ComponentEntity {
    var BASE:Boolean = false
        set(value) {
            field = value
            ALL = false
        }

    var FRIEND:Boolean = false
        set(value) {
            field = value
            ALL = false
        }

    var USER:Boolean = false
        set(value) {
            field = value
            ALL = false
        }

    var NEWS:Boolean = false
        set(value) {
            field = value
            ALL = false
        }

    var RADIOTV:Boolean = false
        set(value) {
            field = value
            ALL = false
        }
    var GOVERNANCE:Boolean = false
        set(value) {
            field = value
            ALL = false
        }

    var PHH:Boolean = false
        set(value) {
            field = value
            ALL = false
        }

    var ALL:Boolean = true
}
