/*
 * Pairs a title with an optional drawable for one action entry. Constructors take the values
 * directly or load them from resources through a Context, and afterward only the title can be
 * changed, through setItemTv.
 */
package com.teltavia.qijiang.disclose.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Drawable drawable, CharSequence title)
    {
        this.mDrawable = drawable;
        this.mTitle = title;

    }

    /**
     * Leaves mDrawable null, so any code that shows an item must handle a title-only entry.
     */
    public ActionItem(CharSequence title)
    {
        this.mDrawable = null;
        this.mTitle = title;
    }

    public ActionItem(Context context, int titleResId, int drawableResId)
    {
        this.mTitle = context.getResources().getText(titleResId);
        this.mDrawable = context.getResources().getDrawable(drawableResId);
    }

    public ActionItem(Context context, CharSequence title, int drawableResId)
    {
        this.mTitle = title;
        this.mDrawable = context.getResources().getDrawable(drawableResId);
    }

    public void setItemTv(CharSequence title){
        this.mTitle = title;
    }


}
