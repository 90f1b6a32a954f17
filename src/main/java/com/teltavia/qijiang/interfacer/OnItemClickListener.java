package com.teltavia.qijiang.interfacer;

import android.view.View;

/**
 * 在ViewPager中 去掉Item项的接口
 */
public interface OnItemClickListener
{

    /**
     * 右上角item点击事件
     *
     * @param view
     * @param position
     */
    void onItemClick(View view, int position);
}
