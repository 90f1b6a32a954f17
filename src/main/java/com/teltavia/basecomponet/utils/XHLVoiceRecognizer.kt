/*
 * Wraps an iFlytek SpeechRecognizer set up for Mandarin dictation and delivers one joined
 * transcript per utterance through callbacks. init must run before start or stop do anything; if
 * creation fails it only logs, and both stay no-ops. The listener resets the buffer and cancel
 * flag when speech begins, appends each parsed JSON fragment, and on the last fragment passes the
 * punctuation-filtered text to successCallback unless cancelRecord was called. Errors pass the
 * cancel flag to failureCallback.
 */
package com.teltavia.basecomponet.utils

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import org.json.JSONObject
import org.json.JSONTokener

/**
 * @Description 语音识别
 */
class XHLVoiceRecognizer {

    /**
     * Holds the text of one utterance; onBeginOfSpeech replaces it, so text from an earlier
     * utterance is not carried over.
     */
    private lateinit var mSpeechResultBuilder: StringBuilder

    private lateinit var mSpeechRecognizer: SpeechRecognizer
    private var mRecordCancel = false

    /**<input , resultString>*/
    var successCallback: ((resultString: String) -> Unit)? = null
    /**<input , recordCancel>*/
    var failureCallback: ((recordCancel: Boolean) -> Unit)? = null

    /**
     * 需要添加讯飞语音识别依赖及对应的so库
     */
    fun init(context: Context) {
        // 听写实例未初始化时才进行初始化
        if (!this::mSpeechRecognizer.isInitialized) {
            val recognizer = SpeechRecognizer.createRecognizer(context, null)
            if (recognizer != null) {
                recognizer.apply {
                    //以下方法设置听写参数，可以根据需求自行修改
                    setParameter("domain", "iat")
                    // 设置普通话
                    setParameter("language", "zh_cn")
                    setParameter("accent", "mandarin")
                    setParameter("asr_ptt", "1")

                }
                mSpeechRecognizer = recognizer
            }else{
                LogUtils.e("科大讯飞语音API初始化失败，无法进行语音识别。是否未添加so库，或者没有初始化设置API所需的appId")
            }
        }
    }

    fun start() {
        if (this::mSpeechRecognizer.isInitialized) {
            mSpeechRecognizer.startListening(mSpeechListener)
        }
    }

    fun stop() {
        if (this::mSpeechRecognizer.isInitialized) {
            mSpeechRecognizer.stopListening()
        }
    }

    fun cancelRecord(){
        // Only blocks successCallback; listening goes on until stop, and the next onBeginOfSpeech
        // clears the flag.
        mRecordCancel = true
    }

    /**
     * 识别监听器。
     */
    private val mSpeechListener = object : RecognizerListener {
        override fun onBeginOfSpeech() {
            mSpeechResultBuilder = StringBuilder()
            mRecordCancel = false
        }

        override fun onEndOfSpeech() {}

        override fun onResult(recognizerResult: RecognizerResult?, isLast: Boolean) {
            //内部录音sdk返回的结果json格式
            mSpeechResultBuilder.append(parseIatResult(recognizerResult?.resultString?:""))

            //最后一段语音时
            if (isLast && !mRecordCancel) {
                successCallback?.invoke(filterVoiceAssistantResultSymbol(mSpeechResultBuilder.toString()))
            }
        }

        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
        }

        override fun onError(error: SpeechError?) {
            failureCallback?.invoke(mRecordCancel)
        }
    }

    /**
     * 听写结果json格式解析。
     */
    private fun parseIatResult(json: String): String {
        val ret = StringBuffer()
        try {
            val tokener = JSONTokener(json)
            // Each "ws" entry is a word slot whose "cw" array lists candidates; only the first
            // candidate's "w" is kept. On malformed JSON, the words appended so far are returned,
            // which may be an empty string.
            val words = JSONObject(tokener).getJSONArray("ws")
            for (i in 0 until words.length()) {
                val items =
                    words.getJSONObject(i).getJSONArray("cw")
                val obj =
                    items.getJSONObject(0)
                ret.append(obj.getString("w"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ret.toString()
    }

    /**
     * 过滤语音助手返回结果的符号
     */
    private fun filterVoiceAssistantResultSymbol(s: String): String {
        var s = s
        // Full-width 。？！ become ，, then one trailing ， is removed, so "你好。" gives "你好" and "好吗？对。"
        // gives "好吗，对".
        if (s.contains("。")) {
            s = s.replace("。", "，")
        }
        if (s.contains("？")) {
            s = s.replace("？", "，")
        }
        if (s.contains("！")) {
            s = s.replace("！", "，")
        }
        if (!s.isEmpty()) {
            val string = s.substring(s.length - 1, s.length)
            if ("，" == string) {
                s = s.substring(0, s.length - 1)
            }
        }
        return s
    }

}
