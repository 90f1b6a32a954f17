/*
 * Companion vals, so both strings are read through the class without creating an instance.
 */
package com.teltavia.privacypolicydialog

/**
 * 隐私政策与用户协议地址
 */
class ConstantAddress {
    companion object {
        val PRIVACY_URL = "http://app.example/online/privacy/index.html"
        val USER_PROTOCOL_URL = "http://app.example/online/agreement/index.html"
    }
}
