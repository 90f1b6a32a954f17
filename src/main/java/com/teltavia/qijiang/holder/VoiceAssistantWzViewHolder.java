/*
 * Makes the same lookups as the news result holder, with the same pager and dots ids, so both
 * result layouts share those ids.
 */
package com.teltavia.qijiang.holder;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.teltavia.qijiang.R;

/**
 * 语音助手的问政结果：分页的结果卡片和页码圆点
 */
public class VoiceAssistantWzViewHolder extends RecyclerView.ViewHolder {
    public ViewPager viewpager;
    public LinearLayout linearLayout;
    /**
     * A plain int on the holder, 0 until set, kept across rebinding.
     */
    public int currentPage;

    public VoiceAssistantWzViewHolder(View itemView) {
        super(itemView);
        viewpager = (ViewPager) itemView.findViewById(R.id.voice_assistant_viewpager);
        linearLayout = (LinearLayout) itemView.findViewById(R.id.voice_assistant_point_layout);
    }
}
