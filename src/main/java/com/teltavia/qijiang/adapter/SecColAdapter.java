/*
 * Shows a horizontal row of column-name tabs in a RecyclerView and marks the tab at currentIndex
 * with the selected text color and, if showLine is set, a colored underline. The constructor works
 * out all colors once. It takes the resource defaults first, then replaces each one that has a
 * non-empty value in the locally stored theme configuration. Tapping an unselected tab moves
 * currentIndex, rebinds every item through notifyDataSetChanged, and only then reports the new
 * position to the NavigationClickInf listener. So the listener always sees the adapter already
 * updated.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.basecomponet.entity.ThemeConfigEntity;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.interfacer.NavigationClickInf;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.ScreenUtils;

import java.util.List;

public class SecColAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GetColumnRequestDataClass.ColumnsInfo> columnsThreeInfo;
    /**
     * The index is never checked against the list size, so a value outside 0..size-1 leaves every
     * tab drawn as unselected.
     */
    private int currentIndex = 0;
    /**
     * When true, each item takes an equal share of the screen width instead of wrapping its text.
     * It is read only while binding, so a change shows up only after the next refresh.
     */
    private boolean isTiezi = false;
    /**
     * Like isTiezi, this flag takes effect only on the next bind, because the setter triggers no
     * redraw.
     */
    private boolean showLine = false;

    private int bgColor;//背景色
    private int lineColor;//线色
    private int selectedColor;//选中字体色
    private int unSelectedColor;//未选中字体色
    private ThemeConfigEntity themeConfigEntity;

    /**
     * Has the same effect as refreshAdapter(int): it stores the index and rebinds every item.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    public int getBgColor() {
        return bgColor;
    }

    public SecColAdapter(Context context, List<GetColumnRequestDataClass.ColumnsInfo> columnsThreeInfo) {
        this.context = context;
        this.columnsThreeInfo = columnsThreeInfo;
        // Must run after context is assigned, because every color lookup in setThemes needs it.
        setThemes();
    }

    public void setShowLine(boolean show) {
        this.showLine = show;
    }

    public void setTiezi(boolean tiezi) {
        this.isTiezi = tiezi;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Each color is overwritten only when its theme string is non-empty. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private void setThemes() {
        bgColor = ContextCompat.getColor(context, R.color.white);
        lineColor = ContextCompat.getColor(context, R.color.app_theme_color);
        selectedColor = ContextCompat.getColor(context, R.color.app_theme_color);
        unSelectedColor = ContextCompat.getColor(context, R.color.text_3_color);
        themeConfigEntity = BaseTools.getInstance().getThemeConfigEntityLocal();
        if (themeConfigEntity != null) {
            if (!TextUtils.isEmpty(themeConfigEntity.getThemeColCheckedBgcolor())) {
                selectedColor = Color.parseColor(themeConfigEntity.getThemeColCheckedBgcolor());
            }
            if (!TextUtils.isEmpty(themeConfigEntity.getThemeColUncheckedBgcolor())) {
                unSelectedColor = Color.parseColor(themeConfigEntity.getThemeColUncheckedBgcolor());
            }
            if (!TextUtils.isEmpty(themeConfigEntity.getThemeColBgcolor())) {
                bgColor = Color.parseColor(themeConfigEntity.getThemeColBgcolor());
            }
            // The underline color comes from the getThemeColCheckedImgTriplex value, which is kept
            // separate from the text colors.
            if (!TextUtils.isEmpty(themeConfigEntity.getThemeColCheckedImgTriplex())) {
                lineColor = Color.parseColor(themeConfigEntity.getThemeColCheckedImgTriplex());
            }
        }
    }

    /**
     * Swaps the list but keeps currentIndex. After a shorter list arrives, the old index can point
     * past the end, and then no tab is highlighted.
     */
    public void refreshAdapter(List<GetColumnRequestDataClass.ColumnsInfo> columnsThreeInfo) {
        this.columnsThreeInfo = columnsThreeInfo;
        notifyDataSetChanged();
    }

    public void refreshAdapter(int position) {
        this.currentIndex = position;
        notifyDataSetChanged();
    }

    private NavigationClickInf clickInf = null;

    public void setClickInf(NavigationClickInf clickInf) {
        this.clickInf = clickInf;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_news_child_recycler_item_nosplit, parent, false);
        return new ViewHolder(view);
    }

    @Override

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final GetColumnRequestDataClass.ColumnsInfo columnsInfo = columnsThreeInfo.get(position);
        if (holder instanceof ViewHolder) {
            final ViewHolder itemHolder = (ViewHolder) holder;
            // The default width wraps the text, and the height always fills the row.
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (isTiezi) {
                if (columnsThreeInfo != null && columnsThreeInfo.size() > 0) {
                    // Integer division of the screen width by the item count. On a 1080 px screen,
                    // 4 columns give 270 px each, while 7 columns give 154 px each and leave 2 px
                    // unused.
                    itemParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / columnsThreeInfo.size(), RelativeLayout.LayoutParams.MATCH_PARENT);
                }
            }
            // Background and size are set on every bind because a recycled holder keeps whatever
            // the item before it used.
            itemHolder.layout.setBackgroundColor(bgColor);
            itemHolder.layout.setLayoutParams(itemParams);
            if (position == currentIndex) {
                //当前点击
                if (!showLine) {
                    itemHolder.line.setVisibility(View.GONE);
                } else {
                    itemHolder.line.setVisibility(View.VISIBLE);
                    itemHolder.line.setBackgroundColor(lineColor);
                }
                itemHolder.content.setTextColor(selectedColor);
            } else {
                // The line must be hidden here explicitly, because this holder may have last shown
                // the selected item.
                itemHolder.line.setVisibility(View.GONE);
                itemHolder.content.setTextColor(unSelectedColor);
            }
            itemHolder.content.setText(columnsInfo.name);
            itemHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the already-selected tab does nothing, so the listener fires only
                    // on a real change. position is the value captured when this item was last
                    // bound.
                    if (currentIndex != position) {
                        refreshAdapter(position);
                        if (clickInf != null) {
                            clickInf.navigationOnClick(position);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted.
        return columnsThreeInfo == null ? 0 : columnsThreeInfo.size();
    }

    /**
     * Looks up the three views once per inflated item, so binding needs no findViewById calls.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView content;
        View line;

        ViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.news_child_recycler_item_layout);
            content = (TextView) itemView.findViewById(R.id.news_child_recycler_item_content);
            line = itemView.findViewById(R.id.news_child_recycler_item_line);
        }
    }
}
