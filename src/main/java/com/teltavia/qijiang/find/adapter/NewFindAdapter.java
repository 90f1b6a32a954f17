/*
 * Feed adapter that registers the image/text delegate and the video delegate, in that order. Both
 * delegates share one context and one `OnMomentsInfoCallBack`, and `MultiItemTypeAdapter` picks,
 * per moment, a delegate whose `isForViewType` accepts it.
 */
package com.teltavia.qijiang.find.adapter;

import android.content.Context;

import com.jdqm.adapterlib.MultiItemTypeAdapter;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;

import java.util.List;

public class NewFindAdapter extends MultiItemTypeAdapter<MomentsParamsDataLisInfo> {
  public NewFindAdapter(Context context, List<MomentsParamsDataLisInfo> datas, OnMomentsInfoCallBack momentsInfoCallBack) {
    super(context, datas);
    addItemViewDelegate(new MultiImgItemDelegate(context, momentsInfoCallBack));
    addItemViewDelegate(new VideoItemDelegate(context, momentsInfoCallBack));
  }
}
