/*
 * Wraps the iFlytek SpeechRecognizer for Mandarin dictation and reports the recognized text
 * through two optional callbacks. init creates the recognizer once. start and stop begin and end
 * listening, and both do nothing before init. The private listener collects partial results into
 * mSpeechResultBuilder after parsing them with parseIatResult. On the last result it passes the
 * text, cleaned by filterVoiceAssistantResultSymbol, to successCallback unless cancelRecord was
 * called.
 */
package com.teltavia.qijiang.util

import android.content.Context
import android.os.Bundle
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import org.json.JSONObject
import org.json.JSONTokener

/**
 * @description: 科大讯飞 语音识别API
 */
class XHLVoiceRecognizer {

    internal lateinit var mSpeechRecognizer: SpeechRecognizer
    private var mRecordCancel = false
    /**
     * Created fresh in onBeginOfSpeech; onResult appends to it, so a result arriving before speech
     * begins would throw.
     */
    internal lateinit var mSpeechResultBuilder: StringBuilder
    var successCallback: ((String) -> Unit)? = null
    /**
     * Receives the cancel flag, so the caller can tell a user cancel from a real recognition
     * error.
     */
    var failureCallback: ((isCancel: Boolean) -> Unit)? = null

    fun init(context: Context) {
        // 初始化识别无UI识别对象
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        if (!::mSpeechRecognizer.isInitialized) {
            // Created only on the first init; later calls, even with another Context, keep the
            // existing recognizer and its parameters.
            mSpeechRecognizer = SpeechRecognizer.createRecognizer(context, null).apply {
                // 设置听写参数
                setParameter(SpeechConstant.DOMAIN, "iat")
                setParameter(SpeechConstant.LANGUAGE, "zh_cn")
                setParameter(SpeechConstant.ACCENT, "mandarin")
                setParameter(SpeechConstant.ASR_PTT, "1")
            }
        }
    }

    fun start() {
        if (::mSpeechRecognizer.isInitialized) mSpeechRecognizer.startListening(mSpeechListener)
    }

    fun stop() {
        if (::mSpeechRecognizer.isInitialized) mSpeechRecognizer.stopListening()
    }

    fun cancelRecord() {
        // Only sets the flag, without stopping the recognizer; onBeginOfSpeech resets it, so a
        // cancel counts only if it comes after speech begins.
        mRecordCancel = true
    }

    private val mSpeechListener = object : RecognizerListener {
        override fun onVolumeChanged(v: Int, data: ByteArray?) {
        }

        override fun onBeginOfSpeech() {
            mSpeechResultBuilder = StringBuilder()
            mRecordCancel = false
        }

        override fun onEndOfSpeech() {
        }

        override fun onResult(recognizerResult: RecognizerResult?, isLast: Boolean) {
            mSpeechResultBuilder.append(parseIatResult(recognizerResult?.resultString ?: ""))
            // Partial results are only accumulated; the callback fires once, on the last result,
            // with the whole text.
            if (isLast && !mRecordCancel) successCallback?.invoke(filterVoiceAssistantResultSymbol(mSpeechResultBuilder.toString()))
        }

        override fun onError(speechError: SpeechError?) {
            failureCallback?.invoke(mRecordCancel)
        }

        override fun onEvent(i: Int, i1: Int, i2: Int, bundle: Bundle?) {
        }

    }

    /**
     * Expects JSON with a "ws" array whose items hold a "cw" candidate array, and joins the "w"
     * text of each item's first candidate.
     */
    private fun parseIatResult(json: String): String {
        val ret = StringBuffer()
        try {
            val tokener = JSONTokener(json)
            val joResult = JSONObject(tokener)

            val words = joResult.getJSONArray("ws")
            for (i in 0 until words.length()) {
                // 转写结果词，使用第一个结果
                val items = words.getJSONObject(i)
                val weight = items.getJSONArray("cw")
                val obj = weight.getJSONObject(0)
                ret.append(obj.getString("w"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ret.toString()
    }

    /**
     * 过滤语音助手识别结果符号
     * 过滤。？！
     */
    private fun filterVoiceAssistantResultSymbol(text: String): String {
        var result = text
        // Example: "你好。在吗？" becomes "你好，在吗，", and the final step trims it to "你好，在吗".
        if (text.contains("。")) {
            result = result.replace("。", "，")
        }
        if (result.contains("？")) {
            result = result.replace("？", "，")
        }
        if (result.contains("！")) {
            result = result.replace("！", "，")
        }
        // Only one trailing comma is removed, so text ending in "，，" keeps one of them.
        if (result.isNotEmpty()
                && "，" == result.substring(result.length - 1, result.length)) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }
}
