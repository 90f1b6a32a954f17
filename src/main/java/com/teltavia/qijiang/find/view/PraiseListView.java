/*
 * Builds one text view that shows a heart image followed by comma-separated nicknames, and turns a
 * click on a name into a position callback. setShowAll sets the line limit, and setDatas applies
 * it again on every rebuild, so the limit holds whichever of the two is called first. The listener
 * is read when a name is clicked, not when the text is built, so it can be set before or after
 * setDatas.
 */
package com.teltavia.qijiang.find.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.support.v7.widget.AppCompatTextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.find.dataclass.PraisesAndCommentDatasInfo;

import java.util.List;

/**
 * The line of praisers under a moment: a heart (filled once the user has praised) followed by the
 * praisers' nicknames, each a link that reports its position. Two lines at most unless
 * setShowAll(true).
 */
public class PraiseListView extends AppCompatTextView {

    /**
     * Read at click time. While it is null, clicks on names do nothing.
     */
    private OnItemClickListener onItemClickListener;
    private boolean showAll;

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        setMaxLines(showAll ? Integer.MAX_VALUE : 2);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** notPraised: the current user has not praised this moment, so the heart shows empty. */
    public void setDatas(List<PraisesAndCommentDatasInfo> datas, boolean notPraised) {
        // Applied again here so a fresh bind keeps the current showAll setting: two lines
        // normally, no limit once showAll is true.
        setMaxLines(showAll ? Integer.MAX_VALUE : 2);
        // The single space is the character the ImageSpan draws over, from index 0 to 1. The space
        // appended next keeps the heart apart from the first name.
        SpannableStringBuilder text = new SpannableStringBuilder(" ");
        text.setSpan(new ImageSpan(getContext(), notPraised ? R.drawable.icon_iszanay : R.drawable.icon_iszan),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(' ');
        // A null list leaves only the heart and its trailing space.
        if (datas != null) {
            // A separator goes before every entry except the first, so three names read as "A, B,
            // C".
            for (int i = 0; i < datas.size(); i++) {
                if (i > 0) {
                    text.append(", ");
                }
                // Copied into a final local so each span reports its own index; three names give
                // spans that report 0, 1 and 2.
                final int position = i;
                int start = text.length();
                text.append(datas.get(i).nickName == null ? "" : datas.get(i).nickName);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // A fixed link colour with no underline makes the names read as coloured
                        // text rather than standard links.
                        ds.setColor(0xff576b95);
                        ds.setUnderlineText(false);
                    }
                }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the names would not
        // react to clicks.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
