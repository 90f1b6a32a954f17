/*
 * Narrows the moments' PraiseListView to a one-argument setDatas, so disclose rows can be bound
 * with just their list.
 */
package com.teltavia.qijiang.disclose.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.teltavia.qijiang.find.dataclass.PraisesAndCommentDatasInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The praisers' line of a disclose post: the moments' PraiseListView, given only the praisers.
 */
public class PraiseListView extends com.teltavia.qijiang.find.view.PraiseListView {

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<PraisesAndCommentDatasInfo> datas) {
        // A null list becomes an empty one, so the parent always receives a list; the second
        // argument is always true here.
        setDatas(datas == null ? new ArrayList<PraisesAndCommentDatasInfo>() : datas, true);
    }
}
