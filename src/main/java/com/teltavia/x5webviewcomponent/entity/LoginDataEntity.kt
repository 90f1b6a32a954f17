package com.teltavia.x5webviewcomponent.entity

/**
 * 用户登录信息
 */
data class LoginDataEntity(
    var sessionId: String,
    var token: String,
    var nickname: String,
    var portrait: String,
    var phone: String
)
