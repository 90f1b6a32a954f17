/*
 * A popup holding a horizontal bar with one text button per ActionItem, built from mActionItems by
 * update(). Callers change an item's title through getmActionItems and then call update() to
 * rebuild the bar. A tap closes the popup first, then reports the item and its index: 0 for the
 * first action, 1 for the second.
 */
package com.teltavia.qijiang.disclose.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltavia.qijiang.disclose.bean.ActionItem;

import java.util.ArrayList;

/**
 * The small bar of actions beside a post's button: "赞" (or "取消") and "评论"; a tap reports the
 * action and its position and closes the bar.
 */
public class SnsPopupWindow extends PopupWindow {

    private final Context context;
    private final LinearLayout bar;
    private final ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();
    private OnItemClickListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        super(context);
        this.context = context;
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.DKGRAY);
        setContentView(bar);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with a background drawable set, so touches outside the window and the back
        // key dismiss it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mActionItems.add(new ActionItem("赞"));
        mActionItems.add(new ActionItem("评论"));
        update();
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** Lays out the actions again after their titles changed. */
    @Override
    public void update() {
        // Skips the rebuild until the bar has been created.
        if (bar == null) {
            return;
        }
        // Every button is rebuilt so the shown titles stay in step with mActionItems after any
        // change.
        bar.removeAllViews();
        for (int i = 0; i < mActionItems.size(); i++) {
            // Each listener keeps its own index and looks the item up at click time, so a renamed
            // title is what gets reported.
            final int position = i;
            TextView action = new TextView(context);
            action.setText(mActionItems.get(i).mTitle);
            action.setTextColor(Color.WHITE);
            action.setPadding(24, 12, 24, 12);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(mActionItems.get(position), position);
                    }
                }
            });
            bar.addView(action);
        }
        // Applies the new content to a window that is already showing.
        super.update();
    }

    public void showPopupWindow(View anchor) {
        // A second call while the popup is shown closes it instead of opening it again.
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
