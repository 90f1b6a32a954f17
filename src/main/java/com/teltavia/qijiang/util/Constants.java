package com.teltavia.qijiang.util;

/**
 * 全局开关
 */
public class Constants {
    /**
     * 广播开始播放后置为 true：页面 onPause 时不暂停正在播放的直播
     */
    public static boolean needInterceptOnPause = false;
}
