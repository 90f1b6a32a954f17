package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK's error (com.iflytek.cloud.SpeechError): a code and its text.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return getMessage() + " (错误码:" + errorCode + ")";
    }
}
