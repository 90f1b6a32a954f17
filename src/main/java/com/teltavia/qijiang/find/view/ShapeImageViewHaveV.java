/*
 * Adds avatar loading to the circular clip that ShapeImageView already provides.
 */
package com.teltavia.qijiang.find.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.util.GlideUtils;

/**
 * The round avatar of a moment's author: setHeadPic loads the address given, or shows the default
 * head when it is empty.
 */
public class ShapeImageViewHaveV extends ShapeImageView {

    public ShapeImageViewHaveV(Context context) {
        super(context);
    }

    public ShapeImageViewHaveV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeImageViewHaveV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadPic(String url) {
        // TextUtils.isEmpty treats null and an empty string alike, so either one shows the default
        // image and makes no network load.
        if (TextUtils.isEmpty(url)) {
            setImageResource(R.drawable.personal_head_default);
        } else {
            // The default drawable is passed along with the address; how it is used is decided
            // inside GlideUtils.
            GlideUtils.loadImageView(getContext(), url, R.drawable.personal_head_default, this);
        }
    }
}
