/*
 * Adds nothing to the basecomponet CommonAdapter: the constructor hands every argument straight to
 * it.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;

import java.util.List;

/**
 * The app's holder-reflecting list adapter: the shared one of basecomponet (holder fields bound by
 * view id name, rows filled by a HandleCallBack).
 */
public class CommonAdapter extends com.teltavia.basecomponet.base.CommonAdapter {

    public CommonAdapter(Context context, List mData, int mLayoutId, Class mClazz, HandleCallBack mHandler) {
        super(context, mData, mLayoutId, mClazz, mHandler);
    }
}
