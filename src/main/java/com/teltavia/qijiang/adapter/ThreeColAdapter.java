/*
 * Draws a horizontal RecyclerView row of column names and highlights the tab at currentIndex. Its
 * colors are the resource defaults: a white background, the app theme color for the underline and
 * selected text, and text_3_color for unselected text. A tap on a different tab stores the new
 * index, rebinds all items, and then calls the NavigationClickInf listener with that position.
 * showLine and isTiezi are plain flags that take effect at the next bind.
 */
package com.teltavia.qijiang.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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

public class ThreeColAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GetColumnRequestDataClass.ColumnsInfo> columnsThreeInfo;
    /**
     * The index is not range-checked; a value outside the list simply leaves no tab highlighted.
     */
    private int currentIndex = 0;
    private boolean isTiezi = false;
    private boolean showLine = false;

    private int bgColor;//背景色
    private int lineColor;//线色
    private int selectedColor;//选中字体色
    private int unSelectedColor;//未选中字体色
    private ThemeConfigEntity themeConfigEntity;

    /**
     * Same effect as refreshAdapter(int), through a second name.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    public int getBgColor() {
        return bgColor;
    }

    public ThreeColAdapter(Context context, List<GetColumnRequestDataClass.ColumnsInfo> columnsThreeInfo) {
        this.context = context;
        this.columnsThreeInfo = columnsThreeInfo;
        // Needs context already set, since every ContextCompat.getColor call resolves against it.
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
     * Resource lookups alone decide the four colors, so the theme stays the same wherever this
     * adapter is used.
     */
    private void setThemes() {
        bgColor = ContextCompat.getColor(context, R.color.white);
        lineColor = ContextCompat.getColor(context, R.color.app_theme_color);
        selectedColor = ContextCompat.getColor(context, R.color.app_theme_color);
        unSelectedColor = ContextCompat.getColor(context, R.color.text_3_color);

        themeConfigEntity = BaseTools.getInstance().getThemeConfigEntityLocal();
    }

    /**
     * currentIndex survives the swap. If the new list is shorter, the old index may no longer
     * match any item.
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
        // Fetched before the holder type check, so getItemCount and the list must agree on the
        // size.
        final GetColumnRequestDataClass.ColumnsInfo columnsInfo = columnsThreeInfo.get(position);
        if (holder instanceof ViewHolder) {
            final ViewHolder itemHolder = (ViewHolder) holder;
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (isTiezi) {
                if (columnsThreeInfo != null && columnsThreeInfo.size() > 0) {
                    // Splits the screen width evenly by integer division. For example, 720 px
                    // across 3 items gives 240 px each, and 720 px across 7 gives 102 px each with
                    // 6 px left over.
                    itemParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / columnsThreeInfo.size(), RelativeLayout.LayoutParams.MATCH_PARENT);
                }
            }
            // Reset on each bind, since a recycled holder still carries the last item's background
            // and size.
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
                // Hiding the line on every unselected item clears an underline left on a holder
                // that last showed the selected tab.
                itemHolder.line.setVisibility(View.GONE);
                itemHolder.content.setTextColor(unSelectedColor);
            }
            itemHolder.content.setText(columnsInfo.name);
            itemHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-tapping the selected tab is ignored. Otherwise the whole row is rebound
                    // before the listener hears of the new position.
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
        // A null list yields zero items.
        return columnsThreeInfo == null ? 0 : columnsThreeInfo.size();
    }

    /**
     * Holds the item's container, label, and underline views, found once when the layout is
     * inflated.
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
