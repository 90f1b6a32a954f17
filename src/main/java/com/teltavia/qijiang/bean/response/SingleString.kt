/*
 * Holds code, message, data and sessionId strings. Each setter stores its value as given. Each
 * getter maps a stored null to an empty string through setDefault, so readers never see null.
 */
package com.teltavia.qijiang.bean.response

class SingleString {

    var code: String = ""
        get() = setDefault(field)
        set(value) {field = value}

    var message: String = ""
        get() = setDefault(field)
        set(value) {field = value}

    var data: String = ""
        get() = setDefault(field)
        set(value) {field = value}

    var sessionId: String = ""
        get() = setDefault(field)
        set(value) {field = value}

    fun setDefault(field: String?): String {
        return if (field == null) {
            ""
        } else {
            field
        }
    }
}
