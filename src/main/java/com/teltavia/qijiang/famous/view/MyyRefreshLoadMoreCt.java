/*
 * A tabbed drop-down menu built as a vertical LinearLayout. It holds a row of tab cells, a thin
 * divider, and a FrameLayout that stacks the caller's content view, a mask and a ViewPager with
 * one list page per menu column. The two-argument constructor creates the collections and child
 * views, and addDropDownView must then be called once to build everything from the column names
 * and the name-to-entries map. Tapping a tab shows the pager at that page, and tapping the same
 * open tab again closes it. Picking a row reports clickStrType and the entry key to the listener,
 * relabels the tab, stores the row index and closes. selectorIndex, mArrayListSelectorIndex and
 * isViewPagerSlide are shared between the tab handler, the adapters and the page listener.
 */
package com.teltavia.qijiang.famous.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.ViewPagerAdapter;
import com.teltavia.qijiang.famous.dataclass.DropDownDataClass;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.MyListView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 选项卡控件.
 */
public class MyyRefreshLoadMoreCt extends LinearLayout implements View.OnClickListener {

    private Context mContext;

    /**
     * Pager holding one list container per column; it stays GONE until a tab opens it, and its
     * visibility decides whether a tab tap opens or closes.
     */
    private ViewPagerWrapContentHeight mViewPager;
    private LinearLayout mLinearLayoutTab;//选项卡控件
    //Menu.
    private ArrayList<RelativeLayout> mArrayColumnRelativeLayout;
    /**
     * Source entries per column name; the lists the adapters show are separate lists filled from
     * this map.
     */
    private Map<String, ArrayList<DropDownDataClass>> mMapTabNameMenuContent;
    private ArrayList<View> mArrayListContentView;
    /**
     * One list per column, each passed by reference to its adapter, so clearing or adding here
     * changes what that adapter shows after notifyDataSetChanged.
     */
    private ArrayList<ArrayList<DropDownDataClass>> mArrayColumnContentList = new ArrayList<ArrayList<DropDownDataClass>>();//view列表的数据
    private ArrayList<DropDownAdapter> mArrayCommonAdapter;
    private ArrayList<View> mArrayColumnView = new ArrayList<View>();
    /**
     * Chosen row index per page, starting at 0 for each page; the adapters color the row whose
     * index matches the value for the current page.
     */
    private ArrayList<Integer> mArrayListSelectorIndex;
    private ArrayList<String> mArrayColumnName = new ArrayList<String>();

    private FrameLayout dropDownContentView;
    /**
     * Tab count comes from the names list, and each tab is screentWidth / columnCount wide, e.g.
     * 1080 / 2 = 540 px.
     */
    private int columnCount = 0;
    private int columnWidth = 0;
    private int screentWidth = 0;
    private View mContentView;
    /**
     * Both text colors start equal, so by default only the arrow icon distinguishes the open tab.
     */
    private int textSelectedColor = 0xff222222;
    private int noTextSelectedColor = 0xff222222;
    private int tabColumnBg = 0xfff5f5f5;//背景.
    /**
     * Passed directly as the tab cell height in pixels, with no unit conversion.
     */
    private int dpTopTabHeight = 135;
    /**
     * Page currently selected in the pager; it is written only by onPageSelected and read by the
     * adapters to find their column's entries and selection.
     */
    private int selectorIndex = 0;
    /**
     * Fully transparent by default, yet the mask still receives touches when visible.
     */
    private int maskColor = 0x00000000;

    /**
     * True only while the pager is being dragged, so a touch that starts a swipe does not close
     * the menu.
     */
    private boolean isViewPagerSlide = false;

    /**
     * Passed as the first argument of the menu listener: "category" for page 0 and "order" for
     * page 1, while other pages keep the previous value.
     */
    private String clickStrType = "";

