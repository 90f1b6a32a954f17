/*
 * ImageSpan that sizes and draws its drawable so the image's vertical center matches the text's.
 * getSize widens the line metrics to fit the taller of text and image around the font's center
 * line, and draw translates the canvas so the drawable's middle sits on that same line.
 */
package com.teltavia.basecomponet.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字竖直居中对齐的图片span，图片大小取drawable的bounds
 */
public class MyImageSpan extends ImageSpan {

    public MyImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            int drawableHeight = rect.bottom - rect.top;
            //行高取文字和图片中较高者，两者中心对齐
            int centerY = fontFm.ascent + fontHeight / 2;
            int half = Math.max(fontHeight, drawableHeight) / 2;
            // Example: ascent -30 and descent 8 give fontHeight 38 and centerY -11. A 60-pixel
            // drawable gives half 30, so ascent becomes -41 and descent 19.
            fm.ascent = centerY - half;
            fm.top = fm.ascent;
            fm.descent = centerY + half;
            fm.bottom = fm.descent;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        //文字中心线在基线y上方(ascent+descent)/2处
        int transY = y + (fm.descent + fm.ascent) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
