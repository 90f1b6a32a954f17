/*
 * Holds a user's profile fields and counts, all as strings. Every getter passes the backing field
 * through setDefault, which returns an empty string in place of null, so a null that reaches a
 * field despite its non-null type never reads back as null.
 */
package com.teltavia.qijiang.bean

class AchieveCountBean {


    var forumCount: String = ""
        get() = setDefault(field)

    var fansCount: String = ""
        get() = setDefault(field)

    /**
     * 关注数量
     */
    var followCount: String = ""
        get() = setDefault(field)

    /**
     * 昵称
     */
    var nickname: String = ""
        get() = setDefault(field)


    /**
     * 头像
     */
    var avatar: String = ""
        get() = setDefault(field)


    /**
     * 等级
     */
    var grade: String = ""
        get() = setDefault(field)


    /**
     * 我是否关注当前用户
     */
    var isFollow: String = ""
        get() = setDefault(field)

    /**
     * 用户当前总积分
     */
    var accumulativePoint: String = ""
        get() = setDefault(field)

    /**
     * 被关注数量
     */
    var followedCount: String = ""
        get() = setDefault(field)

    /**
     * 用户IP属地
     */
    var ipLocal: String = ""
        get() = setDefault(field)

    fun setDefault(field: String?): String {
        return if (field == null) {
            ""
        } else {
            field
        }
    }
}
