/*
 * Finds the two option views once at construction; they are public so the binding code can attach
 * each option's click handler without another lookup.
 */
package com.teltavia.qijiang.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltavia.qijiang.R;

/**
 * 语音助手的开场一行：选“搜新闻”或“搜问政”
 */
public class VoiceAssistantDefHolder extends RecyclerView.ViewHolder {
    public View searchNews;
    public View searchWZ;

    public VoiceAssistantDefHolder(View itemView) {
        super(itemView);
        searchNews = itemView.findViewById(R.id.voice_assistant_search_news);
        searchWZ = itemView.findViewById(R.id.voice_assistant_search_wz);
    }
}
