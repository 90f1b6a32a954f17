/*
 * Subclasses the standard JiaoZi player without changes; both constructors pass straight through,
 * so it behaves as its parent in code and in layouts.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's JiaoZi player as its layouts place it: the standard player with its thumb image.
 */
public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
