/*
 * A RecyclerView that reads two layout resource ids from its XML attributes when it is built and
 * exposes them through getters. When the attributes are not set, the empty layout falls back to
 * R.layout.empty_view_layout and the item layout to -1. Both fields are final, so they cannot
 * change after inflation.
 */
package com.teltavia.basecomponet.customview.recycleview.itemdecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.teltavia.basecomponet.R;

/**
 * 可在布局中指定空视图布局(xhl_rv_emptyLayout)和item布局(xhl_rv_itemLayout)的RecyclerView，
 * 由BaseRcAdapter在绑定和数据为空时读取。
 */
public class XHLRecycleView extends RecyclerView {

    private final int customEmptyLayout;
    private final int itemCustomLayout;

    public XHLRecycleView(Context context) {
        this(context, null);
    }

    public XHLRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XHLRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle is passed as the default style attribute, so the ids can also come from a
        // style. The TypedArray is recycled once both ids are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XHLRecycleView, defStyle, 0);
        customEmptyLayout = a.getResourceId(R.styleable.XHLRecycleView_xhl_rv_emptyLayout, R.layout.empty_view_layout);
        // -1 marks an unset item layout, so a caller has to check for it before using the value as
        // a layout id.
        itemCustomLayout = a.getResourceId(R.styleable.XHLRecycleView_xhl_rv_itemLayout, -1);
        a.recycle();
    }

    /**
     * 数据为空时显示的布局
     */
    public int getCustomEmptyLayout() {
        return customEmptyLayout;
    }

    /**
     * 指定的item布局，未指定为-1
     */
    public int getItemCustomLayout() {
        return itemCustomLayout;
    }
}
