package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK's parameter names (com.iflytek.cloud.SpeechConstant).
 */
public class SpeechConstant {
    public static final String DOMAIN = "domain";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String ASR_PTT = "asr_ptt";
    public static final String KEY_SPEECH_TIMEOUT = "speech_timeout";
}
