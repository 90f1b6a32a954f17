/*
 * Caches the text and avatar views of one user message. The text id matches the left-hand
 * holder's, so both bubble layouts must define voice_assistant_content.
 */
package com.teltavia.qijiang.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.R;

/**
 * 用户说的一句话（右侧气泡和头像）
 */
public class VoiceAssistantRightViewHolder extends RecyclerView.ViewHolder {
    public TextView content;
    public ImageView avatar;

    public VoiceAssistantRightViewHolder(View itemView) {
        super(itemView);
        content = (TextView) itemView.findViewById(R.id.voice_assistant_content);
        avatar = (ImageView) itemView.findViewById(R.id.voice_assistant_avatar);
    }
}
