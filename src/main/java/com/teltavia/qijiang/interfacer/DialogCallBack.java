/*
 * Declares one no-argument method, confirm(), so a caller can supply the action to run.
 */
package com.teltavia.qijiang.interfacer;

/**
 * 按钮被点击后触发的事件
 */
public interface DialogCallBack {

    void confirm();
}
