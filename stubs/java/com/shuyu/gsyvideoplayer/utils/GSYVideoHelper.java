package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's list-playing helper (com.shuyu.gsyvideoplayer.utils.GSYVideoHelper).
 * The app only declares a field of this type and never uses it.
 */
public class GSYVideoHelper {
}
