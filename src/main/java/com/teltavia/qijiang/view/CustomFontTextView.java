/*
 * A TextView whose three constructors all apply the application-wide TypeFaceFounder typeface held
 * statically by XinhualongApplication, so no font file is read per view.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.teltavia.qijiang.application.XinhualongApplication;

public class CustomFontTextView extends TextView {

    private Typeface typeface;
    private Context mContext;

    public CustomFontTextView(Context context) {
        super(context);
        // Fields start as null in a fresh instance, so these checks always pass here: mContext
        // takes the constructor's context and typeface takes the static value as it stands at
        // construction time.
        if (mContext == null) {
            mContext = context;
        }
        if (typeface == null) {
            typeface = XinhualongApplication.TypeFaceFounder;
        }
        setTypeface(typeface);
    }

    public CustomFontTextView(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
        if (this.mContext == null) {
            this.mContext = mContext;
        }
        if (typeface == null) {
            typeface = XinhualongApplication.TypeFaceFounder;
        }
        setTypeface(typeface);
    }

    public CustomFontTextView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        if (this.mContext == null) {
            this.mContext = mContext;
        }
        if (typeface == null) {
            typeface = XinhualongApplication.TypeFaceFounder;
        }
        setTypeface(typeface);
    }


}
