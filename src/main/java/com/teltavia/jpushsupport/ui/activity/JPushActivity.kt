/*
 * Handles opening from a push notification. onCreate shows a layout, then reads a JSON payload
 * from the intent's data URI or, failing that, the JMessageExtra extra. It reports the open with
 * the message id and ROM type, then hands the extras string to jump. An empty or unparsable
 * payload ends with at most a log line.
 */
package com.teltavia.jpushsupport.ui.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.JPushInterface

import com.teltavia.jpushsupport.R

import org.json.JSONObject

open class JPushActivity : Activity() {
    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"
    private val KEY_EXTRAS = "n_extras"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jpush_offline)
        handleOpenClick()
    }

    private fun handleOpenClick() {
        var data: String? = ""
        if (intent.data != null) {
            data = intent.data.toString()
        }
        //极光push消息
        if (TextUtils.isEmpty(data)) {
            if (intent.extras != null) {
                data = intent.extras!!.getString("JMessageExtra")
            }
        }
        if (TextUtils.isEmpty(data)) {
            return
        }
        try {
            val jsonObject = JSONObject(data)
            val msgId = jsonObject.optString(KEY_MSGID)
            // optInt gives 0 when rom_type is missing, and toByte keeps only its low 8 bits.
            val whichPushSDK = jsonObject.optInt(KEY_WHICH_PUSH_SDK).toByte()
            val extrasData = jsonObject.optString(KEY_EXTRAS)
            Log.e("JPushActivity", "解析通知字段数据：$extrasData")
            JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK)
            jump(extrasData)
        } catch (e: Exception) {
            Log.e("JPushActivity", "解析通知字段数据失败")
        }
    }

    // Hook for subclasses to handle the notification extras
    open fun jump(extras: String) {

    }
}
