/*
 * Adds nothing to NewListFragement. The two constructors let the fragment be built empty, or with
 * a context and column info passed to the superclass.
 */
package com.teltavia.qijiang.fragement;

import android.content.Context;

import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;

/**
 * The page of a two-line news column (NEWS_TWO_LINE_PLF): the column's news list.
 */
public class JiaoYanFragment extends NewListFragement {

    public JiaoYanFragment() {
    }

    public JiaoYanFragment(Context context, GetColumnRequestDataClass.ColumnsInfo columnsInfo) {
        super(context, columnsInfo);
    }
}
