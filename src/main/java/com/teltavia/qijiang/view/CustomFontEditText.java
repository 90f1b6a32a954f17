/*
 * An EditText whose every constructor loads one font file from the app's assets and applies it; if
 * loading fails, the stack trace is printed and the default typeface stays.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 用于加载自定义字体的EditText
 */
public class CustomFontEditText extends EditText {
    public CustomFontEditText(Context context) {
        super(context);
        initFont(context);
    }

    public CustomFontEditText(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        initFont(mContext);
    }

    /**
     * Creates a new Typeface from the asset on each call, so each field loads the file separately.
     */
    private void initFont(Context mContext) {
        try {
//字体选择在这里，自己选取即可
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/font_founder.ttf");
            setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CustomFontEditText(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
        initFont(mContext);
    }

}
