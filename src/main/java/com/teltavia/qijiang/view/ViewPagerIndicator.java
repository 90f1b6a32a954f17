/*
 * Builds one TextView per title with setTabItemTitles, then binds a pager with setViewPager and
 * tab taps with setItemClickEvent. The pager's selection callback is what moves the highlight.
 * highLightTextView recolours the tabs, scrolls the outer HorizontalScrollView to centre the
 * chosen tab, and stores the index in selected. dispatchDraw reads that index to paint the
 * underline. Call setVisibleTabCount before setTabItemTitles, and setItemClickEvent after it,
 * because both act only at that moment.
 */
package com.teltavia.qijiang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;

import java.util.List;

/**
 * The row of column titles over a column pager: one tab per title, the selected one in the
 * selected colour with a line under it; a tap on a tab shows its page, and paging highlights its
 * tab and scrolls it into view.
 */
public class ViewPagerIndicator extends LinearLayout {

    /**
     * Mirrors ViewPager's page-change callbacks; on selection the indicator updates its own
     * highlight first and then forwards the call.
     */
    public interface PageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    private int colorNormal = Color.GRAY;
    private int colorSelect = Color.RED;
    private int underLineColor = Color.RED;
    /**
     * 0 by default, which gives every tab its wrapped text width; it is read only while
     * setTabItemTitles builds tabs.
     */
    private int visibleTabCount;
    /**
     * Index of the highlighted tab; dispatchDraw draws the underline under this child, and draws
     * none if no child has this index.
     */
    private int selected;
    private ViewPager viewPager;
    /**
     * May stay null, and then highlighting never scrolls anything.
     */
    private HorizontalScrollView scrollView;
    private PageChangeListener pageChangeListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        // Recolours at once, using the current selection.
        highLightTextView(selected);
    }

    public void setColorSelect(int color) {
        colorSelect = color;
        highLightTextView(selected);
    }

    public void setUnderLineColor(int color) {
        underLineColor = color;
        invalidate();
    }

    /** Tabs shown at once; 0 lets each tab take its own width. */
    public void setVisibleTabCount(int count) {
        // Changes the width only of tabs built by a later setTabItemTitles call.
        visibleTabCount = count;
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        if (titles == null) {
            return;
        }
        // Converts 10 dp of side padding to pixels; at a density of 3 that is 30 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        for (String title : titles) {
            TextView tv = new TextView(getContext());
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setPadding(padding, 0, padding, 0);
            LayoutParams lp;
            if (visibleTabCount > 0) {
                // Width comes from the screen, not from this view. For example, 1080 px with a
                // count of 4 gives 270 px per tab, whatever the title length.
                lp = new LayoutParams(getResources().getDisplayMetrics().widthPixels / visibleTabCount,
                        LayoutParams.MATCH_PARENT);
            } else {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addView(tv, lp);
        }
        // The old children are gone, so the selection restarts at the first tab.
        selected = 0;
        highLightTextView(0);
    }

    /** Tapping a tab shows its page. */
    public void setItemClickEvent() {
        // Binds only the children that exist now; tabs replaced by a later setTabItemTitles have
        // no listener until this runs again.
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        // Only asks the pager to change page; the highlight then follows from the
                        // pager's selection callback, not from this tap.
                        viewPager.setCurrentItem(position);
                    }
                }
            });
        }
    }

    /** Tapping a tab shows the page of its column. */
    public void setItemClickEvent(List<GetColumnRequestDataClass.ColumnsInfo> columns) {
        setItemClickEvent();
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Stores the scroll view before highlighting, because highLightTextView needs it to centre the
     * tab.
     */
    public void setViewPager(ViewPager pager, HorizontalScrollView scroll, int position) {
        viewPager = pager;
        scrollView = scroll;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float offset, int offsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(pos, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int pos) {
                // Highlights before forwarding, so the outside listener already sees the new tab
                // state.
                highLightTextView(pos);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(pos);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        pager.setCurrentItem(position);
        // Highlights explicitly as well, because a position the pager already shows brings no
        // selection callback.
        highLightTextView(position);
    }

    public void highLightTextView(int position) {
        // Stored even when no child has this index; dispatchDraw then simply draws no underline.
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? colorSelect : colorNormal);
            }
        }
        View tab = getChildAt(position);
        if (tab != null && scrollView != null) {
            // Centres the tab in the scroll view. For example, with a view 1000 px wide and a tab
            // at 1200 that is 200 px wide, the target is 1200 − 400 = 800. Tabs near the start
            // clamp to 0.
            scrollView.smoothScrollTo(Math.max(0, tab.getLeft() - (scrollView.getWidth() - tab.getWidth()) / 2), 0);
        }
        // Redraws so the underline moves to the new tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the underline paints over them at the bottom edge.
        super.dispatchDraw(canvas);
        View tab = getChildAt(selected);
        if (tab != null) {
            linePaint.setColor(underLineColor);
            float h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            // The line covers the middle half of the tab and is 2 dp high. For example, a tab from
            // 400 to 600 px gets a line from 450 to 550.
            canvas.drawRect(tab.getLeft() + tab.getWidth() / 4f, getHeight() - h,
                    tab.getRight() - tab.getWidth() / 4f, getHeight(), linePaint);
        }
    }
}
