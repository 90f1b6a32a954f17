/*
 * Shows a post's comments as a vertical stack of text lines, rebuilt from scratch on every
 * setDatas call.
 */
package com.teltavia.qijiang.disclose.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.find.dataclass.CommentsDatasInfo;

import java.util.List;

/**
 * The comments under a disclose post, one line each: "name: text", or "name 回复 name: text" for
 * a reply.
 */
public class CommentListView extends LinearLayout {

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<CommentsDatasInfo> datas) {
        // Clearing first keeps a reused row from piling old comments under new ones; a null list
        // leaves the view empty.
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (CommentsDatasInfo comment : datas) {
            TextView line = new TextView(getContext());
            // A non-empty passiveReplyName marks a reply. For example, userName A,
            // passiveReplyName B and content hi give "A 回复 B: hi".
            String who = TextUtils.isEmpty(comment.passiveReplyName) ? comment.userName
                    : comment.userName + " 回复 " + comment.passiveReplyName;
            line.setText(who + ": " + (comment.content == null ? "" : comment.content));
            addView(line);
        }
    }
}
