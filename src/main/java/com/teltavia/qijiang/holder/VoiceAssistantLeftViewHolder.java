/*
 * Caches the text view of one assistant message; it looks up voice_assistant_content, the same id
 * the right-hand holder uses for user messages.
 */
package com.teltavia.qijiang.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.R;

/**
 * 语音助手说的一句话（左侧气泡）
 */
public class VoiceAssistantLeftViewHolder extends RecyclerView.ViewHolder {
    public TextView content;

    public VoiceAssistantLeftViewHolder(View itemView) {
        super(itemView);
        content = (TextView) itemView.findViewById(R.id.voice_assistant_content);
    }
}
