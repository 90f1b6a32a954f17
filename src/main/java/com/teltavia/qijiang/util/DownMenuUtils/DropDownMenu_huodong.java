/*
 * Builds a vertical layout: a white tab row, a one-pixel grey line, and a frame that stacks the
 * content, a translucent mask and the popup frame. An open popup and the mask therefore cover the
 * content. setDropDownMenu must run once before any tab is used, because the mask and the popup
 * frame only exist after it. current_tab_position drives switchMenu, closeMenu and isShowing.
 * last_tab_position lets switchMenuTemp and setTabText act on the tapped tab after an asynchronous
 * refresh.
 */
package com.teltavia.qijiang.util.DownMenuUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.fivepage.F5_fivef;

import java.util.List;

/**
 * 活动列表的下拉筛选菜单：一排标签，点一个标签在内容上方展开它的下拉视图，再点或点遮罩收起。
 * 类型标签的选项还没取到时，先让活动页重新取类型，取到后再展开（switchMenuTemp）。
 */
public class DropDownMenu_huodong extends LinearLayout {
    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /** 当前展开的标签下标，-1 为收起 */
    private int current_tab_position = -1;
    /** 最近一次点的标签 */
    private int last_tab_position = -1;

    public DropDownMenu_huodong(Context context) {
        this(context, null);
    }

    public DropDownMenu_huodong(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View underLine = new View(context);
        underLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(underLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置标签文字、每个标签的下拉视图（与标签一一对应）和下方的内容视图
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Throws before adding anything when the lengths differ, so a mismatched call leaves the
        // layout unchanged.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        // Index 0 puts the content at the bottom of the frame's stack, under the mask (index 1)
        // and the popups (index 2).
        containerView.addView(contentView, 0);
        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View view : popupViews) {
            view.setVisibility(GONE);
            popupMenuViews.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addTab(String text, final int index) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(14);
        tab.setTextColor(Color.parseColor("#333333"));
        // Converts 12 dp to pixels; at density 3.0 the padding is 36 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        tab.setText(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before anything else, so switchMenuTemp can reopen this tab if the host
                // page refreshes first.
                last_tab_position = index;
                View popup = popupMenuViews.getChildAt(index);
                // The tap returns without opening only when three things hold: a closed tab is
                // being opened, its popup is an empty AdapterView, and the host page takes the
                // refresh. Otherwise the tab toggles as usual, so an empty list still opens when
                // this menu is not inside that page.
                if (current_tab_position != index && isEmptyList(popup) && askHostToRefresh(tab)) {
                    return;
                }
                switchMenu(index);
            }
        });
        tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    }

    private boolean isEmptyList(View popup) {
        if (popup instanceof AdapterView) {
            Adapter adapter = ((AdapterView) popup).getAdapter();
            // Popups that are not AdapterViews never count as empty, so they always open directly.
            return adapter == null || adapter.getCount() == 0;
        }
        return false;
    }

    /**
     * 选项还没有时让所在的活动页重新取，取完它会调 switchMenuTemp 展开
     */
    private boolean askHostToRefresh(TextView tab) {
        if (F5_fivef.instance != null && F5_fivef.instance.getView() != null
                && isDescendantOf(F5_fivef.instance.getView())) {
            // The tab is made unclickable before the refresh starts, so repeated taps can't start
            // more refreshes; the tab itself is passed on to refreshList.
            tab.setClickable(false);
            F5_fivef.instance.refreshList(true, tab);
            return true;
        }
        return false;
    }

    private boolean isDescendantOf(View root) {
        // Walks up the parent chain from this view and stops when a parent is not a View or is
        // null. It returns true only when root is this view or one of its ancestors.
        View v = this;
        while (v != null) {
            if (v == root) return true;
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return false;
    }

    /**
     * 展开或收起 index 对应的下拉视图
     */
    private void switchMenu(int index) {
        if (current_tab_position == index) {
            closeMenu();
            return;
        }
        // Uses the same i for popup children and tab children, relying on the equal counts checked
        // in setDropDownMenu. The chosen tab takes the theme colour and the others go back to
        // #333333.
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(i == index
                    ? getResources().getColor(R.color.app_theme_color) : Color.parseColor("#333333"));
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        current_tab_position = index;
    }

    /**
     * 重新取完选项后展开最近点的标签
     */
    public void switchMenuTemp() {
        if (last_tab_position >= 0 && popupMenuViews != null) {
            // Cleared first so that switchMenu opens the recorded tab rather than closing it when
            // that tab was already marked open.
            current_tab_position = -1;
            switchMenu(last_tab_position);
        }
    }

    /**
     * 改当前标签的文字
     */
    public void setTabText(String text) {
        // Falls back to the last tapped tab while the menu is closed, for example after a choice
        // has shut it; if no tab was ever tapped, nothing changes.
        int index = current_tab_position >= 0 ? current_tab_position : last_tab_position;
        if (index >= 0) {
            ((TextView) tabMenuView.getChildAt(index)).setText(text);
        }
    }

    public boolean isShowing() {
        return current_tab_position != -1;
    }

    public void closeMenu() {
        // Does nothing when no tab is open or setDropDownMenu has not run, so repeated calls have
        // no effect.
        if (current_tab_position != -1 && popupMenuViews != null) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(Color.parseColor("#333333"));
            popupMenuViews.setVisibility(GONE);
            // Only the open popup needs hiding, because switchMenu keeps all the others GONE.
            popupMenuViews.getChildAt(current_tab_position).setVisibility(GONE);
            maskView.setVisibility(GONE);
            current_tab_position = -1;
        }
    }
}
