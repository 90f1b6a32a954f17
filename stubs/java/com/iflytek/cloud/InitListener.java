package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK's engine-ready callback (com.iflytek.cloud.InitListener);
 * code 0 is success.
 */
public interface InitListener {
    void onInit(int code);
}
