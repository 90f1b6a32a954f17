/*
 * Caps the text at FOLDED_LINES lines from construction and sets its own click listener, so each
 * tap flips expanded and swaps the cap between that count and Integer.MAX_VALUE.
 */
package com.teltavia.qijiang.conversation.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A subject's text shown folded to a few lines; a tap unfolds it whole and a second tap folds it
 * again.
 */
public class ShrinkTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 4;
    private boolean expanded;

    public ShrinkTextView(Context context) {
        this(context, null);
    }

    public ShrinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.MAX_VALUE lifts the cap so every line shows; a listener set later by a
                // caller replaces this one and ends the toggling.
                expanded = !expanded;
                setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
            }
        });
    }
}
