/*
 * A text view held to FOLDED_LINES lines that switches between folded and full height on each tap
 * and reports the new state to an optional listener. setExpand lets a list restore each row's
 * saved state when the view is rebound, without firing the listener.
 */
package com.teltavia.qijiang.disclose.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A post's text folded to a few lines; a tap shows it whole or folds it again and tells the
 * listener, so the list can keep the state of each row.
 */
public class ExpandTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 6;
    private boolean expand;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is toggled first so the listener receives the state now shown.
                setExpand(!expand);
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(expand);
                }
            }
        });
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        // Integer.MAX_VALUE lifts the line limit; false folds the text back to six lines.
        setMaxLines(expand ? Integer.MAX_VALUE : FOLDED_LINES);
    }

    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
