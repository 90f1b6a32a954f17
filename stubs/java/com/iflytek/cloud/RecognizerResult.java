package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK's dictation result (com.iflytek.cloud.RecognizerResult): the
 * result JSON ({"ws":[{"cw":[{"w":...}]}], ...}).
 */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
