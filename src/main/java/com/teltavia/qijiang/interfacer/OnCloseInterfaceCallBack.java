/*
 * One no-argument callback, onFinishListener, that implementers use to react when the page closes.
 */
package com.teltavia.qijiang.interfacer;

/**
 * 当视频播放时关闭页面的回调
 */
public interface OnCloseInterfaceCallBack
{

    void onFinishListener();

}