    /**
     * Leaves the tab row, frame, pager and most lists unset, so addDropDownView relies on the
     * two-argument constructor having run.
     */
    public MyyRefreshLoadMoreCt(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Builds the whole control. The tabs come from arrayColumnName, the pages from the menuContent
     * entries, and contentView sits underneath the pager. Call it once, because each call adds
     * more children and list entries.
     */
    public void addDropDownView(ArrayList<View> columnView, ArrayList<String> arrayColumnName, Map<String, ArrayList<DropDownDataClass>> menuContent, View contentView) {
        mArrayColumnView = columnView;
        mMapTabNameMenuContent = menuContent;
        mContentView = contentView;

        mLinearLayoutTab.setBackgroundColor(tabColumnBg);
        mLinearLayoutTab.setOrientation(LinearLayout.HORIZONTAL);

        for (String menuName : menuContent.keySet()) {
            mArrayColumnName.add(menuName);
        }//for
        // Tab labels and order come only from arrayColumnName, and those names are the keys used
        // to look up entries in the map.
        mArrayColumnName.clear();
        mArrayColumnName.addAll(arrayColumnName);
        if (mArrayColumnName != null && mArrayColumnName.size() > 0) {
            columnCount = mArrayColumnName.size();
            columnWidth = screentWidth / columnCount;
            for (int i = 0; i < mArrayColumnName.size(); i++) {
                mLinearLayoutTab.addView(generateLinearLayoutView(mArrayColumnName.get(i), i));
            }
        }
        if (mArrayColumnRelativeLayout != null && mArrayColumnRelativeLayout.size() > 0) {
            for (int i = 0; i < mArrayColumnRelativeLayout.size(); i++) {
                // Each cell is tagged with its Integer index; onClick compares tags with ==, which
                // matches because the clicked view is one of these cells and returns the same tag
                // object.
                mArrayColumnRelativeLayout.get(i).setTag(i);
            }//for
        }//if


        // The tab row is added first, so getChildAt(0) in resetTextViewColor and highLightTextView
        // refers to it.
        this.addView(mLinearLayoutTab);

        //下边的线条.
        View view = new View(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        view.setBackgroundColor(Color.parseColor("#dddddd"));
        this.addView(view);

        dropDownContentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Content goes in at index 0, the mask at 1 and the pager at 2; the FrameLayout draws
        // later children on top, so the pager covers the mask, which covers the content.
        dropDownContentView.addView(contentView, 0);


        /*遮罩区域.*/
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setVisibility(View.GONE);
        // Any touch on the visible mask closes the menu; returning false leaves the event
        // unconsumed.
        maskView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        dropDownContentView.addView(maskView, 1);

        // A press on the pager closes the menu unless a drag is under way; returning false still
        // lets the pager handle the touch and swipe.
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (!isViewPagerSlide) {
                            dismiss();
                        }//if.

                        break;
                }


                return false;
            }
        });
        dropDownContentView.addView(mViewPager, 2);
        this.addView(dropDownContentView);

        // One page per map entry, while tabs are counted from the names list; the later code
        // indexes pages by tab position, so both counts need to agree.
        for (int i = 0; i < menuContent.size(); i++) {
            mArrayListSelectorIndex.add(0);
            ArrayList<DropDownDataClass> arrayList_content = new ArrayList<DropDownDataClass>();
            // Inflated without a parent; the pager adapter attaches it later.
            View container = LayoutInflater.from(mContext).inflate(R.layout.famous_item_contentcontainer, null);//点击按钮后弹出view.

            // Taps on the container outside the list close the menu unless the pager is mid-drag.
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //滑动的时候,不能关闭dropdown.
                    if (!isViewPagerSlide) {
                        dismiss();
                    }
                }
            });//这里是listview容器的点击.

            MyListView listView = (MyListView) container.findViewById(R.id.lvDropDown);
            // Each list is half the screen wide; even pages align left and odd pages align right,
            // so page 0 is on the left half, page 1 on the right and page 2 on the left again.
            mLayoutParamsListView = new RelativeLayout.LayoutParams(screentWidth / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (i % 2 == 0) {
                mLayoutParamsListView.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            } else {
                mLayoutParamsListView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            }
            listView.setLayoutParams(mLayoutParamsListView);
            mArrayColumnContentList.add(arrayList_content);
            // The adapter receives the same list object stored in mArrayColumnContentList, so
            // later refills reach it.
            DropDownAdapter adapter = new DropDownAdapter(mArrayColumnContentList.get(i), i);
            listView.setAdapter(adapter);
            mArrayListContentView.add(container);
            // Only column 0 is filled now, which requires the map to hold a list under the first
            // name; the other columns are filled on their first onPageSelected.
            if (i == 0) {
                mArrayColumnContentList.get(0).addAll(mMapTabNameMenuContent.get(mArrayColumnName.get(0)));
                adapter.notifyDataSetChanged();
            }//if
            mArrayCommonAdapter.add(adapter);
        }
        mViewPager.setAdapter(new ViewPagerAdapter(mArrayListContentView));
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // With no animation and the pager hidden just below, the menu starts closed on page 0.
        mViewPager.setCurrentItem(0, false);

        mViewPager.setVisibility(View.GONE);

    }

    /**
     * Writes the label into tab tabPosition. For tabs 0 and 1 it also stores the index of the
     * entry whose value equals the label, with the last match winning and no match keeping the old
     * index; other positions get only the label.
     */
    public void setShowDropDownName(String value, int tabPosition) {
        RelativeLayout viewContainer = (RelativeLayout) mLinearLayoutTab.getChildAt(tabPosition);
        TextView textView = (TextView) viewContainer.getChildAt(0);
        textView.setText(value);
        if (tabPosition == 0) {
            if (!TextUtils.isEmpty(value)) {
                if (mArrayColumnName != null && mArrayColumnName.size() > 0 && mMapTabNameMenuContent.get(mArrayColumnName.get(0)) != null
                        && mMapTabNameMenuContent.get(mArrayColumnName.get(0)).size() > 0) {
                    for (int j = 0; j < mMapTabNameMenuContent.get(mArrayColumnName.get(0)).size(); j++) {
                        if (value.equals(mMapTabNameMenuContent.get(mArrayColumnName.get(0)).get(j).value)) {
                            mArrayListSelectorIndex.set(tabPosition, j);
                        }
                    }//for
                }//if
            }
        } else if (tabPosition == 1) {
            if (!TextUtils.isEmpty(value)) {
                if (mArrayColumnName != null && mArrayColumnName.size() > 0 && mMapTabNameMenuContent.get(mArrayColumnName.get(1)) != null
                        && mMapTabNameMenuContent.get(mArrayColumnName.get(1)).size() > 0) {
                    for (int j = 0; j < mMapTabNameMenuContent.get(mArrayColumnName.get(1)).size(); j++) {
                        if (value.equals(mMapTabNameMenuContent.get(mArrayColumnName.get(1)).get(j).value)) {
                            mArrayListSelectorIndex.set(tabPosition, j);
                        }
                    }//for
                }//if
            }
        }
    }

    private View maskView;

    /**
     * Gray separator image, sized by the layout params its caller passes.
     */
    private ImageView generateLine() {
        ImageView img = new ImageView(mContext);
        img.setBackgroundColor(Color.parseColor("#999999"));
        return img;
    }

    /**
     * Shared params objects that are overwritten on each call of generateLinearLayoutView.
     */
    private RelativeLayout.LayoutParams mLayoutParamsTab;
    private RelativeLayout.LayoutParams mLayoutParamsTabIv;
    private RelativeLayout.LayoutParams mLayoutParamsTabLine;
    private RelativeLayout.LayoutParams mLayoutParamsListView;


    /**
     * Builds one tab cell: a columnWidth by dpTopTabHeight RelativeLayout with the centered label
     * as child 0 and the down arrow as child 1 just to its right. The first cell also gets a 2x80
     * px separator on its right edge. resetTextViewColor, highLightTextView and
     * setShowDropDownName read children 0 and 1 by position, so their order matters.
     */
    private RelativeLayout generateLinearLayoutView(String content, int position) {
        mLayoutParamsTab = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParamsTabIv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout layout = new RelativeLayout(mContext);
        layout.setId(R.id.mydropdownmentTop);
        layout.setLayoutParams(new ViewGroup.LayoutParams(columnWidth, dpTopTabHeight));
        TextView textView = new TextView(mContext);
        textView.setText(content);
        textView.setId(R.id.mydropdownment);
        mLayoutParamsTab.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textView.setLayoutParams(mLayoutParamsTab);
        ImageView image = new ImageView(mContext);
        image.setBackgroundResource(R.drawable.arrow_down_hight);
        mLayoutParamsTabIv.addRule(RelativeLayout.RIGHT_OF, textView.getId());
        mLayoutParamsTabIv.setMargins(10, 0, 0, 0);
        mLayoutParamsTabIv.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layout.addView(textView);
        layout.addView(image, mLayoutParamsTabIv);
        if (position == 0) {
            mLayoutParamsTabLine = new RelativeLayout.LayoutParams(2, 80);
            mLayoutParamsTabLine.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            mLayoutParamsTabLine.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layout.addView(generateLine(), mLayoutParamsTabLine);
        }//if.
        // All cells share this control as click handler, and onClick tells them apart by tag.
        layout.setOnClickListener(this);
        mArrayColumnRelativeLayout.add(layout);
        return layout;
    }

    /**
     * Constructor used for XML inflation. It creates every list and child view and reads the
     * screen width once, which fixes the tab and list widths.
     */
    public MyyRefreshLoadMoreCt(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mArrayColumnRelativeLayout = new ArrayList<RelativeLayout>();
        mMapTabNameMenuContent = new ArrayMap<String, ArrayList<DropDownDataClass>>();
        mArrayListContentView = new ArrayList<View>();
        mArrayColumnContentList = new ArrayList<ArrayList<DropDownDataClass>>();
        mArrayCommonAdapter = new ArrayList<DropDownAdapter>();
        mArrayListSelectorIndex = new ArrayList<Integer>();
        screentWidth = ScreenUtils.getScreenWidth(mContext);
        mLinearLayoutTab = new LinearLayout(mContext);//存放tab的容器.
        dropDownContentView = new FrameLayout(mContext);//点击底部弹出区域.
        mViewPager = new ViewPagerWrapContentHeight(mContext);

        // Matches page 0, which is the page shown before any page change is reported.
        clickStrType = "category";
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Collapses the tab row to zero size while keeping it as child 0, so the child indexing used
     * elsewhere still holds.
     */
    public void setTabHeightZ() {
        if (mLinearLayoutTab != null) {
            mLinearLayoutTab.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        }
    }

    /**
     * 动态更新listview数据.
     */
    public void upDateDropDownMenu(Map<String, ArrayList<DropDownDataClass>> menuContent) {
        mMapTabNameMenuContent = menuContent;
        for (int i = 0; i < mArrayColumnName.size(); i++) {
            mArrayColumnContentList.get(i).clear();
            mArrayColumnContentList.get(i).addAll(menuContent.get(mArrayColumnName.get(i)));
            mArrayCommonAdapter.get(i).notifyDataSetChanged();
        }
    }

    /**
     * Sets every tab label to the unselected color and its arrow back to the down icon; a failure
     * on one tab is printed and the loop goes on.
     */
    private void resetTextViewColor() {
        //把所有tab的颜色重置.
        if (getChildCount() > 0) {
            for (int j = 0; j < ((LinearLayout) this.getChildAt(0)).getChildCount(); j++) {
                try {
                    ((TextView) ((RelativeLayout) ((LinearLayout) this.getChildAt(0)).getChildAt(j)).getChildAt(0)).setTextColor(noTextSelectedColor);
                    ((ImageView) ((RelativeLayout) ((LinearLayout) this.getChildAt(0)).getChildAt(j)).getChildAt(1)).setBackgroundResource(R.drawable.arrow_down_hight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }//for
        }//if
    }

    /**
     * Marks a single tab as open with the selected color and the up arrow, after
     * resetTextViewColor has cleared the others.
     */
    private void highLightTextView(int position) {
        if (getChildCount() > 0) {//选中的tab高亮.
            try {
                ((TextView) ((RelativeLayout) ((LinearLayout) this.getChildAt(0)).getChildAt(position)).getChildAt(0)).setTextColor(textSelectedColor);
                ((ImageView) ((RelativeLayout) ((LinearLayout) this.getChildAt(0)).getChildAt(position)).getChildAt(1)).setBackgroundResource(R.drawable.arrow_up_hight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }//if
    }

    /**
     * 获取从0开始的 选中的tag数字.
     */
    @Override
    public void onClick(View v) {
        // Three outcomes for a tab tap. Tapping the current tab while the pager is shown closes
        // it. When the pager is hidden, the adapter is refreshed and the pager and mask are shown.
        // When another tab is tapped while open, the pager switches pages without replaying the
        // open animation. setCurrentItem then lets onPageSelected update selectorIndex.
        if (mArrayColumnRelativeLayout != null && mArrayColumnRelativeLayout.size() > 0) {
            resetTextViewColor();
            //获取选中的tag数字
            for (int i = 0; i < mArrayColumnRelativeLayout.size(); i++) {
                if (mArrayColumnRelativeLayout.get(i).getTag() == v.getTag()) {//选中的染色，未选中的恢复初始化颜色
                    // isShown is true only if the pager and all of its ancestors are visible.
                    if (i == selectorIndex && mViewPager.isShown()) {//之前选中，现在又选中.
                        resetTextViewColor();
                        dismiss();
                    } else {
                        if (mViewPager != null) {
                            if (!mViewPager.isShown()) {
                                //刷新listview数据.
                                if (mArrayCommonAdapter != null && mArrayCommonAdapter.size() > i) {
                                    // Refreshing before showing makes the row colors reflect the
                                    // latest stored selections.
                                    mArrayCommonAdapter.get(i).notifyDataSetChanged();
                                }

                                //弹出布局中的listview和遮罩.
                                showView();

                            }//if
                            highLightTextView(i);
                            mViewPager.setCurrentItem(i, false);
                        }//if
                    }
                    break;
                }//if
            }//for
        }//if
    }

    /**
     * dismiss dropdown.
     */
    public void dismiss() {
        // Hides the pager and mask and attaches their close animations, and clears all tab
        // highlights.
        if (mViewPager != null) {
            resetTextViewColor();
            mViewPager.setVisibility(View.GONE);
            mViewPager.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dropdown_contentmentclose_out));
            maskView.setVisibility(View.GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dropdown_shadeclose_out));
        }//if
    }

    /**
     * Makes the pager and mask visible with their open animations; tab highlighting is left to the
     * caller.
     */
    private void showView() {
        if (mViewPager != null) {
            mViewPager.setVisibility(View.VISIBLE);
            mViewPager.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dropdown_contentmentclose_in));
            maskView.setVisibility(View.VISIBLE);
            maskView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dropdown_shadeclose_in));
        }//if
    }

    //对外部用户监听好dropdownmenu(dropdown menu)点击事件回调
    public interface OnMenuOnClickListener {
        /**
         * tag receives clickStrType, and id receives the key of the chosen entry.
         */
        public void onClick(String tag, String id);
    }//interface

    private OnMenuOnClickListener mOnMenuOnClickListener;

    public void setOnMenuOnClickListener(OnMenuOnClickListener onMenuOnClickListener) {
        mOnMenuOnClickListener = onMenuOnClickListener;
    }

    /**
     * Resets one page's chosen index to 0, and does nothing when the index is out of range.
     */
    private void clearSelectorIndex(int i) {
        if (mArrayListSelectorIndex != null && mArrayListSelectorIndex.size() > i) {
            mArrayListSelectorIndex.set(i, 0);
        }//if
    }

    /**
     * DropDownAdapter
     */
    class DropDownAdapter extends BaseAdapter {

        /**
         * Same list object as the matching mArrayColumnContentList entry.
         */
        private ArrayList<DropDownDataClass> mArrayListContent;
        private int indexPosition = 0;

        public DropDownAdapter(ArrayList<DropDownDataClass> arrayListContent, int indexPosition) {
            mArrayListContent = arrayListContent;
            this.indexPosition = indexPosition;
        }

        @Override
        public int getCount() {
            return mArrayListContent.size();
        }

        @Override
        public Object getItem(int i) {
            return mArrayListContent.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Rows are recycled through a ViewHolder stored as the row's tag, so findViewById runs
            // only when a row is first inflated.
            ViewHolder viewHolder;

            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.famous_item_dropdownmenu, null);
                viewHolder.tvDropDownItemView = (TextView) view.findViewById(R.id.tvDropDownItemView);
                viewHolder.ivDropDownSelector = (ImageView) view.findViewById(R.id.ivDropDownSelector);
                viewHolder.rlSelectorContentView = (RelativeLayout) view.findViewById(R.id.rlSelectorContentView);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            try {
                // Colors a row with the theme color when its index equals the stored choice for
                // the currently selected page, e.g. row 3 if page 1 stored 3; every other row uses
                // gray.
                if (mArrayListSelectorIndex != null && mArrayListSelectorIndex.size() > selectorIndex
                        && mArrayListSelectorIndex.get(selectorIndex) == i) {
                    viewHolder.tvDropDownItemView.setTextColor(getResources().getColor(R.color.app_theme_color));
                } else {
                    viewHolder.tvDropDownItemView.setTextColor(Color.parseColor("#666666"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.tvDropDownItemView.setText(mArrayListContent.get(i).value);

            // A tap on the row outside its selector area only closes the menu.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            //按钮点击事件.
            viewHolder.rlSelectorContentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuOnClickListener != null) {
                        // The key and the new tab label are read from the source map at the
                        // current page and row i. The label changes only when a listener is
                        // registered, but the selection is recorded either way.
                        mOnMenuOnClickListener.onClick(clickStrType, mMapTabNameMenuContent.get(mArrayColumnName.get(selectorIndex)).get(i).key);
                        ((TextView) ((RelativeLayout) mLinearLayoutTab.getChildAt(selectorIndex)).getChildAt(0)).setText(mMapTabNameMenuContent.get(mArrayColumnName.get(selectorIndex)).get(i).value);
                    }//if
                    mArrayListSelectorIndex.set(selectorIndex, i);
                    dismiss();
                }
            });

            return view;
        }

        private class ViewHolder {
            RelativeLayout rlSelectorContentView;
            TextView tvDropDownItemView;
            ImageView ivDropDownSelector;
        }
    }//DropDownAdapter

    /**
     * viewPager切换监听.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Runs when the page changes through a swipe or setCurrentItem. It updates the listener
         * type, the highlighted tab and selectorIndex, and fills the page's list the first time it
         * is seen. For example, the first switch to page 1 copies the map entries under the second
         * name.
         */
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                clickStrType = "category";
            } else if (position == 1) {
                clickStrType = "order";
            }

            resetTextViewColor();
            highLightTextView(position);
            selectorIndex = position;//记录选中的索引.
            // A column whose source list is empty stays empty, so this refill repeats on each
            // visit with no visible effect.
            if (mArrayColumnContentList.get(position) != null && mArrayColumnContentList.get(position).size() == 0) {
                mArrayColumnContentList.get(position).addAll(mMapTabNameMenuContent.get(mArrayColumnName.get(position)));
                mArrayCommonAdapter.get(position).notifyDataSetChanged();
            }//if
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int i2) {
            // Only the dragging state counts as sliding; settling and idle both clear the flag, so
            // taps close the menu again once a swipe ends.
            if (i2 == ViewPager.SCROLL_STATE_DRAGGING) {
                isViewPagerSlide = true;
            } else {
                isViewPagerSlide = false;
            }
        }
    }//MyOnPageChangeListener

}//class
