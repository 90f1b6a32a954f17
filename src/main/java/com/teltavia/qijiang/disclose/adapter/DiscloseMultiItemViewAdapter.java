/*
 * Adapter for DiscloseInfo lists that registers three item delegates: text-only, image and video.
 * Each item gets the layout of whichever delegate's isForViewType accepts it.
 */
package com.teltavia.qijiang.disclose.adapter;

import android.content.Context;

import com.jdqm.adapterlib.MultiItemTypeAdapter;
import com.teltavia.qijiang.disclose.bean.DiscloseInfo;

import java.util.List;

/**
 * 重写MultiItemViewAdapter,添加item委托
 */

public class DiscloseMultiItemViewAdapter extends MultiItemTypeAdapter<DiscloseInfo> {

    public DiscloseMultiItemViewAdapter(Context context, List<DiscloseInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new TextDelegate(context));
        addItemViewDelegate(new MultiItemImgDelegate(context));
        addItemViewDelegate(new VidioDelegate(context));
    }
}
