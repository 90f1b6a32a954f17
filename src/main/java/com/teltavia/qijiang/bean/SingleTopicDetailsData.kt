/*
 * Holds a topic id and a type as strings, whose getters pass through setDefault and so return an
 * empty string where a null was stored.
 */
package com.teltavia.qijiang.bean

class SingleTopicDetailsData {

    var topicId: String = ""
        get() = setDefault(field)

    var type: String = ""
        get() = setDefault(field)


    fun setDefault(field: String?): String {
        return if (field == null) {
            ""
        } else {
            field
        }
    }
}
