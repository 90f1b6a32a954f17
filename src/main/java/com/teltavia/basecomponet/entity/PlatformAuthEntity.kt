package com.teltavia.basecomponet.entity

/**
 * @describe 三方授权实体
 */
data class PlatformAuthEntity(var openId: String,
                              var nickname: String,
                              var avatarUrl: String,
                              var unionId: String = "")
